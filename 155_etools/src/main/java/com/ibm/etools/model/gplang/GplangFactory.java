/*
 * Creates the model's statement and expression objects behind the EFactory interface, through one
 * shared instance. The shown implementation classes have protected constructors, so new objects
 * come from these methods. OperandExpression, Statement, BlockOpenStatement, ConditionalBlock,
 * Branch and CallStatement have no create method here.
 */
package com.ibm.etools.model.gplang;

import com.ibm.etools.model.gplang.impl.GplangFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the model's concrete classes.
 */
public interface GplangFactory extends EFactory {

	/**
	 * Built once when the interface is initialized, so every caller that reads it shares the same
	 * factory object.
	 */
	GplangFactory eINSTANCE = new GplangFactoryImpl();

	AssignmentStatement createAssignmentStatement();

	VariableDeclarationExpression createVariableDeclarationExpression();

	VariableDeclarationStatement createVariableDeclarationStatement();

	/**
	 * Statements and expressions that failed to parse still get model nodes, through this method
	 * and createErrorInExpression.
	 */
	ErrorInStatement createErrorInStatement();

	AssignmentExpression createAssignmentExpression();

	VariableReferenceExpression createVariableReferenceExpression();

	AndExpression createAndExpression();

	OrExpression createOrExpression();

	NotExpression createNotExpression();

	PlusExpression createPlusExpression();

	MinusExpression createMinusExpression();

	TimesExpression createTimesExpression();

	DivideExpression createDivideExpression();

	GreaterThanExpression createGreaterThanExpression();

	LessThanExpression createLessThanExpression();

	GreaterThanOrEqualExpression createGreaterThanOrEqualExpression();

	LessThanOrEqualExpression createLessThanOrEqualExpression();

	NotEqualExpression createNotEqualExpression();

	ErrorInExpression createErrorInExpression();

	EqualExpression createEqualExpression();

	UnaryMinusExpression createUnaryMinusExpression();

	FunctionCallExpression createFunctionCallExpression();

	LiteralExpression createLiteralExpression();

	ThrowStatement createThrowStatement();

	UnaryPlusExpression createUnaryPlusExpression();

	GplangPackage getGplangPackage();
}
