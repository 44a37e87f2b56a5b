package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

/**
 * Replaces a statement by a new one at the same place in its block; the old statement leaves
 * with everything it holds. Undo puts the old statement back.
 */
public class ReplaceStatementCommand extends AbstractMapStatementCommand {

	private final MapStructureStatement oldStatement;
	private final MapStructureStatement newStatement;

	public ReplaceStatementCommand(EditDomain editDomain, MapStructureStatement oldStatement, MapStructureStatement newStatement) {
		super(editDomain);
		this.oldStatement = oldStatement;
		this.newStatement = newStatement;
	}

	protected boolean prepare() {
		return super.prepare() && oldStatement != null && newStatement != null && oldStatement.getBlockOpen() != null;
	}

	protected void prepareStatements() {
		BlockOpenStatement parent = oldStatement.getBlockOpen();
		int index = parent.getBlockContents().indexOf(oldStatement);
		parent.getBlockContents().set(index, newStatement);
		addUndoPoint(parent, oldStatement, newStatement, index);
	}
}
