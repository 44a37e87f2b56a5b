package com.ibm.etools.model2.webtools.handles;

/**
 * A handle which targets another handle
 */
public interface ITargettingHandle {
	/**
	 * Drops any cached target so it is worked out again on next access.
	 */
	public void clearTarget();
}
