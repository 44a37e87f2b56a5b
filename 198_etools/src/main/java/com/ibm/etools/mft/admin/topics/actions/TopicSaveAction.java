/*
 * Saves the open admin editor through its workbench page, and is enabled only while the topics
 * model reports unsaved changes.
 */
package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.ui.workbenchpart.IAdminEditor;

/**
 * Action to save contents of the open Topic Editor.
 */
public class TopicSaveAction extends TopicAction {
    
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                           "Contract with Examplesoft Corp."; //$NON-NLS-1$
    
    /** 
     * Constructor for TopicSaveAction
     */
    public TopicSaveAction() {
        super("TopicSaveAction"); //$NON-NLS-1$
    }
    
    public void run() {
        IAdminEditor adminEditor = getActionContext().getAdminEditor();
        // The false argument tells the workbench page to save without first asking the user to
        // confirm.
        adminEditor.getSite().getPage().saveEditor(adminEditor, false);
    }
    
    protected boolean isValid() {
        // Once the model is no longer dirty, for example right after a save, the action is
        // disabled.
        return getTopicsModel().isDirty();
    }
}
