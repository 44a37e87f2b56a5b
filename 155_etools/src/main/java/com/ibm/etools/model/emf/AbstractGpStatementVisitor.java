package com.ibm.etools.model.emf;

import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;

/**
 * This abstract class can be used as the parent class of custom visitors of a gp statement instance.
 */

public abstract class AbstractGpStatementVisitor implements IGpStatementVisitor {
	
	/**
	 * Every statement callback is a no-op, so a subclass overrides only the statement kinds it
	 * cares about. This class does not descend into any child expressions.
	 */
	public void visit(AssignmentStatement statement) {
	}

	public void visit(ErrorInStatement statement) {
	}

	public void visit(ThrowStatement statement) {
	}

	public void visit(VariableDeclarationStatement statement) {
	}
}
