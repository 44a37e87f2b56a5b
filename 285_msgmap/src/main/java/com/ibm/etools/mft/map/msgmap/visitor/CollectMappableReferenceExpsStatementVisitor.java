/*
 * Gathers every mappable reference expression used within a statement tree into one set.
 * getMappableReferences resets the set and starts the visit. Statements that hold an expression
 * (where clauses, conditions, for-each sources, map-from values, call expressions) pass it to a
 * fresh FindMappableReferenceExpsVisitor with predicates included and merge the result. Block
 * statements recurse into their contents through expandBlockContent. Because one HashSet is shared
 * across the whole walk, a reference reached twice is kept once.
 */
package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MappableReferenceExpression;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureParameterStatement;
import com.ibm.etools.mapping.maplang.StoredProcedureStatement;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.ComplexTypeMsgStatement;
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.SimpleTypeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.ColumnStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.Statement;

import java.util.HashSet;
import java.util.Set;

/**
 * collects expressions containing mappable reference expression used in given
 * statement
 */
public class CollectMappableReferenceExpsStatementVisitor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Result of the current getMappableReferences call. A new set is made on each call, so a set
	 * already returned is not touched by later calls.
	 */
	private Set<MappableReferenceExpression> mres;

	public CollectMappableReferenceExpsStatementVisitor() {
	}

	/**
	 * Works only on the statement's own visit method. The set is filled entirely during accept, so
	 * it is complete when returned.
	 */
	public Set<MappableReferenceExpression> getMappableReferences(Statement statement) {
		mres = new HashSet<MappableReferenceExpression>();
		statement.accept(this);
		return mres;
	}

	public void visit(AttributeMsgStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * Only the call expression is searched; no block contents are expanded here.
	 */
	public void visit(CallOperationStatement statement) {
		Expression exp = statement.getExpression();
		if (exp != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(exp, true);
			mres.addAll(refs);
		}
	}

	public void visit(ColumnStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(ComplexTypeMsgStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * Only the where clause is searched. Unlike select and update, the delete statement's block
	 * contents are not expanded.
	 */
	public void visit(DeleteStatement statement) {
		Expression whereClause = statement.getWhereClause();
		if (whereClause != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(whereClause, true);
			mres.addAll(refs);
		}
	}

	public void visit(ElementMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(InsertStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(MsgTargetMapStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(StoredProcedureParameterStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * The where clause is searched first, then the statements nested in the block.
	 */
	public void visit(SelectStatement statement) {
		Expression whereClause = statement.getWhereClause();
		if (whereClause != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(whereClause, true);
			mres.addAll(refs);
		}
		expandBlockContent(statement);
	}

	public void visit(SimpleTypeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(StoredProcedureStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * Same as select: the where clause is searched, then the block contents.
	 */
	public void visit(UpdateStatement statement) {
		Expression whereClause = statement.getWhereClause();
		if (whereClause != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(whereClause, true);
			mres.addAll(refs);
		}
		expandBlockContent(statement);
	}

	public void visit(WildcardAttributeMsgStatement statement) {
		expandBlockContent(statement);
	}

	public void visit(WildcardMsgStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * The condition's references are collected along with those of the statements it contains.
	 */
	public void visit(ConditionStatement statement) {
		Expression condition = statement.getCondition();
		if (condition != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(condition, true);
			mres.addAll(refs);
		}
		expandBlockContent(statement);
	}

	public void visit(DefaultStatement statement) {
		expandBlockContent(statement);
	}

	/**
	 * The for-each source is searched, then the statements in its body.
	 */
	public void visit(ForEachStatement statement) {
		Expression selector = statement.getSource();
		if (selector != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(selector, true);
			mres.addAll(refs);
		}
		expandBlockContent(statement);
	}

	/**
	 * Leaf statement: only its value expression is searched.
	 */
	public void visit(MapFromStatement statement) {
		Expression source = statement.getValue();
		if (source != null) {
			FindMappableReferenceExpsVisitor visitor = new FindMappableReferenceExpsVisitor();
			Set<MappableReferenceExpression> refs = visitor.getReferences(source, true);
			mres.addAll(refs);
		}
	}

	public void visit(QualifyStatement statement) {
		expandBlockContent(statement);
	}

}
