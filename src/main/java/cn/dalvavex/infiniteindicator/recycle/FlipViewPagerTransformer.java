/*
 * Squeezes each page horizontally against its outer edge; at position -0.25 the left edge is
 * pinned and the scale is 0.75.
 */
package cn.dalvavex.infiniteindicator.recycle;

import android.view.View;

public class FlipViewPagerTransformer extends BaseTransformer{
  @Override
  protected void onTransform(View view, float position) {
    view.setPivotX(position < 0 ? 0 : view.getWidth());
    view.setScaleX(position < 0 ? position + 1f : 1f - position);
  }
}
