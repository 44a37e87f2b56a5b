package com.ibm.etools.webedit.palette;

/**
 * Returns the feedback of the palette item with the given id, or null when the item has none.
 */
public interface FeedbackContributor {
	public Feedback getFeedback(String actionId);
}
