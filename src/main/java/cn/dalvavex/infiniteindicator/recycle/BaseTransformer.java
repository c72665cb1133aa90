package cn.dalvavex.infiniteindicator.recycle;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer whose subclasses change each page in onTransform.
 */
public abstract class BaseTransformer implements ViewPager.PageTransformer {
  @Override
  public void transformPage(View page, float position) {
    onTransform(page, position);
  }

  protected abstract void onTransform(View view, float position);
}
