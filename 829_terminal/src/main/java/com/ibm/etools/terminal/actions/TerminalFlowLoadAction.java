/*
 * Offers a drop-down menu of the provider's sequence flow files. Picking one loads it through
 * FlowBuilder.loadFlow and hands the builder and its dialog to the terminal controller. The menu
 * is built when a TerminalEditor page becomes active, and a provider listener rebuilds it through
 * refresh on events of type 8. loadMenuMgr holds the menu in use and is shared by refresh, empty
 * and getLoadMenuManager. The action is disabled whenever no flow file exists; run itself does
 * nothing, and all work is in the nested menu items.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.TerminalEditorProviderEvent;
import com.ibm.etools.terminal.TerminalEditorProviderListener;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.parse.ScreenActions;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

public class TerminalFlowLoadAction extends EditorAction {
	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-B75 AIMCSFM00 (C) Copyright Example Corp. 2001, 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * One menu item per flow file, labelled with the file name; it reads the editor through owner
	 * at run time, so it follows the owner's current editor.
	 */
	static class FlowSelectAction extends EditorAction {
		
		private final TerminalFlowLoadAction owner;
		private IFile flow;
		private Display display;
		private ScreenActions action;
		public FlowSelectAction(TerminalFlowLoadAction owner, IFile flow, Display display) {
			super("FlowLoad", "Macro");
			this.owner = owner;
			this.flow = flow;
			this.display = display;
			setTextValue(this.flow.getName());
			this.setEnabled(true);
			setActiveEditor(owner.editor);
			setActivePage(owner.page);
		}
		
		public void run() {
			if (Ras.debug) Ras.entry(769, "TerminalFlowLoadAction.FlowSelectAction", "run");
			Shell shell = display.getActiveShell();
	       	// The exception is caught and printed, so the recognized screens are reloaded and the
	       	// cursor reset even when loading fails.
	       	shell.setCursor(new Cursor(display, SWT.CURSOR_WAIT));
	       	
			try {
				TerminalScreenIdentifier terminalSystemID = owner.editor.getTerminalModel().getScreenIdentifier();
				ScreenDimension terminalDimension = new ScreenDimension(owner.editor.getTerminalModel().getTerminal().getRows(), 
									owner.editor.getTerminalModel().getTerminal().getColumns());
				FlowBuilder builder = FlowBuilder.loadFlow(flow, owner.editor);
				// A null builder leaves the controller's flow unchanged.
				if (builder!=null) {
					owner.editor.getTerminalController().setTerminalFlow(builder, builder.getDialog());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			owner.editor.getTerminalModel().reloadRecoScreens();
	       	shell.setCursor(null);
		}
	}
	private TerminalEditor editor;
	/**
	 * Set together with editor on activation and passed to each menu item's setActivePage.
	 */
	private TerminalEditor page;
	/**
	 * Null until a menu has been built; refresh and empty do nothing while it is null.
	 */
	private MenuManager loadMenuMgr = null;
	private String name;
	
	public TerminalFlowLoadAction(TerminalEditor parent) {
		super("FlowLoad", "Macro", IAction.AS_DROP_DOWN_MENU);
		editor = parent;
		setTextValue("TipFlowLoad");
		setImage("icons/loadflow.gif");
		setEnabled(false);
		setActiveEditor(parent);
		setSubMenu(true);
	}
	public void setActivePage (IEditorPart par) {
		super.setActivePage(par);
		if (par instanceof TerminalEditor) {
			// A new listener object is registered on the provider on every activation.
			page = editor = (TerminalEditor) par;
			editor.getTerminalModel().getProvider().addTerminalEditorProviderListener
			(
				new TerminalEditorProviderListener() {
					public void handleTerminalEditorProviderEvent(TerminalEditorProviderEvent e) {
						if (e.type == 8) {
							// refresh the menu
							refresh();
						}
					}
				}
			);
			// Passing false keeps the current enabled state when flows exist, while no flows still
			// disables the action.
			addMenuContributions(false);
		}
	}
	public void run() {
	}
	
	/**
	 * Fills the given manager in place (it must be a MenuManager) and records it as loadMenuMgr,
	 * and makes this the editor's load-menu action if none is set. Unlike the boolean overload it
	 * enables the action whenever flows exist and installs no menu creator.
	 */
	public void addMenuContributions(IMenuManager menuMgr) {
		if (Ras.debug) Ras.entry(769, "TerminalFlowLoadAction", "addMenuContributions");
		loadMenuMgr = (MenuManager) menuMgr;
		if (editor.getLoadMenuAction() == null) {
			editor.setLoadMenuAction(this);
		}
		
		Hashtable subFlows = editor.getTerminalModel().getProvider().getSeqFlowFiles();
		// Items follow the Hashtable's enumeration order, which is not sorted.
		if (subFlows != null && subFlows.size() > 0) {
			Enumeration elements = subFlows.elements();
			while (elements.hasMoreElements()) {
				IFile subFlow = (IFile) elements.nextElement();
				Display display = editor.getEditorSite().getShell().getDisplay();
				menuMgr.add(new FlowSelectAction(this, subFlow, display));
			}
			
			super.setEnabled(true);
		} else {
			super.setEnabled(false);
		}
	}
	public void setSubMenu(IMenuManager manager) {
		setMenuCreator(new MenuCreator((MenuManager) manager));
	}
	public void addMenuContributions() {
		addMenuContributions(true);
	}	
	/**
	 * Builds a fresh MenuManager each call, makes it loadMenuMgr and installs it as the drop-down
	 * through a new MenuCreator. For example, with two flow files and doEnable false the menu gets
	 * two items and the enabled state is left as it was; with no flow files the action is
	 * disabled.
	 */
	public void addMenuContributions(boolean doEnable) {
		IMenuManager menuMgr = new MenuManager();
		if (Ras.debug) Ras.entry(769, "TerminalFlowLoadAction", "addMenuContributions","("+doEnable+")");
		loadMenuMgr = (MenuManager) menuMgr;
		
		Hashtable subFlows = editor.getTerminalModel().getProvider().getSeqFlowFiles();
		if (subFlows != null && subFlows.size() > 0) {
			Enumeration elements = subFlows.elements();
			while (elements.hasMoreElements()) {
				IFile subFlow = (IFile) elements.nextElement();
				Display display = editor.getEditorSite().getShell().getDisplay();
				menuMgr.add(new FlowSelectAction(this, subFlow, display));
			}
			
			if (doEnable) {
				super.setEnabled(true);
			}
		} else {
			super.setEnabled(false);
		}
		setMenuCreator(new MenuCreator((MenuManager) menuMgr));
	}	
	/**
	 * Disables first, then refills the existing menu from the provider, which re-enables the
	 * action only if flows exist, and redraws it.
	 */
	public void empty() {
		if (loadMenuMgr == null) {
			return;
		}
	
		loadMenuMgr.removeAll();
		setEnabled(false);
		addMenuContributions(loadMenuMgr);
		loadMenuMgr.updateAll(true);
	}
	/**
	 * Rebuilds the current menu's items in place and redraws them; afterwards the action is
	 * enabled exactly when the provider lists flows.
	 */
	public void refresh() {
		if (loadMenuMgr == null) {
			if (Ras.debug) Ras.trace(769, "TerminalFlowLoadAction", "refresh", "loadMenuMgr==null");
			return;
		}
	
		loadMenuMgr.removeAll();
		addMenuContributions(loadMenuMgr);
		loadMenuMgr.updateAll(true);
	}
	/**
	 * After the base setup, the tool item's tooltip and image are set from the TipFlowLoad message
	 * and the loadflow icon.
	 */
	public void setupToolItem(ToolItem item) {
		super.setupToolItem(item);
		TerminalPlugin.getResources();
		this.item.setToolTipText(TerminalMessages.getMessage("TipFlowLoad")); //$NON-NLS-1$  		
		this.item.setImage(TerminalPlugin.getPlugin().getImage("icons/loadflow.gif"));
	}
	public MenuManager getLoadMenuManager() {
		return loadMenuMgr;
	}
}
