/*
 * Supplies empty visit methods for the mapping-language statement kinds on top of the
 * general-purpose statement visitor. It also provides a helper that sends each child of a block
 * back through this same visitor. Subclasses call that helper from their visit overrides to walk
 * nested statements.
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
 * default empty implementations of the visitors
 */
public abstract class AbstractStatementVisitor extends AbstractGpStatementVisitor implements IMapStatementVisitor {

	/**
	 * Calls accept(this) on each child in list order, so the matching visit overload runs for it,
	 * and an empty block does nothing. Each entry is cast to Statement, so any other object in the
	 * list raises ClassCastException.
	 */
	protected void expandBlockContent(BlockOpenStatement statement) {
		for (Iterator stmts = statement.getBlockContents().iterator(); stmts.hasNext(); ) {
			Statement stmt = (Statement) stmts.next();
			stmt.accept(this);
		}
	}

	/**
	 * None of these empty methods calls expandBlockContent, so statements nested under a visited
	 * node are reached only if a subclass override walks them.
	 */
	public void visit(ConditionStatement node) {
	}

	public void visit(DefaultStatement node) {
	}

	public void visit(ForEachStatement node) {
	}

	public void visit(MapFromStatement node) {
	}

	public void visit(MapOperation node) {
	}

	public void visit(QualifyStatement node) {
	}
	
	public void visit(SelectStatement node) {
	}
}
