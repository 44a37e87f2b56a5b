/*
 * Pastes a copied connection into a composition, undoing the paste through a remove-connection
 * command. Execute re-sets the link's source or target terminal to its current value and then
 * attaches the connection to the composition. Undo builds the removal command on first use and
 * executes it; redo undoes that removal, so redo needs a prior undo.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.Connection;
import com.ibm.etools.eflow.TerminalToNodeLink;
import com.ibm.etools.eflow.TerminalToTerminalLink;

import org.eclipse.gef.commands.Command;

public class FCBPasteConnectionCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
	Connection fConnection;
	Composition fComposition;
	/**
	 * Created on the first undo and reused afterwards; null until then.
	 */
	Command fUndoCommand;

	public FCBPasteConnectionCommand(Connection conx, Composition comp) {
		super(IFCBCommandLabels.PASTE);
		fConnection = conx;
		fComposition = comp;
	}

	/**
	 * @see org.eclipse.gef.commands.Command#undo()
	 */
	public void undo() {
		if (fUndoCommand == null) {
			fUndoCommand = new FCBRemoveConnectionCommand(fConnection, fComposition);
		}
		fUndoCommand.execute();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#redo()
	 */
	public void redo() {
		fUndoCommand.undo();
	}

	/**
	 * @see org.eclipse.gef.commands.Command#execute()
	 */
	public void execute() {

		if (fConnection instanceof TerminalToNodeLink) {
			TerminalToNodeLink link = (TerminalToNodeLink)fConnection;
			link.setSourceTerminal(link.getSourceTerminal());
		}

		// The two link types are tested separately, so a connection matching both has both setters
		// called.
		if (fConnection instanceof TerminalToTerminalLink) {
			TerminalToTerminalLink link = (TerminalToTerminalLink)fConnection;
			link.setTargetTerminal(link.getTargetTerminal());
		}
		fConnection.setComposition(fComposition);
	}
}
