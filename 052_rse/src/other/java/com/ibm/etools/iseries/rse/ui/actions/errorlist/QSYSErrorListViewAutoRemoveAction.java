/*
 * Builds a submenu of two check actions that control whether the error list view automatically
 * removes old errors and addressed errors. Each action starts from the view's current setting. The
 * two actions work independently of each other. updateState and markDirty both depend on
 * populateSubMenu having created the actions first.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

public class QSYSErrorListViewAutoRemoveAction extends SystemBaseSubMenuAction implements IIBMiConstants {
	
    public final static String Copyright = " \u00a9  Copyright IBM Corporation 2007";
    private QSYSErrorListViewPart view;

    /**
     * Created by populateSubMenu and null before it runs.
     */
    QSYSErrorListViewRemoveOldErrorsAction removeOldErrors = null;
    QSYSErrorListViewRemoveAddressedErrorsAction removeAddressedErrors = null;
    
    public QSYSErrorListViewAutoRemoveAction(String label, String tooltip, ImageDescriptor image, Shell shell, QSYSErrorListViewPart view) {
        super(label, tooltip, image, shell);
        this.view = view;
    }

    public IMenuManager populateSubMenu(IMenuManager menu) {
    		
    	final boolean autoRemoveOldMessages = view.getRemoveOldErrors();
    	removeOldErrors = new QSYSErrorListViewRemoveOldErrorsAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_OLD_MESSAGES_LABEL,
    														  IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_OLD_MESSAGES_TOOLTIP,
    														  shell, autoRemoveOldMessages, view);
    	
    	final boolean autoRemoveAddressedMessages = view.getRemoveAddressedErrors();
    	removeAddressedErrors = new QSYSErrorListViewRemoveAddressedErrorsAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_ADDRESSED_MESSAGES_LABEL,
													  IBMiUIResources.RESID_ERRORLIST_DROPMENU_REMOVE_ADDRESSED_MESSAGES_TOOLTIP,
													  shell, autoRemoveAddressedMessages, view);
    	
    	menu.add(removeOldErrors);
    	menu.add(removeAddressedErrors);
    	// Forces every item in the submenu to refresh, so the new checks show the values read from
    	// the view.
    	menu.updateAll(true);
    	
    	return menu;
    }
    
    /**
     * For each setting the view reports as on, calls that action's run, which flips the action's
     * check and writes the new value back to the view. Settings reported as off are left alone.
     */
    public void updateState() {
    	final boolean autoRemoveOldMessages = view.getRemoveOldErrors();
    	if (autoRemoveOldMessages) {
    		removeOldErrors.run();
    	}

    	final boolean autoRemoveAddressedMessages = view.getRemoveAddressedErrors();
    	if (autoRemoveAddressedMessages) {
    		removeAddressedErrors.run();
    	}
    }
    
    /**
     * Marks the submenu's manager dirty so that it is refreshed on its next update.
     */
    public void markDirty() {
    	this.getSubMenu().markDirty();
    }
	
}
