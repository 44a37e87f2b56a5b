package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.commands.Command;

/**
 * Command - This command removes a Connection from its Composition.
 */
public class FCBRemoveConnectionCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   //$NON-NLS-1$

	protected Composition fComposition = null;
	protected Connection  fConnection;
	protected boolean     fChangesMade = false;
	protected Node        fSourceNode = null;
	protected Node        fTargetNode = null;

	/**
	 * Construct a <code>FCBRemoveConnectionCommand</code> for the passed
	 * Connection and Composition.
	 */
	public FCBRemoveConnectionCommand( Connection connection, Composition composition ) {
		this( FCBPlugin.getString("cmdl0048"), connection, composition ); //$NON-NLS-1$
	}
	
	/**
	 * Construct a <code>FCBRemoveConnectionCommand</code> with a name and the 
	 * passed parameters.
	 */
	public FCBRemoveConnectionCommand( String name, Connection connection, Composition composition ) {
		super( name );
		fConnection  = connection;
		fComposition = composition;
		if( (fComposition == null) || (fConnection == null) ) {
		}
	}

	/**
	 * To canExecute the command is valid if the Composition and the Connection are not null.
	 */
	public boolean canExecute() {
		if( (fComposition == null) || (fConnection == null) ) {
			return false;
		}
		return true;
	}       

	/**
	 * Execute the command by removing the Connection from the Composition.
	 */
	public void execute() {
		// Cleanup on the nodes happens only when the composition really held the connection, and
		// undo and redo depend on this flag.
		fChangesMade = fComposition.getConnections().remove( fConnection );
		
		if( fChangesMade ) {
			// The source and target nodes are saved before they are detached, so undo can reattach
			// them.
			fSourceNode = fConnection.getSourceNode();
			fSourceNode.getOutbound().remove( fConnection );
			fTargetNode = fConnection.getTargetNode();
			fTargetNode.getInbound().remove( fConnection );
		}
	}

	/**
	 * redo the command by re-executing it.
	 */
	public void redo() {
		// Redo runs execute again, and execute first removes the connection from the composition.
		if( fChangesMade ) {
			execute();
		}
	}
	
	/**
	 * Restore the Source and Target Nodes of the Connection and add back
	 * the Connection to the Composition.
	 */
	public void undo() {
		if( fChangesMade ) {
			// Both ends are restored before the connection goes back into the composition.
			fConnection.setSourceNode( fSourceNode );
			fConnection.setTargetNode( fTargetNode );
			fComposition.getConnections().add( fConnection );
		}            
	}
}
