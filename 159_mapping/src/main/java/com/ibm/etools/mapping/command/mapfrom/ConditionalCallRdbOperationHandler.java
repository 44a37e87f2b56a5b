/*
 * Replaces a database call statement with a new call, built from the same data source name and
 * target map name and the given function expression, nested in a condition statement inside a
 * qualify statement. The qualify takes the old statement's slot in its parent block, and each
 * change is recorded as an undo point on the command.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.RdbFactory;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.Assert;

class ConditionalCallRdbOperationHandler implements ICallRdbOperationHandler
{
	ConditionalCallRdbOperationHandler(CallOperationStatement mapTarget,Expression funcExp,Expression condition)
	{
		Assert.isNotNull(mapTarget);
		target = mapTarget;
		Assert.isNotNull(funcExp);
		funcCallExp = funcExp;
		Assert.isNotNull(condition);
		conditionExp = condition;
	}

	public Statement setCallOperation(AbstractMapStatementCommand cmd)
	{
		BlockOpenStatement old_block_container = target.getBlockOpen();
		EList old_container = old_block_container.getBlockContents();
		// The old index is kept so the qualify statement lands at the same position; for example a
		// call at index 2 is replaced by a qualify at index 2.
		int old_offset = old_container.indexOf(target);
		old_container.remove(old_offset);
		cmd.addUndoPoint(old_block_container, target, null, old_offset);

		CallOperationStatement call_statement = RdbFactory.eINSTANCE.createCallOperationStatement();
		call_statement.setDsnName(target.getDsnName());
		call_statement.setTargetMapName(target.getTargetMapName());
		call_statement.setExpression(funcCallExp);

		QualifyStatement qs = MaplangFactory.eINSTANCE.createQualifyStatement();
		ConditionStatement cs = MaplangFactory.eINSTANCE.createConditionStatement();

		cs.setCondition(conditionExp);
		qs.getBlockContents().add(cs);
		cs.getBlockContents().add(call_statement);
		// The original target is not reinserted; only the new call inside the condition remains.
		cmd.addUndoPoint(cs, null, call_statement, 0);

		old_container.add(old_offset, qs);
		cmd.addUndoPoint(old_block_container, null, qs, old_offset);

		return qs;
	}

	private final CallOperationStatement target;
	private final Expression funcCallExp;
	private final Expression conditionExp;
}
