/*
 * Builds and owns the client page data view's actions and handles the Delete key in its tree. The
 * constructor creates a toolbar action and a context-menu group from the same PageTypeHelper.
 * fillActionBars puts that action on the toolbar, fillContextMenu delegates to the group, and
 * dispose releases the group.
 */
package com.ibm.etools.jsf.client.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedataview.ui.internal.DeleteActionDelegate;
import com.ibm.etools.webtools.pagedataview.ui.internal.PageTypeHelper;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionGroup;

public class MainActionGroup extends ActionGroup {
	private NewPageDataAction newPageData;
	private ActionGroup newActionGroup;
	
	private PageTypeHelper pageType;
	/*************************************************
	 * Constructors
	 *************************************************/
	public MainActionGroup(PageTypeHelper helper) {
		this.pageType = helper;
		// Both actions must exist before any fill method is called, because those methods use the
		// fields without null checks.
		makeActions();
	}
	/*************************************************
	 * Setup methods
	 *************************************************/
	private void makeActions() {
		newPageData = new NewPageDataAction(pageType);
		newActionGroup = new NewActionGroup(pageType);
	}
	/*************************************************
	 * Action groups and action bars methods
	 *************************************************/
	public void fillActionBars(IActionBars actionBars) {
		IToolBarManager toolbarMenu = actionBars.getToolBarManager();
		// The toolbar is cleared first, so repeated calls leave a single new-data button.
		toolbarMenu.removeAll();
		toolbarMenu.add(newPageData);
	}
	public void dispose() {
		// The child group is disposed before this group's own disposal.
		if (newActionGroup != null)
			newActionGroup.dispose();
		super.dispose();
	}
	/*************************************************
	 * Action methods
	 *************************************************/
	public void fillContextMenu(IMenuManager menu) {
		newActionGroup.fillContextMenu(menu);
	}
	/*************************************************
	 * Event handling methods
	*************************************************/
	void handleKeyEvent(KeyEvent e, ISelection selection) {
		// A key pressed with any modifier held, such as Shift+Del, is ignored.
		if (e.stateMask != 0) {
			return;
		}
		if (e.character == SWT.DEL && e.stateMask == 0) {
			// Only a non-empty structured selection can be deleted; any other selection is
			// ignored.
			if (selection != null && !selection.isEmpty() && selection instanceof IStructuredSelection){
				Object[] selectedObjects = ((IStructuredSelection)selection).toArray();
				// Nothing is deleted unless DeleteActionDelegate accepts every selected object as
				// a group.
				if (DeleteActionDelegate.selectedItemsCanBeDeleted(selectedObjects)) {
					DeleteActionDelegate action = new DeleteActionDelegate();
					// The objects reach the delegate through setSelectedObjects before run, which
					// receives no action argument.
					action.setSelectedObjects(selectedObjects);
					action.run(null);
				}
			}
		}
	}
}
