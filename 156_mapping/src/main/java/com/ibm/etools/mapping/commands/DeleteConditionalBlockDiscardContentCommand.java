package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.model.gplang.BlockOpenStatement;

/** Deletes a condition or default block together with everything it holds; undo puts it back at its index. */
public class DeleteConditionalBlockDiscardContentCommand extends AbstractMapStatementCommand {
	private final BlockOpenStatement fBlock;

	public DeleteConditionalBlockDiscardContentCommand(EditDomain domain, BlockOpenStatement block) {
		super(domain);
		fBlock = block;
	}

	protected void prepareStatements() {
		BlockOpenStatement parent = fBlock.getBlockOpen();
		int index = parent == null ? -1 : parent.getBlockContents().indexOf(fBlock);
		if (index > -1) {
			parent.getBlockContents().remove(index);
			addUndoPoint(parent, fBlock, null, index);
		}
	}
}
