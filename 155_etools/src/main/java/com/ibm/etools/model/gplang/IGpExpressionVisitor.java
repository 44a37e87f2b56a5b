/*
 * Gives one visit overload per concrete expression kind, and none for OperandExpression. An
 * expression's accept calls visit(this), so Java picks the overload from the implementing class's
 * type. Each visit returns void, so any result must be kept in the visitor's own fields.
 */
package com.ibm.etools.model.gplang;

/**
 * Visitor of the expression kinds of the model.
 */
public interface IGpExpressionVisitor {

	void visit(AndExpression andExpression);

	void visit(AssignmentExpression assignmentExpression);

	void visit(DivideExpression divideExpression);

	void visit(EqualExpression equalExpression);

	/**
	 * Unparsed expressions reach visitors like any other kind, so each implementation must handle
	 * them.
	 */
	void visit(ErrorInExpression errorInExpression);

	void visit(FunctionCallExpression functionCallExpression);

	void visit(GreaterThanExpression greaterThanExpression);

	void visit(GreaterThanOrEqualExpression greaterThanOrEqualExpression);

	void visit(LessThanExpression lessThanExpression);

	void visit(LessThanOrEqualExpression lessThanOrEqualExpression);

	void visit(LiteralExpression literalExpression);

	void visit(MinusExpression minusExpression);

	void visit(NotEqualExpression notEqualExpression);

	void visit(NotExpression notExpression);

	void visit(OrExpression orExpression);

	void visit(PlusExpression plusExpression);

	void visit(TimesExpression timesExpression);

	void visit(UnaryMinusExpression unaryMinusExpression);

	void visit(UnaryPlusExpression unaryPlusExpression);

	/**
	 * Declarations are expressions, so they are visited here and not through the statement
	 * visitor.
	 */
	void visit(VariableDeclarationExpression variableDeclarationExpression);

	void visit(VariableReferenceExpression variableReferenceExpression);
}
