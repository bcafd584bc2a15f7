/*
 * Drives an inflated layout with a label tv_DeliverDesc, a fill view viewStatues and an overlay
 * view_Full, switching their visibility, text, color and background for each state. Only the
 * two-argument constructor stores the context and inflates the layout. Every state setter finds
 * its views through findCachedViewById, which caches them by id in viewCache. setDeliverProgress
 * sizes the fill to a percentage of a fixed height and, after 300 ms, grows it upward with a scale
 * animation. showFull, setMachineFun and setMoreDeliver instead bring up view_Full with different
 * backgrounds and label states.
 */
package com.qualador.ace.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sellalin.ahslib.util.DensityUtils;
import com.qualador.ace.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class GarbageMachineView extends FrameLayout {
   public Context mContext;
   public View view;
   /**
    * Maps an Integer view id to the View found for it; it is created on the first lookup and never
    * cleared.
    */
   private HashMap viewCache;

   /**
    * Returns the cached view or calls findViewById and stores the result. A null result is stored
    * too, so a missing id is searched again on each call. Lookups only succeed after initView has
    * added the inflated layout as a child.
    */
   public View findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cached = (View)this.viewCache.get(id);
      View result = cached;
      if (cached == null) {
         result = findViewById(id);
         this.viewCache.put(id, result);
      }

      return result;
   }

   /**
    * Inflates with a null root, so the root's own layout attributes are dropped and addView
    * applies FrameLayout's default parameters. Throws UninitializedPropertyAccessException when
    * mContext was never set, as after the one- or three-argument constructor.
    */
   public final void initView() {
      Context context = this.mContext;
      if (context != null) {
         View inflated = LayoutInflater.from(context).inflate(2131558556, (ViewGroup)null);
         Intrinsics.checkExpressionValueIsNotNull(inflated, "LayoutInflater.from(mCon…rbage_machine_view, null)");
         this.view = inflated;
         if (inflated != null) {
            this.addView(inflated);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("view");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         throw null;
      }
   }

   /**
    * The fill's target height is percent of 56 dp in compact mode or 75 dp otherwise, passed
    * through DensityUtils.dp2px. Values above 100 make the fill taller than that base.
    */
   public final void setDeliverProgress(final int percent, boolean compact) {
      TextView desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setText((CharSequence)"可投");
      desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      desc.setTextColor(context.getResources().getColor(2131099833));
      desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setVisibility(View.VISIBLE);
      // Shows the fill and hides the overlay, undoing what showFull, setMachineFun and
      // setMoreDeliver set.
      View target = this.findCachedViewById(R.id.viewStatues);
      Intrinsics.checkExpressionValueIsNotNull(target, "viewStatues");
      target.setVisibility(View.VISIBLE);
      target = this.findCachedViewById(R.id.view_Full);
      Intrinsics.checkExpressionValueIsNotNull(target, "view_Full");
      target.setVisibility(View.GONE);
      target = this.findCachedViewById(R.id.viewStatues);
      Intrinsics.checkExpressionValueIsNotNull(target, "viewStatues");
      ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
      float heightDp;
      if (compact) {
         context = this.getContext();
         heightDp = 56.0F;
      } else {
         context = this.getContext();
         heightDp = 75.0F;
      }

      // Multiplying before dividing keeps the loss under one pixel: percent 40 and a 168 px base
      // give 6720 / 100 = 67 px. Percent 0 gives height 0.
      layoutParams.height = percent * DensityUtils.dp2px(context, heightDp) / 100;
      target = this.findCachedViewById(R.id.viewStatues);
      Intrinsics.checkExpressionValueIsNotNull(target, "viewStatues");
      target.setLayoutParams(layoutParams);
      (new Handler()).postDelayed((Runnable)(new Runnable() {
         public final void run() {
            View statues = GarbageMachineView.this.findCachedViewById(R.id.viewStatues);
            Intrinsics.checkExpressionValueIsNotNull(statues, "viewStatues");
            statues.setVisibility(View.VISIBLE);
            statues = GarbageMachineView.this.findCachedViewById(R.id.viewStatues);
            Intrinsics.checkExpressionValueIsNotNull(statues, "viewStatues");
            View heightSource = GarbageMachineView.this.findCachedViewById(R.id.viewStatues);
            Intrinsics.checkExpressionValueIsNotNull(heightSource, "viewStatues");
            // Putting the pivot at the bottom edge makes scaleY grow the fill upward from its
            // base.
            statues.setPivotY((float)heightSource.getHeight());
            ObjectAnimator scaleAnimator = ObjectAnimator.ofFloat(GarbageMachineView.this.findCachedViewById(R.id.viewStatues), "scaleY", new float[]{0.0F, 1.0F});
            Intrinsics.checkExpressionValueIsNotNull(scaleAnimator, "ObjectAnimator.ofFloat(v…tatues, \"scaleY\", 0f, 1f)");
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(new Animator[]{(Animator)scaleAnimator});
            // The duration grows by 15 ms per percent, so 40 percent animates over 600 ms.
            animatorSet.setDuration((long)percent * 15L);
            animatorSet.start();
            animatorSet.addListener((Animator.AnimatorListener)(new Animator.AnimatorListener() {
               public void onAnimationCancel(Animator animation) {
               }

               public void onAnimationEnd(Animator animation) {
                  View endView = GarbageMachineView.this.findCachedViewById(R.id.viewStatues);
                  Intrinsics.checkExpressionValueIsNotNull(endView, "viewStatues");
                  endView.setVisibility(View.VISIBLE);
               }

               public void onAnimationRepeat(Animator animation) {
               }

               public void onAnimationStart(Animator animation) {
               }
            }));
         }
      }), 300L);
   }

   /**
    * Hides the label and shows the overlay with a fixed drawable background; the fill's visibility
    * is left as it was.
    */
   public final void showFull() {
      TextView desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setVisibility(View.GONE);
      View full = this.findCachedViewById(R.id.view_Full);
      Intrinsics.checkExpressionValueIsNotNull(full, "view_Full");
      full.setVisibility(View.VISIBLE);
      this.findCachedViewById(R.id.view_Full).setBackgroundResource(2131231073);
   }

   /**
    * Has a side effect: the label is made visible before it is returned.
    */
   public final TextView getDeliverDesc() {
      TextView desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setVisibility(View.VISIBLE);
      TextView result = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(result, "tv_DeliverDesc");
      return result;
   }

   /**
    * Throws UninitializedPropertyAccessException while mContext is unset instead of returning
    * null.
    */
   public final Context getMContext() {
      Context context = this.mContext;
      if (context != null) {
         return context;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         throw null;
      }
   }

   /**
    * Returns the fill view whose height and scale setDeliverProgress drives.
    */
   public final View getMachineView() {
      View statues = this.findCachedViewById(R.id.viewStatues);
      Intrinsics.checkExpressionValueIsNotNull(statues, "viewStatues");
      return statues;
   }

   /**
    * Like getMContext, throws while view is unset, that is before initView or setView has run.
    */
   public final View getView() {
      View current = this.view;
      if (current != null) {
         return current;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("view");
         throw null;
      }
   }

   /**
    * Rejects null through Intrinsics. It only stores the context, so initView must still be called
    * to inflate the layout.
    */
   public final void setMContext(Context context) {
      Intrinsics.checkParameterIsNotNull(context, "<set-?>");
      this.mContext = context;
   }

   /**
    * Shows both the overlay and the label, with a second text, color and overlay background.
    * compact picks a 10 sp label instead of 12 sp, because setTextSize(float) uses scaled pixels.
    */
   public final void setMachineFun(boolean compact) {
      View full = this.findCachedViewById(R.id.view_Full);
      Intrinsics.checkExpressionValueIsNotNull(full, "view_Full");
      full.setVisibility(View.VISIBLE);
      TextView desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setVisibility(View.VISIBLE);
      desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setText((CharSequence)"不可投");
      desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Context context = this.getContext();
      Intrinsics.checkExpressionValueIsNotNull(context, "context");
      desc.setTextColor(context.getResources().getColor(2131099837));
      this.findCachedViewById(R.id.view_Full).setBackgroundResource(2131231061);
      if (compact) {
         desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
         Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
         desc.setTextSize(10.0F);
      } else {
         desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
         Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
         desc.setTextSize(12.0F);
      }

   }

   /**
    * Shows the overlay without the label; firstStyle chooses between two overlay backgrounds.
    */
   public final void setMoreDeliver(boolean firstStyle) {
      View full = this.findCachedViewById(R.id.view_Full);
      Intrinsics.checkExpressionValueIsNotNull(full, "view_Full");
      full.setVisibility(View.VISIBLE);
      TextView desc = (TextView)this.findCachedViewById(R.id.tv_DeliverDesc);
      Intrinsics.checkExpressionValueIsNotNull(desc, "tv_DeliverDesc");
      desc.setVisibility(View.GONE);
      if (firstStyle) {
         full = this.findCachedViewById(R.id.view_Full);
         full.setBackgroundResource(2131230819);
      } else {
         full = this.findCachedViewById(R.id.view_Full);
         full.setBackgroundResource(2131230820);
      }

   }

   public final void setView(View view) {
      Intrinsics.checkParameterIsNotNull(view, "<set-?>");
      this.view = view;
   }

   /**
    * Neither this constructor nor the three-argument one sets mContext or inflates, so the view
    * stays empty until setMContext and initView are called.
    */
   public GarbageMachineView(Context context) {
      super(context);
   }

   public GarbageMachineView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.mContext = context;
      this.initView();
   }

   public GarbageMachineView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
   }
}
