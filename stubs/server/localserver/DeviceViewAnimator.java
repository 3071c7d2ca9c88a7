/*
 * The host's part (stand-in for a device): a ViewAnimator (the home's ViewFlipper) with no children
 * yet does nothing when its flip comes, as on a device, where Robolectric's own shadow divides by
 * the child count. Registered in robolectric.properties for the tests and the start command.
 */
package localserver;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewAnimator;

@Implements(ViewAnimator.class)
public class DeviceViewAnimator extends ShadowViewAnimator {

    @RealObject
    private ViewAnimator realAnimator;

    @Implementation
    @Override
    protected void showNext() {
        if (realAnimator.getChildCount() > 0) {
            super.showNext();
        }
    }
}
