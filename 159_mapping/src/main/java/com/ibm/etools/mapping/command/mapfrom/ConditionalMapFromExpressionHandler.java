/*
 * Adds a map from statement for the given expression to an existing map structure statement and
 * moves that structure inside a condition statement within a new qualify statement. The qualify
 * takes the structure's old place in its parent block, and every step is recorded as an undo point
 * so the command can reverse it.
 */
package com.ibm.etools.mapping.command.mapfrom;

import com.ibm.etools.mapping.commands.AbstractMapStatementCommand;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.MaplangFactory;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import org.eclipse.emf.common.util.EList;
import org.eclipse.core.runtime.Assert;

/**
 * A ConditionalMapFromExpressionHandler is responsible for taking an
 * existing target structure statement, adding a 'map from' statement
 * for the given expression to it, and wrapping the target statement
 * in the necessary condition statements.
 */
class ConditionalMapFromExpressionHandler implements IMapFromHandler
{
	ConditionalMapFromExpressionHandler(Expression expr, Expression condition)
	{
		Assert.isNotNull(expr);

		targetExp = expr;
		Assert.isNotNull(condition);
		conditionExp = condition;
	}

	public Statement mapTargetInExistingStatement(
			AbstractMapStatementCommand cmd,
			MapStructureStatement mapMsoStmt)
	{
		BlockOpenStatement old_block_container = mapMsoStmt.getBlockOpen();
		EList old_container = old_block_container.getBlockContents();
		int old_offset = old_container.indexOf(mapMsoStmt);
		// The structure is detached first so it can be re-parented under the condition; the saved
		// offset puts the qualify back at the same index.
		old_container.remove(old_offset);
		cmd.addUndoPoint(old_block_container, mapMsoStmt, null, old_offset);

		MapFromStatement mapFromStmt = MaplangFactory.eINSTANCE.createMapFromStatement();
		mapFromStmt.setValue(targetExp);
		// Index 0 places the map from statement ahead of any existing children of the structure.
		mapMsoStmt.getBlockContents().add(0, mapFromStmt);
		cmd.addUndoPoint(mapMsoStmt, null, mapFromStmt, 0);

		QualifyStatement qs = MaplangFactory.eINSTANCE.createQualifyStatement();
		ConditionStatement cs = MaplangFactory.eINSTANCE.createConditionStatement();

		cs.setCondition(conditionExp);
		qs.getBlockContents().add(cs);

		cs.getBlockContents().add(mapMsoStmt);
		cmd.addUndoPoint(cs, null, mapMsoStmt, 0);

		old_container.add(old_offset, qs);
		cmd.addUndoPoint(old_block_container, null, qs, old_offset);

		// The qualify, not the structure, is returned so later repeat handling works on the
		// outermost new statement.
		return qs;
	}

	private final Expression conditionExp;
	private final Expression targetExp;
}
