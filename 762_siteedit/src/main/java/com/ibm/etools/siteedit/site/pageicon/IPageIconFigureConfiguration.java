package com.ibm.etools.siteedit.site.pageicon;

/**
 * Indexes run from 0 to getContentSize() minus 1 for visible contents.
 */
public interface IPageIconFigureConfiguration {
	/**
	 * @return 0, if not visible
	 */
	int getContentSize();
	
	/**
	 * @return -1, if not visible
	 */
    int getIndex(String contentId);
    boolean isVisible(int index);
    void buildFigure(IPageIconFigureOwner owner, Object model);
    void scheduleUpdate(Object element, String action);
}
