/*
 * Moves one end of a connection to another node, and where the connection type allows it also to
 * another terminal, by collecting attribute settings in a CommandBuilder and executing the command
 * it builds. The change flag picks the end, and canUndo, undo and redo all go to the builder's
 * command, so execute must run first or cmdBuilder is still null.
 */
package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.gef.emf.commands.CommandBuilder;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.Node;
import com.ibm.etools.ocm.Terminal;
import com.ibm.etools.ocm.TerminalToNodeLink;
import com.ibm.etools.ocm.TerminalToTerminalLink;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

/**
 * Change the Connection Direction
 */
public class ChangeFlowNodeConnectionCommand extends AbstractCommand {
	/**
	 * The copyright string.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	public static final int CHANGE_SOURCE = 1;
	public static final int CHANGE_TARGET = 2;

	protected Connection connection;
	protected Node oldNode;
	protected Object newComponent;
	protected Terminal oldTerminal;
	protected Terminal newTerminal;
	protected CommandBuilder cmdBuilder;

	protected int change;
	protected String name;

	public ChangeFlowNodeConnectionCommand(
		Connection connection,
		Node oldNode,
		Object newComponent,
		Terminal oldTerminal,
		Terminal newTerminal,
		int change,
		String name) {
		super();
		this.connection = connection;
		this.oldNode = oldNode;
		this.newComponent = newComponent;
		this.oldTerminal = oldTerminal;
		this.newTerminal = newTerminal;
		this.change = change;
		this.name = name;
	}

	public void execute() {
		cmdBuilder =
			new CommandBuilder(
				OCBNls
					.RESBUNDLE
					.getString(
					"Change_connection_direction_command"), //$NON-NLS-1$
				false);

		switch (change) {
			case CHANGE_SOURCE :
				// The source terminal is set only on terminal-to-node links when a new terminal is
				// given, while the source node is set in every CHANGE_SOURCE case.
				if (newTerminal != null
					&& connection instanceof TerminalToNodeLink) {
					cmdBuilder.applyAttributeSetting(
						connection,
						OCMFactoryImpl
							.getPackage()
							.getTerminalToNodeLink_SourceTerminal(),
						newTerminal);
				}
				cmdBuilder.applyAttributeSetting(
					connection,
					OCMFactoryImpl.getPackage().getConnection_SourceNode(),
					newComponent);
				break;
			case CHANGE_TARGET :
				// The target terminal is set only on terminal-to-terminal links when both the old
				// and the new terminal are given, while the target node is set regardless.
				if (oldTerminal != null
					&& newTerminal != null
					&& connection instanceof TerminalToTerminalLink) {
					cmdBuilder.applyAttributeSetting(
						connection,
						OCMFactoryImpl
							.getPackage()
							.getTerminalToTerminalLink_TargetTerminal(),
						newTerminal);
				}
				cmdBuilder.applyAttributeSetting(
					connection,
					OCMFactoryImpl.getPackage().getConnection_TargetNode(),
					newComponent);
				break;
			// Other flag values add no settings to the builder before its command is executed.
			default :
				break;
		}
		cmdBuilder.getCommand().execute();
	}

	/**
	 * @see com.ibm.etools.common.command.Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * @return boolean indicates whether command can be undone.
	 */
	public boolean canUndo() {
		return cmdBuilder.getCommand().canUndo();
	}

	/**
	 * @see com.ibm.etools.common.command.Command#undo()
	 */
	public void undo() {
		cmdBuilder.getCommand().undo();
	}

	/**
	 * @see com.ibm.etools.common.command.AbstractCommand#redo()
	 */
	public void redo() {
		cmdBuilder.getCommand().redo();
	}
}
