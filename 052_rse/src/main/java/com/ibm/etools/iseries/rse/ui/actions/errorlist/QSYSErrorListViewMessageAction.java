/*
 * Builds a submenu of four actions, one for each message level of the error list view: none,
 * selected, showing and all. populateSubMenu creates the actions on each call, uses determineCheck
 * to mark the one that matches the view's current level, and then adds them in that order.
 * Choosing an item sets the view's level through the level action. determineCheck can also be
 * called later to resync the checks, but only after populateSubMenu has created the actions.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

public class QSYSErrorListViewMessageAction  extends SystemBaseSubMenuAction implements IIBMiConstants {
		
	public final static String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
    private QSYSErrorListViewPart view;

    /**
     * The four level actions are recreated on every populateSubMenu call and stay null until it
     * first runs.
     */
    private QSYSErrorListViewMessageLevelAction noneAction;
    private QSYSErrorListViewMessageLevelAction selectedAction;
    private QSYSErrorListViewMessageLevelAction showingAction;
    private QSYSErrorListViewMessageLevelAction allAction;
    
    public QSYSErrorListViewMessageAction(String label, String tooltip, ImageDescriptor image, Shell shell, QSYSErrorListViewPart view) {
        super(label, tooltip, image, shell);
        this.view = view;
    }

    public IMenuManager populateSubMenu(IMenuManager menu) {
    		
    	// No image and no shell are passed. The last argument is the id that the level action maps
    	// to a level string, for example "none" to level.none.
    	noneAction = new QSYSErrorListViewMessageLevelAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_NONE_LABEL,
    											   IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_NONE_TOOLTIP,
												   null, null, view, "none");
    	selectedAction = new QSYSErrorListViewMessageLevelAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_SELECTED_LABEL,
    											   IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_SELECTED_TOOLTIP,
												   null, null, view, "selected");
    	showingAction = new QSYSErrorListViewMessageLevelAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_SHOWING_LABEL,
    											  IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_SHOWING_TOOLTIP,
												  null, null, view, "showing");
    	allAction = new QSYSErrorListViewMessageLevelAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_ALL_LABEL,
    											IBMiUIResources.RESID_ERRORLIST_DROPMENU_MESSAGES_ALL_TOOLTIP,
												null, null, view, "all");
    	
    	// Runs before the actions are added, so each one enters the menu already carrying the
    	// right check.
    	determineCheck();
    	
    	menu.add(noneAction);
    	menu.add(selectedAction);
    	menu.add(showingAction);
    	menu.add(allAction);
    	
    	return menu;
    }
    
    /**
     * Sets exactly one of the four checks for each known level string; for example, level.showing
     * checks only showingAction. Any other value leaves the checks as they were, and a null level
     * throws.
     */
    public void determineCheck() {
    	String level = view.getMessageLevel();
    	if (level.equals("level.none")) {
    		noneAction.setChecked(true);
    		selectedAction.setChecked(false);
    		showingAction.setChecked(false);
    		allAction.setChecked(false);
    	} else if (level.equals("level.selected")) {
    		noneAction.setChecked(false);
    		selectedAction.setChecked(true);
    		showingAction.setChecked(false);
    		allAction.setChecked(false);
    	} else if (level.equals("level.showing")) {
    		noneAction.setChecked(false);
    		selectedAction.setChecked(false);
    		showingAction.setChecked(true);
    		allAction.setChecked(false);
    	} else if (level.equals("level.all")) {
    		noneAction.setChecked(false);
    		selectedAction.setChecked(false);
    		showingAction.setChecked(false);
    		allAction.setChecked(true);
    	}
    }

}
