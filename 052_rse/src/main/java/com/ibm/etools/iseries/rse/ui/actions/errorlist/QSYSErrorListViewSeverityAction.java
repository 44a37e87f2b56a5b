/*
 * Builds the view's Severity drop-down as a sub-menu of five checkable items: Information,
 * Warning, Error, Severe and Terminating. populateSubMenu creates one
 * QSYSErrorListViewSeverityLevelAction per level, each checked from the view's matching show flag,
 * and adds them to the menu. updateState copies the view's flags back into those items. refresh
 * repopulates the existing sub-menu and then redraws the view's menu. The item fields stay null
 * until populateSubMenu has run, so updateState must not be called before it.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.ui.actions.SystemBaseSubMenuAction;
import org.eclipse.swt.widgets.Shell;

/**
 * This class represents the "Severity" sub-menu that displays above the Message table viewer.
 */
public class QSYSErrorListViewSeverityAction 
	extends SystemBaseSubMenuAction
	implements IIBMiConstants
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

	// The view that contains this menu
	private QSYSErrorListViewPart view;
	
	// Sub-menu contributions
	private QSYSErrorListViewSeverityLevelAction informationAction;
	private QSYSErrorListViewSeverityLevelAction warningAction;
	private QSYSErrorListViewSeverityLevelAction errorAction;
	private QSYSErrorListViewSeverityLevelAction severeAction;
	private QSYSErrorListViewSeverityLevelAction terminatingAction;
	
	/**
	 * Constructor for QSYSErrorListViewSeverityAction.
	 */
	public QSYSErrorListViewSeverityAction(String label, String tooltip, ImageDescriptor image, Shell shell,
	                                       QSYSErrorListViewPart view) 
	{
		super(label, tooltip, image, shell);
		this.view = view;
	}
	
	/**
	 * Each call builds five new item objects and replaces the fields, so updateState and refresh
	 * always work on the set that was added most recently.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu) 
	{
		IBMiRSEPlugin plugin = IBMiRSEPlugin.getDefault();
		boolean show;
		
		// Information
		show = view.getShowInformation();
		// The shell is null. The id "Information" must exactly match a branch in
		// QSYSErrorListViewSeverityLevelAction.run, or clicking the item changes no filter flag.
		// The same holds for the other four ids.
		informationAction = 
			new QSYSErrorListViewSeverityLevelAction(
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_INFORMATION_LABEL,
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_INFORMATION_TOOLTIP,
					plugin.getImageDescriptor(ICON_ERRORLIST_SEVERITY_INFORMATION_ID),
					null, view, "Information", 
					show);
		
		// Warning
		show = view.getShowWarning();
		warningAction = 
			new QSYSErrorListViewSeverityLevelAction(
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_WARNING_LABEL,
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_WARNING_TOOLTIP,
					plugin.getImageDescriptor(ICON_ERRORLIST_SEVERITY_WARNING_ID),
					null, view, "Warning",
					show);
		
		// Error
		show = view.getShowError();
		errorAction = 
			new QSYSErrorListViewSeverityLevelAction(
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_ERROR_LABEL,
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_ERROR_TOOLTIP,
					plugin.getImageDescriptor(ICON_ERRORLIST_SEVERITY_ERROR_ID),
					null, view, "Error",
					show);
		
		// Severe
		show = view.getShowSevere();
		severeAction = 
			new QSYSErrorListViewSeverityLevelAction(
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_SEVERE_LABEL,
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_SEVERE_TOOLTIP,
					plugin.getImageDescriptor(ICON_ERRORLIST_SEVERITY_SEVERE_ID),
					null, view, "Severe",
					show);

		// Terminating
		show = view.getShowTerminating();
		terminatingAction = 
			new QSYSErrorListViewSeverityLevelAction(
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_TERMINATING_LABEL,
					IBMiUIResources.RESID_ERRORLIST_DROPMENU_SEVERITY_TERMINATING_TOOLTIP,
					plugin.getImageDescriptor(ICON_ERRORLIST_SEVERITY_TERMINATING_ID),
					null, view, "Terminating",
					show);
				
		// Items appear in the menu in the order they are added.
		menu.add(informationAction);
		menu.add(warningAction);
		menu.add(errorAction);
		menu.add(severeAction);
		menu.add(terminatingAction);
		
		return menu;
	}

	/**
	 * Update the state of all of the children.
	 */
	public void updateState()
	{
		boolean show;

		// Information
		show = view.getShowInformation();
		// setIsChecked sets the flag that run negates to pick the new view setting. setChecked
		// sets the checkmark the user sees. Both must follow the view, or the next click would set
		// the opposite of what the checkmark shows.
		informationAction.setIsChecked(show);
		informationAction.setChecked(show);

		// Warning
		show = view.getShowWarning();
		warningAction.setIsChecked(show);
		warningAction.setChecked(show);
		
		// Error
		show = view.getShowError();
		errorAction.setIsChecked(show);
		errorAction.setChecked(show);
		
		// Severe
		show = view.getShowSevere();
		severeAction.setIsChecked(show);
		severeAction.setChecked(show);
		
		// Terminating
		show = view.getShowTerminating();
		terminatingAction.setIsChecked(show);
		terminatingAction.setChecked(show);
	}

	/**
	 * Mark the menu dirty so it can be rebuilt.
	 */
	public void markDirty()
	{
		// Marking the sub-menu's manager dirty makes it rebuild on its next update instead of
		// reusing its current items.
		getSubMenu().markDirty();
	}
	
	/**
	 * Refresh the View.
	 */
	public void refresh()
	{
		// The inherited create and populate flags are saved so that the temporary values below
		// affect only the single getSubMenu call.
		boolean tempCreateEachTime = createMenuEachTime;
		boolean tempPopulateEachTime = populateMenuEachTime;

		// Force the existing menu to be re-populated, then restore the settings.
		setCreateMenuEachTime(false);
		// With creation off and population on, the existing sub-menu object is kept but filled
		// again with items built from the view's current flags.
		setPopulateMenuEachTime(true);		
		getSubMenu();
		setCreateMenuEachTime(tempCreateEachTime);
		// Restoring both flags keeps later openings of the menu behaving as they were set before
		// this refresh.
		setPopulateMenuEachTime(tempPopulateEachTime);		
	
		// Refresh the View
		view.getViewSite().getActionBars().getMenuManager().updateAll(true);
	}
}
