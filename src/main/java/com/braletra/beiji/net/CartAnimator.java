/*
 * Plays a "fly to cart" effect. A 40dp circular image is placed in an overlay on top of the
 * activity's window at the centre of a start view, then moved toward an end view while it fades.
 * FlyAnimationListener shows the image when the animation starts, hides it at the end, and then
 * calls the FinishListener if one is set. The context must be an Activity, because the overlay is
 * attached to its window decor view.
 */
package com.braletra.beiji.net;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.braletra.beiji.R;
import com.braletra.beiji.app.costom.CircleImageView;
import com.braletra.beiji.util.DensityUtil;

/**
 * 购物车动画工具
 */
public class CartAnimator {

	private Context context;
	/**
	 * Applied to the whole animation set, so each of the three animations runs for 500 ms.
	 */
	private final int durationMillis = 500;
	FinishListener finishListener;
	
	public CartAnimator(Context context){
		this.context = context;
	}
	

	/**
	 * 添加全局遮罩层，在activity最上层
	 */
	private void addOverlay(View view){
	    // Casts the context to Activity; any other kind of context throws ClassCastException here.
	    ViewGroup decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();
	    LinearLayout parent = new LinearLayout(context);
	    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT
		);
	    parent.setLayoutParams(lp);
	    parent.setId(Integer.MAX_VALUE);
	    parent.setBackgroundResource(android.R.color.transparent);
	    
	    parent.addView(view);
	    // Each call adds a new full-window layout to the decor view. The listener only sets the
	    // flying image to GONE; the layout stays attached.
	    decorView.addView(parent);
	}
	
	/**
	 * 开始购物车动画
	 */
	public void startFlyAnimation(Drawable drawable,View startView,View endView){
		// A null drawable falls back to the cart icon resource.
		if(null == drawable)
			drawable = context.getResources().getDrawable(R.drawable.car_icon);
		
	    CircleImageView moveView = new CircleImageView(context);
        moveView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moveView.setImageDrawable(drawable);
        addOverlay(moveView);
        
        //起始值
        int[] startLocation = new int[2];// 记录view的位置    
        startView.getLocationInWindow(startLocation);   
        // Centre of the start view in window coordinates: location (100,300) with size 80x60 gives
        // (140,330).
        int startX = startLocation[0] + startView.getMeasuredWidth() / 2;    
        int startY = startLocation[1] + startView.getMeasuredHeight() / 2;  
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        		DensityUtil.dpToPx(40), DensityUtil.dpToPx(40)
		);
		// The overlay fills the window, so these margins put the image's top-left corner at the
		// start view's centre.
		lp.leftMargin = startX;
		lp.topMargin = startY;
        moveView.setLayoutParams(lp);
        
        //最终值
        int[] endLocation = new int[2];// 记录view的位置    
        endView.getLocationInWindow(endLocation);   
	    // The offset runs to the end view's top-left corner, not its centre: an end view at
	    // (600,50) with start (140,330) gives toX 460 and toY -280.
	    int toX = endLocation[0] - startX;
	    int toY = endLocation[1] - startY;
				
	    //水平动画
	    TranslateAnimation anim_h = new TranslateAnimation(0f, toX, 0f, 0f);
	    anim_h.setInterpolator(new LinearInterpolator());
	    anim_h.setRepeatCount(0);
	    anim_h.setFillAfter(true);
	    
	    //垂直动画
	    TranslateAnimation anim_v = new TranslateAnimation(0f, 0f, 0f, toY);
	    // Horizontal motion is linear while vertical motion accelerates, so the combined path
	    // curves instead of following a straight line.
	    anim_v.setInterpolator(new AccelerateInterpolator());
	    anim_v.setRepeatCount(0);
	    anim_h.setFillAfter(true);
	    
	    //透明度动画
	    AlphaAnimation anim_a = new AlphaAnimation(1f, 0.5f);
	    anim_v.setRepeatCount(0);
	    anim_h.setFillAfter(true);

	    //动画集合
	    AnimationSet animationSet = new AnimationSet(false);
	    // With fillAfter false the image would jump back to its start at the end; the listener
	    // sets it to GONE.
	    animationSet.setFillAfter(false);
	    animationSet.addAnimation(anim_v);
	    animationSet.addAnimation(anim_h);
	    animationSet.addAnimation(anim_a);
	    animationSet.setDuration(durationMillis);
	    
	    moveView.startAnimation(animationSet);    
	    animationSet.setAnimationListener(new FlyAnimationListener(this,moveView));
	}
	
	/**
	 * Holds one listener; a later call replaces it. The field is read only when the animation
	 * ends, so it can be set after the animation starts.
	 */
	public void setFinishListener(FinishListener listener){
		this.finishListener = listener;
	}
}
