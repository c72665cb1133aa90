package cn.dalvavex.infiniteindicator;

/**
 * One slider page. res is handed unchanged to the ImageLoader.
 */
public class Page {
  public Object res;
}
