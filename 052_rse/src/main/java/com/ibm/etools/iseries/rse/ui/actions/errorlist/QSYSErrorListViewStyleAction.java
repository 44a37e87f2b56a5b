package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * This class handles the creation of the 'Style' menu item, as well as all of it's submenu items.
 */
public class QSYSErrorListViewStyleAction
       extends SystemBaseSubMenuAction
       implements IIBMiConstants
{

	public static final String Copyright = " \ufffd  Copyright IBM Corporation 2007"; //$NON-NLS-1$

	/**
	 * The QSYSErrorListViewPart in which this action is used
	 */
	private QSYSErrorListViewPart view;

	/**
	 * The submenu item to click when the user wishes to toggle the 'Show Messages as Annotations' feature
	 */
	private QSYSErrorListViewStyleShowAnnotationsAction showAsAnnotationAction;

	/**
	 * The constructor to create new instance of submenu item: 'style'.
	 * @param label The menu item name
	 * @param tooltip The tooltip to show when the menu:'Style' is hovered
	 * @param image The image to display before the label
	 * @param shell The Shell in which this action will show it's children
	 * @param view The QSYSErrorListViewPart in which this menu is used
	 */
	public QSYSErrorListViewStyleAction(String label, String tooltip, ImageDescriptor image, Shell shell, QSYSErrorListViewPart view) 
	{
		// The shell passed here is the one later handed to the submenu item as its dialog parent.
		super(label, tooltip, image, shell);
		this.view = view;
	}

	/**
	 * Populates the drop-down menu
	 */
	@Override
	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		
		// Get the current preference setting
		boolean isShowMessageAsAnnotationEnabled = view.isDisplayMessageAsAnnotationEnabled();
		
		// Create a new QSYSErrorListViewStyleShowAnnotationsAction as a menu item, and add it to the
		// Drop-Down menu
		showAsAnnotationAction = new QSYSErrorListViewStyleShowAnnotationsAction
				                                  (IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_SHOW_MESSAGE_AS_ANNOTATIONS_LABEL, 
				                                   IBMiUIResources.RESID_ERRORLIST_DROPMENU_STYLE_SHOW_MESSAGE_AS_ANNOTATIONS_TOOLTIP, 
				                                   shell,
				                                   isShowMessageAsAnnotationEnabled,
				                                   view);
		// A new item is created on each populate and stored in the field, so updateState always
		// acts on the most recent item.
		menu.add(showAsAnnotationAction);
		// Forces the menu to refresh so the item's checked state reflects the current preference.
		menu.updateAll(true);


		return menu;
	}

	/**
	 * Runs the 'Show Messages as Annotations' item when that setting is currently enabled
	 */
	public void updateState()
	{
		boolean isShowMessageAsAnnotationEnabled = view.isDisplayMessageAsAnnotationEnabled();
		// Only an enabled setting is re-run, and run() toggles, so calling this turns the feature
		// off after any confirmation.
		if(isShowMessageAsAnnotationEnabled) 
		{
			// Throws NullPointerException if populateSubMenu has not yet created the item.
			showAsAnnotationAction.run();
		}	
	}

	/**
	 * Marks this submenu item as dirty
	 */
	public void markDirty() 
	{
		// Makes the submenu rebuild its contents the next time it is shown.
		getSubMenu().markDirty();
	}

}
