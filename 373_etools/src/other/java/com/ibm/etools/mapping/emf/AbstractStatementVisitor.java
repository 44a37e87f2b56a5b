/*
 * Base visitor for map language statements in which every visit method does nothing, so a subclass
 * overrides only the statement kinds it handles. expandBlockContent gives a subclass a way to
 * descend by sending this visitor to each statement in a block's contents, in order. Nothing
 * recurses on its own: the walk goes deeper only where an override calls expandBlockContent again.
 */
package com.ibm.etools.mapping.emf;

import com.ibm.etools.mapping.maplang.ConditionStatement;
import com.ibm.etools.mapping.maplang.DefaultStatement;
import com.ibm.etools.mapping.maplang.ForEachStatement;
import com.ibm.etools.mapping.maplang.IMapStatementVisitor;
import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.MapOperation;
import com.ibm.etools.mapping.maplang.QualifyStatement;
import com.ibm.etools.mapping.maplang.SelectStatement;
import com.ibm.etools.model.emf.AbstractGpStatementVisitor;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Statement;

import java.util.Iterator;

/**
 * Declared abstract although every method has a body, so it is used only through subclasses.
 */
public abstract class AbstractStatementVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor {

	/**
	 * The visit order follows getBlockContents, and an override that calls this for every block it
	 * meets walks the whole tree depth first.
	 */
	protected void expandBlockContent(BlockOpenStatement blockOpenStatment) {
		Iterator itr = blockOpenStatment.getBlockContents().iterator();
		while (itr.hasNext()) {
			Statement stmt = (Statement) itr.next();
			stmt.accept(this);
		}
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.ConditionStatement)
	 */
	public void visit(ConditionStatement conditionStmt) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.ForEachStatement)
	 */
	public void visit(ForEachStatement forEach) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.DefaultStatement)
	 */
	public void visit(DefaultStatement defaultStmt) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapFromStatement)
	 */
	public void visit(MapFromStatement mapStmt) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.MapOperation)
	 */
	public void visit(MapOperation mapOp) {
		// no action defined
	}

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.etools.mapping.maplang.IMapStatementVisitor#visit(com.ibm.etools.mapping.maplang.QualifyStatement)
	 */
	public void visit(QualifyStatement qualifyStmt) {
		// no action defined
	}

	public void visit(SelectStatement selectStmt) {
		// no action defined
	}
}
