/*
 * Returns a new PersonFeedback for either person menu action id and null for every other id, so
 * this contributor gives feedback to no other palette item.
 */
package com.ibm.etools.portlet.persontagging.actions;

import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

public class PersonMenuFeedbackContributor implements FeedbackContributor {

	public Feedback getFeedback(String id){
        if (PersonMenuActionConstant.PERSONMENU.equals(id) || PersonMenuActionConstant.PERSONMENUEXTENSION.equals(id))
            return new PersonFeedback();
        else
            return null;
    }
}
