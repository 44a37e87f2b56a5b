package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.EList;

/**
 * Adds a new condition branch, with the always-true condition fn:true(), to the qualify statement
 * that holds the selected branch: right after a selected condition, or right before a selected
 * default, since the default branch stays last.
 */
public class ConditionStatementCommand extends AbstractMapStatementCommand {

	private final Statement branch;
	private final boolean afterBranch;

	public ConditionStatementCommand(EditDomain editDomain, ConditionStatement condition) {
		super(editDomain);
		this.branch = condition;
		this.afterBranch = true;
	}

	public ConditionStatementCommand(EditDomain editDomain, DefaultStatement defaultStatement) {
		super(editDomain);
		this.branch = defaultStatement;
		this.afterBranch = false;
	}

	protected boolean prepare() {
		return super.prepare() && branch != null && branch.getBlockOpen() != null;
	}

	protected void prepareStatements() {
		BlockOpenStatement qualify = branch.getBlockOpen();
		EList contents = qualify.getBlockContents();
		int index = contents.indexOf(branch);
		if (afterBranch)
			index++;

		ConditionStatement condition = MaplangFactory.eINSTANCE.createConditionStatement();
		condition.setCondition(new MappingExpressionParser("fn:true()").getExpression()); //$NON-NLS-1$
		contents.add(index, condition);
		addUndoPoint(qualify, null, condition, index);
	}
}
