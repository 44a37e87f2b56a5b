package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.AbstractTargetMapStatement;

/**
 * Deletes a target map statement (a database insert, update, delete or call statement, or a message target) from its block, with everything it holds; undo puts it back at its index.
 */
public class DeleteAbstractTargetMapStatementCommand extends AbstractMapStatementCommand {

	private final AbstractTargetMapStatement statement;

	public DeleteAbstractTargetMapStatementCommand(EditDomain editDomain, AbstractTargetMapStatement statement) {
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
