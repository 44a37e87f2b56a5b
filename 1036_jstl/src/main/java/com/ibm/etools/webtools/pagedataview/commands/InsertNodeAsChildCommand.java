package com.ibm.etools.webtools.pagedataview.commands;

import com.ibm.etools.webedit.common.commands.InsertSolidCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

/**
 * Inserts the node the factory makes as a child of the node at the end of the selection, at the
 * selection's end offset (in its parent after a read-only node), without splitting the container.
 */
public class InsertNodeAsChildCommand extends InsertSolidCommand {

	public InsertNodeAsChildCommand(NodeFactory nodeFactory) {
		super(nodeFactory);
	}
}
