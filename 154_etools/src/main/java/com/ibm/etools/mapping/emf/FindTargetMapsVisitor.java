/*
 * Collects MsgTargetMapStatement nodes from a map statement tree. It walks down through condition,
 * default, for-each, operation, qualify and select blocks with expandBlockContent and records each
 * target statement it meets, in visit order. The targets list is never cleared, so one instance
 * gathers results from every tree it is accepted on.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class FindTargetMapsVisitor extends AbstractMsgRdbStatementVisitor {

	private EList targets = new BasicEList();
	
	public FindTargetMapsVisitor() {
		super();
	}
	
	public EList getTargets() {
		// Returns a read-only copy of the targets found so far.
		return new BasicEList.UnmodifiableEList(targets.size(), targets.toArray());
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
	 */
	public void visit(ConditionStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
	 */
	public void visit(DefaultStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
	 */
	public void visit(ForEachStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.MapOperation)
	 */
	public void visit(MapOperation node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapStatement)
	 */
	public void visit(MsgTargetMapStatement node) {
		// The target statement is recorded but its content is not expanded, so a target statement
		// nested inside another one is not collected.
		targets.add(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
	 */
	public void visit(QualifyStatement node) {
		expandBlockContent(node);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStructureVisitor#visit(com.ibm.etools.mapping.maplang.SelectStatement)
	 */
	public void visit(SelectStatement node) {
		// Selects are only walked through, never recorded, unlike in FindMapRootsVisitor.
		expandBlockContent(node);
	}

}
