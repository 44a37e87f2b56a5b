/*
 * Collects the references to database columns that read fields of one select statement's result
 * set. getResultSetColumns empties the shared expression set and sends the visitor through the
 * select and everything nested in it. Most visit methods just descend into block contents. Where
 * clauses, conditions, foreach sources and map-from values go to visitExpression, which adds every
 * mappable reference found there. The gathered references are then filtered down to those rooted
 * at the given select whose last segment is a Column.
 */
package com.ibm.etools.mft.map.msgmap.visitor;

import com.ibm.etools.mapping.emf.AbstractMsgRdbStatementVisitor;
import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapPathSegment;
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

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.datatools.modelbase.sql.tables.Column;

/**
 * Given a Select Statement, this visitor can be used to retrieve all the columns
 * that reference fields of the Select Statement.
 * 
 * For example, the following statement:
 * 
 * select message_table
 *   select ROW.my_column column_table
 *     create /msg/target/foo/bar[0]
 *        or
 *     create /msg/target/foo/baz[0]
 *        or
 *     create /msg/target/foo/bag[0]
 * 
 * would return
 * 
 * {/db/table/columns:my_column}
 * 
 * This method assumes that all column statements that are the child statement of the 
 * SelectStatement always have a MappableReferenceExpression as their source expression.
 *
 */
public class ResultSetColumnsVisitor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Filled only during a traversal and replaced at the start of each getResultSetColumns call.
	 */
	private Set<MappableReferenceExpression> mappableExpressions;
	
	public Set<MappableReferenceExpression> getResultSetColumns(SelectStatement selectStmt){
		// Must come before accept because visitExpression adds into this field; without it the
		// field is null on a first call, and a later call would mix in references from an earlier
		// select.
		this.mappableExpressions = new HashSet<MappableReferenceExpression>();
		// Dispatches to visit(SelectStatement), which scans the select's own where clause before
		// its nested statements.
		selectStmt.accept(this);
		
		Set<MappableReferenceExpression> returnSet = new HashSet<MappableReferenceExpression>();
		for (Iterator<MappableReferenceExpression> iterator = mappableExpressions.iterator(); iterator.hasNext();) {
			MappableReferenceExpression expression = (MappableReferenceExpression) iterator.next();
			// Identity test: a reference rooted at any other select, such as an enclosing or
			// nested one, is dropped even though it was collected.
			if(expression.getMapRoot() == selectStmt){
				MapPathSegment lastSegment = expression.getLastSegment();
				// References under the same root that end at a non-column mappable are left out.
				if(lastSegment.getMappable() instanceof Column){
					returnSet.add(expression);
				}
			}
		}
		
		return returnSet;
	}
	
	public void visit(AttributeMsgStatement stmt) {
        expandBlockContent(stmt);
	}

	/**
	 * Call operations are not descended into, so references inside them are never collected.
	 */
	public void visit(CallOperationStatement stmt) {
	}

	public void visit(ColumnStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(ComplexTypeMsgStatement stmt) {
        expandBlockContent(stmt);
	}

	/**
	 * Only the where clause is scanned here; the delete's block contents, if any, are not visited.
	 */
	public void visit(DeleteStatement stmt) {
		visitExpression(stmt.getWhereClause());
	}

	public void visit(ElementMsgStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(InsertStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(MsgTargetMapStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(StoredProcedureParameterStatement stmt) {
        expandBlockContent(stmt);
	}

	/**
	 * The select's where clause can itself reference its result fields, so it is scanned along
	 * with the body.
	 */
	public void visit(SelectStatement stmt) {
		visitExpression(stmt.getWhereClause());
        expandBlockContent(stmt);
	}

	public void visit(SimpleTypeMsgStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(StoredProcedureStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(UpdateStatement stmt) {
		visitExpression(stmt.getWhereClause());
        expandBlockContent(stmt);
	}

	public void visit(WildcardAttributeMsgStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(WildcardMsgStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(ConditionStatement stmt) {
		visitExpression(stmt.getCondition());
        expandBlockContent(stmt);
	}

	public void visit(DefaultStatement stmt) {
        expandBlockContent(stmt);
	}

	public void visit(ForEachStatement stmt) {
		visitExpression(stmt.getSource());
        expandBlockContent(stmt);
	}

	/**
	 * A map-from statement contributes only its value expression.
	 */
	public void visit(MapFromStatement stmt) {
		visitExpression(stmt.getValue());
	}
	
	public void visit(MapOperation stmt) {
		expandBlockContent(stmt);
	}

	public void visit(QualifyStatement stmt) {
        expandBlockContent(stmt);
	}
	
	private void visitExpression(Expression e){
		// A fresh finder is built per expression, and adding into a set collapses references that
		// are equal.
		mappableExpressions.addAll(new FindMappableReferenceExpsVisitor().getReferences(e, true));
	}

}
