/*
 * Supplies the Feedback for a palette action, looked up by action id.
 */
package com.ibm.etools.portal.internal.palette;

public interface FeedbackContributor {
	public Feedback getFeedback(String actionId);
}
