package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * Wraps a run of consecutive statements of one block in a new qualify statement: the statements
 * move into the qualify's first condition, which starts with the always-true condition fn:true()
 * (as the branches that TargetMapStructureHelper creates), and the qualify takes their place.
 */
public class QualifyStatementCommand extends AbstractMapStatementCommand {

	private final BlockOpenStatement parent;
	private final int first;
	private final int last;

	/**
	 * @param parent the block that holds the statements
	 * @param first index of the first statement to qualify in the block's contents
	 * @param last index of the last statement to qualify (inclusive)
	 */
	public QualifyStatementCommand(EditDomain editDomain, BlockOpenStatement parent, int first, int last) {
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
		List qualified = new ArrayList(parentContent.subList(first, last + 1));
		parentContent.removeAll(qualified);
		addUndoPoint(parent, qualified, null, first);

		ConditionStatement condition = MaplangFactory.eINSTANCE.createConditionStatement();
		condition.setCondition(new MappingExpressionParser("fn:true()").getExpression()); //$NON-NLS-1$
		QualifyStatement qualify = MaplangFactory.eINSTANCE.createQualifyStatement();
		qualify.getBlockContents().add(condition);
		condition.getBlockContents().addAll(qualified);
		addUndoPoint(condition, null, qualified, 0);

		parentContent.add(first, qualify);
		addUndoPoint(parent, null, qualify, first);
	}
}
