// Stand-in for jp.wasabeef.recyclerview.animators.SlideInLeftAnimator (recyclerview-animators; the
// served builds don't fit recyclerview-v7 28): RecyclerView's default item animations, except that
// added rows slide in from the left.
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Only adds slide; removals keep DefaultItemAnimator's fade, while the library's
 * SlideInLeftAnimator slides removed rows out to the left.
 */
public class SlideInLeftAnimator extends DefaultItemAnimator {

    private final Set<RecyclerView.ViewHolder> mAdding = new HashSet<>();

    @Override
    public boolean animateAdd(final RecyclerView.ViewHolder holder) {
        final View view = holder.itemView;
        endAnimation(holder);
        view.setTranslationX(-view.getRootView().getWidth());
        mAdding.add(holder);
        dispatchAddStarting(holder);
        view.animate().translationX(0).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().setListener(null);
                view.setTranslationX(0);
                if (mAdding.remove(holder)) {
                    dispatchAddFinished(holder);
                    if (!isRunning()) {
                        dispatchAnimationsFinished();
                    }
                }
            }
        }).start();
        return false;
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !mAdding.isEmpty();
    }
}
