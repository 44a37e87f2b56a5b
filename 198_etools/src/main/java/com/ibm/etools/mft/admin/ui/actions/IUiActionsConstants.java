package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.actions.IActionsConstants;
import com.ibm.etools.mft.admin.actions.MBDAActionsMessages;

/**
 * Interface for presentation-related constants, such as messages in properties
 * files
 */
public interface IUiActionsConstants extends IActionsConstants {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    //  External to the actions package string keys
    final static String TITLE_KEY_EXTENSION = ".dialog.title";//$NON-NLS-1$

    /**
     * These suffixes are appended to an action's base id to build a message key, for example
     * "RenameMbdaElementAction" + ".dialog.message".
     */
    final static String MESSAGE_KEY_EXTENSION = ".dialog.message";//$NON-NLS-1$

    final static String WARNING_FILE_KEY_EXTENSION = ".dialog.warning.file";//$NON-NLS-1$

    final static String WARNING_PROJECT_KEY_EXTENSION = ".dialog.warning.project";//$NON-NLS-1$

    final static String PROGRESS_BEGIN_TASK = ".progress.begintask"; //$NON-NLS-1$

    final static String PROGRESS_SUB_TASK = ".progress.subtask"; //$NON-NLS-1$

    /** Message used to notify that the new name is the same that the old one.*/
    final static String RENAMING_NAME_MUST_BE_DIFFERENT = MBDAActionsMessages.getString("RenameMbdaElementAction.dialog.nameMustBeDifferent"); //$NON-NLS-1$
    /** Message used to notify that the new name is empty*/
    final static String RENAMING_NAME_MUST_NOT_BE_EMPTY = MBDAActionsMessages.getString("RenameMbdaElementAction.dialog.nameMustNotBeEmpty");
    /**
     * Name of the file already exists
     * Parameter: fileName name of the file to be changed
     */
    public static final String RENAMING_NAME_EXITS = MBDAActionsMessages.getString("RenameMbdaElementAction.dialog.nameExists"); //$NON-NLS-1$

    /** Title message for the dialog box */
    final static String RENAMING_DIALOG_TITLE = MBDAActionsMessages.getString("RenameMbdaElementAction.dialog.title");

    /** Message for the dialog box */
    final static String RENAMING_DIALOG_MESSAGE = MBDAActionsMessages.getString("RenameMbdaElementAction.dialog.message");

    /** Confirm warning message for a file */
    final static String RENAMING_DIALOG_WARNING_FILE = "RenameMbdaElementAction.dialog.warning.file"; //$NON-NLS-1$

    /** Confirm warning message for a project */
    final static String RENAMING_DIALOG_WARNING_PROJECT = "RenameMbdaElementAction.dialog.warning.project"; //$NON-NLS-1$

    /** Renaming progress dialog. Phase of the operation */
    final static String RENAMING_PROGRESS_BEGINTASK = MBDAActionsMessages.getString("RenameMbdaElementAction.progress.begintask");
    
    
    /**
     * Move : Title
     */
    public static final String MOVE_DIALOG_TITLE = MBDAActionsMessages.getString("MoveMbdaElementAction.dialog.title"); //$NON-NLS-1$
    /**
     * Move : Warning Message for File
     */
    public static final String MOVE_DIALOG_WARNING_FILE = "MoveMbdaElementAction.dialog.warning.file"; //$NON-NLS-1$
    /**
     * Move : Warning Message for Project
     */
    public static final String MOVE_DIALOG_WARNING_PROJECT = "MoveMbdaElementAction.dialog.warning.project"; //$NON-NLS-1$
    
    //  DELETE MESSAGES
    /**
     * Delete progress dialog. Phase of the operation
     */
    final static String DELETE_PROGRESS_BEGINTASK = 
        MBDAActionsMessages.getString("DeleteMBDAElementAction.progress.begintask");
    
    /**
     * Delete progress dialog. Phase of the operation
     */
    final static String DELETE_PROGRESS_SUBTASK = "DeleteMBDAElementAction.progress.subtask";//$NON-NLS-1$
    
    /**
     * Delete progress dialog. Phase of the operation
     */
    final static String DELETE_FILE_PROGRESS_BEGINTASK = 
        MBDAActionsMessages.getString("DeleteBAFileAction.progress.begintask");
    
    /**
     * Delete progress dialog. Phase of the operation
     */
    final static String DELETE_FILE_PROGRESS_SUBTASK = "DeleteBAFileAction.progress.subtask";//$NON-NLS-1$
    
    /**
     * Title message for the dialog box
     */
    public static final String REMOVE_DIALOG_TITLE = MBDAActionsMessages.getString("RemoveMbdaElementAction.dialog.title"); //$NON-NLS-1$
    
    /**
     * Confirm message to remove an MBDA element
     * Parameters:
     * <br>
     * arg0 artifact file type
     */
    public static final String REMOVE_DIALOG_MESSAGE = "RemoveMbdaElementAction.dialog.message"; //$NON-NLS-1$

    /**
     * Pasting progress dialog. Phase of the operation
     */
    final static String PASTE_PROGRESS_BEGINTASK = MBDAActionsMessages.getString("PasteMbdaElementAction.progress.begintask");

    /**
     * Pasting progress dialog. Phase of the operation
     */
    final static String PASTE_PROGRESS_SUBTASK = "PasteMbdaElementAction.progress.subtask"; //$NON-NLS-1$


    /**
     * This is the same key that EditConnectionParametersAction formats with the domain label when
     * no workbench page is available.
     */
    final static String OPEN_EDITOR_WORKBENCH_PAGE = "OpenTopologyEditorAction.trace.workbenchpagenull"; //$NON-NLS-1$


    /**
     * Deploy dialog title. 
     */
    final static String DEPLOY_BAR_DIALOG_TITLE = MBDAActionsMessages.getString("DeployBARFileAction.dialog.title");
    
    /**
     * Refresh editors from MBDA progress dialog. 
     */
    final static String MBDA_REFRESH_EDITOR_DIALOG_TITLE = MBDAActionsMessages.getString("MBDARefreshEditorAction.dialog.title");

    /**
     * This is resolved text, not a key, like the title above it.
     */
    final static String MBDA_REFRESH_EDITOR_DIALOG_MESSAGE = MBDAActionsMessages.getString("MBDARefreshEditorAction.dialog.message");
   
    
}
