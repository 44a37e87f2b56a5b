package com.ibm.etools.fcb.editparts;

import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.Terminal;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBUpdateConnectionSourceCommand;
import com.ibm.etools.fcb.commands.FCBUpdateConnectionTargetCommand;
import com.ibm.etools.fcb.dialogs.SelectionSearchEntry;
import com.ibm.etools.fcb.dialogs.TerminalSelectionDialog;
import com.ibm.etools.fcb.plugin.FCBExtraModelData;
import com.ibm.etools.fcb.plugin.FCBModelHelper;
import com.ibm.etools.fcb.plugin.FCBUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.ConnectionEndpointTracker;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Cursor;

/**
 * DragConnectionHandleTracker is a DragTracker used to assist in the reconnection of a Connection
 * edit part.
 * 
 */
public class FCBDragConnectionHandleTracker extends ConnectionEndpointTracker {

	public final static String copyright = "Licensed Material - Property of Acme " +
			"5724-E11, 5724-E26 " +
			"(c)Copyright Acme Corp. 2002, 2006 " +
			"- All Rights Reserved. " +
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA " +
			"ADP Schedule Contract with Acme Corp.";

	protected LayeredPane fLayeredFigure = null;

	/**
	 * Constructor for DragConnectionHandleTracker.
	 * @param owner
	 */
	public FCBDragConnectionHandleTracker(ConnectionEditPart owner) {
		super(owner);
		// Assumes the connection figure sits in a layer whose parent is a LayeredPane;
		// getExclusionSet reads the connection layer from it.
		fLayeredFigure =
			(LayeredPane) owner.getFigure().getParent().getParent();
		
		setDefaultCursor(Cursors.ARROW);
		setDisabledCursor(Cursors.NO);
	}
	/**
	 * Completes the current target update command with an in terminal of the new target node,
	 * or returns null to cancel the reconnection.
	 */
	public FCBUpdateConnectionTargetCommand createNewConnectionEndCommand() {
		// Get the current update-connection command:
		FCBUpdateConnectionTargetCommand cmd =
			(FCBUpdateConnectionTargetCommand) getCurrentCommand();
		Connection connection = cmd.getConnection();
		InTerminal oldTarget = null;
		Node oldNode = connection.getTargetNode();
		// Only terminal-to-terminal links have a target terminal; for other links oldTarget stays
		// null.
		if (connection instanceof TerminalToTerminalLink) {
			try {
				oldTarget = ((TerminalToTerminalLink) connection).getTargetTerminal();
			} catch (Exception obj) {
				oldTarget = null;
			}
		}
		// Get the child terminal count:
		// Handle for the case when the target node has two or more, one, or
		// no in terminal children
		FCMNode node = (FCMNode) cmd.getTarget();
		// The first child of the root edit part is taken to be the composite edit part; any other
		// first child fails the cast.
		FCBCompositeEditPart editPart =
			(FCBCompositeEditPart) getCurrentViewer().getRootEditPart().getChildren().get(0);
		EList inTerminals = node.getInTerminals();
		FCBExtraModelData extraModel = editPart.getExtraModelData();
		if (connection instanceof TerminalToTerminalLink) {
			if (inTerminals.size() == 1) {
				// If we have one InTerminal set the Connection to it if the node having the in terminal has changed.
				if (inTerminals.get(0) == oldTarget && oldNode == cmd.getTarget()) {
					return null;
				} else {
					cmd.setTargetTerminal((InTerminal) inTerminals.get(0));
					return cmd;
				}
			} else if (inTerminals.size() == 0) {
		   // If we have zero InTerminals return null, cancelling the reconnection
				return null;
			} else {
		   // Otherwise, prompt the user to choose one of the in terminals to set the 
			// connection end to:
					TerminalSelectionDialog dialog = new TerminalSelectionDialog(getSearchableTerminals(inTerminals, node));
					EditPartViewer viewer = getCurrentViewer();
					if (dialog.open() == Window.OK) {
						try {
							// The viewer is restored after the modal dialog, since the dialog can
							// leave the tool without its current viewer.
							setViewer(viewer);
						} catch (Exception e) {
							FCBUtils.writeToLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
							return null;
						}
						InTerminal terminal = (InTerminal) dialog.getSelectionItem().getObject();
						// If the user did not choose the same node/terminal combo of where the connection ended,
						// set the command to that new terminal.
						if (terminal != null && (terminal != oldTarget || oldNode != cmd.getTarget())) {
							cmd.setTargetTerminal(terminal);
							return cmd;
						} else {
							return null;
						}
					}
			}
		} else {
			// For connections with no target terminal the command is kept unchanged
			return cmd;
		}
		// Reached only when the dialog is dismissed without OK, which cancels the reconnection.
		return null;
	}
	/**
	 * Completes the current source update command with an out terminal of the new source node,
	 * or returns null to cancel the reconnection.
	 */
	public FCBUpdateConnectionSourceCommand createNewConnectionStartCommand() {
	   
		// Get the current update-connection command:
		FCBUpdateConnectionSourceCommand cmd =
			(FCBUpdateConnectionSourceCommand) getCurrentCommand();
		Connection connection = cmd.getConnection();
		
		OutTerminal oldTerminal = null;
		FCMNode oldNode = (FCMNode)cmd.getConnection().getSourceNode();
		// Only terminal-to-node links carry a source terminal; for other links oldTerminal stays
		// null.
		if (connection instanceof TerminalToNodeLink) {
			try {
				oldTerminal = ((TerminalToNodeLink) connection).getSourceTerminal();
			} catch (Exception obj) {
				oldTerminal = null;
			}
		}
		// Get the child terminal count:
		// Handle for the case when the source node has two or more, one, or
		// no out terminal children
		FCMNode node = (FCMNode) cmd.getSource();
		FCBCompositeEditPart editPart =
			(FCBCompositeEditPart) getCurrentViewer().getRootEditPart().getChildren().get(0);
		List termList = node.getOutTerminals();
		FCBExtraModelData extraModel = editPart.getExtraModelData();
		if (connection instanceof TerminalToNodeLink) {
			if (termList.size() == 1) {
		   // If we have one OutTerminal set the Connection to it.
						
		   if (termList.get(0) == oldTerminal && oldNode == cmd.getSource()) {
		   	return null;
		   } else {
		   	cmd.setSourceTerminal((OutTerminal) termList.get(0));
		   	return cmd;
		   }
			} else if (termList.size()== 0) {
	   // If we have zero OutTerminals return null, cancelling the reconnection
		    	return null;
			} else {
	   // Otherwise, prompt the user to choose one of the out terminals to set the 
		// connection start to:
		   TerminalSelectionDialog dialog = new TerminalSelectionDialog(getSearchableTerminals(termList, node));
			
		   EditPartViewer viewer = getCurrentViewer();
		   if (dialog.open() == Window.OK) {
		   	try {
		   		// As in the target case, the viewer is restored after the modal dialog closes.
		   		setViewer(viewer);
		   	} catch (Exception e) {
		   		FCBUtils.writeToLog(IStatus.ERROR, IStatus.OK, e.getMessage(), e);
		   		return null;
		   	}
		   	OutTerminal terminal = (OutTerminal) dialog.getSelectionItem().getObject();
		   	// If the user did not choose the same node/terminal combo of where the connection started,
		   	// set the command to that new terminal.
		   	if (terminal != null && (terminal != oldTerminal || oldNode != cmd.getSource())) {
		   		cmd.setSourceTerminal(terminal);
		   	   return cmd;
		   	} else
		   		return null;
			  }
			}
		} else {
			// For connections with no source terminal the command is kept unchanged
			return cmd;
		}
	        	
		
		// Reached only when the dialog is cancelled, dropping the reconnection.
		return null;
	}
	/**
	 * Helper method which translates a command to the correct cursor representation. 
	 * The default cursor is given for a valid reconnection command, the disabled
	 * cursor otherwise.
	 * @param command the command whose cursor to retrieve
	 * @return the cursor
	 */	
	protected Cursor getCursor(Command command) {
		boolean validCommand = false;
		FCBCompositeEditPart editPart =
			(FCBCompositeEditPart) getCurrentViewer().getRootEditPart().getChildren().get(0);
		FCBExtraModelData extraModel = editPart.getExtraModelData();
		FCBModelHelper modelHelper = null;
		if (extraModel != null && extraModel.getModelHelper() != null) {
			modelHelper = extraModel.getModelHelper();
		}
        try
        {
		   if (command instanceof FCBUpdateConnectionSourceCommand)
		   {
		   	FCBUpdateConnectionSourceCommand cmd = (FCBUpdateConnectionSourceCommand)command;
		   	// A source reconnect shows the default cursor only when every part is present and the
		   	// new source has at least one out terminal.
		   	if (cmd.getSource() != null
		   			 && cmd.getConnection() != null 
					 && cmd.getRoot() != null
					 && modelHelper != null 
					 && 0 < cmd.getSource().getOutTerminals().size())
		   	  validCommand = true;
		   	}
		   else if (command instanceof FCBUpdateConnectionTargetCommand)
		   {
		   	FCBUpdateConnectionTargetCommand cmd = (FCBUpdateConnectionTargetCommand)command;
		   	if (cmd.getTarget() != null
		   			 && cmd.getRoot() != null
		   				&& cmd.getConnection() != null
		   					&& cmd.getRoot() != null
		   						&& modelHelper!=null
		   						&& 0 < cmd.getTarget().getInTerminals().size())
		   		validCommand = true;	
		   	}
        }
        catch(Exception e)
        {
       	  // Any exception while checking the command falls back to the disabled cursor.
       	  validCommand = false;
        }
		if (validCommand) {
			return getDefaultCursor();
		}
		return getDisabledCursor();
	}
	
	/**
	 * @see AbstractTool#getExclusionSet()
	 * The figures of the connection layer are excluded from the target search.
	 */
	protected Collection getExclusionSet() {
		// Connection figures are excluded so the target search finds the nodes beneath them
		// instead of the dragged connection.
		return fLayeredFigure.getLayer(LayerConstants.CONNECTION_LAYER).getChildren();
	}
	private Vector getSearchableTerminals(List terminals, FCMNode node) {            
		// Wraps each terminal in a search entry labelled with its display name
		Vector vector = new Vector();
		String textValue = null;
		List nodeTerminals = terminals;
		for (Iterator iter = nodeTerminals.iterator(); iter.hasNext();) {
			Terminal terminal = (Terminal) iter.next();
			// Each entry shows the terminal's display name but keeps the terminal itself, which
			// the dialog hands back as the selection.
			textValue = MOF.getTerminalDisplayName(terminal);
			SelectionSearchEntry sei = new SelectionSearchEntry(textValue, terminal);
	        vector.add(sei);
		}
	    return vector;
	}



	protected boolean handleHover() {

		setHoverActive(true);
		// The cursor is refreshed only while hovering over a node; other targets keep the current
		// cursor.
		if (getTargetEditPart() instanceof FCBNodeEditPart) {
			if (getCommand() != null) {
				setCursor(getCursor(getCommand()));
			}
		}
		return true;
	}

	/**
	 * @see DragTracker#mouseDrag(MouseEvent, EditPartViewer)
	 */
	public void mouseDrag(MouseEvent me, EditPartViewer viewer) {
		// Determine which part is underneath the mouse (accounting for drop filters)
		getCurrentInput().setInput(me);
		updateTargetUnderMouse();
		// Update the target request with the current mouse location.
		updateTargetRequest();
		// Do nothing until the drag threshold has been passed
		if (!movedPastThreshold()) return;
		// Ask the source to show feedback indicating the drag op has started.
		showSourceFeedback();
		// Ask the target to show feedback indicating willingness to be dropped on at current location.
		showTargetFeedback();
		// Update the command to that generated when the Tool was activated, plus any new
		// info from this mouseMoved (e.g. location)
		Command cmd = getCommand();
		// The command is stored on every drag so mouseUp can complete and execute the last one.
		setCurrentCommand(cmd);

		if (cmd != null)
			setCursor(getCursor(cmd));
		else
			setCursor(getDisabledCursor());
	}
	
	/**
	 * @see DragTracker#mouseUp(MouseEvent, EditPartViewer)
	 */
	public void mouseUp(MouseEvent me, EditPartViewer viewer) {
		if (movedPastThreshold()) {
			if (getCurrentCommand() != null) {
				Command command = getCurrentCommand();
				if (command instanceof FCBUpdateConnectionTargetCommand) {
					// A target terminal not yet chosen is resolved on drop, possibly through a
					// dialog; a null result cancels execution.
					if (((FCBUpdateConnectionTargetCommand)command).getTargetTerminal() == null) {
						setCurrentCommand(createNewConnectionEndCommand());
					}
				} else {
					if (command instanceof FCBUpdateConnectionSourceCommand) {
						if (((FCBUpdateConnectionSourceCommand)command).getSourceTerminal() == null) {
						   setCurrentCommand(createNewConnectionStartCommand());
						}
					}

				}
			}
			eraseSourceFeedback();
			eraseTargetFeedback();
			// Runs only after the drag threshold; a plain click executes nothing.
			executeCurrentCommand();
		}
		setCursor(getDefaultCursor());
	}
}
