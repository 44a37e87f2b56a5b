package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.rdb.CallOperationStatement;
import com.ibm.etools.mapping.rdb.DeleteStatement;
import com.ibm.etools.mapping.rdb.InsertStatement;
import com.ibm.etools.mapping.rdb.StoredProcedureStatement;
import com.ibm.etools.mapping.rdb.UpdateStatement;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.BasicEList.UnmodifiableEList;
import org.eclipse.emf.common.util.EList;

/**
 * Find all map statements that regard specific, msg, target, rdbms, operations.
 * Use this visitor to collect all map statements into an EList.
 * All EObjects in collection are instanceof MsgTargetMapStatement, 
 * InsertStatement, UpdateStatement or DeleteStatement, 
 * StoredProcedureStatement or CallOperationStatement. 
 * Visits all potential targets, in order of appearance.
 */
public class FindTargetMapsVisitor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Targets accumulate across visits and are never cleared, so use one instance per traversal.
	 * Target statements are not expanded, so nested targets inside a target are not collected.
	 */
	private EList targets = new BasicEList();

	/**
	 * Returns a snapshot copy of the targets collected so far.
	 */
	public EList getTargets() {
		return new UnmodifiableEList(targets.size(), targets.toArray());
	}

	public void visit(CallOperationStatement callStatement) {
		// collect the statement itself, it always represents a target
		targets.add(callStatement);
	}

	public void visit(ConditionStatement conditionStatement) {
		// expand block contents to find nested targets
		expandBlockContent(conditionStatement);
	}

	public void visit(DefaultStatement defaultStatement) {
		// expand block contents to find nested targets
		expandBlockContent(defaultStatement);
	}

	public void visit(DeleteStatement deleteStatement) {
		// collect the statement itself, it always represents a target
		targets.add(deleteStatement);
	}

	public void visit(ForEachStatement forEachStatement) {
		// expand block contents to find nested targets
		expandBlockContent(forEachStatement);
	}

	public void visit(InsertStatement insertStatement) {
		// collect the statement itself, it always represents a target
		targets.add(insertStatement);
	}

	public void visit(MapOperation mapOperation) {
		// expand block contents to find nested targets
		expandBlockContent(mapOperation);
	}

	public void visit(MsgTargetMapStatement targetMapStatement) {
		// collect the statement itself, it always represents a target
		targets.add(targetMapStatement);
	}

	public void visit(QualifyStatement qualifyStatement) {
		// expand block contents to find nested targets
		expandBlockContent(qualifyStatement);
	}

	public void visit(SelectStatement selectStatement) {
		// expand block contents to find nested targets
		expandBlockContent(selectStatement);
	}

	public void visit(StoredProcedureStatement storedProcStatement) {
		// collect the statement itself, it always represents a target
		targets.add(storedProcStatement);
	}

	public void visit(UpdateStatement updateStatement) {
		// collect the statement itself, it always represents a target
		targets.add(updateStatement);
	}

}
