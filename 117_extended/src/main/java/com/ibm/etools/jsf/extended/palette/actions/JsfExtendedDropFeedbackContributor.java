/*
 * Hands out a JsfExtendedDropFeedback only for the form-item palette id and returns null for every
 * other id, so other entries get no custom targeting.
 */
package com.ibm.etools.jsf.extended.palette.actions;

import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

public class JsfExtendedDropFeedbackContributor implements FeedbackContributor {

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.webedit.palette.FeedbackContributor#getFeedback(java.lang.String)
	 */
	public Feedback getFeedback(String id) {
		if (id.equals(JsfExtendedDropFeedback.FORMITEM))
			return new JsfExtendedDropFeedback(id);
		else
			return null;
	}

}
