/*
 * Sends an EMF object to a handler method picked by its EClass, and returns what that handler
 * gives back. The public doSwitch reads the object's EClass. The protected doSwitch methods then
 * turn that class into a classifier ID, cast the object to the matching model interface, and call
 * a chain of case methods that starts with the most specific type and moves up through its
 * supertypes. Every case method and defaultCase here returns null, so a subclass overrides only
 * the ones it needs, and the first non-null answer in a chain wins. All instances share one static
 * package reference, which the first constructor call fills in.
 */
package com.ibm.etools.model.gplang.util;

import com.ibm.etools.model.gplang.AndExpression;
import com.ibm.etools.model.gplang.AssignmentExpression;
import com.ibm.etools.model.gplang.AssignmentStatement;
import com.ibm.etools.model.gplang.BlockCloseStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.Branch;
import com.ibm.etools.model.gplang.CallStatement;
import com.ibm.etools.model.gplang.ConditionalBlock;
import com.ibm.etools.model.gplang.DivideExpression;
import com.ibm.etools.model.gplang.EqualExpression;
import com.ibm.etools.model.gplang.ErrorInExpression;
import com.ibm.etools.model.gplang.ErrorInStatement;
import com.ibm.etools.model.gplang.Expression;
import com.ibm.etools.model.gplang.FunctionCallExpression;
import com.ibm.etools.model.gplang.GplangPackage;
import com.ibm.etools.model.gplang.GreaterThanExpression;
import com.ibm.etools.model.gplang.GreaterThanOrEqualExpression;
import com.ibm.etools.model.gplang.IGpExpressionVisitor;
import com.ibm.etools.model.gplang.IGpStatementVisitor;
import com.ibm.etools.model.gplang.IVisitableGpExpression;
import com.ibm.etools.model.gplang.IVisitableGpStatement;
import com.ibm.etools.model.gplang.LessThanExpression;
import com.ibm.etools.model.gplang.LessThanOrEqualExpression;
import com.ibm.etools.model.gplang.LiteralExpression;
import com.ibm.etools.model.gplang.MinusExpression;
import com.ibm.etools.model.gplang.NotEqualExpression;
import com.ibm.etools.model.gplang.NotExpression;
import com.ibm.etools.model.gplang.OperandExpression;
import com.ibm.etools.model.gplang.OrExpression;
import com.ibm.etools.model.gplang.PlusExpression;
import com.ibm.etools.model.gplang.Statement;
import com.ibm.etools.model.gplang.SyntaxNode;
import com.ibm.etools.model.gplang.ThrowStatement;
import com.ibm.etools.model.gplang.TimesExpression;
import com.ibm.etools.model.gplang.UnaryMinusExpression;
import com.ibm.etools.model.gplang.UnaryPlusExpression;
import com.ibm.etools.model.gplang.VariableDeclarationExpression;
import com.ibm.etools.model.gplang.VariableDeclarationStatement;
import com.ibm.etools.model.gplang.VariableReferenceExpression;

import java.util.List;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EParameter;
import org.eclipse.emf.ecore.ETypedElement;
import org.eclipse.jface.text.ITypedRegion;

/**
 * Base switch that callers subclass. An override of any case method that returns a non-null value
 * stops the chain for every type whose chain lists that method. If the override returns null, the
 * chain moves on to the next, less specific case.
 */
public class GplangSwitch {
	/**
	 * Static, so one reference serves every instance and subclass. The EClass overload compares
	 * against it by identity to decide whether a class belongs to this package.
	 */
	protected static GplangPackage modelPackage;

	/**
	 * Each instance must run this before any dispatch, because the EClass overload relies on
	 * modelPackage being set. Constructing any instance meets that need for all later instances
	 * too.
	 */
	public GplangSwitch() {
		// Only the first construction assigns the field. Later constructions see a non-null value
		// and leave it as it is.
		if (modelPackage == null) {
			modelPackage = GplangPackage.eINSTANCE;
		}
	}

	/**
	 * Entry point for callers. The object's own EClass starts the lookup, so the static type of
	 * the argument plays no part. A null argument fails with a NullPointerException at eClass()
	 * before any case method runs.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Resolves which classifier ID to use. Classes of this package go straight to the int
	 * overload. Other classes climb the supertype chain one step per call, so deep hierarchies
	 * recurse once per level.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// A class belongs to this package when its container is the same object as modelPackage.
		// The check uses reference equality, so a second package instance with the same content
		// would not match.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Classes from other packages are dispatched through their first super type
			List eSuperTypes = theEClass.getESuperTypes();
			// Only the first supertype is followed, so a class whose link to this package runs
			// through a later supertype ends in defaultCase. For example, a foreign class whose
			// first supertype is the AndExpression EClass is handled as an AndExpression by case
			// 17. A class with no supertypes at all goes to defaultCase at once.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	// Case labels are the classifier IDs of the gplang package
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Each labelled block casts the object to the interface for that ID and then tries the
		// case methods from most specific to most general. The first non-null result ends the
		// block. If every step returns null, defaultCase supplies the result. IDs without a label,
		// such as 0, 2 or 3, skip all case methods and go straight to defaultCase.
		switch (classifierID) {
			// Statement chain: the specific case, then Statement, SyntaxNode,
			// IVisitableGpStatement and ITypedRegion. Unlike expressions, statements never reach
			// the EParameter, ETypedElement, ENamedElement or EModelElement cases.
			case 1: {
				AssignmentStatement assignmentStatement = (AssignmentStatement)theEObject;
				Object result = caseAssignmentStatement(assignmentStatement);
				// Each check comes after the one before it, so an override of
				// caseAssignmentStatement that returns non-null hides any caseStatement override
				// for this type.
				if (result == null) result = caseStatement(assignmentStatement);
				if (result == null) result = caseSyntaxNode(assignmentStatement);
				if (result == null) result = caseIVisitableGpStatement(assignmentStatement);
				if (result == null) result = caseETypedRegion(assignmentStatement);
				// The object goes to defaultCase as the EObject it was, not as the cast interface.
				// This matches what a foreign class without supertypes receives.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Expression chain without OperandExpression: the specific case, then Expression,
			// SyntaxNode, EParameter, IVisitableGpExpression, ITypedRegion, ETypedElement,
			// ENamedElement and EModelElement.
			case 4: {
				VariableDeclarationExpression variableDeclarationExpression = (VariableDeclarationExpression)theEObject;
				Object result = caseVariableDeclarationExpression(variableDeclarationExpression);
				if (result == null) result = caseExpression(variableDeclarationExpression);
				// SyntaxNode comes before the Ecore element cases. A subclass that overrides both
				// caseSyntaxNode and caseEParameter gets the SyntaxNode answer for this type.
				if (result == null) result = caseSyntaxNode(variableDeclarationExpression);
				if (result == null) result = caseEParameter(variableDeclarationExpression);
				if (result == null) result = caseIVisitableGpExpression(variableDeclarationExpression);
				if (result == null) result = caseETypedRegion(variableDeclarationExpression);
				if (result == null) result = caseETypedElement(variableDeclarationExpression);
				if (result == null) result = caseENamedElement(variableDeclarationExpression);
				if (result == null) result = caseEModelElement(variableDeclarationExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same statement chain as case 1, starting with the declaration-statement case.
			case 5: {
				VariableDeclarationStatement variableDeclarationStatement = (VariableDeclarationStatement)theEObject;
				Object result = caseVariableDeclarationStatement(variableDeclarationStatement);
				if (result == null) result = caseStatement(variableDeclarationStatement);
				if (result == null) result = caseSyntaxNode(variableDeclarationStatement);
				if (result == null) result = caseIVisitableGpStatement(variableDeclarationStatement);
				if (result == null) result = caseETypedRegion(variableDeclarationStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Error statements go through the ordinary statement chain. An override of
			// caseStatement therefore also sees ErrorInStatement objects unless
			// caseErrorInStatement answers first.
			case 9: {
				ErrorInStatement errorInStatement = (ErrorInStatement)theEObject;
				Object result = caseErrorInStatement(errorInStatement);
				if (result == null) result = caseStatement(errorInStatement);
				if (result == null) result = caseSyntaxNode(errorInStatement);
				if (result == null) result = caseIVisitableGpStatement(errorInStatement);
				if (result == null) result = caseETypedRegion(errorInStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Assignment expressions follow the expression chain without OperandExpression, so a
			// caseOperandExpression override never sees them.
			case 15: {
				AssignmentExpression assignmentExpression = (AssignmentExpression)theEObject;
				Object result = caseAssignmentExpression(assignmentExpression);
				if (result == null) result = caseExpression(assignmentExpression);
				if (result == null) result = caseSyntaxNode(assignmentExpression);
				if (result == null) result = caseEParameter(assignmentExpression);
				if (result == null) result = caseIVisitableGpExpression(assignmentExpression);
				if (result == null) result = caseETypedRegion(assignmentExpression);
				if (result == null) result = caseETypedElement(assignmentExpression);
				if (result == null) result = caseENamedElement(assignmentExpression);
				if (result == null) result = caseEModelElement(assignmentExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Variable references use the same nine-step expression chain as case 4.
			case 16: {
				VariableReferenceExpression variableReferenceExpression = (VariableReferenceExpression)theEObject;
				Object result = caseVariableReferenceExpression(variableReferenceExpression);
				if (result == null) result = caseExpression(variableReferenceExpression);
				if (result == null) result = caseSyntaxNode(variableReferenceExpression);
				if (result == null) result = caseEParameter(variableReferenceExpression);
				if (result == null) result = caseIVisitableGpExpression(variableReferenceExpression);
				if (result == null) result = caseETypedRegion(variableReferenceExpression);
				if (result == null) result = caseETypedElement(variableReferenceExpression);
				if (result == null) result = caseENamedElement(variableReferenceExpression);
				if (result == null) result = caseEModelElement(variableReferenceExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Binary-operator chain: the specific case, then OperandExpression, then the full
			// expression chain. Worked example: if a subclass overrides only caseExpression to
			// return "E", an AndExpression gets null from caseAndExpression, null from
			// caseOperandExpression and "E" from caseExpression. The remaining six cases and
			// defaultCase are never called.
			case 17: {
				AndExpression andExpression = (AndExpression)theEObject;
				Object result = caseAndExpression(andExpression);
				if (result == null) result = caseOperandExpression(andExpression);
				if (result == null) result = caseExpression(andExpression);
				if (result == null) result = caseSyntaxNode(andExpression);
				if (result == null) result = caseEParameter(andExpression);
				if (result == null) result = caseIVisitableGpExpression(andExpression);
				if (result == null) result = caseETypedRegion(andExpression);
				if (result == null) result = caseETypedElement(andExpression);
				if (result == null) result = caseENamedElement(andExpression);
				if (result == null) result = caseEModelElement(andExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same binary-operator chain as case 17, with OrExpression as the specific step.
			case 18: {
				OrExpression orExpression = (OrExpression)theEObject;
				Object result = caseOrExpression(orExpression);
				if (result == null) result = caseOperandExpression(orExpression);
				if (result == null) result = caseExpression(orExpression);
				if (result == null) result = caseSyntaxNode(orExpression);
				if (result == null) result = caseEParameter(orExpression);
				if (result == null) result = caseIVisitableGpExpression(orExpression);
				if (result == null) result = caseETypedRegion(orExpression);
				if (result == null) result = caseETypedElement(orExpression);
				if (result == null) result = caseENamedElement(orExpression);
				if (result == null) result = caseEModelElement(orExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A not-expression has no OperandExpression step. A caseOperandExpression override
			// meant for all logical operators covers And and Or but not Not.
			case 19: {
				NotExpression notExpression = (NotExpression)theEObject;
				Object result = caseNotExpression(notExpression);
				if (result == null) result = caseExpression(notExpression);
				if (result == null) result = caseSyntaxNode(notExpression);
				if (result == null) result = caseEParameter(notExpression);
				if (result == null) result = caseIVisitableGpExpression(notExpression);
				if (result == null) result = caseETypedRegion(notExpression);
				if (result == null) result = caseETypedElement(notExpression);
				if (result == null) result = caseENamedElement(notExpression);
				if (result == null) result = caseEModelElement(notExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// PlusExpression uses the binary-operator chain, while UnaryPlusExpression in case 39
			// skips OperandExpression. An OperandExpression handler therefore separates the two
			// forms.
			case 20: {
				PlusExpression plusExpression = (PlusExpression)theEObject;
				Object result = casePlusExpression(plusExpression);
				if (result == null) result = caseOperandExpression(plusExpression);
				if (result == null) result = caseExpression(plusExpression);
				if (result == null) result = caseSyntaxNode(plusExpression);
				if (result == null) result = caseEParameter(plusExpression);
				if (result == null) result = caseIVisitableGpExpression(plusExpression);
				if (result == null) result = caseETypedRegion(plusExpression);
				if (result == null) result = caseETypedElement(plusExpression);
				if (result == null) result = caseENamedElement(plusExpression);
				if (result == null) result = caseEModelElement(plusExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same binary-operator chain, with MinusExpression as the specific step. Its unary
			// counterpart is case 35.
			case 21: {
				MinusExpression minusExpression = (MinusExpression)theEObject;
				Object result = caseMinusExpression(minusExpression);
				if (result == null) result = caseOperandExpression(minusExpression);
				if (result == null) result = caseExpression(minusExpression);
				if (result == null) result = caseSyntaxNode(minusExpression);
				if (result == null) result = caseEParameter(minusExpression);
				if (result == null) result = caseIVisitableGpExpression(minusExpression);
				if (result == null) result = caseETypedRegion(minusExpression);
				if (result == null) result = caseETypedElement(minusExpression);
				if (result == null) result = caseENamedElement(minusExpression);
				if (result == null) result = caseEModelElement(minusExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Binary-operator chain for multiplication. OperandExpression comes second, right
			// after the specific case.
			case 22: {
				TimesExpression timesExpression = (TimesExpression)theEObject;
				Object result = caseTimesExpression(timesExpression);
				if (result == null) result = caseOperandExpression(timesExpression);
				if (result == null) result = caseExpression(timesExpression);
				if (result == null) result = caseSyntaxNode(timesExpression);
				if (result == null) result = caseEParameter(timesExpression);
				if (result == null) result = caseIVisitableGpExpression(timesExpression);
				if (result == null) result = caseETypedRegion(timesExpression);
				if (result == null) result = caseETypedElement(timesExpression);
				if (result == null) result = caseENamedElement(timesExpression);
				if (result == null) result = caseEModelElement(timesExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Binary-operator chain for division. Like the other arithmetic cases, it falls
			// through to Expression only when OperandExpression also returns null.
			case 23: {
				DivideExpression divideExpression = (DivideExpression)theEObject;
				Object result = caseDivideExpression(divideExpression);
				if (result == null) result = caseOperandExpression(divideExpression);
				if (result == null) result = caseExpression(divideExpression);
				if (result == null) result = caseSyntaxNode(divideExpression);
				if (result == null) result = caseEParameter(divideExpression);
				if (result == null) result = caseIVisitableGpExpression(divideExpression);
				if (result == null) result = caseETypedRegion(divideExpression);
				if (result == null) result = caseETypedElement(divideExpression);
				if (result == null) result = caseENamedElement(divideExpression);
				if (result == null) result = caseEModelElement(divideExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The comparison operators from here to case 29, and case 34, share the
			// binary-operator chain.
			case 24: {
				GreaterThanExpression greaterThanExpression = (GreaterThanExpression)theEObject;
				Object result = caseGreaterThanExpression(greaterThanExpression);
				if (result == null) result = caseOperandExpression(greaterThanExpression);
				if (result == null) result = caseExpression(greaterThanExpression);
				if (result == null) result = caseSyntaxNode(greaterThanExpression);
				if (result == null) result = caseEParameter(greaterThanExpression);
				if (result == null) result = caseIVisitableGpExpression(greaterThanExpression);
				if (result == null) result = caseETypedRegion(greaterThanExpression);
				if (result == null) result = caseETypedElement(greaterThanExpression);
				if (result == null) result = caseENamedElement(greaterThanExpression);
				if (result == null) result = caseEModelElement(greaterThanExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The less-than comparison goes through OperandExpression before Expression.
			case 25: {
				LessThanExpression lessThanExpression = (LessThanExpression)theEObject;
				Object result = caseLessThanExpression(lessThanExpression);
				if (result == null) result = caseOperandExpression(lessThanExpression);
				if (result == null) result = caseExpression(lessThanExpression);
				if (result == null) result = caseSyntaxNode(lessThanExpression);
				if (result == null) result = caseEParameter(lessThanExpression);
				if (result == null) result = caseIVisitableGpExpression(lessThanExpression);
				if (result == null) result = caseETypedRegion(lessThanExpression);
				if (result == null) result = caseETypedElement(lessThanExpression);
				if (result == null) result = caseENamedElement(lessThanExpression);
				if (result == null) result = caseEModelElement(lessThanExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The greater-than-or-equal comparison uses the same order as case 24.
			case 26: {
				GreaterThanOrEqualExpression greaterThanOrEqualExpression = (GreaterThanOrEqualExpression)theEObject;
				Object result = caseGreaterThanOrEqualExpression(greaterThanOrEqualExpression);
				if (result == null) result = caseOperandExpression(greaterThanOrEqualExpression);
				if (result == null) result = caseExpression(greaterThanOrEqualExpression);
				if (result == null) result = caseSyntaxNode(greaterThanOrEqualExpression);
				if (result == null) result = caseEParameter(greaterThanOrEqualExpression);
				if (result == null) result = caseIVisitableGpExpression(greaterThanOrEqualExpression);
				if (result == null) result = caseETypedRegion(greaterThanOrEqualExpression);
				if (result == null) result = caseETypedElement(greaterThanOrEqualExpression);
				if (result == null) result = caseENamedElement(greaterThanOrEqualExpression);
				if (result == null) result = caseEModelElement(greaterThanOrEqualExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The less-than-or-equal comparison uses the same order as case 25.
			case 27: {
				LessThanOrEqualExpression lessThanOrEqualExpression = (LessThanOrEqualExpression)theEObject;
				Object result = caseLessThanOrEqualExpression(lessThanOrEqualExpression);
				if (result == null) result = caseOperandExpression(lessThanOrEqualExpression);
				if (result == null) result = caseExpression(lessThanOrEqualExpression);
				if (result == null) result = caseSyntaxNode(lessThanOrEqualExpression);
				if (result == null) result = caseEParameter(lessThanOrEqualExpression);
				if (result == null) result = caseIVisitableGpExpression(lessThanOrEqualExpression);
				if (result == null) result = caseETypedRegion(lessThanOrEqualExpression);
				if (result == null) result = caseETypedElement(lessThanOrEqualExpression);
				if (result == null) result = caseENamedElement(lessThanOrEqualExpression);
				if (result == null) result = caseEModelElement(lessThanOrEqualExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The not-equal comparison uses the binary-operator chain. Its labelled neighbour,
			// EqualExpression, sits at case 34 rather than next to it.
			case 29: {
				NotEqualExpression notEqualExpression = (NotEqualExpression)theEObject;
				Object result = caseNotEqualExpression(notEqualExpression);
				if (result == null) result = caseOperandExpression(notEqualExpression);
				if (result == null) result = caseExpression(notEqualExpression);
				if (result == null) result = caseSyntaxNode(notEqualExpression);
				if (result == null) result = caseEParameter(notEqualExpression);
				if (result == null) result = caseIVisitableGpExpression(notEqualExpression);
				if (result == null) result = caseETypedRegion(notEqualExpression);
				if (result == null) result = caseETypedElement(notEqualExpression);
				if (result == null) result = caseENamedElement(notEqualExpression);
				if (result == null) result = caseEModelElement(notEqualExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Error expressions take the expression chain without OperandExpression. A
			// caseExpression override sees them unless caseErrorInExpression returns non-null
			// first.
			case 33: {
				ErrorInExpression errorInExpression = (ErrorInExpression)theEObject;
				Object result = caseErrorInExpression(errorInExpression);
				if (result == null) result = caseExpression(errorInExpression);
				if (result == null) result = caseSyntaxNode(errorInExpression);
				if (result == null) result = caseEParameter(errorInExpression);
				if (result == null) result = caseIVisitableGpExpression(errorInExpression);
				if (result == null) result = caseETypedRegion(errorInExpression);
				if (result == null) result = caseETypedElement(errorInExpression);
				if (result == null) result = caseENamedElement(errorInExpression);
				if (result == null) result = caseEModelElement(errorInExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The equality comparison uses the binary-operator chain, like case 29.
			case 34: {
				EqualExpression equalExpression = (EqualExpression)theEObject;
				Object result = caseEqualExpression(equalExpression);
				if (result == null) result = caseOperandExpression(equalExpression);
				if (result == null) result = caseExpression(equalExpression);
				if (result == null) result = caseSyntaxNode(equalExpression);
				if (result == null) result = caseEParameter(equalExpression);
				if (result == null) result = caseIVisitableGpExpression(equalExpression);
				if (result == null) result = caseETypedRegion(equalExpression);
				if (result == null) result = caseETypedElement(equalExpression);
				if (result == null) result = caseENamedElement(equalExpression);
				if (result == null) result = caseEModelElement(equalExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unary minus skips OperandExpression and goes straight from its own case to
			// Expression.
			case 35: {
				UnaryMinusExpression unaryMinusExpression = (UnaryMinusExpression)theEObject;
				Object result = caseUnaryMinusExpression(unaryMinusExpression);
				if (result == null) result = caseExpression(unaryMinusExpression);
				if (result == null) result = caseSyntaxNode(unaryMinusExpression);
				if (result == null) result = caseEParameter(unaryMinusExpression);
				if (result == null) result = caseIVisitableGpExpression(unaryMinusExpression);
				if (result == null) result = caseETypedRegion(unaryMinusExpression);
				if (result == null) result = caseETypedElement(unaryMinusExpression);
				if (result == null) result = caseENamedElement(unaryMinusExpression);
				if (result == null) result = caseEModelElement(unaryMinusExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Function calls use the expression chain without OperandExpression.
			case 36: {
				FunctionCallExpression functionCallExpression = (FunctionCallExpression)theEObject;
				Object result = caseFunctionCallExpression(functionCallExpression);
				if (result == null) result = caseExpression(functionCallExpression);
				if (result == null) result = caseSyntaxNode(functionCallExpression);
				if (result == null) result = caseEParameter(functionCallExpression);
				if (result == null) result = caseIVisitableGpExpression(functionCallExpression);
				if (result == null) result = caseETypedRegion(functionCallExpression);
				if (result == null) result = caseETypedElement(functionCallExpression);
				if (result == null) result = caseENamedElement(functionCallExpression);
				if (result == null) result = caseEModelElement(functionCallExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Literals use the expression chain without OperandExpression, like case 379.
			case 37: {
				LiteralExpression literalExpression = (LiteralExpression)theEObject;
				Object result = caseLiteralExpression(literalExpression);
				if (result == null) result = caseExpression(literalExpression);
				if (result == null) result = caseSyntaxNode(literalExpression);
				if (result == null) result = caseEParameter(literalExpression);
				if (result == null) result = caseIVisitableGpExpression(literalExpression);
				if (result == null) result = caseETypedRegion(literalExpression);
				if (result == null) result = caseETypedElement(literalExpression);
				if (result == null) result = caseENamedElement(literalExpression);
				if (result == null) result = caseEModelElement(literalExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Throw statements take the statement chain from case 1.
			case 38: {
				ThrowStatement throwStatement = (ThrowStatement)theEObject;
				Object result = caseThrowStatement(throwStatement);
				if (result == null) result = caseStatement(throwStatement);
				if (result == null) result = caseSyntaxNode(throwStatement);
				if (result == null) result = caseIVisitableGpStatement(throwStatement);
				if (result == null) result = caseETypedRegion(throwStatement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unary plus mirrors case 35, with no OperandExpression step.
			case 39: {
				UnaryPlusExpression unaryPlusExpression = (UnaryPlusExpression)theEObject;
				Object result = caseUnaryPlusExpression(unaryPlusExpression);
				if (result == null) result = caseExpression(unaryPlusExpression);
				if (result == null) result = caseSyntaxNode(unaryPlusExpression);
				if (result == null) result = caseEParameter(unaryPlusExpression);
				if (result == null) result = caseIVisitableGpExpression(unaryPlusExpression);
				if (result == null) result = caseETypedRegion(unaryPlusExpression);
				if (result == null) result = caseETypedElement(unaryPlusExpression);
				if (result == null) result = caseENamedElement(unaryPlusExpression);
				if (result == null) result = caseEModelElement(unaryPlusExpression);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Covers both unlabelled IDs of this package and any ID that arrives here, so the
			// switch never falls off its end.
			default: return defaultCase(theEObject);
		}
	}
	/**
	 * Shared step in every statement and expression chain, always right after Statement or
	 * Expression. It is the broadest gplang-specific hook.
	 */
	public Object caseSyntaxNode(SyntaxNode object) {
		return null;
	}
	/**
	 * Returning null here passes the decision to caseStatement. Overrides that return non-null end
	 * the chain for AssignmentStatement.
	 */
	public Object caseAssignmentStatement(AssignmentStatement object) {
		return null;
	}
	public Object caseConditionalBlock(ConditionalBlock object) {
		return null;
	}
	public Object caseBranch(Branch object) {
		return null;
	}
	/**
	 * First step for case 4. Null hands over to caseExpression.
	 */
	public Object caseVariableDeclarationExpression(VariableDeclarationExpression object) {
		return null;
	}
	public Object caseVariableDeclarationStatement(VariableDeclarationStatement object) {
		return null;
	}
	/**
	 * Second step for every statement chain in the switch. Overriding it covers the statement
	 * types of cases 1, 5, 9 and 38 unless their specific case answers first.
	 */
	public Object caseStatement(Statement object) {
		return null;
	}
	public Object caseIGpStatementVisitor(IGpStatementVisitor object) {
		return null;
	}
	/**
	 * Reached by every expression chain, after the specific case and, for binary operators, after
	 * caseOperandExpression.
	 */
	public Object caseExpression(Expression object) {
		return null;
	}
	public Object caseErrorInStatement(ErrorInStatement object) {
		return null;
	}
	public Object caseCallStatement(CallStatement object) {
		return null;
	}
	public Object caseBlockOpenStatement(BlockOpenStatement object) {
		return null;
	}
	public Object caseBlockCloseStatement(BlockCloseStatement object) {
		return null;
	}
	/**
	 * Takes a JFace ITypedRegion. Statements and expressions both reach it, just after their
	 * visitable-interface step. Expressions go on to the Ecore element cases after it, while
	 * statements go next to defaultCase.
	 */
	public Object caseETypedRegion(ITypedRegion object) {
		return null;
	}
	public Object caseEURI(URI object) {
		return null;
	}
	/**
	 * First step for case 15. Null hands over to caseExpression.
	 */
	public Object caseAssignmentExpression(AssignmentExpression object) {
		return null;
	}
	public Object caseVariableReferenceExpression(VariableReferenceExpression object) {
		return null;
	}
	/**
	 * Specific step for case 17. The binary-operator chain continues with caseOperandExpression on
	 * null.
	 */
	public Object caseAndExpression(AndExpression object) {
		return null;
	}
	public Object caseOrExpression(OrExpression object) {
		return null;
	}
	public Object caseNotExpression(NotExpression object) {
		return null;
	}
	public Object casePlusExpression(PlusExpression object) {
		return null;
	}
	public Object caseMinusExpression(MinusExpression object) {
		return null;
	}
	public Object caseTimesExpression(TimesExpression object) {
		return null;
	}
	public Object caseDivideExpression(DivideExpression object) {
		return null;
	}
	public Object caseGreaterThanExpression(GreaterThanExpression object) {
		return null;
	}
	public Object caseLessThanExpression(LessThanExpression object) {
		return null;
	}
	public Object caseGreaterThanOrEqualExpression(GreaterThanOrEqualExpression object) {
		return null;
	}
	public Object caseLessThanOrEqualExpression(LessThanOrEqualExpression object) {
		return null;
	}
	/**
	 * Second step for the binary-operator chains only, namely cases 17, 18 and 20 to 29 and 34.
	 * Unary, literal, call, declaration, reference, assignment and error expressions skip it.
	 */
	public Object caseOperandExpression(OperandExpression object) {
		return null;
	}
	public Object caseNotEqualExpression(NotEqualExpression object) {
		return null;
	}
	/**
	 * Visitable-interface step for statements, tried after caseSyntaxNode and before
	 * caseETypedRegion.
	 */
	public Object caseIVisitableGpStatement(IVisitableGpStatement object) {
		return null;
	}
	/**
	 * Visitable-interface step for expressions, tried after caseEParameter and before
	 * caseETypedRegion.
	 */
	public Object caseIVisitableGpExpression(IVisitableGpExpression object) {
		return null;
	}
	public Object caseIGpExpressionVisitor(IGpExpressionVisitor object) {
		return null;
	}
	public Object caseErrorInExpression(ErrorInExpression object) {
		return null;
	}
	public Object caseEqualExpression(EqualExpression object) {
		return null;
	}
	public Object caseUnaryMinusExpression(UnaryMinusExpression object) {
		return null;
	}
	public Object caseFunctionCallExpression(FunctionCallExpression object) {
		return null;
	}
	public Object caseLiteralExpression(LiteralExpression object) {
		return null;
	}
	public Object caseThrowStatement(ThrowStatement object) {
		return null;
	}
	public Object caseUnaryPlusExpression(UnaryPlusExpression object) {
		return null;
	}
	/**
	 * Last case before defaultCase in every expression chain. It receives expressions through
	 * their Ecore supertypes.
	 */
	public Object caseEModelElement(EModelElement object) {
		return null;
	}
	/**
	 * Tried just before caseEModelElement in the expression chains.
	 */
	public Object caseENamedElement(ENamedElement object) {
		return null;
	}
	/**
	 * Tried after caseETypedRegion and before caseENamedElement in the expression chains.
	 */
	public Object caseETypedElement(ETypedElement object) {
		return null;
	}
	/**
	 * Expressions reach this step right after caseSyntaxNode, before their visitable interface. An
	 * EParameter override therefore applies ahead of expression visitor handling.
	 */
	public Object caseEParameter(EParameter object) {
		return null;
	}
	/**
	 * Final fallback. It also serves foreign classes with no supertype and unlabelled classifier
	 * IDs. Returning null here makes doSwitch return null, so callers cannot tell "no handler"
	 * apart from a handler that chose null.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
