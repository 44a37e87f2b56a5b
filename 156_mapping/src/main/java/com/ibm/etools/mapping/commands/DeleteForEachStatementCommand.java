package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ForEachStatement;

/**
 * Deletes a for-each statement from its block, with everything it holds; undo puts it back at its index.
 */
public class DeleteForEachStatementCommand extends AbstractMapStatementCommand {

	private final ForEachStatement statement;

	public DeleteForEachStatementCommand(EditDomain editDomain, ForEachStatement statement) {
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
