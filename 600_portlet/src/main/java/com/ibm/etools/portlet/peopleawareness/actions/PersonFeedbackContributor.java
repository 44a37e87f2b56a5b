/*
 * Supplies PersonFeedback for the designtime.person id and null for every other id, so only the
 * person palette entry gets this feedback.
 */
package com.ibm.etools.portlet.peopleawareness.actions;

import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

public class PersonFeedbackContributor implements FeedbackContributor
{
	/**
	 * @see com.ibm.etools.webedit.palette.FeedbackContributor#getFeedback(String)
	 */
	public Feedback getFeedback(String id)
	{
		if (PersonActionConstant.PERSON.equals(id)) {
	        return new PersonFeedback();
	        
	    }
		return null;
	}
}
