/*
 * Deletes a component connection together with the two Command nodes at its ends, as one undoable
 * command. execute uses a CompositionCommandBuilder for the connection's composition to record
 * removal of the connection and both nodes from the composition, with their annotations. It also
 * records clearing each node's performed-by setting, unless the request type marks that side as
 * already deleted. The built command then runs, and undo, redo and dispose forward to it.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

public class DeleteComponentConnectionCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected Connection connection;

	/**
	 * Compared by reference in execute against the literals "source deleted" and "target deleted";
	 * equal text only matches when it is the same String instance, as Java literals of equal text
	 * are.
	 */
	protected Object requestType;

	protected CompositionCommandBuilder cmdBuilder;

	public DeleteComponentConnectionCommand(Connection connection, Object requestType) {
		this.connection = connection;
		this.requestType = requestType;
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	public void execute() {
		Composition parent = connection.getComposition();
		// The builder is created before the null check below, so even an early return leaves undo,
		// redo and dispose a builder to call.
		cmdBuilder = new CompositionCommandBuilder(OCBNls.RESBUNDLE.getString("Delete_connections_command"), parent); //$NON-NLS-1$
		// A connection that is not in any composition has nothing to remove, so no settings are
		// recorded and no command is run.
		if (parent == null) {
			return;
		}
		cmdBuilder.cancelAnnotationFor(connection);
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Connections(), connection);
		Command sourceNode = (Command) connection.getSourceNode();
		cmdBuilder.cancelAnnotationFor(sourceNode);
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Nodes(), sourceNode);
		Command targetNode = (Command) connection.getTargetNode();
		cmdBuilder.cancelAnnotationFor(targetNode);
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Nodes(), targetNode);
		// Skipped only when requestType is the "source deleted" literal; for any other value, null
		// included, the source node's performed-by setting is cleared.
		if (requestType != "source deleted") //$NON-NLS-1$
			cmdBuilder.cancelAttributeSetting(sourceNode, OCMFactoryImpl.getPackage().getCommand_PerformedBy());
		// The same rule for the target side, using the "target deleted" literal.
		if (requestType != "target deleted") //$NON-NLS-1$
			cmdBuilder.cancelAttributeSetting(targetNode, OCMFactoryImpl.getPackage().getCommand_PerformedBy());

		cmdBuilder.getCommand().execute();
	}

	public void undo() {
		cmdBuilder.getCommand().undo();
	}

	public void redo() {
		cmdBuilder.getCommand().redo();
	}

	public void dispose() {
		if (cmdBuilder != null)
			cmdBuilder.getCommand().dispose();
		super.dispose();
	}
}
