/*
 * Builds gplang model objects for EMF. create maps an EClass's classifier ID to one of the typed
 * creator methods. Each creator constructs the matching Impl class and returns it, so the
 * reflective path and a direct typed call give the same kind of fresh instance. The two package
 * accessors return the gplang package either through the package this factory instance is attached
 * to or through the static singleton.
 */
package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.DivideExpression;
import com.ibm.etools.model.gplang.EqualExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangFactory;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.GreaterThanOrEqualExpression;
import com.ibm.etools.model.gplang.LessThanExpression;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.MinusExpression;
import com.ibm.etools.model.gplang.NotEqualExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.TimesExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GplangFactoryImpl extends EFactoryImpl implements GplangFactory {
	// Case labels are the classifier IDs of the gplang package.
	public EObject create(EClass eClass) {
		// Dispatch relies only on the numeric ID, so these labels must match the package's
		// numbering or the wrong type is built. For example, an EClass whose getClassifierID() is
		// 24 goes to createGreaterThanExpression and yields a new GreaterThanExpressionImpl. IDs
		// with no label here, such as 0, 2, 3, 6 to 8, 10 to 14, 28 and 30 to 32, reach the
		// default branch.
		switch (eClass.getClassifierID()) {
		case 15:
			return createAssignmentExpression();
		case 1:
			return createAssignmentStatement();
		case 38:
			return createThrowStatement();
		case 5:
			return createVariableDeclarationStatement();
		case 4:
			return createVariableDeclarationExpression();
		case 9:
			return createErrorInStatement();
		case 16:
			return createVariableReferenceExpression();
		case 17:
			return createAndExpression();
		case 18:
			return createOrExpression();
		case 19:
			return createNotExpression();
		case 20:
			return createPlusExpression();
		case 21:
			return createMinusExpression();
		case 22:
			return createTimesExpression();
		case 23:
			return createDivideExpression();
		case 24:
			return createGreaterThanExpression();
		case 25:
			return createLessThanExpression();
		case 26:
			return createGreaterThanOrEqualExpression();
		case 27:
			return createLessThanOrEqualExpression();
		case 29:
			return createNotEqualExpression();
		case 33:
			return createErrorInExpression();
		case 34:
			return createEqualExpression();
		case 35:
			return createUnaryMinusExpression();
		case 36:
			return createFunctionCallExpression();
		case 37:
			return createLiteralExpression();
		case 39:
			return createUnaryPlusExpression();
		default:
			// Unknown classifiers raise IllegalArgumentException instead of returning null, so
			// create never hands back null. The message uses the EClass name because the bare ID
			// is not readable.
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each creator allocates a new object on every call and caches nothing. The returned object
	 * has no container until something adds it to one.
	 */
	public AssignmentStatement createAssignmentStatement() {
		AssignmentStatementImpl assignmentStatement = new AssignmentStatementImpl();
		return assignmentStatement;
	}

	public VariableDeclarationExpression createVariableDeclarationExpression() {
		VariableDeclarationExpressionImpl variableDeclaration = new VariableDeclarationExpressionImpl();
		return variableDeclaration;
	}

	public VariableDeclarationStatement createVariableDeclarationStatement() {
		VariableDeclarationStatementImpl variableDeclarationStatement = new VariableDeclarationStatementImpl();
		return variableDeclarationStatement;
	}

	public ErrorInStatement createErrorInStatement() {
		ErrorInStatementImpl errorInStatement = new ErrorInStatementImpl();
		return errorInStatement;
	}

	public AssignmentExpression createAssignmentExpression() {
		AssignmentExpressionImpl assignmentExpression = new AssignmentExpressionImpl();
		return assignmentExpression;
	}

	public VariableReferenceExpression createVariableReferenceExpression() {
		VariableReferenceExpressionImpl variableRef = new VariableReferenceExpressionImpl();
		return variableRef;
	}

	public AndExpression createAndExpression() {
		AndExpressionImpl andExpression = new AndExpressionImpl();
		return andExpression;
	}

	public OrExpression createOrExpression() {
		OrExpressionImpl orExpression = new OrExpressionImpl();
		return orExpression;
	}

	public NotExpression createNotExpression() {
		NotExpressionImpl notExpression = new NotExpressionImpl();
		return notExpression;
	}

	public PlusExpression createPlusExpression() {
		PlusExpressionImpl plusExpression = new PlusExpressionImpl();
		return plusExpression;
	}

	public MinusExpression createMinusExpression() {
		MinusExpressionImpl minusExpression = new MinusExpressionImpl();
		return minusExpression;
	}

	public TimesExpression createTimesExpression() {
		TimesExpressionImpl timesExpression = new TimesExpressionImpl();
		return timesExpression;
	}

	public DivideExpression createDivideExpression() {
		DivideExpressionImpl divideExpression = new DivideExpressionImpl();
		return divideExpression;
	}

	/**
	 * GreaterThanExpressionImpl's constructor is protected, so code in other packages that does
	 * not subclass it must obtain instances through this creator.
	 */
	public GreaterThanExpression createGreaterThanExpression() {
		GreaterThanExpressionImpl greaterThanExpression = new GreaterThanExpressionImpl();
		return greaterThanExpression;
	}

	public LessThanExpression createLessThanExpression() {
		LessThanExpressionImpl lessThanExpression = new LessThanExpressionImpl();
		return lessThanExpression;
	}

	public GreaterThanOrEqualExpression createGreaterThanOrEqualExpression() {
		GreaterThanOrEqualExpressionImpl greaterThanOrEqualExpression = new GreaterThanOrEqualExpressionImpl();
		return greaterThanOrEqualExpression;
	}

	public LessThanOrEqualExpression createLessThanOrEqualExpression() {
		LessThanOrEqualExpressionImpl lessThanOrEqualExpression = new LessThanOrEqualExpressionImpl();
		return lessThanOrEqualExpression;
	}

	public NotEqualExpression createNotEqualExpression() {
		NotEqualExpressionImpl notEqualExpression = new NotEqualExpressionImpl();
		return notEqualExpression;
	}

	public ErrorInExpression createErrorInExpression() {
		ErrorInExpressionImpl errorInExpression = new ErrorInExpressionImpl();
		return errorInExpression;
	}

	public EqualExpression createEqualExpression() {
		EqualExpressionImpl equalExpression = new EqualExpressionImpl();
		return equalExpression;
	}

	public UnaryMinusExpression createUnaryMinusExpression() {
		UnaryMinusExpressionImpl unaryMinusExpression = new UnaryMinusExpressionImpl();
		return unaryMinusExpression;
	}

	public FunctionCallExpression createFunctionCallExpression() {
		FunctionCallExpressionImpl functionCallExpression = new FunctionCallExpressionImpl();
		return functionCallExpression;
	}

	public LiteralExpression createLiteralExpression() {
		LiteralExpressionImpl literalExpression = new LiteralExpressionImpl();
		return literalExpression;
	}

	public ThrowStatement createThrowStatement() {
		ThrowStatementImpl throwStatement = new ThrowStatementImpl();
		return throwStatement;
	}

	public UnaryPlusExpression createUnaryPlusExpression() {
		UnaryPlusExpressionImpl unaryPlusExpression = new UnaryPlusExpressionImpl();
		return unaryPlusExpression;
	}

	/**
	 * Returns the package this factory instance is attached to, cast to the gplang type. The cast
	 * throws ClassCastException if the factory belongs to some other kind of package.
	 */
	public GplangPackage getGplangPackage() {
		return (GplangPackage) getEPackage();
	}

	/**
	 * Unlike getGplangPackage, this static form needs no factory instance and returns the package
	 * singleton directly, even if this factory has not been attached to a package.
	 */
	public static GplangPackage getPackage() {
		return GplangPackage.eINSTANCE;
	}

}
