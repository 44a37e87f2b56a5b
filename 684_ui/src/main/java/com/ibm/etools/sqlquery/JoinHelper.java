package com.ibm.etools.sqlquery;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Joins two tables of a FROM clause on a pair of columns.
 */
public class JoinHelper {

	/**
	 * Joins the source and target tables of the FROM clause's contents on left = right (jCode:
	 * SQLJoinTable INNER_JOIN, LEFT_OUTER_JOIN, RIGHT_OUTER_JOIN, FULL_OUTER_JOIN). Tables of two entries
	 * become one join in the source's place; tables already in one join get the condition ANDed to it.
	 */
	public static SQLJoinTable addJoin(EList contents, SQLFromTable source, SQLFromTable target,
			SQLColumnExpression left, SQLColumnExpression right, int jCode) {
		SQLFromClauseContent sourceTop = top(source), targetTop = top(target);
		SQLPredicate cond = ExpressionHelper.createPredicate(left, SQLPredicate.EQUAL, right);
		if (sourceTop == targetTop && sourceTop instanceof SQLJoinTable) {
			SQLJoinTable join = (SQLJoinTable) sourceTop;
			SQLOnClause on = join.getOnClause();
			if (on == null) {
				on = SQLQueryFactory.eINSTANCE.createSQLOnClause();
				join.setOnClause(on);
			}
			on.setCondition(on.getCondition() == null ? (SQLSearchCondition) cond
					: ExpressionHelper.combine(on.getCondition(), SQLSearchConditionGroup.AND, cond));
			return join;
		}
		int index = contents.indexOf(sourceTop);
		contents.remove(sourceTop);
		contents.remove(targetTop);
		SQLJoinTable join = SQLQueryFactory.eINSTANCE.createSQLJoinTable();
		join.setJoinKind(jCode);
		join.setLeftContent(sourceTop);
		join.setRightContent(targetTop);
		SQLOnClause on = SQLQueryFactory.eINSTANCE.createSQLOnClause();
		on.setCondition(cond);
		join.setOnClause(on);
		contents.add(Math.max(0, Math.min(index, contents.size())), join);
		return join;
	}

	/** The FROM clause entry holding the content (itself, or the outermost join it is part of). */
	private static SQLFromClauseContent top(SQLFromClauseContent content) {
		SQLFromClauseContent c = content;
		for (EObject o = c.eContainer(); o instanceof SQLJoinTable; o = o.eContainer()) {
			c = (SQLFromClauseContent) o;
		}
		return c;
	}
}
