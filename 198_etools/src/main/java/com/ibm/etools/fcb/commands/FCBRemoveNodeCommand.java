package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.plugin.FCBPlugin;

import org.eclipse.gef.commands.Command;

/**
 * Command - This command removes a Node from its Composition.
 */
public class FCBRemoveNodeCommand extends Command {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";   //$NON-NLS-1$

	protected Composition  fComposition = null;
	protected Node         fNode        = null;

	/**
	 * Construct a <code>FCBRemoveNodeCommand</code> for the passed
	 * Node and Composition.
	 */
	public FCBRemoveNodeCommand( Node node, Composition composition  ) {
		this( FCBPlugin.getString("cmdl0053"), node, composition ); //$NON-NLS-1$
	}
	
	/**
	 * Construct a <code>FCBRemoveNodeCommand</code> with a name and the 
	 * passed parameters.
	 */
	public FCBRemoveNodeCommand( String name, Node node, Composition composition ) {
		super( name );
		fNode        = node;
		fComposition = composition;
		if( (fNode == null) || (fComposition == null) ) {
		}
	}

	/**
	 * To canExecute the command is valid if the Composition and the Node are not null.
	 */
	public boolean canExecute() {
		if( (fComposition == null) || (fNode == null) ) {
			return false;
		}
		return true;
	}       

	/**
	 * Execute the command by removing the Node from the Composition.
	 */
	public void execute() {
		// Only the node is removed; its connections are not touched by this command.
		fComposition.getNodes().remove( fNode );
	}

	/**
	 * Add back the Node to the Composition.
	 */
	public void undo() {
		// Undo appends the node at the end of the node list, so its original position in the list
		// is not kept.
		fComposition.getNodes().add( fNode );
	}
	
}
