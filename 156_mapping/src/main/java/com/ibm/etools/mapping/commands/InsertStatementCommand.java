package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Inserts new statements into the block that holds a statement, directly before or directly
 * after it, in the order given; undo removes them again.
 */
public class InsertStatementCommand extends AbstractMapStatementCommand {

	private final MapStructureStatement statement;
	private final List statements;
	private final boolean before;

	public InsertStatementCommand(EditDomain editDomain, MapStructureStatement statement, List statements, boolean before) {
		super(editDomain);
		this.statement = statement;
		this.statements = new ArrayList(statements);
		this.before = before;
	}

	protected boolean prepare() {
		return super.prepare() && statement != null && statement.getBlockOpen() != null && !statements.isEmpty();
	}

	protected void prepareStatements() {
		BlockOpenStatement parent = statement.getBlockOpen();
		int index = parent.getBlockContents().indexOf(statement);
		if (!before)
			index++;
		parent.getBlockContents().addAll(index, statements);
		addUndoPoint(parent, null, statements, index);
	}
}
