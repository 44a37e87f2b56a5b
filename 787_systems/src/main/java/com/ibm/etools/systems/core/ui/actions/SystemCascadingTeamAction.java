package com.ibm.etools.systems.core.ui.actions;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.SystemPlugin;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.dialogs.PropertyDialogAction;

/**
 * The top-level Team cascading menu, with a synchronize action and a properties action.
 */
public class SystemCascadingTeamAction extends SystemBaseSubMenuAction 
	   implements ISystemConstants, IMenuListener
{
	
	/**
	 * Handed to the synchronize action each time the menu is rebuilt.
	 */
	private IWorkbenchPart viewPart = null;

	/**
	 * Constructor for SystemCascadingTeamAction
	 */
	public SystemCascadingTeamAction(Shell shell, IWorkbenchPart viewPart)
	{
		super(SystemPlugin.getResourceBundle(),
			  "com.ibm.etools.systems.ui.action.cascading.team",
			  shell);
		this.viewPart = viewPart;
		setCreateMenuEachTime(false);
		setPopulateMenuEachTime(false);
	}
	/**
	 * Populate our team sub-menu.
	 */
	public IMenuManager populateSubMenu(IMenuManager menu)
	{
		menu.addMenuListener(this);
		// Auto-removal is off here, so menuAboutToShow must call removeAll itself; otherwise each
		// show would append another copy of the three entries.
		menu.setRemoveAllWhenShown(false);
		// A placeholder so the sub-menu exists and can be shown; the first show removes it.
		menu.add(new SystemBaseDummyAction()); // force sub-menu to have something
		return menu;
	}
		
	/**
	 * Get the selection provider from which we will derive our selections 
	 * <p>
	 * We return the system registry directly.
	 * @see org.eclipse.jface.viewers.ISelectionProvider
	 */
	protected ISelectionProvider getOurSelectionProvider()
	{
		// The properties dialog needs a selection provider; this one always reports the system
		// registry as the selected object and ignores listeners and setSelection.
		return new ISelectionProvider()
		{
			public void addSelectionChangedListener(ISelectionChangedListener listener){}
			public ISelection getSelection(){
				return new StructuredSelection(SystemPlugin.getTheSystemRegistry());
			};
			public void removeSelectionChangedListener(ISelectionChangedListener listener){};
			public void setSelection(ISelection selection){};
		};
	}

	/**
	 * Called just before the menu is shown. Meant to allow us to
	 *  update the list of menu options. We use this here for that purpose.
	 */
	public void menuAboutToShow(IMenuManager ourSubMenu)
	{
		// Required because auto-removal is off; this also drops the placeholder added in
		// populateSubMenu.
		ourSubMenu.removeAll(); // refresh every time!
		Shell shell = getShell();
		SystemTeamSyncAction mailSettingsAction = new SystemTeamSyncAction(shell, viewPart);
		PropertyDialogAction prefAction = new PropertyDialogAction(shell, getOurSelectionProvider());
		
		// Both actions target the system registry rather than the view's selection, which is why
		// this menu ignores what the user has selected.
		mailSettingsAction.setSelection(new StructuredSelection(SystemPlugin.getTheSystemRegistry()));
		prefAction.selectionChanged(new StructuredSelection(SystemPlugin.getTheSystemRegistry()));
		
		ourSubMenu.add(mailSettingsAction);	
		ourSubMenu.add(new Separator());
		ourSubMenu.add(prefAction);	
	}

	/**
	 * Set the shell.
	 */
	public void setShell(Shell shell)
	{
		super.setShell(shell);
	}
}
