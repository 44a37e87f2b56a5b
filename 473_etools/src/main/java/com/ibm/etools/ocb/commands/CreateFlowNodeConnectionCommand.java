/*
 * Adds a connection between two nodes of a composition, where the caller picks the connection's
 * model type, as one undoable command. The constructor takes the composition and a type object.
 * execute builds the connection reflectively from that type and records through a CommandBuilder
 * its addition to the composition. It also records any terminals the connection's subtype
 * supports, and its source and target nodes. Setters for nodes and terminals must be called before
 * execute, and undo and redo replay the builder's command, so execute must run first.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.emf.commands.CommandBuilder;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBPlugin;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class CreateFlowNodeConnectionCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";
	protected Node source;
	protected Node target;
	protected Terminal sourceTerminal;
	protected Terminal targetTerminal;
	protected Composition fComposition;
	protected CommandBuilder cmdBuilder;
	/**
	 * Model element that names the connection class to instantiate; createConnection uses its
	 * package's factory and its name.
	 */
	protected RefObject connectionType;
	/**
	 * Holds the connection made by the latest createConnection call; execute reads this field
	 * rather than the method's return value.
	 */
	protected Connection connection;

	/**
	 * Constructor of the object.
	 * 
	 * @param target the composition the new connection is added to
	 */
	public CreateFlowNodeConnectionCommand(Composition target, RefObject connectionType) {
		this.fComposition = target;
		this.connectionType = connectionType;
	}

	public boolean canExecute() {
		return true;
	}

	public boolean canUndo() {
		return true;
	}

	public void setSource(Node node) {
		this.source = node;
	}

	public void setTarget(Node node) {
		this.target = node;
	}

	public void setSourceTerminal(Terminal terminal) {
		this.sourceTerminal = terminal;
	}

	public void setTargetTerminal(Terminal terminal) {
		this.targetTerminal = terminal;
	}

	protected Connection createConnection() {
		try {
			// Creating by name through the factory of the type's own package lets any connection
			// class defined in that package be produced without naming it here.
			connection = (Connection) ((RefBaseObject) connectionType).refPackage().getFactory().create(((RefBaseObject) connectionType).refName());
		} catch (Throwable e) {
			// Any failure here, including a failed cast, is logged to the plugin's log and
			// swallowed, so connection keeps its previous value (null on a fresh command) and
			// execute carries on with it.
			Status status = new Status(2, ((Plugin) OCBPlugin.getPlugin()).getDescriptor().getUniqueIdentifier(), 0, "", e);
			((Plugin) OCBPlugin.getPlugin()).getLog().log(status);
		}
		return connection;
	}

	public void execute() {
		cmdBuilder = new CommandBuilder(OCBNls.RESBUNDLE.getString("Create_connection_command"), false); //$NON-NLS-1$
		createConnection();
		cmdBuilder.applyAttributeSetting(fComposition, OCMFactoryImpl.getPackage().getComposition_Connections(), connection);
		// The source terminal is recorded only when one was set and the connection is a
		// TerminalToNodeLink; otherwise the connection gets no source terminal.
		if (sourceTerminal != null && connection instanceof TerminalToNodeLink) {
			cmdBuilder.applyAttributeSetting(connection, OCMModelConstants.getOCMPackage().getTerminalToNodeLink_SourceTerminal(), sourceTerminal);
		}
		// Checked on its own, independent of the source-terminal test above, so a connection can
		// end up with a target terminal and no source terminal, or the reverse.
		if (targetTerminal != null && connection instanceof TerminalToTerminalLink) {
			cmdBuilder.applyAttributeSetting(connection, OCMModelConstants.getOCMPackage().getTerminalToTerminalLink_TargetTerminal(), targetTerminal);
		}
		cmdBuilder.applyAttributeSetting(connection, OCMFactoryImpl.getPackage().getConnection_SourceNode(), source);
		cmdBuilder.applyAttributeSetting(connection, OCMFactoryImpl.getPackage().getConnection_TargetNode(), target);

		// All the recorded settings take effect together here; undo and redo replay this same
		// command.
		cmdBuilder.getCommand().execute();
	}

	public void undo() {
		cmdBuilder.getCommand().undo();
	}

	public void redo() {
		cmdBuilder.getCommand().redo();
	}
}
