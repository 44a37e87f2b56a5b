package com.ibm.etools.terminal.actions;

import com.ibm.etools.sfm.Ras;
import com.ibm.etools.terminal.FlowBuilder;
import com.ibm.etools.terminal.FlowNode;
import com.ibm.etools.terminal.FlowPlayer;
import com.ibm.etools.terminal.TerminalEditor;
import com.ibm.etools.terminal.common.TerminalPlugin;

import java.util.Vector;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IEditorPart;

/**
 * Defines the action to be taken when the 'Flow Play' button is pressed. Plays back the working flow.
 */

public class TerminalFlowPlayAction extends EditorAction 
{
    public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
	private TerminalEditor editor;
	private FlowPlayer player = null;
	private MenuManager playMenuMgr = null;
	/**
	 * Shared by the toolbar run and every menu entry, so only one of them builds and starts a
	 * player at a time.
	 */
	private Object playLock = new Object();

	/**
	 * Menu entry that plays the flow from one given start node; the no-node form is a disabled
	 * text-only placeholder.
	 */
	static class FlowPlayAction extends EditorAction 
	{
		FlowNode node;

		public FlowPlayAction(TerminalFlowPlayAction outer, FlowNode node) {
			super("FlowPlayAction", "Macro");
			this.outer = outer;
			this.node = node;
			setTextValue(node.getName());
			setEnabled(true);
			setActiveEditor(outer.editor);
		}

		public FlowPlayAction(TerminalFlowPlayAction outer, String cmdText) {
			super(TerminalPlugin.getResources().getMessage("%TERMINAL_DIALOG_PLAY_MENU"), "Macro");
			this.outer = outer;
			setTextValue(cmdText);
			setEnabled(false);
			setActiveEditor(outer.editor);
		}

		public void run() {
			if (Ras.debug)
				Ras.entry(769, "TerminalFlowPlayAction.FlowPlayAction", "run");
			// The toolbar button is disabled before taking the lock, so a second press cannot
			// queue another playback while this one is starting.
			outer.setEnabled(false);
			synchronized (outer.playLock) {
				// The placeholder form never sets node, so running it only logs and returns,
				// leaving the outer button disabled.
				if (node == null) {
					if (Ras.debug)
						Ras.trace(769, "FlowPlayAction", "run", "no starting node..was the record completed successfully ?");
					return;
				}
				// Each run replaces outer.player; the previous player is not stopped here.
				outer.player = new FlowPlayer(outer.editor, node, outer.editor.getSite().getShell());
				outer.player.addBuilderPlayingListener(outer.editor.getTerminalController());
				outer.player.play();
			}
		}
		
		private final TerminalFlowPlayAction outer;
	}

	/**
	 * Method TerminalFlowPlayAction constructor which initialize the default attributes.
	 *
	 */
	public TerminalFlowPlayAction(TerminalEditor editor) {
		super("FlowPlay", "Macro");
		this.editor = editor;

		this.setTextValue("TipFlowPlay");
		this.setEnabled(false);
		this.setImage("icons/playflow.gif");
		this.setActiveEditor(editor);
		this.setSubMenu(true);

	}

	/**
	 * Method setActivePage
	 * TerminalFlowPlayAction sets TerminalEditor instance as active page.
	 *
	 * @param part an IEditorPart to be adapted to TerminalEditor.
	 */
	public void setActivePage(IEditorPart part) {
		super.setActivePage(part);
		if (part instanceof TerminalEditor) {
			this.editor = (TerminalEditor) part;
			// Menus are rebuilt on every editor activation so the entries match the newly active
			// editor's flow and screen.
			addMenuContributions();
		}
	}

	/**
	 * Method run
	 * TerminalFlowPlayAction plays the flow from the first playable start node.
	 *
	 */
	public void run() {

		if (Ras.debug)
			Ras.entry(769, "TerminalFlowPlayAction", "run");

		/* Disable the flow play button while playback occuring */
		this.setEnabled(false);
		synchronized (playLock) {

			/* getPlayable nodes returns a flowNode[] containing the possible start nodes, if any. */
			FlowNode[] startNodes = this.getPlayableFlowNodes();
			// Only the first matching start node is played from the toolbar; the others are
			// reachable through the drop-down menu entries.
			FlowNode[] possibleStartNodes = startNodes;

			// Null means no FlowBuilder is active; an empty array means no start node matches the
			// current screen. Either way the button stays disabled.
			if (startNodes == null || startNodes.length == 0) {
				if (Ras.debug)
					Ras.trace(769, "TerminalFlowPlayAction", "run", "no available nodes");
				return;
			}
			
			// now we can start the player...then play or step through
			FlowNode startNode = possibleStartNodes[0];

			if (startNode == null) {
				if (Ras.debug)
					Ras.trace(769, "TerminalFlowPlayAction", "run", "no starting node..was the record completed successfully ?");
				return;
			}
			player = new FlowPlayer(editor, startNode, editor.getSite().getShell());
			player.addBuilderPlayingListener(this.editor.getTerminalController());
			player.play();
		}
	}

	/**
	 * Method getPlayableFlowNodes
	 * TerminalFlowPlayAction returns the start nodes of the working flow whose screen matches the current screen.
	 *
	 * @return FlowNode[]
	 */
	private FlowNode[] getPlayableFlowNodes() {
		// Play needs a FlowBuilder; any other builder state gives null rather than an empty array,
		// and callers treat both the same.
		if (editor.getTerminalController().getBuilderState() == null) {
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowPlayAction", "getPlayableFlowNodes", "no builder");
			return null;
		} else if (!(editor.getTerminalController().getBuilderState() instanceof FlowBuilder)) {
			if (Ras.debug)
				Ras.trace(769, "TerminalFlowPlayAction", "getPlayableFlowNodes", "need a FlowBuilder to play back a flow!");
			return null;
		} else {
			FlowNode[] nodeArray = ((FlowBuilder) editor.getTerminalController().getBuilderState()).getStartNode();
			Vector recoScreenUUIDs = editor.getTerminalModel().getScreenIdentifier().getMatchingScreenUUIDs();

			Vector playableNodes = new Vector();
			if (null != nodeArray) {
				for (int nodeInx = 0; nodeInx < nodeArray.length; nodeInx++) {
					if (nodeArray[nodeInx] != null) {
						// A start node is playable only when its screen's UUID is among the UUIDs
						// the screen identifier currently matches, e.g. one node among three whose
						// screen is on display.
						String uuid = nodeArray[nodeInx].getScreen().getUuid();
						for (int inx = 0; inx < recoScreenUUIDs.size(); inx++) {
							if (((String) recoScreenUUIDs.get(inx)).equals(uuid)) {
								playableNodes.add(nodeArray[nodeInx]);
								// Stops at the first match so a node is added at most once even if
								// its UUID repeats in the matching list.
								break;
							}
						}
					}
				}
			}

			// the matching nodes are collected in a Vector and returned as an array
			return (FlowNode[]) playableNodes.toArray(new FlowNode[0]);
		}

	}

	/**
	 * If the recorded flow has not begun or completed, there will no menu contributions. Only appears when a 'good' flow is base for player
	 *
	 * @param menu
	 */
	public void addMenuContributions(IMenuManager menu) {
		IMenuManager manager = menu;
		// The manager is assumed to be a MenuManager; any other IMenuManager fails this cast.
		this.playMenuMgr = (MenuManager) manager;

		// Registers this action with the editor the first time menus are built, so later callers
		// reach the same instance.
		if (editor.getFlowPlayAction() == null)
			editor.setFlowPlayAction(this);

		FlowNode[] nodes = this.getPlayableFlowNodes();

		if (nodes != null && (nodes.length > 0)) {
			for (int z = 0; z < nodes.length; z++) {
				if (nodes[z] != null)
					menu.add(new FlowPlayAction(this, nodes[z]));
			} //for

			// The button is enabled only when at least one playable start node was found, so it
			// tracks the current screen on every refresh.
			this.setEnabled(true);
		} else
			this.setEnabled(false);

	}

	public void setSubMenu(IMenuManager manager) {
		IMenuManager mManager = manager;
		this.setMenuCreator(new MenuCreator((MenuManager) mManager));
	}

	public void addMenuContributions() {

		if (Ras.debug)
			Ras.entry(769, "TerminalFlowPlayAction", "addMenuContributions");
		// A fresh manager per call; it becomes playMenuMgr and feeds the drop-down menu creator.
		MenuManager mgr = new MenuManager();
		this.addMenuContributions(mgr);
		this.setSubMenu(mgr);
	}

	/**
	 * Clears the drop down menu and disables its item.
	 */
	public void empty() {
		if (playMenuMgr == null)
			return;

		// Entries are cleared before the item is disabled and the menu updated, so no stale start
		// nodes stay visible.
		this.playMenuMgr.removeAll();
		this.item.setEnabled(false);
		this.playMenuMgr.updateAll(true);

		return;
	}

	/**
	 * Refreshes drop down menu
	 *
	 *
	 */
	public void refresh() {
		if (Ras.debug)
			Ras.entry(769, "TerminalFlowPlayAction", "refresh");

		if (playMenuMgr == null)
			return;

		// Rebuilds from scratch; without removeAll, each refresh would append duplicate entries.
		playMenuMgr.removeAll();
		addMenuContributions(this.playMenuMgr);
		playMenuMgr.updateAll(true);
		return;
	}

	/**
	 * Return the play menu manager
	 */
	public org.eclipse.jface.action.MenuManager getPlayMenuAction() {
		return playMenuMgr;
	}

} //TerminalFlowPlayAction
