package com.ibm.etools.model2.base.util;

/**
 * Hears the check box of an {@link EnablementGroup} change.
 */
public interface EnablementGroupListener {

	void handleEnablement(EnablementGroup group);
}
