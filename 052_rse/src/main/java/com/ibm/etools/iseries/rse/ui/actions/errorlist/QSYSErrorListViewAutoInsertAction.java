/*
 * Builds a submenu with two check actions. One controls whether open messages are inserted into
 * the error list view, and the other controls whether all messages are. Each action starts from
 * the view's current setting. Both actions are created anew on each populateSubMenu call and then
 * linked, so that checking one unchecks the other. The getters, setters and updateState all use
 * the fields set there, so populateSubMenu must run before any of them is called.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

public class QSYSErrorListViewAutoInsertAction extends SystemBaseSubMenuAction implements IIBMiConstants {

    public final static String Copyright = " \u00a9  Copyright IBM Corporation 2007";
    private QSYSErrorListViewPart view;

    QSYSErrorListViewInsertOpenAction insertOpen = null;
    QSYSErrorListViewInsertAllAction insertAll = null;


    public QSYSErrorListViewAutoInsertAction(String label, String tooltip, ImageDescriptor image, Shell shell, QSYSErrorListViewPart view) {
        super(label, tooltip, image, shell);
        this.view = view;
    }

    public IMenuManager populateSubMenu(IMenuManager menu) {

    	final boolean insertOpenMsgs = view.getInsertOpenMessage();
        insertOpen = new QSYSErrorListViewInsertOpenAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_OPEN_MESSAGES_LABEL,
        	IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_OPEN_MESSAGES_TOOLTIP, shell, insertOpenMsgs, view);

        final boolean insertAllMsgs = view.getInsertAllMessage();
        insertAll = new QSYSErrorListViewInsertAllAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_ALL_MESSAGES_LABEL,
        	IBMiUIResources.RESID_ERRORLIST_DROPMENU_INSERT_ALL_MESSAGES_TOOLTIP, shell, insertAllMsgs, view);

        menu.add(insertOpen);
        menu.add(insertAll);
        // Forces every item in the submenu to refresh, so the new actions appear with the state
        // read from the view.
        menu.updateAll(true);

        // Linking happens only after both actions exist, because each constructor runs without a
        // partner; the mutual exclusion takes effect from this point on.
        insertOpen.setInsertAllAction(insertAll);
        insertAll.setInsertOpenAction(insertOpen);
        
        return menu;
        
    }

    public boolean getInsertOpenCheck() {
    	return insertOpen.isChecked();
    }
	
    public boolean getInsertAllCheck() {
    	return insertAll.isChecked();
    }

    /**
     * Only a true value acts, by calling run, which flips the check and notifies the view; false
     * leaves the state as it is.
     */
    public void setInsertOpenCheck(boolean check) {
    	if (check) {
    		insertOpen.run();
    	}
    }
	
    public void setInsertAllCheck(boolean check) {
    	if (check) {
    		insertAll.run();
    	}
    }
    
    /**
     * Re-checks both actions' enabled state against the view's current message level, which also
     * pushes the resulting insert flags to the view.
     */
    public void updateState() {
		insertOpen.update();
		insertAll.update();
    }
    
    public void markDirty() {
    	this.getSubMenu().markDirty();
    }

}
