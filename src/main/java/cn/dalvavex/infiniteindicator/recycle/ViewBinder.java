package cn.dalvavex.infiniteindicator.recycle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvavex.infiniteindicator.ImageLoader;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;

/**
 * Returns the view for a slider page, filling targetView when one is passed in.
 */
public interface ViewBinder {
  View bindView(Context context, int position, Page page, ImageLoader loader, OnPageClickListener onPageClickListener, View targetView, ViewGroup container);
}
