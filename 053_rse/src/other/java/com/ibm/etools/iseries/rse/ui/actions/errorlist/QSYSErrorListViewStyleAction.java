/*
 * Provides the display-style submenu of the error list view, which has one option: showing
 * messages as annotations. populateSubMenu creates that toggle action and sets it from the view's
 * current setting. updateState runs the action when the view has the setting on. updateState uses
 * the action built by populateSubMenu, so it must be called after the submenu is populated.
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
 * Submenu with the display style options of the error list view.
 */
public class QSYSErrorListViewStyleAction extends SystemBaseSubMenuAction implements IIBMiConstants
{
    public static final String Copyright = 
        " \u00a9  Copyright Example Company 2007"; //$NON-NLS-1$ 
         
 
    /**
     * Queried for the annotation setting and handed to the toggle action.
     */
    private QSYSErrorListViewPart view; //the view
    
    /**
     * Null until populateSubMenu runs, and replaced on each call.
     */
    private QSYSErrorListViewStyleShowAnnotationsAction showAsAnnotationAction;

    /**
     * Constructor
     */
    public QSYSErrorListViewStyleAction(String label, String tooltip, ImageDescriptor image, Shell shell,
			QSYSErrorListViewPart view) {

    	super(label, tooltip, image, shell);
    	this.view = view;
    }

	/**
	 * Populates the submenu.
	 */
	public IMenuManager populateSubMenu(
		IMenuManager menu) {
		
	    // The view's current setting becomes the toggle's starting state.
	    boolean isShowMessageAsAnnotationEnabled = view.isDisplayMessageAsAnnotationEnabled();
		showAsAnnotationAction = 
				new QSYSErrorListViewStyleShowAnnotationsAction(IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_SHOW_MESSAGE_AS_ANNOTATIONS_LABEL,
						IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_SHOW_MESSAGE_AS_ANNOTATIONS_TOOLTIP, shell, 
						isShowMessageAsAnnotationEnabled, view);
					
		menu.add(showAsAnnotationAction);
		// updateAll(true) forces the new item to refresh in the menu.
		menu.updateAll(true);
		
		return menu;
	}
	
	/**
	 * Runs the "show as annotation" action if the view has it enabled.
	 */
	public void updateState()
	{
		// Read again on each call; when the setting is off, nothing runs.
		boolean isShowMessageAsAnnotationEnabled = view.isDisplayMessageAsAnnotationEnabled();
		if (isShowMessageAsAnnotationEnabled)
	    {
	    	showAsAnnotationAction.run();
	    }
	}
	
	
	public void markDirty() {
		// Marks the submenu manager as needing an update.
		getSubMenu().markDirty();
	}
}
