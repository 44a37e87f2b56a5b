/*
 * Maps the palette id event.insertEventTriggerAction to a new EventTriggerActionFeedBack and
 * returns null for any other id, including null.
 */
package com.ibm.etools.portlet.event.actions;

import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

public class EventFeedbackContributor implements FeedbackContributor {

	/*
	 * @see com.ibm.etools.webedit.palette.FeedbackContributor#getFeedback(java.lang.String)
	 */
	public Feedback getFeedback(String id) {
        if("event.insertEventTriggerAction".equals(id)){
        	return new EventTriggerActionFeedBack();
        }
		return null;
	}
}
