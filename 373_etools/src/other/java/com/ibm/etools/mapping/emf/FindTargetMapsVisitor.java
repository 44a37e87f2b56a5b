/*
 * Collects the target statements of a map tree. Call operation, delete, insert, update and message
 * target map statements are recorded as they are visited. Condition, default, for-each, map
 * operation, qualify and select statements are instead passed to the inherited expandBlockContent.
 * Results build up across visits and are read through getTargets.
 */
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
import com.ibm.etools.mapping.rdb.UpdateStatement;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class FindTargetMapsVisitor extends AbstractMsgRdbStatementVisitor {

	/**
	 * Fills in visit order and is never cleared, so reusing one visitor on a second tree adds to
	 * the first tree's targets.
	 */
	private EList targets = new BasicEList();

	/**
	 * Constructs a visitor for finding which statements of a map expression
	 * tree are target map statements.
	 */
	public FindTargetMapsVisitor() {
		super();
	}

	/**
	 * Returns list of target map statements found in node tree.
	 * 
	 * @return <code>EList</code>
	 */
	public EList getTargets() {
		// Copies the current contents into an unmodifiable list, so later visits do not change a
		// list already returned.
		return new BasicEList.UnmodifiableEList(targets.size(), targets
				.toArray());
	}

	public void visit(CallOperationStatement node) {
		// The node's own content is not expanded here, so statements under a target are not
		// visited by this class.
		targets.add(node);
	}

	public void visit(ConditionStatement node) {
		expandBlockContent(node);
	}

	public void visit(DefaultStatement node) {
		expandBlockContent(node);
	}

	public void visit(DeleteStatement node) {
		targets.add(node);
	}

	public void visit(ForEachStatement node) {
		expandBlockContent(node);
	}

	public void visit(InsertStatement node) {
		targets.add(node);
	}

	public void visit(MapOperation node) {
		expandBlockContent(node);
	}

	public void visit(MsgTargetMapStatement node) {
		targets.add(node);
	}

	public void visit(QualifyStatement node) {
		expandBlockContent(node);
	}

	public void visit(SelectStatement node) {
		expandBlockContent(node);
	}

	public void visit(UpdateStatement node) {
		targets.add(node);
	}
}
