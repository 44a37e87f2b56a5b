package com.ibm.etools.mapping.commands;

import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.model.gplang.Expression;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Replaces the expression a statement holds under the given feature (the value of a map-from
 * statement, a condition, a for-each source, ...) by a new one, which may be null to clear it.
 * Undo puts the old expression back.
 */
public class ChangeExpressionCommand extends AbstractMapCommand {

	private final EObject statement;
	private final EStructuralFeature expressionFeature;
	private final Expression oldExpression;
	private final Expression newExpression;

	public ChangeExpressionCommand(EditDomain editDomain, EObject statement, EStructuralFeature expressionFeature,
			Expression oldExpression, Expression newExpression) {
		super(editDomain);
		this.statement = statement;
		this.expressionFeature = expressionFeature;
		this.oldExpression = oldExpression;
		this.newExpression = newExpression;
	}

	protected boolean prepare() {
		return super.prepare() && statement != null && expressionFeature != null;
	}

	public void execute() {
		statement.eSet(expressionFeature, newExpression);
	}

	public void undo() {
		statement.eSet(expressionFeature, oldExpression);
	}

	public void redo() {
		execute();
	}
}
