/*
 * Builds and drives a terminal editor's own SWT toolbar: a fixed strip of toggle, connect and
 * disconnect buttons, and beside it a StackLayout area holding a dialog toolbar and a flow
 * toolbar, of which only the one for the current mode (0 dialog, 1 flow) is on top. All actions
 * are created with no editor attached; setActive, the setActive* helpers and
 * addPushButton/addDropDownButton bind them to the editor and page. Connection callbacks,
 * ButtonStates updates and workspace resource changes then enable, disable or refresh the buttons,
 * with cross-thread work posted to the SWT Display. Clicks on every tool item come back to
 * widgetSelected, which runs or drops down the action held in the item's data.
 */
package com.ibm.etools.terminal;

import com.ibm.etools.terminal.actions.EditorAction;
import com.ibm.etools.terminal.actions.TerminalAssignBMSAction;
import com.ibm.etools.terminal.actions.TerminalCaptureAction;
import com.ibm.etools.terminal.actions.TerminalConnectAction;
import com.ibm.etools.terminal.actions.TerminalDialogLoadAction;
import com.ibm.etools.terminal.actions.TerminalDialogPlayMenuAction;
import com.ibm.etools.terminal.actions.TerminalDialogSaveAction;
import com.ibm.etools.terminal.actions.TerminalDialogStartStopAction;
import com.ibm.etools.terminal.actions.TerminalDisconnectAction;
import com.ibm.etools.terminal.actions.TerminalFlowLoadAction;
import com.ibm.etools.terminal.actions.TerminalFlowLoopAction;
import com.ibm.etools.terminal.actions.TerminalFlowPlayAction;
import com.ibm.etools.terminal.actions.TerminalFlowSaveAction;
import com.ibm.etools.terminal.actions.TerminalFlowStartStopAction;
import com.ibm.etools.terminal.actions.TerminalMacroExtractAction;
import com.ibm.etools.terminal.actions.TerminalMacroPromptAction;
import com.ibm.etools.terminal.actions.TerminalReloadAction;
import com.ibm.etools.terminal.actions.TerminalToggleEditorAction;
import com.ibm.etools.terminal.common.TerminalPlugin;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;

public class NeoToolbarGuiProvider implements IPropertyChangeListener, TerminalConnectListener, SelectionListener, IResourceChangeListener
{
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String CONNECT = "TerminalConnectAction";
	public static final String DISCONNECT = "TerminalDisconnectAction";
	public static final String TOGGLE = "TerminalToggleEditorAction";


	/**
	 * The terminal editor this toolbar belongs to, set by setActive and createToolBar;
	 * terminalDisconnected and resourceChanged dereference it inside posted runnables, so it must
	 * be set before those fire.
	 */
	TerminalEditor te = null;
	public static final boolean debug = false;

	private static final boolean useEclipseToolbarContributor = false;

	// 0 = dialog mode, 1 = flow mode
	int mode = 0;

	/**
	 * Editor and page last passed to setActive and copied into each action; addPushButton and
	 * addDropDownButton fall back to te while these are still null.
	 */
	IEditorPart activeEditor = null;
	IEditorPart activePage = null;

	// Built Declared Actions without attached TE Objects
	TerminalToggleEditorAction terminalToggleEditorAction = new TerminalToggleEditorAction(null);
	/**
	 * Connect and disconnect belong to the common strip shared by both modes; sessionConnect and
	 * sessionDisconnect run them directly.
	 */
	TerminalConnectAction terminalConnectAction = new TerminalConnectAction(null);
	TerminalDisconnectAction terminalDisconnectAction = new TerminalDisconnectAction(null);
	TerminalCaptureAction terminalCaptureAction = new TerminalCaptureAction(null);
	TerminalAssignBMSAction terminalAssignBMSAction = new TerminalAssignBMSAction(null);
	TerminalMacroPromptAction terminalMacroPromptAction = new TerminalMacroPromptAction(null, "Prompt", "Macro");
	TerminalMacroExtractAction terminalMacroExtractAction = new TerminalMacroExtractAction(null, "Extract", "Macro");
	TerminalDialogPlayMenuAction terminalDialogPlayMenuAction = new TerminalDialogPlayMenuAction(null);
	TerminalReloadAction terminalReloadAction = new TerminalReloadAction(null);

	// Dialog Mode
	TerminalDialogLoadAction terminalDialogLoadAction = new TerminalDialogLoadAction(null);
	TerminalDialogStartStopAction terminalDialogStartStopAction = new TerminalDialogStartStopAction(null);
	TerminalDialogSaveAction terminalDialogSaveAction = new TerminalDialogSaveAction(null);

	// Flow Mode
	TerminalFlowStartStopAction terminalFlowStartStopAction = new TerminalFlowStartStopAction(null);
	TerminalFlowSaveAction terminalFlowSaveAction = new TerminalFlowSaveAction(null);
	TerminalFlowPlayAction terminalFlowPlayAction = new TerminalFlowPlayAction(null);
	TerminalFlowLoadAction terminalFlowLoadAction = new TerminalFlowLoadAction(null);
	TerminalFlowLoopAction terminalFlowLoopAction = new TerminalFlowLoopAction(null);
	/**
	 * Flow mode keeps its own instances of reload, capture, prompt, extract, play menu and assign
	 * BMS, because setActionEnabled reaches a single tool item per action through getItem; each
	 * pair must be updated together, as setMacroState and setAssignBMSState do.
	 */
	TerminalReloadAction terminalFlowReloadAction = new TerminalReloadAction(null);
	TerminalCaptureAction terminalFlowCaptureAction = new TerminalCaptureAction(null);
	TerminalMacroPromptAction terminalFlowMacroPromptAction = new TerminalMacroPromptAction(null, "Prompt", "Macro");
	TerminalMacroExtractAction terminalFlowMacroExtractAction = new TerminalMacroExtractAction(null, "Extract", "Macro");
	TerminalDialogPlayMenuAction terminalFlowDialogPlayMenuAction = new TerminalDialogPlayMenuAction(null);
	TerminalAssignBMSAction terminalFlowAssignBMSAction = new TerminalAssignBMSAction(null);

	// The SWT ToolBar that we use
	ToolBar commonToolbar = null;
	/**
	 * Both mode toolbars are children of toggleToolbar and stacked by toggleLayout, so only the
	 * one set as topControl is visible.
	 */
	ToolBar flowToolbar = null;
	ToolBar dialogToolbar = null;
	Composite toggleToolbar = null;
	Composite toolbarComposite = null;
	/**
	 * Stays null until createToolBar runs createToggledToolBar; enableDialog and enableFlow do
	 * nothing while it is null.
	 */
	private StackLayout toggleLayout;

	/**
	 * Registers with the workspace for resource changes at construction; dispose must be called to
	 * remove the listener again.
	 */
	public NeoToolbarGuiProvider()
	{
		TerminalPlugin.getWorkspace().addResourceChangeListener(this);
	}

	public void dispose() throws Throwable
	{
		TerminalPlugin.getWorkspace().removeResourceChangeListener(this);
		super.finalize();
	}

	/**
	 * Acts only when part is a TerminalEditor. It binds the three common actions, then only the
	 * actions of the current mode; the other mode's actions keep their earlier editor until
	 * modifyToolBar or contributeToToolBar(ToolBar, Composite) rebinds them after a mode switch.
	 */
	public void setActive(IEditorPart active, IEditorPart part, IActionBars tb)
	{
		if (part instanceof TerminalEditor)
		{
			this.te = (TerminalEditor)part;
			activeEditor = active;
			activePage = part;

			terminalToggleEditorAction.setActiveEditor(activeEditor);
			terminalToggleEditorAction.setActivePage(activePage);

			terminalConnectAction.setActiveEditor(activeEditor);
			terminalConnectAction.setActivePage(activePage);

			terminalDisconnectAction.setActiveEditor(activeEditor);
			terminalDisconnectAction.setActivePage(activePage);

			// Mode 0 binds the nine dialog actions and mode 1 the eleven flow actions; any other
			// value only prints an error and leaves them unbound.
			if (mode == 0)
				setActiveDialog();
			else if (mode == 1)
				setActiveFlow();
			else
				System.out.println("MODE ERROR - UNKNOWN MODE");
		}
	}

	/**
	 * The manager is not used; the call only raises the toolbar page for the current mode inside
	 * the editor's own toolbar.
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager)
	{
		updateInternalEditorBar();
	}

	private void contributeFlowEditorToolBar(IToolBarManager toolBarManager)
	{
	    terminalFlowDialogPlayMenuAction.refresh();
	    terminalFlowPlayAction.refresh();
	}

	private void contributeDialogEditorToolBar(IToolBarManager toolBarManager)
	{
		terminalDialogLoadAction.refresh();
		terminalDialogPlayMenuAction.refresh();
	}

	/**
	 * Binds every flow-mode action to the stored editor and page, so it must run after
	 * activeEditor and activePage are set.
	 */
	private void setActiveFlow()
	{
		terminalFlowLoadAction.setActiveEditor(activeEditor);
		terminalFlowLoadAction.setActivePage(activePage);

		terminalFlowStartStopAction.setActiveEditor(activeEditor);
		terminalFlowStartStopAction.setActivePage(activePage);

		terminalFlowSaveAction.setActiveEditor(activeEditor);
		terminalFlowSaveAction.setActivePage(activePage);

		terminalFlowPlayAction.setActiveEditor(activeEditor);
		terminalFlowPlayAction.setActivePage(activePage);

		terminalFlowLoopAction.setActiveEditor(activeEditor);
		terminalFlowLoopAction.setActivePage(activePage);

		terminalFlowCaptureAction.setActiveEditor(activeEditor);
		terminalFlowCaptureAction.setActivePage(activePage);

		terminalFlowAssignBMSAction.setActiveEditor(activeEditor);
		terminalFlowAssignBMSAction.setActivePage(activePage);

		terminalFlowReloadAction.setActiveEditor(activeEditor);
		terminalFlowReloadAction.setActivePage(activePage);

		terminalFlowMacroPromptAction.setActiveEditor(activeEditor);
		terminalFlowMacroPromptAction.setActivePage(activePage);

		terminalFlowMacroExtractAction.setActiveEditor(activeEditor);
		terminalFlowMacroExtractAction.setActivePage(activePage);

		terminalFlowDialogPlayMenuAction.setActiveEditor(activeEditor);
		terminalFlowDialogPlayMenuAction.setActivePage(activePage);
	}

	private void setActiveDialog()
	{
		terminalCaptureAction.setActiveEditor(activeEditor);
		terminalCaptureAction.setActivePage(activePage);

		terminalAssignBMSAction.setActiveEditor(activeEditor);
		terminalAssignBMSAction.setActivePage(activePage);

		terminalReloadAction.setActiveEditor(activeEditor);
		terminalReloadAction.setActivePage(activePage);

		terminalDialogLoadAction.setActiveEditor(activeEditor);
		terminalDialogLoadAction.setActivePage(activePage);

		terminalDialogStartStopAction.setActiveEditor(activeEditor);
		terminalDialogStartStopAction.setActivePage(activePage);

		terminalDialogSaveAction.setActiveEditor(activeEditor);
		terminalDialogSaveAction.setActivePage(activePage);

		terminalDialogPlayMenuAction.setActiveEditor(activeEditor);
		terminalDialogPlayMenuAction.setActivePage(activePage);

		terminalMacroPromptAction.setActiveEditor(activeEditor);
		terminalMacroPromptAction.setActivePage(activePage);

		terminalMacroExtractAction.setActiveEditor(activeEditor);
		terminalMacroExtractAction.setActivePage(activePage);
	}

	/**
	 * Stores the mode first so updateInternalEditorBar raises the matching page; reContribute
	 * passes te.getMode() here.
	 */
	public void contributeToToolBar(IToolBarManager toolBarManager, int mode)
	{
		this.mode = mode;
		contributeToToolBar(toolBarManager);
	}

	public TerminalDialogLoadAction getLoadMenuAction()
	{
		return terminalDialogLoadAction;
	}

	/**
	 * Replacing an action field does not touch the tool item built in createToolBar; later calls
	 * such as setMacroState and resourceChanged act on the new object.
	 */
	public void setLoadMenuAction(TerminalDialogLoadAction loadMenuAction)
	{
		this.terminalDialogLoadAction = loadMenuAction;
	}

	public void setLoadMenuAction(TerminalFlowLoadAction loadMenuAction)
	{
	}

	public TerminalDialogPlayMenuAction getPlayMenuAction()
	{
		return terminalDialogPlayMenuAction;
	}

	public void setPlayMenuAction(TerminalDialogPlayMenuAction playMenuAction)
	{
		this.terminalDialogPlayMenuAction = playMenuAction;
	}

	public TerminalFlowLoadAction getFlowLoadAction()
	{
		return terminalFlowLoadAction;
	}

	public void setFlowLoadAction(TerminalFlowLoadAction loadMenuAction)
	{
		this.terminalFlowLoadAction = loadMenuAction;
	}

	public TerminalFlowPlayAction getFlowPlayAction()
	{
		return terminalFlowPlayAction;
	}

	public void setFlowPlayAction(TerminalFlowPlayAction playAction)
	{
		this.terminalFlowPlayAction = playAction;
	}

	public TerminalToggleEditorAction getTerminalToggleEditorAction()
	{
		return terminalToggleEditorAction;
	}
	public TerminalReloadAction getTerminalReloadAction()
	{
		return terminalReloadAction;
	}
	//
	// TerminalConnectListener interface
	//
	public void sessionConnect(boolean async)
	{
		if (async)
			Display.getDefault().asyncExec(new Runnable(){
				public void run()
				{
					terminalConnectAction.run();
				}
			});
		else
			Display.getDefault().syncExec(new Runnable(){
				public void run()
				{
					terminalConnectAction.run();
				}
			});

	}
	/**
	 * Same dispatch as sessionConnect, for the disconnect action.
	 */
	public void sessionDisconnect(boolean async)
	{
		if (async)
			Display.getDefault().asyncExec(new Runnable(){
				public void run()
				{
					terminalDisconnectAction.run();
				}
			});
		else
			Display.getDefault().syncExec(new Runnable(){
				public void run()
				{
					terminalDisconnectAction.run();
				}
			});
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.terminal.TerminalConnectListener#setConnectState(boolean)
	 */
	public void setConnectState(boolean connected)
	{
		// Keeps the two buttons mutually exclusive: connected true disables connect and enables
		// disconnect, false does the reverse.
		terminalConnectAction.setEnabled(!connected);
		terminalDisconnectAction.setEnabled(connected);
	}

	public void setScreenCaptureState(boolean enabled)
	{
	}

	/**
	 * Posted with asyncExec so the callback can come from any thread; setActionEnabled skips items
	 * already disposed if the editor closed before the runnable ran.
	 */
	public void terminalConnected()
	{
		Display.getDefault().asyncExec(new Runnable(){
			public void run()
			{
				terminalConnectAction.setEnabled(false);			// the connect button
				terminalDisconnectAction.setEnabled(true);			// the disconnect button
				setActionEnabled(terminalCaptureAction, true);			// the capture button
				setActionEnabled(terminalAssignBMSAction, true);		// the assignBMS button
				setActionEnabled(terminalFlowAssignBMSAction, true);				// the flow assignBMS button
				setActionEnabled(terminalFlowCaptureAction, true);					// the flow capture button
				setActionEnabled(terminalFlowStartStopAction, true);
			}
		});

	}

	public void terminalDisconnected()
	{
		Display.getDefault().asyncExec(new Runnable()
		{
			public void run()
			{
				// Connect stays disabled while the model still reports a connection in progress,
				// so a disconnect during a pending connect does not offer connect again.
				terminalConnectAction.setEnabled(!te.getTerminalModel().isConnecting()); 	// the connect button
				terminalDisconnectAction.setEnabled(false);			//the disconnect button
				setActionEnabled(terminalCaptureAction, false);		//	the capture button
				setActionEnabled(terminalAssignBMSAction, false);	// bms assign button
				setActionEnabled(terminalFlowAssignBMSAction, false);
				setActionEnabled(terminalFlowCaptureAction, false);
				setActionEnabled(terminalFlowStartStopAction, false);
			}
		});

	}

	/**
	 * Maps one ButtonStates snapshot onto both mode toolbars. The start/stop tooltip is ttStr plus
	 * a suffix, so for example a ttStr of "Stop" gives "Stop Screen Operations" on the dialog bar
	 * and "Stop Flow" on the flow bar.
	 */
	public void setMacroState(ButtonStates states)
	{

		terminalDialogStartStopAction.setImageDescriptor(TerminalPlugin.getPlugin().getImageDescriptor(states.imgStr));
		terminalDialogStartStopAction.setToolTipText(states.ttStr+" Screen Operations");

		// The load menu is refreshed before it is enabled, so its entries are current when the
		// button becomes usable.
		if (states.dialogLoadable)
		{
			terminalDialogLoadAction.refresh();
			setActionEnabled(terminalDialogLoadAction, true); // the dialog Mode Load button
		}
		else
			setActionEnabled(terminalDialogLoadAction, false); // the dialog Mode Load button

		// One macroStartStop flag drives the start/stop buttons of both modes.
		setActionEnabled(terminalDialogStartStopAction, states.macroStartStop); 			// the dialog Mode Start/Stop button
		setActionEnabled(terminalFlowStartStopAction, states.macroStartStop); 		// the flow Mode Start/Stop button

		setActionEnabled(terminalDialogSaveAction, states.macroSave); 				// the dialog Mode Save button

		// macroPlay drives both dialog play menus, refreshing each before enabling it.
		if (states.macroPlay)
		{
			terminalDialogPlayMenuAction.refresh();
			setActionEnabled(terminalDialogPlayMenuAction, true); // the dialog play button
			terminalFlowDialogPlayMenuAction.refresh();
			setActionEnabled(terminalFlowDialogPlayMenuAction, true); // the dialog play button
		}
		else
		{
			setActionEnabled(terminalDialogPlayMenuAction, false); // the dialog play button
			setActionEnabled(terminalFlowDialogPlayMenuAction, false); //	the dialog play button
		}

		// Flow Area

		terminalFlowStartStopAction.setImageDescriptor(TerminalPlugin.getPlugin().getImageDescriptor(states.imgStr));
		terminalFlowStartStopAction.setToolTipText(states.ttStr+" Flow");


		// The loop button takes its image, tooltip and enabled state from the loop fields of the
		// same snapshot.
		terminalFlowLoopAction.setImageDescriptor(TerminalPlugin.getPlugin().getImageDescriptor(states.loopImgStr));
		terminalFlowLoopAction.setToolTipText(states.loopStr);
		setActionEnabled(terminalFlowLoopAction, states.enableLoop);

		if (states.flowLoadable)
		{
			terminalFlowLoadAction.refresh();
			setActionEnabled(terminalFlowLoadAction, true); // enable the Flow load button
		}
		else
			setActionEnabled(terminalFlowLoadAction, false); // disable the Flow load button

		// When flowPlayable is true only the play menu is refreshed; its enabled state is not
		// changed here.
		if (states.flowPlayable)
			terminalFlowPlayAction.refresh(); // and then update the menu
		else
			setActionEnabled(terminalFlowPlayAction, false); // disable the Flow play button

		setActionEnabled(terminalFlowSaveAction, states.macroSave);


		setActionEnabled(terminalMacroPromptAction, states.macroPrompt); 				// the dialog Mode Prompt button
		setActionEnabled(terminalMacroExtractAction, states.macroExtract); 				// the dialog Mode Extract button

		setActionEnabled(terminalFlowMacroPromptAction, states.macroPrompt); 				// the flow Mode Prompt button
		setActionEnabled(terminalFlowMacroExtractAction, states.macroExtract); 				// the flow Mode Extract button

		setActionEnabled(terminalToggleEditorAction, states.enableToggle); 	// disable the toggle if the terminal is running

		// Reload follows the disconnect button's current enabled state; if this runs before a
		// posted terminalConnected or terminalDisconnected runnable, it sees the earlier state.
		setActionEnabled(terminalReloadAction, terminalDisconnectAction.isEnabled()); 	// disable the reload if the terminal is disconnected

		setActionEnabled(terminalFlowReloadAction, terminalDisconnectAction.isEnabled()); 	// disable the reload if the terminal is disconnected
	}

	/**
	 * Ignores a null action and one whose tool item is disposed; it expects the action to already
	 * have an item from setupToolItem.
	 */
	private static void setActionEnabled(EditorAction action, boolean enable)
	{
		if (action != null && !action.getItem().isDisposed())
			action.setEnabled(enable);
	}

	/**
	 * Receives property events from every action registered in addPushButton or addDropDownButton;
	 * for the two start/stop actions and the loop action it re-applies the action's current image
	 * descriptor.
	 */
	public void propertyChange(PropertyChangeEvent arg0)
	{
		Object obj = arg0.getSource();

		if (obj == terminalDialogStartStopAction)
			terminalDialogStartStopAction.setImageDescriptor(this.terminalDialogStartStopAction.getImageDescriptor());
		else if (obj == terminalFlowStartStopAction)
			terminalFlowStartStopAction.setImageDescriptor(this.terminalFlowStartStopAction.getImageDescriptor());
		else if (obj == terminalFlowLoopAction)
			terminalFlowLoopAction.setImageDescriptor(this.terminalFlowLoopAction.getImageDescriptor());
		else if (obj instanceof Action)
		{
			if (obj == terminalConnectAction)
				;

			if (obj == terminalDisconnectAction)
				;
		}

	}



	/**
	 * Mode 1 targets the flow save button; any other mode value targets the dialog save button.
	 */
	public void setSaveStatus(boolean enable)
	{
		if (mode == 1)
			setActionEnabled(terminalFlowSaveAction, enable);
		else
			setActionEnabled(terminalDialogSaveAction, enable);
	}



	public void setFocus()
	{
		if (te != null)
			te.refreshToolbar();
	}

	/**
	 * Empties the editor site's toolbar manager and forces an update, contributes again for the
	 * editor's current mode, then marks it dirty and updates so the manager rebuilds its items.
	 */
	public void reContribute()
	{
		if (te != null)
		{
			IActionBars bars = te.getEditorSite().getActionBars();
			IToolBarManager manager = bars.getToolBarManager();


			manager.removeAll();
			manager.update(true);

			this.contributeToToolBar(manager, te.getMode());

			manager.markDirty();
			manager.update(true);
		}
	}

	/**
	 * Builds a two-column grid with the common toolbar on the left and the stacked mode toolbars
	 * on the right, 9 pixels apart. Mode 0 raises the dialog page; any other value raises the flow
	 * page.
	 */
	protected void createToolBar(Composite formParent, TerminalEditor te)
	{

		// Create the grouped area in the terminal editor that will handle the toolbar
		Composite toolbarComposite = new Composite(formParent, SWT.NONE);
		this.te = te;


		// Set the layout
		toolbarComposite.setLayoutData(new GridData());
		GridLayout toolbarGrid = new GridLayout();
		toolbarGrid.numColumns=2;
		toolbarGrid.horizontalSpacing=9;
		toolbarComposite.setLayout(toolbarGrid);


		commonToolbar = new ToolBar(toolbarComposite, SWT.FLAT);


		// Set the grid

		toggleToolbar = new Composite(toolbarComposite, SWT.NONE);
		// This GridLayout is replaced by the StackLayout set in createToggledToolBar.
		toggleToolbar.setLayout(new GridLayout());
		toggleToolbar.setLayoutData(new GridData());


		createCommonEditorToolBar(commonToolbar);
		createToggledToolBar(toggleToolbar);

		if (mode == 0)
			enableDialog();
		else
			enableFlow();
	}

	/**
	 * Rebinds the actions of the current mode to the stored editor and page and raises that page;
	 * a mode other than 0 or 1 changes nothing.
	 */
	protected void modifyToolBar(Composite formParent, TerminalEditor te)
	{
		if (mode == 0)
		{
			setActiveDialog();
			enableDialog();
		}

		if (mode == 1)
		{
			setActiveFlow();
			enableFlow();
		}
	}

	/**
	 * Takes the mode from the editor when one is attached, then rebinds and raises the matching
	 * page as modifyToolBar does.
	 */
	public void contributeToToolBar(ToolBar bar, Composite comp)
	{
		if (te != null)
			mode = te.getMode();

		if (mode == 0)
		{
			setActiveDialog();
			enableDialog();
		}

		if (mode == 1)
		{
			setActiveFlow();
			enableFlow();
		}

	}

	/**
	 * Setting topControl alone does not redraw; the layout is set again and laid out so the stack
	 * shows the flow toolbar.
	 */
	private void enableFlow()
	{

		if (toggleLayout != null)
		{
			toggleLayout.topControl=flowToolbar;
			toggleToolbar.setLayout(toggleLayout);
			commonToolbar.layout();
			toggleToolbar.layout();
		}
	}

	private void enableDialog()
	{
		if (toggleLayout != null)
		{
			toggleLayout.topControl=dialogToolbar;
			toggleToolbar.setLayout(toggleLayout);
			commonToolbar.layout();
			toggleToolbar.layout();
		}
	}


	/**
	 * Binds the action to the editor (te when setActive has not run yet) before setupToolItem,
	 * then registers this provider for the action's property events and the item's clicks, which
	 * widgetSelected dispatches.
	 */
	private void addPushButton(EditorAction action, ToolBar tb)
	{
		ToolItem theItem = new ToolItem(tb, SWT.PUSH);

		action.setActiveEditor(activeEditor != null ? activeEditor : te);
		action.setActivePage(activePage != null ? activePage : te);

		action.setupToolItem(theItem);

		action.addPropertyChangeListener(this);
		theItem.addSelectionListener(this);
	}

	/**
	 * SWT.DROP_DOWN gives the item an arrow part; clicks on it arrive in widgetSelected with
	 * detail SWT.ARROW and open the action's menu.
	 */
	private void addDropDownButton(EditorAction action, ToolBar tb)
	{
		ToolItem theItem = new ToolItem(tb, SWT.DROP_DOWN);

		action.setActiveEditor(activeEditor != null ? activeEditor : te);
		action.setActivePage(activePage != null ? activePage : te);

		action.setupToolItem(theItem);

		action.addPropertyChangeListener(this);
		theItem.addSelectionListener(this);
	}

	private void createCommonEditorToolBar(ToolBar tb)
	{
		// Add the toggle button
		addPushButton(terminalToggleEditorAction, tb);

		// Add the connect button
		addPushButton(terminalConnectAction, tb);

		// Add the disconnect button
		addPushButton(terminalDisconnectAction, tb);

		// Separator after the three common buttons.
		new ToolItem(tb, SWT.SEPARATOR);
	}

	/**
	 * Neither toolbar is topControl when created, so the stack shows nothing until enableDialog or
	 * enableFlow sets one.
	 */
	private void createToggledToolBar(Composite parent)
	{

		toggleLayout = new StackLayout();
		parent.setLayout(toggleLayout);

		this.dialogToolbar = new ToolBar(parent, SWT.FLAT);
		this.flowToolbar = new ToolBar(parent, SWT.FLAT);

		createDialogEditorToolBar(dialogToolbar);
		createFlowEditorToolBar(flowToolbar);
	}

	/**
	 * The add order is the left-to-right order of the flow buttons.
	 */
	private void createFlowEditorToolBar(ToolBar tb)
	{
		// Add the capture button
		addPushButton(terminalFlowCaptureAction, tb);

		// Add the assignBMS button
		addPushButton(terminalFlowAssignBMSAction, tb);

		// Add the reload button
		addPushButton(terminalFlowReloadAction, tb);

		// Add the load Macro button
		addDropDownButton(terminalFlowLoadAction, tb);

		// Add the play/stop Macro button
		addPushButton(terminalFlowStartStopAction, tb);

		// Add the dialog play menu button
		addDropDownButton(terminalFlowDialogPlayMenuAction, tb);

		// add the save Macro button
		addPushButton(terminalFlowSaveAction, tb);

		// add the run Macro button
		addDropDownButton(terminalFlowPlayAction, tb);

		// add the prompt Macro button
		addPushButton(terminalFlowMacroPromptAction, tb);

		// add the macro extract button
		addPushButton(terminalFlowMacroExtractAction, tb);

		// add the loop button
		addPushButton(terminalFlowLoopAction, tb);

	}

	private void createDialogEditorToolBar(ToolBar tb)
	{
		// Add the capture button
		addPushButton(terminalCaptureAction, tb);

		// Add the assign BMS button
		addPushButton(terminalAssignBMSAction, tb);

		// Add the reload button
		addPushButton(terminalReloadAction, tb);

		// Add the load Macro button
		addDropDownButton(terminalDialogLoadAction, tb);
		// Only the dialog load action is made a submenu and given its menu contributions, after
		// its tool item exists.
		terminalDialogLoadAction.setSubMenu(true);
		terminalDialogLoadAction.addMenuContributions();

		// Add the start/stop Macro button
		addPushButton(terminalDialogStartStopAction, tb);

		// add the save Macro button
		addPushButton(terminalDialogSaveAction, tb);

		// add the run Macro button
		addDropDownButton(terminalDialogPlayMenuAction, tb);

		// add the prompt Macro button
		addPushButton(terminalMacroPromptAction, tb);

		// add the macro extract button
		addPushButton(terminalMacroExtractAction, tb);

	}

	/**
	 * Does nothing until createToolBar has built both mode toolbars.
	 */
	private void updateInternalEditorBar()
	{
		if (dialogToolbar != null && flowToolbar != null)
		{
			if (mode == 0)
			{
				enableDialog();
			}

			if (mode == 1)
			{
				enableFlow();
			}
		}

	}
	/**
	 * Items whose data is not an EditorAction are ignored; a click on a drop-down arrow opens the
	 * menu, any other click runs the action.
	 */
	public void widgetSelected(SelectionEvent arg0)
	{
		Object o = arg0.widget.getData();

		if (o instanceof EditorAction)
		{
			if (arg0.detail != SWT.ARROW)
			{
				// Dispatch to the default action
				((EditorAction)o).run();
			}
			else
			{
				((EditorAction)o).showDropDown();
			}
		}
	}



	public void widgetDefaultSelected(SelectionEvent arg0)
	{
	}

	/**
	 * Workspace notifications may arrive off the UI thread, so the refresh of the editor's
	 * provider and the four load/play menu actions is posted with asyncExec.
	 */
	public void resourceChanged(IResourceChangeEvent arg0)
	{
		if (te != null)
		{
			Display.getDefault().asyncExec(
					new Runnable()
					{
						public void run()
						{

							// Get the provider for the top level editor
							te.getProvider().refresh();

							if (terminalFlowDialogPlayMenuAction != null)
								terminalFlowDialogPlayMenuAction.refresh();

							if (terminalFlowPlayAction != null)
								terminalFlowPlayAction.refresh();

							if (terminalDialogLoadAction != null)
								terminalDialogLoadAction.refresh();

							if (terminalDialogPlayMenuAction != null)
								terminalDialogPlayMenuAction.refresh();

						}
					}
			);
		}
	}


	/**
	 * Assign BMS has one button per mode, and both follow the same flag.
	 */
	public void setAssignBMSState(boolean enable)
	{
		setActionEnabled(terminalAssignBMSAction, enable);
		setActionEnabled(terminalFlowAssignBMSAction, enable);
	}




	/**
	 * ToolItem subclass whose setEnabled also prints the item, the new state and its data to
	 * standard output.
	 */
	public static class TerminalToolItem extends ToolItem
	{
		private final NeoToolbarGuiProvider provider;

		public TerminalToolItem(NeoToolbarGuiProvider provider, ToolBar parent, int style, int index)
		{
			super(parent, style, index);
			this.provider = provider;
		}

		public TerminalToolItem(NeoToolbarGuiProvider provider, ToolBar parent, int style)
		{
			super(parent, style);
			this.provider = provider;
		}

		public void setEnabled(boolean enabled)
		{
			super.setEnabled(enabled);
			System.out.println(this+" .setEnabled("+enabled+") for Action="+getData());
		}

		/**
		 * SWT's checkSubclass rejects subclasses of its widgets; the empty override allows this
		 * class to extend ToolItem.
		 */
		public void checkSubclass()
		{

		}
	}
}
