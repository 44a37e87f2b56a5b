/*
 * Enables the inherited rename for the topic tree only when a topics editor exists and its
 * user-topics page is not active, and only for elements of type 11; the renaming itself is done by
 * RenameBAElementAction.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.model.cmp.ICMPModelConstants;
import com.ibm.etools.mft.admin.navigators.actions.RenameBAElementAction;

/**
 * Action to rename selected element in the MBDA Topic Tree
 */
public class TopicRenameAction extends RenameBAElementAction implements ICMPModelConstants  {

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                           "Contract with Examplesoft Corp."; //$NON-NLS-1$

    protected boolean isValid() {
        // The null check comes first so that isUserTopicsPageActive is never called on a missing
        // editor.
        if (getActionContext().getTopicsEditor() != null && !getActionContext().getTopicsEditor().isUserTopicsPageActive()) {
            return super.isValid();
        }
        return false;
    }
    
    protected boolean isObjectTypeValid() {
        // Any type other than 11 disables renaming.
        if (getType() == 11) {
            return true;
        }
        return false;
    }
}
