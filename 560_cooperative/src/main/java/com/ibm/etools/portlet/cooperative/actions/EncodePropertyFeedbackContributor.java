/*
 * Maps palette action ids to feedback objects: the encode-property and semantic source/target
 * property ids share EncodePropertyFeedBack, and the trigger action id gets TriggerActionFeedBack.
 */
package com.ibm.etools.portlet.cooperative.actions;

import com.ibm.etools.webedit.palette.Feedback;
import com.ibm.etools.webedit.palette.FeedbackContributor;

/**
 * define action feedback for encodeproperty action & semantic action
 * 
 */
public class EncodePropertyFeedbackContributor implements FeedbackContributor {

    /**
     * Each call builds a new feedback object, and ids must match exactly, case included.
     */
    public Feedback getFeedback(String actionId) {
        if ("designtime.encodeProperty".equals(actionId) //$NON-NLS-1$
                || "designtime.semanticsourceProperty".equals(actionId) //$NON-NLS-1$
                || "designtime.semantictargetProperty".equals(actionId)) //$NON-NLS-1$
            return new EncodePropertyFeedBack();

        // Trigger action feedback
        if ("designtime.insertTriggerAction".equals(actionId)) //$NON-NLS-1$
            return new TriggerActionFeedBack();
        // Any other id, including null, gets no feedback from this contributor.
        return null;
    }
}
