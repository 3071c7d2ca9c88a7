/*
 * Declares the typed binding for the match_analysis_tab_note_pager_item layout. It holds final
 * references to the layout's views, two bindable values (a position and a NoteShortModel item) and
 * static factories that inflate the layout or attach to an existing view. Callers get an instance
 * from inflate or bind, then pass data through setItem and setPosition, which a concrete subclass
 * implements; the getters only read back the stored fields.
 */
package com.pribetor.ouhe.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.ouhe.R;
import com.pribetor.ouhe.models.NoteShortModel;

public abstract class MatchAnalysisTabNotePagerItemBinding extends ViewDataBinding {
    /**
     * The implementing subclass fills paired views such as content/content1, title/title1,
     * time/time1 and hitImg/hitImg1 from the same item values.
     */
    @NonNull
    public final TextView content;

    @NonNull
    public final TextView content1;

    @NonNull
    public final ImageView hitImg;

    @NonNull
    public final ImageView hitImg1;

    @NonNull
    public final TextView jjzj;

    @NonNull
    public final TextView lianhong;

    @NonNull
    public final ConstraintLayout meContainer;

    @NonNull
    public final ConstraintLayout otherContainer;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView price1;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView time1;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title1;

    @NonNull
    public final LinearLayout userContainer;

  /**
   * Holds the last value given to setPosition and is returned unchanged by getPosition.
   */
  @Bindable
  protected int mPosition;

  /**
   * The current item, or null before any item is set or after setItem(null); getItem returns it as
   * is.
   */
  @Bindable
  protected NoteShortModel mItem;

  /**
   * The subclass resolves and casts each view before this call, and each is stored once in a final
   * field, so the references stay valid for the binding's lifetime. _localFieldCount goes straight
   * to ViewDataBinding.
   */
  protected MatchAnalysisTabNotePagerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView content, TextView content1, ImageView hitImg,
      ImageView hitImg1, TextView jjzj, TextView lianhong, ConstraintLayout meContainer,
      ConstraintLayout otherContainer, TextView price, TextView price1, TextView time,
      TextView time1, TextView title, TextView title1, LinearLayout userContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.content1 = content1;
    this.hitImg = hitImg;
    this.hitImg1 = hitImg1;
    this.jjzj = jjzj;
    this.lianhong = lianhong;
    this.meContainer = meContainer;
    this.otherContainer = otherContainer;
    this.price = price;
    this.price1 = price1;
    this.time = time;
    this.time1 = time1;
    this.title = title;
    this.title1 = title1;
    this.userContainer = userContainer;
  }

  public abstract void setPosition(int position);

  public int getPosition() {
    return mPosition;
  }

  public abstract void setItem(@Nullable NoteShortModel item);

  @Nullable
  public NoteShortModel getItem() {
    return mItem;
  }

  /**
   * Same as the four-argument overload but uses the process-wide default DataBindingComponent.
   */
  @NonNull
  public static MatchAnalysisTabNotePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabNotePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // root, if not null, supplies layout parameters for the inflated root view, and attachToRoot
    // decides whether that view is also added to root.
    return DataBindingUtil.<MatchAnalysisTabNotePagerItemBinding>inflate(inflater, R.layout.match_analysis_tab_note_pager_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MatchAnalysisTabNotePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MatchAnalysisTabNotePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must add the root view to a
    // hierarchy itself.
    return DataBindingUtil.<MatchAnalysisTabNotePagerItemBinding>inflate(inflater, R.layout.match_analysis_tab_note_pager_item, null, false, bindingComponent);
  }

  /**
   * The view must already be inflated from this layout; the default component is used.
   */
  public static MatchAnalysisTabNotePagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MatchAnalysisTabNotePagerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The binding found for this layout id is cast to this type, so a view from another layout
    // does not fit here.
    return (MatchAnalysisTabNotePagerItemBinding)bind(bindingComponent, view, R.layout.match_analysis_tab_note_pager_item);
  }
}
