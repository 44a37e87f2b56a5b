/*
 * Deletes a connection and the two Command nodes at its ends, as one undoable command. execute
 * records through a CompositionCommandBuilder removal of the connection and both nodes from the
 * composition and cancellation of their annotations. It also records clearing each node's
 * performed-by setting, depending on the request type. The built command then runs, and undo, redo
 * and dispose forward to it.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocm.Command;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

public class DeleteCompositionConnectionCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected Connection connection;

	/**
	 * Compared by reference against the "source deleted" and "target deleted" literals, so only
	 * the same String instances match.
	 */
	protected Object requestType;

	protected CompositionCommandBuilder cmdBuilder;

	public DeleteCompositionConnectionCommand(Connection connection, Object requestType) {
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
		cmdBuilder = new CompositionCommandBuilder(OCBNls.RESBUNDLE.getString("Delete_connections_command"), parent); //$NON-NLS-1$
		if (connection == null)
			return;
		// For each element the removal from the composition is recorded before its annotation is
		// cancelled.
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Connections(), connection);
		cmdBuilder.cancelAnnotationFor(connection);
		Command sourceNode = (Command) connection.getSourceNode();
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Nodes(), sourceNode);
		cmdBuilder.cancelAnnotationFor(sourceNode);
		Command targetNode = (Command) connection.getTargetNode();
		cmdBuilder.cancelAttributeSetting(parent, OCMFactoryImpl.getPackage().getComposition_Nodes(), targetNode);
		cmdBuilder.cancelAnnotationFor(targetNode);
		// Cleared unless requestType is the "source deleted" literal; null or any other value
		// clears the source node's performed-by setting.
		if (requestType != "source deleted") //$NON-NLS-1$
			cmdBuilder.cancelAttributeSetting(sourceNode, OCMFactoryImpl.getPackage().getCommand_PerformedBy());
		if (requestType != "target deleted") //$NON-NLS-1$
			cmdBuilder.cancelAttributeSetting(targetNode, OCMFactoryImpl.getPackage().getCommand_PerformedBy());
		// Runs every recorded step as one command, which undo and redo later replay.
		cmdBuilder.getCommand().execute();
	}

	public void undo() {
		cmdBuilder.getCommand().undo();
	}

	public void redo() {
		cmdBuilder.getCommand().redo();
	}

	/**
	 * cmdBuilder is null until execute runs, hence the check before forwarding.
	 */
	public void dispose() {
		if (cmdBuilder != null)
			cmdBuilder.getCommand().dispose();
		super.dispose();
	}
}
