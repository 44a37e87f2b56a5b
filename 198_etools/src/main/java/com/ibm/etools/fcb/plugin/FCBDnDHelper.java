package com.ibm.etools.fcb.plugin;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.Node;
import com.ibm.etools.fcb.commands.FCBAddConnectionCommand;
import com.ibm.etools.fcb.commands.FCBUpdateConnectionTargetCommand;

import org.eclipse.gef.commands.CompoundCommand;

/**
 * Helpers for the drop contributors of the flow editor.
 */
public class FCBDnDHelper {

	private FCBDnDHelper() {
	}

	/**
	 * Adds to the command the steps that splice a dropped node into the connection it was dropped
	 * on: the connection is re-targeted to the node's "in" terminal, and a new connection runs from
	 * the node's "out" terminal to the connection's former target terminal. The node must be added
	 * to the flow by an earlier step of the same command.
	 */
	public static void insertNodeOnConnection(CompoundCommand command, FCMConnection connection, FCMBlock block) {
		Node oldTarget = connection.getTargetNode();
		InTerminal oldTargetTerminal = connection.getTargetTerminal();

		command.add(new FCBUpdateConnectionTargetCommand(connection, block,
				block.getInTerminal(FCBUtils.makeInTerminalID("in")))); //$NON-NLS-1$

		FCBAddConnectionCommand add = new FCBAddConnectionCommand();
		add.setComposition(connection.getComposition());
		add.setSourceNode(block);
		add.setSourceTerminal(block.getOutTerminal(FCBUtils.makeOutTerminalID("out"))); //$NON-NLS-1$
		add.setTargetNode(oldTarget);
		add.setTargetTerminal(oldTargetTerminal);
		command.add(add);
	}
}
