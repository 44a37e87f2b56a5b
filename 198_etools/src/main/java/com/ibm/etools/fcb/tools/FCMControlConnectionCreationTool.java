package com.ibm.etools.fcb.tools;

import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.dialogs.SelectionSearchEntry;
import com.ibm.etools.fcb.dialogs.TerminalSelectionDialog;
import com.ibm.etools.fcb.editparts.FCBNodeEditPart;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Scrollable;

public class FCMControlConnectionCreationTool extends
		ConnectionCreationTool {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String PROPERTY_QUALIFIER = "FCMControlConnectionCreationTool."; //$NON-NLS-1$
	
	private boolean ignoringMouseEvents = false;
	
	private FCBNodeEditPart startNode = null;
	/* Indicates if the startNode has been set. We could be targeted on null in a context menu. */
	private boolean startNodeSet = false;

	protected EditPart getTargetEditPart() {
		// A separate flag is used so that a null start node still overrides normal targeting.
		if (this.startNodeSet) {
			return this.startNode;
		} else {
			return super.getTargetEditPart();
		}
	}
	/**
	 * Sets the start node, which is then used as the target edit part.
	 * 
	 * @param startNode
	 */
	private void setStartNode(FCBNodeEditPart startNode) {
		this.startNode = startNode;		
		startNodeSet = true;
	}

	/**
	 * Sets the start node to null. This is done at the end of
	 * startConnection(FCBNodeEditPart, EditPartViewer) so that the target edit part
	 * is determined by the normal targeting mechanism again.
	 *
	 */
	private void unsetStartNode() {
		this.startNode = null;
		startNodeSet = false;
	}
	
	/**
	 * Disengages this tool while the terminal selection dialog is open, so that no
	 * mouse events are processed meanwhile, and makes it the active tool again afterwards.
	 * While ignoring, activate() and deactivate() do nothing.
	 * 
	 * @param ignore
	 */
	protected void setIgnoreMouseEvents(boolean ignore) {
		if (ignore) {
			this.ignoringMouseEvents = true;
			// Setting the active tool to null deactivates this tool, but deactivate() returns
			// early because the flag is already true.
			getDomain().setActiveTool(null);
		}
		else {
			// The tool is made active before the flag is cleared so that the resulting activate()
			// call is skipped and the half-built connection is not reset.
			getDomain().setActiveTool(this);
			this.ignoringMouseEvents = false;
		}
	}
	
	public void activate() {
		if (this.ignoringMouseEvents) {
			return;
		}
		super.activate();
	}
	
	public void deactivate() {
		if (this.ignoringMouseEvents) {
			return;
		}	
		super.deactivate();
	}
	
	protected boolean handleButtonDown(int button) {
		updateCreationCommand(getCurrentCommand());
		return super.handleButtonDown(button);
	}

	private void updateCreationCommand(Command command) {
		// Any other command, including null, cannot carry terminals, so the input is rejected.
		if (!(command instanceof FCBAddConnectionCommand)) {
			setState(STATE_INVALID);
			handleInvalidInput();
			return;
		} else {
			FCBAddConnectionCommand cmd = (FCBAddConnectionCommand) command;
			// The command name tells whether this click starts or ends the connection. A terminal
			// is picked only if the node did not already supply one.
			if (getCommandName().equals(REQ_CONNECTION_START)) {
				if (cmd.getSourceTerminal() == null) {
					OutTerminal source = (OutTerminal) pickTerminal(cmd.getSourceNode().getOutTerminals(), true);
					cmd.setSourceTerminal(source);
				}	
				cmd.setSourceFinalized();
			} else if (getCommandName().equals(REQ_CONNECTION_END)) {
				if (cmd.getTargetTerminal() == null) {
					InTerminal target = (InTerminal) pickTerminal(cmd.getTargetNode().getInTerminals(), false);
					cmd.setTargetTerminal(target);
				} 
				cmd.setTargetFinalized();
			}
		}
	}

	private Terminal pickTerminal(List terms, boolean sourceSide) {
		if (terms.size() == 1) {
			return (Terminal) terms.get(0);
		} else if (terms.size() > 1) {
			TerminalSelectionDialog dlg = new TerminalSelectionDialog(getSearchableTerminals(terms));
			// The tool is taken off the domain while the modal dialog runs, and the finally block
			// restores it even if open() throws. Because activate() and deactivate() are no-ops
			// while the flag is set, the connection state in progress survives the swap.
			setIgnoreMouseEvents(true);
			try{ 
				int result = dlg.open();
				if (result == TerminalSelectionDialog.OK) {
					//put the mouse back on the viewer
					if (sourceSide){
						// Only the source side moves the pointer back after the dialog, to the
						// current location clamped into the viewer.
						placeMouseInViewer(getLocation(), getCurrentViewer());						
					}
					return (Terminal) dlg.getSelectionItem().getObject();
				}
			}
			finally {
				setIgnoreMouseEvents(false);	
			}
		}
		// This is reached when the list is empty or the dialog was not confirmed with OK. The
		// caller then receives null, the tool goes invalid, and it unloads if it was started for a
		// single connection.
		setState(STATE_INVALID);
		handleInvalidInput();
		if (unloadWhenFinished())
			getDomain().loadDefaultTool();
		return null;
	}

	private Vector getSearchableTerminals(List term){
		Vector terms= new Vector();
		Terminal t;
		Iterator i= term.iterator();
		//get the name needed to put in the list...
		while (i.hasNext()){
			t= (Terminal)i.next();
			terms.add(new SelectionSearchEntry(MOF.getTerminalDisplayName(t),t));
		}
		return terms;
	}

	
	/*
	 * Use startConnection(FCBNodeEditPart, EditPartViewer) when queueing up a
	 * connection request from another tool.
	 */
	public void startConnection(FCBNodeEditPart startNode, EditPartViewer viewer) {
		// A connection queued from another tool makes the default tool return once this one
		// finishes or fails.
		setUnloadWhenFinished(true);
		//keep track of who we start on
		setStartNode(startNode);
		//make this our active tool 
		viewer.getEditDomain().setActiveTool(this);
		//move the mouse to the center of the figure
		Point loc =startNode.getFigure().getBounds().getCenter(); 
		// The figure centre is translated to absolute coordinates before clamping, and loc itself
		// is modified by both calls.
		startNode.getFigure().translateToAbsolute(loc);
		placeMouseInViewer(loc,viewer);
		setViewer(viewer);
		//pretend the mouse has moved
		this.handleMove();
		//pretend to click
		this.handleButtonDown(1);
		//mark the connection as started
		setState(getState() | 0x20);
		//startNodes are all set-up so unset so they can be reactivated
		unsetStartNode();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.gef.tools.TargetingTool#setCursor(org.eclipse.swt.graphics.Cursor)
	 * The cursor is only set when there is no active editor or the current viewer
	 * is the primary viewer of the active editor.
	 */
	protected void setCursor(Cursor c) {
		
		FCBGraphicalEditorPart editor = FCBUtils.getActiveFCBGraphicalEditorPart();
		// With no active FCB editor, the cursor is still set.
		if (editor==null) {
			//something's wrong, but go for it
			super.setCursor(c);
		}
		else if (getCurrentViewer()==editor.getPrimaryViewer()) {
			//go ahead and carry out the command
			super.setCursor(c);
		}	
		// else, do nothing...this would go to another viewer
		
	}
	
	/*
	 * @see org.eclipse.gef.tools.TargetingTool#mouseDown(org.eclipse.swt.events.MouseEvent, org.eclipse.gef.EditPartViewer)
	 * Any button other than the first switches to the default tool and forwards the event to it.
	 */
	public void mouseDown(MouseEvent e, EditPartViewer viewer) {
		// Only the first button drives connection creation. Other buttons hand the event to the
		// default tool, which then handles it as the active tool.
		if (e.button==1)
			super.mouseDown(e, viewer);
		else {
			//make the default tool the active tool and forward the event
			getDomain().loadDefaultTool();
			getDomain().mouseDown(e,viewer);
		}
	}

	/**
	 * Overridden to refuse creating a duplicate connection between the same
	 * terminals; the user is informed instead.
	 */
	 
	 protected void executeCurrentCommand() {
	 	if (!connectionAlreadyExists()) {
	 		super.executeCurrentCommand();
		} else {
			MessageDialog.openInformation(FCBPlugin.getInstance().getShell(),
				FCBPlugin.getString(PROPERTY_QUALIFIER + "error.title"),
				FCBPlugin.getString(PROPERTY_QUALIFIER
								+ "error.dupeConnection"));
	 	}
	 	((CreateConnectionRequest)getTargetRequest()).setStartCommand(null);
		// This runs after both execution and refusal, so a one-shot tool always unloads.
		if (unloadWhenFinished())
			getDomain().loadDefaultTool();
	}
	 
	public boolean connectionAlreadyExists() {
		FCBAddConnectionCommand cmd = (FCBAddConnectionCommand)getCurrentCommand();
		// A missing or non-executable command is not reported as a duplicate, and the superclass
		// handles it.
		if (cmd == null || !cmd.canExecute()) 
			return false;
		
		Iterator outbounds = cmd.getSourceNode().getOutbound().iterator();
		TerminalToTerminalLink link;

		while(outbounds.hasNext()) {
			link = (TerminalToTerminalLink) outbounds.next();
			// Only links leaving the source node are checked, and a link counts as a duplicate
			// only when both its source and target terminals match.
			if (link.getSourceTerminal().equals(cmd.getSourceTerminal())
							&& link.getTargetTerminal().equals(
											cmd.getTargetTerminal())) 
				return true;
		}		
			
		return false;
	}
	
	/**
	 * A helper method used to reposition the mouse in the viewer if the initial 
	 * point is located outside the viewer's boundaries.  
	 * @param pnt - the point to reposition
	 * @param viewer - viewer we reposition the point in.
	 */
	private void placeMouseInViewer(Point pnt, EditPartViewer viewer) {
		
		if (viewer==null)
			return;
	
		// A Scrollable's client area excludes scrollbars and trim, so the pointer lands on the
		// drawable canvas.
		Control control = viewer.getControl();	
		Rectangle bounds;
		if (control instanceof Scrollable)
			bounds = ((Scrollable) control).getClientArea();
		else
			bounds = control.getBounds();
	
		// The point is clamped to the last pixel inside the area. For example, with x=10 and
		// width=100, any x above 109 becomes 109 and any x below 10 becomes 10. The passed Point
		// is modified in place.
		if (pnt.x > (bounds.x + bounds.width) - 1)
			pnt.x = (bounds.x + bounds.width) - 1;
		else if (pnt.x < bounds.x)
			pnt.x = bounds.x;

		if (pnt.y > (bounds.y + bounds.height) - 1)
			pnt.y = (bounds.y + bounds.height) - 1;
		else if (pnt.y < bounds.y)
			pnt.y = bounds.y;
		
		org.eclipse.swt.graphics.Point loc = new org.eclipse.swt.graphics.Point(pnt.x, pnt.y);
		
		// The clamped point is relative to the control, but setCursorLocation expects display
		// coordinates.
		loc = control.toDisplay(loc);
		control.getDisplay().setCursorLocation(loc);
		
	}

	
}
