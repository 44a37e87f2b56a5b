/*
 * Walks a gplang expression tree depth first by double dispatch: each node's accept calls back the
 * matching visit method here, and that method calls accept on the node's children in turn. Binary
 * operators share visitOperand, single-operand forms and declarations visit their one child,
 * function calls visit each argument, and literal and error nodes end the walk. A subclass
 * overrides single visit methods to act on nodes; an override that does not call super stops the
 * descent below that node.
 */
package com.ibm.etools.model.emf;

import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.DivideExpression;
import com.ibm.etools.model.gplang.EqualExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.GreaterThanOrEqualExpression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.LessThanExpression;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.MinusExpression;
import com.ibm.etools.model.gplang.NotEqualExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OperandExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.TimesExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import java.util.Iterator;

import org.eclipse.emf.common.util.BasicEList.UnmodifiableEList;
import org.eclipse.emf.common.util.EList;

/**
 * Base implementation of the <b><italic>IGpExpressionVisitor </italic> </b>
 * that traverses sub-expressions and can serve as the superclass of concrete visitors.
 */
public abstract class AbstractGpExpressionVisitor implements IGpExpressionVisitor {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
	/**
	 * Default false keeps the walk inside the containment tree; a subclass returning true makes
	 * visit(VariableReferenceExpression) descend into the referenced declaration, so one
	 * declaration can be visited again for every reference to it.
	 */
	protected boolean traverseReferences() {
		return false;
	}
		
	/**
	 * Every binary operator visit delegates to visitOperand, so its left operand is visited before
	 * its right.
	 */
	public void visit(AndExpression andExpression) {
		visitOperand(andExpression);
	}

	/**
	 * Visits lhs before rhs; a null side is skipped instead of raising, so a partly built
	 * assignment can still be walked.
	 */
	public void visit(AssignmentExpression assignmentExpression) {
		if (assignmentExpression.getLhs() != null)
			assignmentExpression.getLhs().accept(this);
		if (assignmentExpression.getRhs() != null)
			assignmentExpression.getRhs().accept(this);
	}

	public void visit(DivideExpression divideExpression) {
		visitOperand(divideExpression);
	}

	public void visit(EqualExpression equalExpression) {
		visitOperand(equalExpression);
	}

	/**
	 * Error nodes have no children, so the walk stops here unless a subclass overrides this.
	 */
	public void visit(ErrorInExpression errorInExpression) {
	}

	public void visit(FunctionCallExpression functionCallExpression) {
		// A null argument list is skipped and an empty one visits nothing; otherwise arguments are
		// visited in list order, each cast to Expression.
		EList argumentList = functionCallExpression.getArgumentList();
		if (argumentList != null) {
			// iterate over a snapshot so visitors may modify the argument list
			for (Iterator iterator = new UnmodifiableEList(argumentList.size(), argumentList.toArray()).iterator(); iterator.hasNext();) {
				((Expression) iterator.next()).accept(this);
			}
		}
	}

	public void visit(GreaterThanExpression greaterThanExpression) {
		visitOperand(greaterThanExpression);
	}

	public void visit(GreaterThanOrEqualExpression greaterThanOrEqualExpression) {
		visitOperand(greaterThanOrEqualExpression);
	}

	public void visit(LessThanExpression lessThanExpression) {
		visitOperand(lessThanExpression);
	}

	public void visit(LessThanOrEqualExpression lessThanOrEqualExpression) {
		visitOperand(lessThanOrEqualExpression);
	}

	/**
	 * Literals are leaves, so there is nothing below them to visit.
	 */
	public void visit(LiteralExpression literalExpression) {
	}

	public void visit(MinusExpression minusExpression) {
		visitOperand(minusExpression);
	}

	public void visit(NotEqualExpression notEqualExpression) {
		visitOperand(notEqualExpression);
	}

	public void visit(NotExpression notExpression) {
		// NOT and the unary plus and minus forms have a single operand, visited only when
		// non-null.
		if (notExpression.getExpression() != null)
			notExpression.getExpression().accept(this);
	}

	public void visit(OrExpression orExpression) {
		visitOperand(orExpression);
	}

	public void visit(PlusExpression plusExpression) {
		visitOperand(plusExpression);
	}

	public void visit(TimesExpression timesExpression) {
		visitOperand(timesExpression);
	}

	public void visit(UnaryMinusExpression unaryMinusExpression) {
		if (unaryMinusExpression.getExpression() != null)
			unaryMinusExpression.getExpression().accept(this);
	}

	public void visit(UnaryPlusExpression unaryPlusExpression) {
		if (unaryPlusExpression.getExpression() != null)
			unaryPlusExpression.getExpression().accept(this);
	}

	public void visit(VariableDeclarationExpression variableDeclarationExpression) {
		// Only the assignment part of a declaration is walked; a declaration without one produces
		// no child visits.
		if (variableDeclarationExpression.getAssignment() != null)
			variableDeclarationExpression.getAssignment().accept(this);
	}

	public void visit(VariableReferenceExpression variableReferenceExpression) {
		// The reference node has no children of its own; it reaches its declaration only when
		// traverseReferences returns true and the declaration is non-null.
		if (!traverseReferences())
			return;
		if (variableReferenceExpression.getDeclaration() != null)
			variableReferenceExpression.getDeclaration().accept(this);
	}

	/**
	 * Shared by every binary operator visit above and public so subclass overrides can reuse it;
	 * the left operand is visited before the right, and a null operand is skipped.
	 */
	public void visitOperand(OperandExpression operandExpression) {
		if (operandExpression.getLhsExpression() != null)
			operandExpression.getLhsExpression().accept(this);
		if (operandExpression.getRhsExpression() != null)
			operandExpression.getRhsExpression().accept(this);
	}

}
