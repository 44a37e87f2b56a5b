package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;

/**
 * Deletes a message target map statement (a message composer) from its block, with everything it holds; undo puts it back at its index.
 */
public class DeleteMsgTargetMapCommand extends AbstractMapStatementCommand {

	private final MsgTargetMapStatement statement;

	public DeleteMsgTargetMapCommand(EditDomain editDomain, MsgTargetMapStatement statement) {
		super(editDomain);
		this.statement = statement;
	}

	protected boolean prepare() {
		return super.prepare() && statement != null && statement.getBlockOpen() != null;
	}

	protected void prepareStatements() {
		DeleteMapStructureCommand.removeStatement(this, statement);
	}
}
