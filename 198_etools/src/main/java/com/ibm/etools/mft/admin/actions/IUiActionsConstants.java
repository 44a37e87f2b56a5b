/*
 * Holds two kinds of string for the rename, move, delete, remove, paste, deploy, refresh and
 * project-copy dialogs. Some fields are raw resource keys kept as literals; others hold message
 * text already looked up through MBDAActionsMessages. The looked-up fields are not compile-time
 * constants, so their getString calls run in textual order when the interface is initialized,
 * which happens on the first read of any of them; reading only literal keys does not trigger this.
 * If one of those calls throws, initialization fails and the interface cannot be used afterwards.
 */
package com.ibm.etools.mft.admin.actions;

/**
 * Extends IActionsConstants, so action ids such as RENAME_ACTION_ID are in scope here and can be
 * combined with the key extensions below.
 */
public interface IUiActionsConstants extends IActionsConstants { 
    
    public static final String copyright = "Licensed Material - " //$NON-NLS-1$
            + "Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Ltd. 2002, 2006 - " //$NON-NLS-1$
            + "All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted " //$NON-NLS-1$
            + "Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure " //$NON-NLS-1$
            + "restricted by GSA ADP Schedule " //$NON-NLS-1$
            + "Contract with Acme Ltd."; //$NON-NLS-1$
            
    
    /*
     * Common extensions used when building up resource key strings
     */
    public static final String TITLE_KEY_EXTENSION = ".dialog.title"; //$NON-NLS-1$
    /**
     * Appending these extensions to an action id rebuilds the literal keys in this file. For
     * example, RENAME_ACTION_ID + WARNING_FILE_KEY_EXTENSION gives
     * 'RenameMbdaElementAction.dialog.warning.file', which is the value of
     * RENAMING_DIALOG_WARNING_FILE.
     */
    public static final String MESSAGE_KEY_EXTENSION = ".dialog.message"; //$NON-NLS-1$
    public static final String WARNING_FILE_KEY_EXTENSION = ".dialog.warning.file"; //$NON-NLS-1$
    public static final String WARNING_PROJECT_KEY_EXTENSION = ".dialog.warning.project"; //$NON-NLS-1$
    public static final String PROGRESS_BEGIN_TASK = ".progress.begintask"; //$NON-NLS-1$
    /**
     * Likewise, DELETE_ACTION_ID + PROGRESS_SUB_TASK equals DELETE_PROGRESS_SUBTASK,
     * 'DeleteMBDAElementAction.progress.subtask'.
     */
    public static final String PROGRESS_SUB_TASK = ".progress.subtask"; //$NON-NLS-1$
    
    
	/*
	 * Renaming
	 */
	// Naming validation
	public static final String RENAMING_NAME_MUST_BE_DIFFERENT = MBDAActionsMessages.getInstance().getString("RenameMbdaElementAction.dialog.nameMustBeDifferent"); //$NON-NLS-1$
	public static final String RENAMING_NAME_MUST_NOT_BE_EMPTY = MBDAActionsMessages.getInstance().getString("RenameMbdaElementAction.dialog.nameMustNotBeEmpty"); //$NON-NLS-1$
	public static final String RENAMING_NAME_EXITS = MBDAActionsMessages.getInstance().getString("RenameMbdaElementAction.dialog.nameExists"); //$NON-NLS-1$

	// Dialog
	public static final String RENAMING_DIALOG_TITLE = MBDAActionsMessages.getInstance().getString(("RenameMbdaElementAction.dialog.title")); //$NON-NLS-1$
	public static final String RENAMING_DIALOG_MESSAGE = MBDAActionsMessages.getInstance().getString("RenameMbdaElementAction.dialog.message"); //$NON-NLS-1$
	/**
	 * Unlike the looked-up title and message above, this field and the next are bare keys. A
	 * caller still has to resolve them to text before showing them.
	 */
	public static final String RENAMING_DIALOG_WARNING_FILE = "RenameMbdaElementAction.dialog.warning.file";  //$NON-NLS-1$
	public static final String RENAMING_DIALOG_WARNING_PROJECT = "RenameMbdaElementAction.dialog.warning.project";  //$NON-NLS-1$

	// Progress dialog
	public static final String RENAMING_PROGRESS_BEGINTASK = MBDAActionsMessages.getInstance().getString("RenameMbdaElementAction.progress.begintask"); //$NON-NLS-1$


	/*
	 * Moving
	 */
	// Dialog
	public static final String MOVE_DIALOG_TITLE = MBDAActionsMessages.getInstance().getString(("MoveMbdaElementAction.dialog.title")); //$NON-NLS-1$
	/**
	 * As with renaming, the move dialog title is resolved text, while both warning fields stay
	 * keys.
	 */
	public static final String MOVE_DIALOG_WARNING_FILE = "MoveMbdaElementAction.dialog.warning.file";  //$NON-NLS-1$
	public static final String MOVE_DIALOG_WARNING_PROJECT = "MoveMbdaElementAction.dialog.warning.project";  //$NON-NLS-1$

	
	/*
	 * Deleting
	 */
	// Progress dialog
	public static final String DELETE_PROGRESS_BEGINTASK = MBDAActionsMessages.getInstance().getString("DeleteMBDAElementAction.progress.begintask"); //$NON-NLS-1$
	/**
	 * The subtask entries stay keys. Each begin-task partner on the line above holds resolved text
	 * instead.
	 */
	public static final String DELETE_PROGRESS_SUBTASK = "DeleteMBDAElementAction.progress.subtask"; //$NON-NLS-1$

	public static final String DELETE_FILE_PROGRESS_BEGINTASK = MBDAActionsMessages.getInstance().getString("DeleteBAFileAction.progress.begintask"); //$NON-NLS-1$
	public static final String DELETE_FILE_PROGRESS_SUBTASK = "DeleteBAFileAction.progress.subtask"; //$NON-NLS-1$


    /*
     * Removing
     */
    // Removing Dialog
    public static final String REMOVE_DIALOG_TITLE = MBDAActionsMessages.getInstance().getString(("RemoveMbdaElementAction.dialog.title")); //$NON-NLS-1$
    /**
     * REMOVE_DIALOG_MESSAGE is a key, whereas REMOVE_DIALOG_TITLE is text. Both use the
     * 'RemoveMbdaElementAction' key prefix, which equals REMOVE_ACTION_ID.
     */
    public static final String REMOVE_DIALOG_MESSAGE = "RemoveMbdaElementAction.dialog.message";  //$NON-NLS-1$
	

	/*
	 * Pasting
	 */
	// Progress dialog
	public static final String PASTE_PROGRESS_BEGINTASK = MBDAActionsMessages.getInstance().getString("PasteMbdaElementAction.progress.begintask"); //$NON-NLS-1$
	public static final String PASTE_PROGRESS_SUBTASK = "PasteMbdaElementAction.progress.subtask"; //$NON-NLS-1$


	/*
	 * OpenTopologyEditorAction
	 */
	public static final String OPEN_EDITOR_WORKBENCH_PAGE = "OpenTopologyEditorAction.trace.workbenchpagenull"; //$NON-NLS-1$
	

	/*
	 * DeployBARFileAction
	 */
	public static final String DEPLOY_BAR_DIALOG_TITLE = MBDAActionsMessages.getInstance().getString("DeployBARFileAction.dialog.title"); //$NON-NLS-1$

  /*
   * MBDARefreshEditorAction
   */
  public static final String MBDA_REFRESH_EDITOR_DIALOG_TITLE = MBDAActionsMessages.getInstance().getString("MBDARefreshEditorAction.dialog.title"); //$NON-NLS-1$
  /**
   * Both refresh-editor strings are resolved text, looked up under the 'MBDARefreshEditorAction'
   * prefix, which equals REFRESH_EDITOR_ACTION_ID.
   */
  public static final String MBDA_REFRESH_EDITOR_DIALOG_MESSAGE = MBDAActionsMessages.getInstance().getString("MBDARefreshEditorAction.dialog.message"); //$NON-NLS-1$
  
  /*
   * CopyProjectOperation
   */
  public static final String PROJECT_COPY_PROGRESS_TITLE = MBDAActionsMessages.getInstance().getString("CopyProjectOperation.progressTitle"); //$NON-NLS-1$
  /**
   * The three project-copy strings use the 'CopyProjectOperation.' key prefix. That prefix is not
   * one of the action ids declared in IActionsConstants.
   */
  public static final String PROJECT_COPY_FAILED_TITLE = MBDAActionsMessages.getInstance().getString("CopyProjectOperation.copyFailedTitle"); //$NON-NLS-1$
  public static final String PROJECT_COPY_INTERNAL_ERROR = MBDAActionsMessages.getInstance().getString("CopyProjectOperation.internalError"); //$NON-NLS-1$

}
