/*
 * Deletes one flow connection, leaving the nodes at its ends in the composition, as one undoable
 * command. execute records through a CompositionCommandBuilder clearing of the connection's source
 * and target nodes, its removal from the composition and cancellation of its annotation. It then
 * runs the built command, which undo, redo and dispose forward to.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

public class DeleteFlowNodeConnectionCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	protected Connection connection;
	protected Object requestType;
	protected CompositionCommandBuilder cmdBuilder;

	public DeleteFlowNodeConnectionCommand(Connection connection, Object requestType) {
		this.connection = connection;
		this.requestType = requestType;
	}

	public void execute() {
		Composition parent = connection.getComposition();
		cmdBuilder = new CompositionCommandBuilder(OCBNls.RESBUNDLE.getString("Delete_connections_command"), parent); //$NON-NLS-1$
		if (connection == null)
			return;

		// Only the connection's own references to its end nodes are cleared; the nodes themselves
		// are not removed from the composition.
		cmdBuilder.cancelAttributeSetting(connection, OCMFactoryImpl.getPackage().getConnection_SourceNode());
		cmdBuilder.cancelAttributeSetting(connection, OCMFactoryImpl.getPackage().getConnection_TargetNode());
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Connections(), connection);
		cmdBuilder.cancelAnnotationFor(connection);

		// All four recorded changes take effect together here.
		cmdBuilder.getCommand().execute();
	}

	public boolean canExecute() {
		return true;
	}
	public boolean canUndo() {
		return true;
	}

	public void undo() {
		cmdBuilder.getCommand().undo();
	}

	public void redo() {
		cmdBuilder.getCommand().redo();
	}
	/**
	 * cmdBuilder is null until execute runs, so disposing an unexecuted command skips the forward.
	 */
	public void dispose() {
		if (cmdBuilder != null)
			cmdBuilder.getCommand().dispose();
		super.dispose();
	}	
}
