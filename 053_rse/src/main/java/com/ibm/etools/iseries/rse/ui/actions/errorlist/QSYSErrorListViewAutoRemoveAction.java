/*
 * Provides a submenu of two toggles that make the error list view remove old messages and
 * addressed messages automatically. populateSubMenu creates both toggle actions and sets each from
 * the view's current flag, then adds them and forces a menu update. updateState runs whichever
 * toggles the view has turned on. updateState and setRemoveOldErrorsActionEnabled use the actions
 * built by populateSubMenu, so the submenu must be populated before either is called.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Submenu with the options for automatically removing messages from the error list view.
 */
public class QSYSErrorListViewAutoRemoveAction extends SystemBaseSubMenuAction implements IIBMiConstants
{
    public static final String Copyright = 
        " \u00a9  Copyright Example Company 2007"; //$NON-NLS-1$ 
    
    /**
     * Source of the two auto-remove flags, and passed to each child action.
     */
    private QSYSErrorListViewPart view; // the Messages View
    
    /**
     * Stays null until populateSubMenu runs.
     */
    QSYSErrorListViewRemoveOldErrorsAction removeOldErrors = null;
    QSYSErrorListViewRemoveAddressedErrorsAction removeAddressedErrors = null;

    /**
     * Constructor
     */
    public QSYSErrorListViewAutoRemoveAction(String label, String tooltip,
    		ImageDescriptor image, Shell shell, QSYSErrorListViewPart view)
    {
    	super(label, tooltip, image, shell);
    	this.view = view;
    }

	/**
	 * Populates the submenu.
	 */
	public IMenuManager populateSubMenu(
		IMenuManager menu) {
		// Each call builds new actions from the view's current flags and replaces the earlier
		// references.
		boolean autoRemoveOldMessages = view.getRemoveOldErrors();
		removeOldErrors = new QSYSErrorListViewRemoveOldErrorsAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_OLD_MESSAGES_LABEL,
				IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_OLD_MESSAGES_TOOLTIP, shell, autoRemoveOldMessages, view);
		boolean autoRemoveAddressedMessages = view.getRemoveAddressedErrors();
		removeAddressedErrors = new QSYSErrorListViewRemoveAddressedErrorsAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_ADDRESSED_MESSAGES_LABEL,
				IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_ADDRESSED_MESSAGES_TOOLTIP, shell, autoRemoveAddressedMessages, view);
		
		menu.add(removeOldErrors);
		menu.add(removeAddressedErrors);
		// updateAll(true) forces the newly added items to refresh their state in the menu.
		menu.updateAll(true);
		
		return menu;
	}
 
	/**
	 * Runs the "remove old errors" action if the view has it enabled, and
	 * similarly for "remove addressed errors".
	 */
	public void updateState()
	{
	
		// Flags are read again on every call, so only the options that are on right now run; if
		// both are on, old messages are removed first.
		boolean autoRemoveOldMessages = view.getRemoveOldErrors();
	    if (autoRemoveOldMessages)
	    {
	    	removeOldErrors.run();
	    }
	    
	    boolean autoRemoveAddressedMessages = view.getRemoveAddressedErrors();
	    if (autoRemoveAddressedMessages)
	    {
	    	removeAddressedErrors.run();
	    }

	}
	
	public void markDirty() {
		// Marks the submenu manager as needing an update.
		getSubMenu().markDirty();
	}
	
	
    public void setRemoveOldErrorsActionEnabled(boolean isEnabled) {
        // Acts on the action from the last populateSubMenu call.
        removeOldErrors.setEnabled(isEnabled);
    }  
}
