package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.model.gplang.Statement;

/**
 * Deletes a map structure statement (element, attribute, wildcard or column statement) from
 * its block, with everything it holds; undo puts it back at its index.
 */
public class DeleteMapStructureCommand extends AbstractMapStatementCommand {

	private final Statement statement;

	public DeleteMapStructureCommand(EditDomain editDomain, Statement statement) {
		super(editDomain);
		this.statement = statement;
	}

	protected boolean prepare() {
		return super.prepare() && statement != null && statement.getBlockOpen() != null;
	}

	protected void prepareStatements() {
		removeStatement(this, statement);
	}

	/**
	 * Removes the statement from the block that holds it and records the undo point. Does nothing
	 * when the statement is not in a block.
	 */
	static void removeStatement(AbstractMapStatementCommand command, Statement statement) {
		com.ibm.etools.model.gplang.BlockOpenStatement parent = statement.getBlockOpen();
		int index = parent == null ? -1 : parent.getBlockContents().indexOf(statement);
		if (index > -1) {
			parent.getBlockContents().remove(index);
			command.addUndoPoint(parent, statement, null, index);
		}
	}
}
