/*
 * Plain holder of navigation tag settings: a level range, a page limit, previous and next counts,
 * a scope unique name, id ranges for selection and display, and four boolean flags. Each getter
 * and setter reads or writes its field directly with no checks, and the int and String fields are
 * also public, so callers can bypass the setters.
 */
package com.ibm.etools.portal.internal.navigation;

public class NavigationTagManagerData {

	/**
	 * Marker value used as the initial dispEndId, where every other int field starts at 0.
	 */
	public static final int UNLIMITED = -2;

	public int startLevel = 0;
	public int stopLevel = 0;
	public int maxPages = 0;
	public int byPrevious = 0;
	public int byNext = 0;
	public String scopeUniqueName = null;
	public int startId = 0;
	public int endId = 0;
	public int dispStartId = 0;
	public int dispEndId = UNLIMITED;
	
	/**
	 * These four flags are private, unlike the fields above, so they are reachable only through
	 * their is and set accessors; all start false.
	 */
	private boolean policy;
	private boolean shift;
	private boolean sideNav;
	private boolean forEach;
	
	public int getDispStartId() {
		return dispStartId;
	}
	
	public void setDispStartId(int dispStartId) {
		this.dispStartId = dispStartId;
	}
	
	public int getStartLevel() {
		return startLevel;
	}

	public void setStartLevel(int startLevel) {
		this.startLevel = startLevel;
	}

	public int getStopLevel() {
		return stopLevel;
	}

	public void setStopLevel(int stopLevel) {
		this.stopLevel = stopLevel;
	}

	public int getStartId() {
		return startId;
	}

	public void setStartId(int startId) {
		this.startId = startId;
	}

	public int getEndId() {
		return endId;
	}

	public void setEndId(int endId) {
		this.endId = endId;
	}

	public int getDispEndId() {
		return dispEndId;
	}

	public void setDispEndId(int dispEndId) {
		this.dispEndId = dispEndId;
	}

	public int getMaxPages() {
		return maxPages;
	}

	public void setMaxPages(int maxPages) {
		this.maxPages = maxPages;
	}

	public int getByPrevious() {
		return byPrevious;
	}

	public void setByPrevious(int byPrevious) {
		this.byPrevious = byPrevious;
	}

	public int getByNext() {
		return byNext;
	}

	public void setByNext(int byNext) {
		this.byNext = byNext;
	}

	public boolean isPolicy() {
		return policy;
	}

	public void setPolicy(boolean policy) {
		this.policy = policy;
	}

	public boolean isShift() {
		return shift;
	}

	public void setShift(boolean shift) {
		this.shift = shift;
	}

	public boolean isSideNav() {
		return sideNav;
	}

	public void setSideNav(boolean sideNav) {
		this.sideNav = sideNav;
	}

	public boolean isForEach() {
		return forEach;
	}

	public void setForEach(boolean forEach) {
		this.forEach = forEach;
	}

	public String getScopeUniqueName() {
		return scopeUniqueName;
	}

	public void setScopeUniqueName(String scopeUniqueName) {
		this.scopeUniqueName = scopeUniqueName;
	}

}
