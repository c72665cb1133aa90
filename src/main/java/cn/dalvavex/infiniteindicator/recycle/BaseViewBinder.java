/*
 * Builds or reuses one slider page view: with no view passed it inflates simple_slider_view and
 * stores a holder for its slider_image in the view's tag, then it wires a click listener and image
 * loading for the given page. A reused view must carry such a holder in its tag, as views made
 * here do.
 */
package cn.dalvavex.infiniteindicator.recycle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.dalvavex.infiniteindicator.ImageLoader;
import cn.dalvavex.infiniteindicator.OnPageClickListener;
import cn.dalvavex.infiniteindicator.Page;
import cn.dalvavex.infiniteindicator.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BaseViewBinder implements ViewBinder {
  @Override
  public View bindView(final Context context, final int position, final Page page, final ImageLoader loader, final OnPageClickListener onPageClickListener, View targetView, ViewGroup container) {
    ViewHolder holder;
    if(null != targetView) {
      holder = (ViewHolder) targetView.getTag();
    } else {
      targetView = LayoutInflater.from(context).inflate(R.layout.simple_slider_view, null);
      holder = new ViewHolder(targetView);
      targetView.setTag(holder);
    }
    // Without a slider_image in the layout, neither click nor image is set, but the view is still
    // returned.
    if(null != holder.target) {
      if(null != onPageClickListener) {
        // A new listener replaces the old one on each bind, so a reused view reports its newest
        // position and page.
        holder.target.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onPageClickListener.onPageClick(position, page);
          }
        });
      }
      if(null != loader) {
        loader.load(context, holder.target, page.res);
      }
    }
    return targetView;
  }

  private static  class ViewHolder {
    final SimpleDraweeView target;
    public ViewHolder(View view) {
      this.target = (SimpleDraweeView) view.findViewById(R.id.slider_image);
    }
  }
}
