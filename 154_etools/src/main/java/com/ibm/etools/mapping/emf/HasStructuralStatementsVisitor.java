/*
 * Checks whether a map root holds any structural message statement below its blocks. Block
 * statements all go through the overridden expandBlockContent, which stops going into new blocks
 * once a structural statement has been stored. The five structural statement visits store the node
 * and do not descend into it. A caller accepts the visitor on a root and then reads
 * getFirstStatement, where null means none was found. The state is never reset, so a reused
 * instance keeps its earlier hit and expands nothing more.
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
import com.ibm.etools.mapping.msg.ElementMsgStatement;
import com.ibm.etools.mapping.msg.MsgTargetMapStatement;
import com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement;
import com.ibm.etools.mapping.msg.WildcardMsgStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

/* Quick check to see if a MapRoot has any structural statements underneath it
 * (as opposed to blocks).
 */
public class HasStructuralStatementsVisitor extends AbstractMsgRdbStatementVisitor {
	
	/**
	 * Stays null until a structural statement is visited; once set, it blocks any further block
	 * expansion.
	 */
	private MapStructureStatement firstStatement;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#expandBlockContent(com.ibm.etools.model.gplang.BlockOpenStatement)
	 */
	protected void expandBlockContent(BlockOpenStatement statement) {
		// The guard is checked only on entry to a block, so after a hit no later block is
		// expanded, which keeps the search short.
		if (firstStatement == null) {
			super.expandBlockContent(statement);
		}
	}

	/**
	 * @return the first structural statement found, or <code>null</code>
	 */
	public MapStructureStatement getFirstStatement() {
		return firstStatement;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.AttributeMsgStatement)
	 */
	public void visit(AttributeMsgStatement statement) {
		// A structural statement records itself and is not expanded; no block visit below it is
		// needed to answer the question.
		firstStatement = statement;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
	 */
	public void visit(ConditionStatement statement) {
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
	 */
	public void visit(DefaultStatement statement) {
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.ElementMsgStatement)
	 */
	public void visit(ElementMsgStatement statement) {
		firstStatement = statement;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
	 */
	public void visit(ForEachStatement statement) {
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapOperation)
	 */
	public void visit(MapOperation statement) {
		// A MapOperation is treated as a plain block here, and its parameters are not visited.
		expandBlockContent(statement);		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.MsgTargetMapStatement)
	 */
	public void visit(MsgTargetMapStatement statement) {
		// A target map statement counts as structural by itself, whatever it contains.
		firstStatement = statement;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
	 */
	public void visit(QualifyStatement statement) {
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.visitor.AbstractBlockStatementVisitor#visit(com.ibm.etools.mapping.maplang.SelectStatement)
	 */
	public void visit(SelectStatement statement) {
		expandBlockContent(statement);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.WildcardAttributeMsgStatement)
	 */
	public void visit(WildcardAttributeMsgStatement statement) {
		firstStatement = statement;		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mapping.msg.IMsgMapRootVisitor#visit(com.ibm.etools.mapping.msg.WildcardMsgStatement)
	 */
	public void visit(WildcardMsgStatement statement) {
		firstStatement = statement;		
	}

}
