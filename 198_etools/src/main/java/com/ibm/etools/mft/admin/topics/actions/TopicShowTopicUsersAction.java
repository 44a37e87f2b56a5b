/*
 * Switches the topics editor away from its user-topics page to a view for one selected topic. run
 * passes the current structured selection to the editor's switchView, which decides what to show.
 * isValid enables the action only when exactly one element is selected, the user-topics page is
 * active, and that element is a Topic.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.artifacts.Topic;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Action to list the Users associated with selected Topic.
 */
public class TopicShowTopicUsersAction extends TopicAction {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                           "Contract with Examplesoft Corp."; //$NON-NLS-1$

    /**
     * Constructor for TopicShowTopicUsersAction
     */
    public TopicShowTopicUsersAction() {
        super("ShowTopicUsersViewAction"); //$NON-NLS-1$
    }
    
    public void run() {
        // The whole selection is passed on, not just the topic; isValid has already ensured it
        // holds a single Topic.
        getTopicsEditor().switchView(getStructuredSelection());
    }
    
    protected boolean isValid() {
        boolean isApplicable = false;
        IStructuredSelection selection = getStructuredSelection();
        // An empty selection or a multiple selection disables the action, as does any page other
        // than the user-topics one.
        if ((selection.size() == 1) && isUserTopicsPageActive()) {
            Object selectedObj = selection.getFirstElement();
            // A selected element of any other kind, such as a policy, leaves the action disabled.
            if (selectedObj instanceof Topic) {
                isApplicable = true;
            }
        }
        return isApplicable;
    }
}
