/*
 * Offers a drop-down action that lists the provider's dialog (macro) files and loads the chosen
 * one into the editor's terminal controller. The addMenuContributions overloads fetch the files
 * from the provider, sort them with editor.sortMacros, wrap each IFile in a DialogSelectAction and
 * attach the menu. run decides by file count: with none it shows a message, with one it loads that
 * file at once, and with more it opens the drop-down. The static macros table is shared by every
 * instance and by the nested action, and each entry point fetches it again from the provider.
 * empty and refresh rebuild the last menu manager, so they do nothing until a menu has been built.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.parse.ScreenActions;

import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.ui.IEditorPart;

public class TerminalDialogLoadAction extends EditorAction {

	public final static String copyright = "Licensed Materials - Property of Example Corp " +
	"5724-B75 " +
	"AIMCSFM00 " +
	"(C) Copyright Example Corp. 2001, 2005 All Rights Reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Corp.";

	/**
	 * editor supplies the model and controller. page is set only when setActivePage receives a
	 * TerminalEditor, and it is passed on to each DialogSelectAction.
	 */
	private TerminalEditor editor, page;
	/**
	 * Holds the last menu manager filled by addMenuContributions; empty and refresh clear and
	 * refill it.
	 */
	private MenuManager loadMenuMgr = null;
	private String name ;
	/**
	 * Static, so every instance and every DialogSelectAction read and overwrite the same table;
	 * each fetch from the provider replaces it.
	 */
	private static Hashtable macros = null;

	/**
	 * DialogLoadAction constructor.
	 * Creates an action with the <code>IAction.AS_DROP_DOWN_MENU</code> style.
	 * The action starts disabled and is enabled once the menu has been populated.
	 *
	 */
	public TerminalDialogLoadAction(TerminalEditor editor)
	{
		super("DlgLoad", "Macro", IAction.AS_DROP_DOWN_MENU);
		this.editor = editor;

		this.setTextValue("TipMacLoad");
		this.setImage("icons/loadscreenop.gif");
		// Starts disabled; addMenuContributions(IMenuManager) and addMenuContributions() enable it
		// once the menu is built.
		this.setEnabled(false);
		this.setActiveEditor(editor);
		setSubMenu(true);
	}

	/**
	 * Tracks the active terminal editor and rebuilds the dialog menu for it.
	 */
	public void setActivePage(IEditorPart page)   {
		super.setActivePage(page);
		if (page instanceof TerminalEditor)	{
			this.editor = this.page = (TerminalEditor)page;
			// Passing false rebuilds the menu for the new page without changing the enabled state.
			addMenuContributions(false);
		}
	}

	/**
	 * Called when the this action is run.
	 *
	 */
	public void run() {
		if(Ras.debug) Ras.entry(769,"TerminalDialogLoadAction","run");

		// Fetched again so the count below matches the provider's current files.
		macros = editor.getTerminalModel().getProvider().getMacroFiles();
		if(macros.isEmpty()){
			try {
				MessageDialog dialog = new MessageDialog(TerminalPlugin.getActiveWorkbenchWindow().getShell(), "No Dialogs", null, "There are no dialogs to load!", MessageDialog.NONE, new String[0], 0);
				dialog.open();
			}catch(Throwable t){
				t.printStackTrace();
			}
		}else if (macros.size() == 1){
			// With exactly one file the menu is skipped and that file is loaded directly.
			new DialogSelectAction(this,(IFile)macros.elements().nextElement(),editor.getEditorSite().getShell().getDisplay()).run();
		}else{
			// Calls the superclass directly because macros was just fetched; this class's
			// showDropDown would fetch it a second time.
			super.showDropDown();
		}
	}

	/**
	 * Reloads the macro files from the provider and shows the drop down menu.
	 *
	 */
	public void showDropDown(){
		macros = editor.getTerminalModel().getProvider().getMacroFiles();
		super.showDropDown();
	}

	public void addMenuContributions(IMenuManager mm)
	{
		if(Ras.debug) Ras.entry(769,"TerminalDialogLoadAction","addMenuContributions");

		// mm must be a MenuManager or the cast fails; it is stored so empty and refresh can
		// rebuild it later.
		loadMenuMgr = (MenuManager)mm;
		// Registers this as the editor's load menu action only if none is set yet; the save action
		// reaches refresh through it.
		if (editor.getLoadMenuAction() == null) {
			editor.setLoadMenuAction(this);
		}

		macros = editor.getTerminalModel().getProvider().getMacroFiles();
		if (macros != null) {
			if(Ras.debug) Ras.trace(769,"TerminalDialogLoadAction","addMenuContributions","adding "+macros.size()+" items");
			Hashtable macros2 = editor.sortMacros(macros);
			Enumeration e = macros2.elements();
			while (e.hasMoreElements())	{
				IFile f = (IFile)e.nextElement();
				mm.add(new DialogSelectAction(this,f,editor.getEditorSite().getShell().getDisplay()));
			}
		}else{
			if(Ras.debug) Ras.trace(769,"TerminalDialogLoadAction","addMenuContributions","macros null");
		}
		// Enables the action even when the provider returned null, in which case the menu stays
		// empty.
		super.setEnabled(true);
	}

	public void setSubMenu(IMenuManager menu) {
		super.setMenuCreator(new MenuCreator((MenuManager)menu));
	}

	public void addMenuContributions ()
	{
		addMenuContributions (true);
	}

	public void addMenuContributions (boolean explicitEnable)
	{
		if(Ras.debug) Ras.entry(769,"TerminalDialogLoadAction","addMenuContributions");

		// A fresh manager replaces loadMenuMgr on every call, so later refresh and empty work on
		// this one.
		IMenuManager  mm = new MenuManager();
		loadMenuMgr = (MenuManager)mm;

		macros = editor.getTerminalModel().getProvider().getMacroFiles();
		if (macros != null) {
			// For each macro create a menu item, sorted by macro name.
			Hashtable macros2 = editor.sortMacros(macros);
			Enumeration e = macros2.elements();
			while (e.hasMoreElements())	{
				IFile f = (IFile)e.nextElement();
				if(Ras.debug) Ras.trace(769,"TerminalDialogLoadAction","addMenuContributions","add : "+f.getName());
				Display d = editor.getEditorSite().getShell().getDisplay();
				mm.add(new DialogSelectAction(this,f,d));
			}
		}
		// setActivePage passes false, so only the no-argument overload enables the action here.
		if (explicitEnable)
			super.setEnabled(true);
		// Attaching a new MenuCreator is what makes the drop-down show the newly built items.
		super.setMenuCreator(new MenuCreator((MenuManager)mm));
	}

	/**
	 * The method <code>empty()</code> removes all MacroFile names from the
	 * <code>loadMenuMgr</code>, disables the action and repopulates the menu.
	 *
	 */
	public void empty ()	{
		if(loadMenuMgr == null) return;
		loadMenuMgr.removeAll();
		this.setEnabled(false);
		// The IMenuManager overload enables the action again, so the disable just above lasts only
		// while the menu is refilled.
		addMenuContributions(loadMenuMgr);
		loadMenuMgr.updateAll(true);
	}

	/**
	 * The method <code>refresh()</code> removes all MacroFile names from the
	 * <code>loadMenuMgr</code>, reseting links to items and reloading the menu.
	 * determine current macros from provider and display them
	 *
	 */
	public void refresh ()	{
		// The table is refreshed before the null check, so the shared macros change even when no
		// menu exists yet.
		macros = editor.getTerminalModel().getProvider().getMacroFiles();

		if(loadMenuMgr == null) {
			if(Ras.debug) Ras.trace(769,"TerminalDialogLoadAction","refresh","loadMenuMgr==null");
			return;
		}

		loadMenuMgr.removeAll();
		addMenuContributions(loadMenuMgr);
		loadMenuMgr.updateAll(true);
	}

	public void setupToolItem(ToolItem ti) {
		super.setupToolItem(ti);
		// Uses the same message key and icon path as the constructor, applied to the created tool
		// item.
		this.item.setToolTipText(TerminalPlugin.getResources().getMessage("TipMacLoad"));
		this.item.setImage(TerminalPlugin.getPlugin().getImage("icons/loadscreenop.gif"));
	}

	public MenuManager getLoadMenuManager() {
		return loadMenuMgr;
	}
	/**
	 * When a menu item is selected from the load submenu <code>DialogSelectAction</code>
	 * loads the selected dialog file into the terminal controller.
	 */
	static class DialogSelectAction extends EditorAction {
		
		private ScreenActions action ;
		private IFile dialog ;
		/**
		 * Used to find the active shell for the wait cursor.
		 */
		private Display display ;
		private final TerminalDialogLoadAction owner;

		public DialogSelectAction(TerminalDialogLoadAction editor, IFile dialog,Display display) {
			super("DialogLoad", "Macro");

			// assign member vars
			this.owner = editor;
			this.dialog = dialog ;
			this.display = display ;
			// The menu label is the file's name.
			this.setTextValue(dialog.getName());
			// set the action enabled or we cant run!
			this.setEnabled(true);
			this.setActiveEditor(editor.editor);
			this.setActivePage(editor.page);
		}

		public void run()	{
			TerminalDialogLoadAction.macros = owner.editor.getTerminalModel().getProvider().getMacroFiles();
			Shell shell = display.getActiveShell();
			// A wait cursor stays on the active shell while the dialog loads. Exceptions from
			// loading are caught and printed, so the cursor is still reset and disposed.
			Cursor stateCursor = new Cursor(display,SWT.CURSOR_WAIT);
			shell.setCursor(stateCursor);

			try {
				TerminalScreenIdentifier screenIdentifier = owner.editor.getTerminalModel().getScreenIdentifier();
				// The dimension comes from the live terminal, so a 24-row, 80-column terminal
				// gives ScreenDimension(24, 80).
				ScreenDimension screenDim = new ScreenDimension(owner.editor.getTerminalModel().getTerminal().getRows(),owner.editor.getTerminalModel().getTerminal().getColumns());
				
				owner.editor.getTerminalController().setTerminalDialog(TerminalDialog.loadDialog(this.dialog,screenDim,screenIdentifier));
				// Clears the builder state after the new dialog is installed.
				owner.editor.getTerminalController().setBuilderState(null);
			}catch(Exception e){
				e.printStackTrace();
			}
			// Recognition screens are reloaded whether or not the load succeeded.
			owner.editor.getTerminalModel().reloadRecoScreens();
			shell.setCursor(null);
			stateCursor.dispose();
		}
	}

}
