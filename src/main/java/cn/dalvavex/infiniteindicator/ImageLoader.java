package cn.dalvavex.infiniteindicator;

import android.content.Context;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Responsible for loading the image resource data.
 * So that loading images using your image loading framework.
 */
public interface ImageLoader {

	/**
	 * Receives each page's res value unchanged and must put that image into target.
	 */
	void load(Context context, SimpleDraweeView target, Object res);
}
