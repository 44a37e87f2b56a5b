/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.model;

/** A node of the z/OS remote systems tree whose children are shown a page at a time. */
public interface IScrollable {
	int getPageSize();

	void setPageSizeProperty(String pageSize);

	void setCurrentPageSize(int size);

	/** The place holder node at that index of the shown page; null when there is none. */
	PlaceHolder getPlaceHolder(int index);

	void setStartShownName(String name);

	void setStartShownType(int type);

	void setBackward(boolean backward);

	void setLocate(boolean locate);

	void setUseCache(boolean useCache);

	void setSelect(boolean select);

	void fireRefresh(boolean children, boolean reveal);
}
