/*
 * Static helpers that attach workbench context help to SWT controls, JFace actions and menu items
 * through WorkbenchHelp.setHelp. A control can get its help from a dialog page, a view part, a
 * ready-made context computer or a list of context ids. Actions and menu items take context ids
 * only. Each string overload packs its one or two ids into an array and calls the array overload
 * for the same kind of target.
 */
package com.ibm.etools.webfacing.wizard.util;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogPage;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.help.DialogPageContextComputer;
import org.eclipse.ui.help.IContextComputer;
import org.eclipse.ui.help.ViewContextComputer;
import org.eclipse.ui.help.WorkbenchHelp;

public class WFHelp
{
	/**
	 * Wraps the page and id in a DialogPageContextComputer, so help is looked up for that dialog
	 * page.
	 */
	public static void setHelp(Control control,IDialogPage dialogPage,Object dialogContextId)
	{
		DialogPageContextComputer contextComputer = new DialogPageContextComputer(dialogPage,dialogContextId);
		WorkbenchHelp.setHelp(control,contextComputer);
	}

	/**
	 * Same as the dialog-page form, but help is looked up against a view part.
	 */
	public static void setHelp(Control control,IViewPart viewPart, Object viewContextId)
	{
		ViewContextComputer contextComputer = new ViewContextComputer(viewPart,viewContextId);
		WorkbenchHelp.setHelp(control,contextComputer);
	}

	public static void setHelp(Control control,IContextComputer contextComputer)
	{
		WorkbenchHelp.setHelp(control,contextComputer);
	}
	
	public static void setHelp(Control control, String pluginId)
	{
		// A one-element array holding the single given id.
		String [] contextIds = new String[1];
		contextIds[0] = pluginId;
		setHelp(control,contextIds);
	}

	public static void setHelp(Control control, String pluginId,String id)
	{
		// The ids keep their argument order: plug-in id first, then the second id.
		String [] contextIds = new String[2];
		contextIds[0] = pluginId;
		contextIds[1] = id;
		setHelp(control,contextIds);
	}
	
	public static void setHelp(Control control,Object [] contextIds)
	{
		WorkbenchHelp.setHelp(control,contextIds);
	}


	public static void setHelp(IAction action, String pluginId)
	{
		String [] contextIds = new String[1];
		contextIds[0] = pluginId;
		setHelp(action,contextIds);
	}

	public static void setHelp(IAction action, String pluginId,String id)
	{
		String [] contextIds = new String[2];
		contextIds[0] = pluginId;
		contextIds[1] = id;
		setHelp(action,contextIds);
	}
	
	public static void setHelp(IAction action,Object [] contextIds)
	{
		WorkbenchHelp.setHelp(action,contextIds);
	}

	public static void setHelp(MenuItem menuItem, String pluginId)
	{
		String [] contextIds = new String[1];
		contextIds[0] = pluginId;
		setHelp(menuItem,contextIds);
	}

	public static void setHelp(MenuItem menuItem, String pluginId,String id)
	{
		String [] contextIds = new String[2];
		contextIds[0] = pluginId;
		contextIds[1] = id;
		setHelp(menuItem,contextIds);
	}

	public static void setHelp(MenuItem menuItem,Object [] contextIds)
	{
		WorkbenchHelp.setHelp(menuItem,contextIds);
	}

}
