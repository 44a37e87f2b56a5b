/*
 * Builds a workbench view that puts a read-only CommandView log above a remote command entry form
 * in a one-column grid, and registers that log with the plugin. It also wires copy, select-all and
 * clear actions into the part's action bars, its toolbar and a right-click menu on the log's text
 * widget. The enabled state of the copy action is refreshed on every text selection change. Each
 * constructed part stores itself in a static field so other code can reach the view. When the part
 * is disposed, the entry form is removed as a system resource change listener.
 */
package com.ibm.etools.systems.view;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.actions.CommandViewClearAction;
import com.ibm.etools.systems.core.ui.actions.CommandViewEditAction;
import com.ibm.etools.systems.core.ui.widgets.SystemRemoteCommandEntryForm;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.text.TextSelection;
import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.texteditor.IUpdate;

/**
 * The Eclipse part that wraps the CommandView widget as a view
 */
public class CommandViewPart extends ViewPart implements ISystemShellProvider 
{

		public static final String copyright =
		"(c) Copyright IBM Corporation 2002.";
		
	private CommandView view;
	/**
	 * Overwritten by every constructor call, so getCommandViewPart returns the most recently built
	 * part, or null if none has been built.
	 */
	private static CommandViewPart inst;
	private SystemRemoteCommandEntryForm cmdEntryForm;
	/**
	 * Holds global action ids such as "copy" and "selectAll" mapped to their actions, filled by
	 * setGlobalAction. The context menu and updateAction look actions up here by id.
	 */
	private Map globalActions = new HashMap(10);
	private CommandViewClearAction clearAction = null;

	public CommandViewPart() {
		super();

		inst = this;
	}
	
	public static CommandViewPart getCommandViewPart() {
		return inst;
	}
	
	public CommandView getCommandView() {
		return view;
	}

	/**
	 * Creates the SWT controls for this workbench part.
	 *
	 * @see org.eclipse.ui.IWorkbenchPart#createPartControl
	 */
	public void createPartControl(Composite parent) 
	{
		Composite compositeClient = new Composite(parent, SWT.NONE);			
		
		GridLayout gridLayout= new GridLayout();
		gridLayout.numColumns = 1;
		compositeClient.setLayout(gridLayout);
		
		// The view must exist before initializeActions runs, because the clear, copy and
		// select-all actions are all built around it.
		view = new CommandView(this, compositeClient);
		Control viewControl = view.getControl();
		// FILL plus grab on both axes lets the log take the space the grid has left over as the
		// part is resized.
		GridData gridData= new GridData();
		gridData.horizontalAlignment= GridData.FILL;
		gridData.verticalAlignment= GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
		viewControl.setLayoutData(gridData);
		
		cmdEntryForm = new SystemRemoteCommandEntryForm(compositeClient, SWT.NONE);
		
		// Hands the log to the plugin so command output can be routed to this view.
		SystemPlugin.getDefault().setCommandView(view);
		
		SystemWidgetHelpers.setHelp(compositeClient, this, "com.ibm.etools.systems.core.cmdv0000"); //$NON-NLS-1$
		
		initializeActions(parent.getShell());
		// Must follow initializeActions, since the toolbar adds clearAction, which is still null
		// until then.
		initializeToolBar();

		
		MenuManager menuMgr = new MenuManager("#PopUp"); //$NON-NLS-1$
		// The menu is emptied before each showing, so fillContextMenu rebuilds it from the current
		// selection every time.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager mgr) {
				fillContextMenu(mgr);
			}
		});
		
        Menu menu = menuMgr.createContextMenu(view.getTextWidget());
        ((Control)view.getTextWidget()).setMenu(menu);

		view.getSelectionProvider().addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				updateSelectionDependentActions();
			}
		});
	}

	protected void fillContextMenu(IMenuManager menu) {
		TextSelection ts = (TextSelection)view.getSelection();
		// Copy is offered only when at least one character is selected; select all and clear are
		// always added.
		if (ts.getLength() > 0) {
			menu.add((IAction) globalActions.get("copy")); //$NON-NLS-1$
		}
		menu.add((IAction)globalActions.get("selectAll")); //$NON-NLS-1$
		menu.add(clearAction);
	}

	private void initializeActions(Shell shell) {
		clearAction = new CommandViewClearAction(
							  shell, 
							  view);

		IActionBars actionBars = getViewSite().getActionBars();
		
		setGlobalAction(actionBars, "copy", //$NON-NLS-1$
				new CommandViewEditAction(
				    shell, 
				    "com.ibm.etools.systems.ui.action.copy.label", //$NON-NLS-1$
				    view, 
				    TextViewer.COPY)); 
		
		setGlobalAction(actionBars, "selectAll", //$NON-NLS-1$
				new CommandViewEditAction(
				    shell, 
				    "com.ibm.etools.systems.ui.SelectFiles.selectAll.button.label", //$NON-NLS-1$
				    view, 
				    TextViewer.SELECT_ALL));

		// Sets the copy action's initial enabled state, before any selection change event has
		// fired.
		updateSelectionDependentActions();
	}
	private void initializeToolBar() {

		IToolBarManager tbm = getViewSite().getActionBars().getToolBarManager();
		tbm.add(clearAction);
		getViewSite().getActionBars().updateActionBars();
	}

	protected void setGlobalAction(IActionBars actionBars, String actionID, IAction action) {
		// Registering the action as a global handler also lets the workbench's own Copy and Select
		// All commands reach this view while it is active.
		globalActions.put(actionID, action);
		actionBars.setGlobalActionHandler(actionID, action);
	}

	protected void updateAction(String actionId) {

		IAction action = (IAction) globalActions.get(actionId);
		// Actions that do not implement IUpdate are left untouched. An unknown id yields null,
		// which also fails this test, so nothing happens.
		if (action instanceof IUpdate) {
			((IUpdate)action).update();
		}
	}


	protected void updateSelectionDependentActions() {
		// Copy is the only action here whose availability depends on the selection.
		updateAction("copy"); //$NON-NLS-1$
	}

	/**
	 * Sets the keyboard focus to the receiver.
	 *
	 * @see org.eclipse.ui.IWorkbenchPart#setFocus
	 */
	public void setFocus() {
		view.getControl().setFocus();
	}

    /**
     * Get the shell of the part this view lives in. 
     */
    public Shell getShell() {
    	return getSite().getShell();
    }
    /**
     * Get the actionBars of the part this view lives in. 
     */
     public IActionBars getActionBars() {
     	return getViewSite().getActionBars();
     }
     
     public void dispose()
     {
    	super.dispose();
		// The entry form is taken off the registry's listener list here, while CommandView removes
		// itself in its own handleDispose.
		SystemPlugin.getTheSystemRegistry().removeSystemResourceChangeListener(cmdEntryForm);
    }
}
