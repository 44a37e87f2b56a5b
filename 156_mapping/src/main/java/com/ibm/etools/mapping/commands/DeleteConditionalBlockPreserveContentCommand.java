package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes a condition or default block but keeps what it holds: its statements take its place in the parent block.
 * Undo puts the block back at its index with its statements inside again.
 */
public class DeleteConditionalBlockPreserveContentCommand extends AbstractMapStatementCommand {
	private final BlockOpenStatement fBlock;
	private List fContents = new ArrayList();

	public DeleteConditionalBlockPreserveContentCommand(EditDomain domain, BlockOpenStatement block) {
		super(domain);
		fBlock = block;
	}

	protected void prepareStatements() {
		BlockOpenStatement parent = fBlock.getBlockOpen();
		int index = parent == null ? -1 : parent.getBlockContents().indexOf(fBlock);
		if (index > -1) {
			fContents = new ArrayList(fBlock.getBlockContents());
			parent.getBlockContents().remove(index);
			parent.getBlockContents().addAll(index, fContents);
			addUndoPoint(parent, fBlock, null, index);
			addUndoPoint(parent, null, fContents, index);
		}
	}

	public void undo() {
		super.undo();
		fBlock.getBlockContents().addAll(fContents);
	}
}
