package com.ibm.etools.fcb.actions;

import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * External actions interface.
 */
public interface IFCBExternalAction extends IAction {

    /**
     * The Copyright Constant
     */
    static public final String copyright = "Licensed Material - Property of Acme Software " //$NON-NLS-1$
            + "5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Acme Software 2002, 2007 - All " //$NON-NLS-1$
            + "Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA " //$NON-NLS-1$
            + "ADP Schedule Contract with Acme Software"; //$NON-NLS-1$

    /**
     * Returns true if the action should be visible for the given selection,
     * false otherwise.
     * 
     * @param selection
     *            Selection as List
     * @return True if the action should be visible for the given selection,
     *         false otherwise.
     */
    public boolean isVisibleFor(List selection);

    /**
     * Returns the menu group to which this action should belong. Can return one
     * of the following values :
     * <ul>
     * <li>IWorkbenchActionConstants.MB_ADDITIONS
     * <li>IWorkbenchActionConstants.M_FILE</li>
     * <li>IWorkbenchActionConstants.M_EDIT</li>
     * <li>IWorkbenchActionConstants.M_VIEW</li>
     * <li>IWorkbenchActionConstants.M_HELP</li>
     * <li>IWorkbenchActionConstants.M_NAVIGATE</li>
     * <li>IWorkbenchActionConstants.M_PROJECT</li>
     * <li>IFCBActionConstants.MENU_MODEL</li>
     * <li>IFCBActionConstants.MENU_VIEW</li>
     * <li>IFCBActionConstants.MENU_PALETTE</li>
     * </ul>
     * or another if a submenu should be created for this action.
     * 
     * @return Menu group to which this action should belong.
     */
    public String getMenuGroup();

    /**
     * Returns true if the action should be enabled based only on the selection,
     * false otherwise.
     * 
     * @return True if the action should be enabled based only on the selection,
     *         false otherwise.
     */
    public boolean isSelectionSensitive();

    /**
     * Returns true if the action should be enabled when an action would change
     * the command stack, false otherwise.
     * 
     * @return True if the action should be enabled when an action would change
     *         the command stack, false otherwise.
     */
    public boolean isCommandStackSensitive();

    /**
     * Returns true if the action should be enabled when the editors state
     * changes, false otherwise.
     * 
     * @return True if the action should be enabled when the editors state
     *         changes, false otherwise.
     */
    public boolean isEditorPropertySensitive();
}
