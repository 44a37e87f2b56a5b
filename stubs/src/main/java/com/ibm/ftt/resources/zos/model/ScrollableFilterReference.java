/*
 * Stand-in for the maker's z/OS projects, resources and services framework (com.ibm.ftt.*), which no
 * registry serves. Only the members the project calls are present; no z/OS host is reachable here.
 */
package com.ibm.ftt.resources.zos.model;

import java.util.ArrayList;
import java.util.List;

/** A filter of the z/OS tree whose matching data sets are shown a page at a time. */
public class ScrollableFilterReference implements IScrollable {
	private int pageSize = 100;
	private int currentPageSize;
	private final List<PlaceHolder> placeHolders = new ArrayList<PlaceHolder>();
	private String startShownName = ""; //$NON-NLS-1$
	private int startShownType;
	private boolean backward, locate, useCache, select;

	public int getPageSize() {
		return pageSize;
	}

	/** A page size that is not a number is ignored. */
	public void setPageSizeProperty(String size) {
		try {
			pageSize = Integer.parseInt(size);
		} catch (NumberFormatException e) {
			// keeps the page size
		}
	}

	public void setCurrentPageSize(int size) {
		currentPageSize = size;
	}

	public int getCurrentPageSize() {
		return currentPageSize;
	}

	public PlaceHolder getPlaceHolder(int index) {
		return index >= 0 && index < placeHolders.size() ? placeHolders.get(index) : null;
	}

	public void addPlaceHolder(PlaceHolder placeHolder) {
		placeHolders.add(placeHolder);
	}

	public void setStartShownName(String name) {
		startShownName = name;
	}

	public String getStartShownName() {
		return startShownName;
	}

	public void setStartShownType(int type) {
		startShownType = type;
	}

	public int getStartShownType() {
		return startShownType;
	}

	public void setBackward(boolean backward) {
		this.backward = backward;
	}

	public void setLocate(boolean locate) {
		this.locate = locate;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/** No tree view shows it here. */
	public void fireRefresh(boolean children, boolean reveal) {
	}
}
