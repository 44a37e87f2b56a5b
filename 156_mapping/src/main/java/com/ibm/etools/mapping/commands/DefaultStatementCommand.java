package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import org.eclipse.emf.common.util.EList;

/**
 * Adds a default branch as the last branch of the qualify statement that holds the selected
 * condition. The action only offers this when the qualify has no default yet.
 */
public class DefaultStatementCommand extends AbstractMapStatementCommand {

	private final ConditionStatement condition;

	public DefaultStatementCommand(EditDomain editDomain, ConditionStatement condition) {
		super(editDomain);
		this.condition = condition;
	}

	protected boolean prepare() {
		return super.prepare() && condition != null && condition.getBlockOpen() != null;
	}

	protected void prepareStatements() {
		BlockOpenStatement qualify = condition.getBlockOpen();
		EList contents = qualify.getBlockContents();
		int index = contents.size();
		DefaultStatement defaultStatement = MaplangFactory.eINSTANCE.createDefaultStatement();
		contents.add(index, defaultStatement);
		addUndoPoint(qualify, null, defaultStatement, index);
	}
}
