package cn.dalvavex.infiniteindicator;

/**
 * Told which page was tapped, with its position.
 */
public interface OnPageClickListener {
  void onPageClick(int position, Page page);
}
