/*
 * Plays the editor's current TerminalDialog through a DialogPlayer, either from the toolbar button
 * (run) or for one action group chosen in the drop-down (DialogPlayAction). The menu gets one item
 * for each action group that has at least one macro action or an aid-key input, and the button is
 * enabled only when such a group exists. Both run paths lock playLock and share the player field.
 * Each disables the owner action, then starts a player if the dialog is not playing, or stops the
 * current one if it is. When the editor mode is 1 and the controller state is 2,
 * isSetVariablesForExtractAndPromptActions must succeed before playback, and cancelling it
 * re-enables the action without playing.
 */
package com.ibm.etools.terminal.actions;

import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.DialogPlayer;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.TerminalDialog;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.TerminalEditorProviderEvent;
import com.ibm.etools.terminal.TerminalEditorProviderListener;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPlugin;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.scratchpad.ChooseAllPromptExtractVariablesDialog;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.scratchpad.SelectVariableFileDialog;

import java.util.Hashtable;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;

public class TerminalDialogPlayMenuAction extends EditorAction {

	public final static String copyright = "Licensed Materials - Property of Example Corp " +
	"5724-B75 " +
	"AIMCSFM00 " +
	"(C) Copyright Example Corp. 2001, 2005 All Rights Reserved. " +
	"US Government Users Restricted Rights - " +
	"Use, duplication or disclosure restricted by " +
	"GSA ADP Schedule Contract with Example Corp.";

	private TerminalEditor editor, page;
	/**
	 * Package-visible so DialogPlayAction can set it; it is null until a play starts and again
	 * after stop.
	 */
	DialogPlayer player = null;
	/**
	 * Serialises run of this action and of every DialogPlayAction it owns, so a start and a stop
	 * cannot interleave.
	 */
	private Object playLock = new Object();

	private Macro macro;

	/**
	 * Constructor for <code>TerminalDialogPlayMenuAction</code>.
	 * Creates an <code>EditorAction</code> with a drop down menu style.
	 *
	 * @param editor <code>TerminalEditor</code>
	 */
	public TerminalDialogPlayMenuAction(TerminalEditor editor) {
		super("Play Dialog","Macro",IAction.AS_DROP_DOWN_MENU);
		macro = new Macro();
		this.editor = editor;

		this.setTextValue("TipMacPlay");
		// Stays disabled until addMenuContributions finds a playable group.
		this.setEnabled(false);
		this.setImage("icons/playscreenop.gif");
		this.setActiveEditor(editor);

		setSubMenu (true);
	}

	/**
	 * set enabled state for this action
	 */
	public void setEnabled(boolean b) {
		if(Ras.debug) Ras.entry(769,"TerminalDialogPlayMenuAction","setEnabled","("+b+")");
		super.setEnabled(b);
	}

	/**
	 * Tracks the active terminal editor, listens for macro changes and
	 * rebuilds the play menu.
	 */
	public void setActivePage(IEditorPart page)   {
		super.setActivePage(page);
		if (page instanceof TerminalEditor)	{
			this.editor = this.page = (TerminalEditor)page;
			// Registers a listener with the page's provider; an event whose type is 2 rebuilds the
			// menu through refresh.
			this.editor.getTerminalModel().getProvider().addTerminalEditorProviderListener(new TerminalEditorProviderListener() {
				public void handleTerminalEditorProviderEvent(TerminalEditorProviderEvent event) {
					if (event.type == 2)
						refresh();
				}
			});
			addMenuContributions();
		}
	}

	/**
	 * Called when an action is run.
	 *
	 */
	public void run() {
		if(Ras.debug) Ras.entry(769,"TerminalDialogPlayMenuAction","run");
		synchronized(playLock){
		    // Disabled for the duration of the check; the only re-enable in this method is when
		    // variable setup is cancelled.
		    this.setEnabled(false);
		    TerminalDialog dialogAction = editor.getTerminalController().getTerminalDialog();
		    
			if(!dialogAction.isPlaying()){
			// Variable mapping is checked only when mode is 1 and the controller state is 2.
			if (editor.getMode() == 1 && editor.getTerminalController().getState() == 2) {
				FlowBuilder recorder = (FlowBuilder) editor.getTerminalController().getBuilder();
				TerminalScreenIdentifier terminalScreenIdentifier = editor.getTerminalModel().getScreenIdentifier();
				
				// Takes the MacroScreen keyed by the current screen's UUID and uses its first
				// action group. That screen must exist in the dialog and have at least one group,
				// or the lookup or get(0) fails.
				MacroScreen macroScreen = (MacroScreen) dialogAction.getDialog().getMacroScreens().get(terminalScreenIdentifier.getCurrScreen().getUUID());
				MacroActions playbackAction = (MacroActions) macroScreen.getMacroActions().get(0);			
				if (!isSetVariablesForExtractAndPromptActions(recorder, playbackAction)) {
					setEnabled(true);
					return;
				}
				
			}
			    // Passes null as the group, where DialogPlayAction passes its own group.
			    player = new DialogPlayer(editor,null,this.editor.getEditorSite().getShell());
    		// In state 2 the builder is added as a playing listener before play starts.
    		if(editor.getTerminalController().getState() == 2)
	    		player.addBuilderPlayingListener(editor.getTerminalController().getBuilder());
		    	player.play();
		} else {
		    // When the dialog is already playing, the button stops it; stop always returns true,
		    // so the action is then disabled.
		    if(stop())
		    	setEnabled(false);
		}
		}	
	}

	public void setSubMenu(IMenuManager menu) {
		super.setMenuCreator(new MenuCreator((MenuManager)menu));
	}

	/**
	 * Same selection as the no-argument overload, but fills the given manager, which must be a
	 * MenuManager.
	 */
	public void addMenuContributions(IMenuManager mm)
	{
		if(Ras.debug) Ras.entry(769,"TerminalDialogPlayMenuAction","addMenuContributions");
		EList  actions = null;
		if(editor!=null&&editor.getTerminalController().getTerminalDialog()!=null)
		    actions = editor.getTerminalController().getTerminalDialog().getActions();
		boolean found = false;
		if (actions != null && actions.size() > 0) {
			// For each macro create a menu item.
			for (int i=0;i<actions.size();i++) {
				MacroActions ma = (MacroActions)actions.get(i);
				// A group qualifies if it has at least one macro action or an aid-key input; other
				// groups get no item.
				if(ma.getMacroAction().size() > 0 || ma.getMacroAidkeyInput() != null){
					mm.add(new DialogPlayAction(this,ma));
					found = true;
				}
			}
		}
		// Enabled exactly when an item was added. For example, a dialog with three groups where
		// only one has actions gets one item and the action is enabled.
		setEnabled(found);
		super.setMenuCreator(new MenuCreator((MenuManager)mm));
		if(Ras.debug) Ras.exit(769,"TerminalDialogPlayMenuAction","addMenuContributions","enable="+found);
	}

	public void addMenuContributions ()	{
		if(Ras.debug) Ras.entry(769,"TerminalDialogPlayMenuAction","addMenuContributions");
		// A new manager is built on each call; refresh and setActivePage both rebuild through this
		// overload.
		IMenuManager  mm = new MenuManager();
		EList  actions = null;
		if(editor!=null&&editor.getTerminalController().getTerminalDialog()!=null)
		    actions = editor.getTerminalController().getTerminalDialog().getActions();
		boolean found = false;
		if (actions != null && actions.size() > 0) {
			// For each macro create a menu item.
			for (int i=0;i<actions.size();i++) {
				MacroActions ma = (MacroActions)actions.get(i);
				if(ma.getMacroAction().size() > 0 || ma.getMacroAidkeyInput() != null) {
					mm.add(new DialogPlayAction(this,ma));
					found = true;
				}
			}
		}
		setEnabled(found);
		super.setMenuCreator(new MenuCreator((MenuManager)mm));
		if(Ras.debug) Ras.exit(769,"TerminalDialogPlayMenuAction","addMenuContributions","enable="+found);
	}

	public void refresh ()	{
		addMenuContributions ();
	}

	public boolean stop(){
	    // Only prints a notice when nothing is playing; the stop below still runs.
	    if(!this.editor.getTerminalController().getTerminalDialog().isPlaying())
	    	System.out.println("Not Playing");
		if (player != null) {
           // Stops with false and drops the reference, so the next run creates a new player.
           player.stop(false);
           player = null;
		}
		return true;
	}
	
	/**
	 * Returns true if playback may go on. It returns at once when the group has no MacroExtract or
	 * MacroPrompt. Otherwise it first makes sure the recorder has a variable message file, asking
	 * the user to choose one. It then maps each extract or prompt action to a variable name,
	 * either automatically or through a chooser dialog. Cancelling either dialog returns false.
	 */
	private boolean isSetVariablesForExtractAndPromptActions(FlowBuilder recorder, MacroActions actionGroup) {
		boolean playDialog = true;
		
		boolean hasMacroActions = false;
		List macroActions = actionGroup.getMacroAction();
		for (int i=0; i<macroActions.size(); i++) {
			if (macroActions.get(i) instanceof MacroExtract ||
				macroActions.get(i) instanceof MacroPrompt) {
				hasMacroActions = true;	
				break;
			}
				
		}
		
		if (hasMacroActions) {
			// With no variable file set, the user is informed and asked to pick a file and a
			// message name, and both are stored on the recorder.
			if (recorder.getVariableMessageFile() == null) {
				MessageBox messageBox = new MessageBox(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), SWT.ICON_INFORMATION | SWT.OK);
				messageBox.setText(TerminalMessages.getMessage("NOVARIABLEFILE_TITLE"));
				messageBox.setMessage(TerminalMessages.getMessage("NOVARIABLEFILE_MESSAGE"));
				messageBox.open();

				SelectVariableFileDialog selectVariableFileDialog = new SelectVariableFileDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());

				if (selectVariableFileDialog.open() == Window.OK) {
					recorder.setVariableMessageFile(selectVariableFileDialog.getVariableFile());
					recorder.setVariableMessageName(selectVariableFileDialog.getMessageName());
				} else {
					playDialog = false;
				}
			}
			
			if (playDialog) {
				//Associate each MacroExtract and MacroPrompt command with a message and builds the mapping of action command to variables
				if (editor.isSilentVariableMapping()) {
					IFile file = recorder.getVariableMessageFile();
					String name = recorder.getVariableMessageName();
					MRMsgCollection variableMessageMsgCollection = Scratchpad.getScratchpadMessageMsgCollection(file);

					Hashtable actionToVariableMap = new Hashtable();

					for (int i=0; i<macroActions.size(); i++) {
						if (macroActions.get(i) instanceof MacroExtract ||
							macroActions.get(i) instanceof MacroPrompt) {
							String __defaultDataAreaName = Scratchpad.getNextAvailableScratchpadAutoVariableName(variableMessageMsgCollection, name);
							// The map is keyed by the action object itself, and the recorder later
							// receives the whole map.
							actionToVariableMap.put(macroActions.get(i), __defaultDataAreaName);

						}
					}
					
					Scratchpad.saveScratchpadMessageFile(file, variableMessageMsgCollection);
					Scratchpad.unloadScratchpadMessageMsgCollection(variableMessageMsgCollection);
					
					recorder.setActionToVariableMap(actionToVariableMap);
				} else {
					ChooseAllPromptExtractVariablesDialog chooseVariablesDialog = new ChooseAllPromptExtractVariablesDialog(
							PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
							recorder.getVariableMessageFile(),
							recorder.getVariableMessageName(),
							actionGroup);		
					// Cancelling leaves the recorder's existing map untouched and blocks playback.
					if (chooseVariablesDialog.open() == Window.OK) {
						recorder.setActionToVariableMap(chooseVariablesDialog.getActionToVariableMap());
					} else {
						playDialog = false;
					}		
				}
			}
		}
		
		return playDialog;
	}


	/**
	 * Menu item that plays one group of dialog actions.
	 *
	 */
	static class DialogPlayAction extends EditorAction {

		private MacroActions action;
		private final TerminalDialogPlayMenuAction owner;

		/**
		 * Builds an item labelled with title that has no group and is disabled.
		 */
		public DialogPlayAction(TerminalDialogPlayMenuAction editor,String title) {
			super(TerminalPlugin.getResources().getMessage("%TERMINAL_DIALOG_PLAY_MENU"),"Macro");
			this.owner = editor;
			this.action = null;

			// assign member vars
			this.setTextValue(title);
			// the action stays disabled
			this.setEnabled(false);
			this.setActiveEditor(editor.editor);
			this.setActivePage(editor.page);
		}

		/**
		 * Constructor for DialogPlayAction.
		 *
		 * @param editor the owning play menu action
		 * @param ma the dialog actions to play
		 */
		public DialogPlayAction(TerminalDialogPlayMenuAction editor,MacroActions ma) {
			super(TerminalPlugin.getResources().getMessage("%TERMINAL_DIALOG_PLAY_MENU"),"Macro");
			this.owner = editor;

			// assign member vars
			this.action = ma;
			// The menu label is the group's name.
			this.setTextValue(this.action.getName());
			// set the action enabled or we cant run!
			this.setEnabled(true);
			// Unlike the title constructor, the active page is not set here.
			this.setActiveEditor(editor.editor);
		}

		/**
		 * Called when an action is run.
		 *
		 */
		public void run() {
			if(Ras.debug) Ras.entry(769,"TerminalDialogPlayMenuAction.DialogPlayAction","run"," .isEnabled()="+this.isEnabled());
		    // Uses the owner's lock, so a menu play and a toolbar play or stop never run together.
		    synchronized(owner.playLock){
				// Disables the owner's toolbar action, not this menu item.
				owner.setEnabled(false);
			    if(!owner.editor.getTerminalController().getTerminalDialog().isPlaying()){
				if (owner.editor.getMode() == 1 && 
					owner.editor.getTerminalController().getState() == 2) {
					FlowBuilder recorder = (FlowBuilder) owner.editor.getTerminalController().getBuilder();
					// Checks variables for this item's own group, whereas the owner's run uses the
					// first group of the current screen.
					if (!owner.isSetVariablesForExtractAndPromptActions(recorder, action)) {
						owner.setEnabled(true);
						return;
					}
				}
				
				// Plays only this item's group through a new player stored on the owner.
				owner.player = new DialogPlayer(owner.editor,this.action,owner.editor.getEditorSite().getShell());
	    		if(owner.editor.getTerminalController().getState() == 2)
	    			owner.player.addBuilderPlayingListener(owner.editor.getTerminalController().getBuilder());
	    				owner.player.play();
				} else {
				    // If the dialog is playing, this stops it and then disables this menu item.
				    if(owner.stop())
				    	setEnabled(false);
				}
		    }
		}
	}
}
