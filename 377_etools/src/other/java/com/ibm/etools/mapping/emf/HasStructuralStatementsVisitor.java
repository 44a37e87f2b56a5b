/*
 * Walks a statement tree looking for a structural statement. Select, condition, default, for-each,
 * qualify and map operation statements pass the visitor to their block contents. Every other
 * statement kind handled here records itself in firstStatement and is not searched inside. Once
 * something is recorded, block expansion stops, and getFirstStatement reports the result, with
 * null meaning none was found. The field is never reset, so each search needs a fresh instance.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.MapStructureStatement;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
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
import com.ibm.etools.mapping.rdb.ParameterStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

/**
 * an instance of HasStructuralStatementsVisitor can be applied to a 
 * Statement in order to find if there exist any instances of 
 * structural statements.
 */
public class HasStructuralStatementsVisitor extends AbstractMsgRdbStatementVisitor {
	
	/**
	 * The leaf visits assign this field unconditionally, so any structural statement visited after
	 * the first one replaces it.
	 */
	private MapStructureStatement firstStatement;

	/**
	 * The null check means that once firstStatement is set, no container visited afterwards is
	 * expanded.
	 */
	protected void expandBlockContent(BlockOpenStatement statement) {
		if (firstStatement == null) {
			super.expandBlockContent(statement);
		}
	}

	/**
	 * A non-null result means the visited tree contained at least one structural statement.
	 */
	public MapStructureStatement getFirstStatement() {
		return firstStatement;
	}

	public void visit(AttributeMsgStatement attrStatement){
		firstStatement = attrStatement;
	}
		
	public void visit(CallOperationStatement callStatement){
		firstStatement = callStatement;
	}
		
	public void visit(ColumnStatement colStatement){
		firstStatement = colStatement;
	}

	public void visit(ComplexTypeMsgStatement complexTypeStatement) {
		firstStatement = complexTypeStatement;
	}

	public void visit(ConditionStatement conditionStatement) {
	   	expandBlockContent(conditionStatement);
	}

	public void visit(DefaultStatement defaultStatement) {
	   	expandBlockContent(defaultStatement);
	}

	public void visit(DeleteStatement deleteStatement){
		firstStatement = deleteStatement;
	}
	
	public void visit(ElementMsgStatement elemStatement) {
		firstStatement = elemStatement;
	}

	public void visit(ForEachStatement forEachStatement) {
	   	expandBlockContent(forEachStatement);
	}                                            
	
	public void visit(InsertStatement insertStatement){
		firstStatement = insertStatement;
	}
	
    public void visit(MapOperation mapOperation) {
	   	expandBlockContent(mapOperation);
    }
	
	/**
	 * Recorded as a whole; its children are not inspected.
	 */
	public void visit(MsgTargetMapStatement targetMapStatement) {
		firstStatement = targetMapStatement;
	}
	
	public void visit(ParameterStatement paramStatement){
		firstStatement = paramStatement;
	}
	
	public void visit(QualifyStatement qualifyStatement) {
		expandBlockContent(qualifyStatement);
	}

	/**
	 * Select statements are treated as containers here, unlike insert, update and delete
	 * statements, which are recorded.
	 */
	public void visit(SelectStatement selectStatement){
		expandBlockContent(selectStatement);
	}
		
	public void visit(SimpleTypeMsgStatement simpleTypeStatement) {
		firstStatement = simpleTypeStatement;
	}

	public void visit(StoredProcedureStatement storedProcStatement){
		firstStatement = storedProcStatement;
	}
		
	public void visit(UpdateStatement updateStatement){
		firstStatement = updateStatement;
	}
		
	public void visit(WildcardAttributeMsgStatement wildAttrStatement){
		firstStatement = wildAttrStatement;
	}

	public void visit(WildcardMsgStatement wildcardStatement) {
		firstStatement = wildcardStatement;
	}

}
