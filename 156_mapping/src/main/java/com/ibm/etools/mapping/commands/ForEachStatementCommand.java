package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Wraps a run of consecutive statements of one block in a new for-each statement, which takes
 * their place. The for-each starts without a source expression: the user enters it as the for-each
 * node's value, and until then the map's "missing for each expression" marker points at it.
 */
public class ForEachStatementCommand extends AbstractMapStatementCommand {

	private final BlockOpenStatement parent;
	private final int first;
	private final int last;

	/**
	 * @param parent the block that holds the statements
	 * @param first index of the first statement to wrap in the block's contents
	 * @param last index of the last statement to wrap (inclusive)
	 */
	public ForEachStatementCommand(EditDomain editDomain, BlockOpenStatement parent, int first, int last) {
		super(editDomain);
		this.parent = parent;
		this.first = first;
		this.last = last;
	}

	protected boolean prepare() {
		return super.prepare() && parent != null && first >= 0 && first <= last
			&& last < parent.getBlockContents().size();
	}

	protected void prepareStatements() {
		EList parentContent = parent.getBlockContents();
		List wrapped = new ArrayList(parentContent.subList(first, last + 1));
		parentContent.removeAll(wrapped);
		addUndoPoint(parent, wrapped, null, first);

		ForEachStatement forEach = MaplangFactory.eINSTANCE.createForEachStatement();
		forEach.getBlockContents().addAll(wrapped);
		addUndoPoint(forEach, null, wrapped, 0);

		parentContent.add(first, forEach);
		addUndoPoint(parent, null, forEach, first);
	}
}
