package com.ibm.etools.iseries.dds.dom.dev.prtkwd.util;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PRTF_CCSID;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.etools.iseries.dds.dom.dev.prtkwd.PrtkwdPackage
 */
public class PrtkwdSwitch {
	/**
	 * Kept as a constant so the notice stays in the compiled class.
	 */
	public static final String copyright = " (c) Copyright Sample Vendor 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached model package
	 */
	protected static PrtkwdPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public PrtkwdSwitch() {
		// The package is cached in a static field on first construction; doSwitch compares classes
		// against this cached instance.
		if (modelPackage == null) {
			modelPackage = PrtkwdPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// The object must not be null, since its class is read right away.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// A class from another package is resolved by following only its first supertype, over and
		// over, until a class of this package is found; classes without supertypes fall to
		// defaultCase.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so if a foreign class reaches this package
			// only through a later supertype, it ends in defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// The id 0 matches the createEClass(0) call in PrtkwdPackageImpl; if classes are added
			// or reordered, both places must change together.
			case 0: {
				PRTF_CCSID prtF_CCSID = (PRTF_CCSID)theEObject;
				Object result = casePRTF_CCSID(prtF_CCSID);
				// The chain runs from the class itself up through its supertypes, and the first
				// non-null result wins; reordering these calls changes which handler is chosen
				// when more than one type applies.
				if (result == null) result = caseConditionableKeyword(prtF_CCSID);
				if (result == null) result = caseKeyword(prtF_CCSID);
				if (result == null) result = caseConditionContainer(prtF_CCSID);
				if (result == null) result = caseParmContainer(prtF_CCSID);
				if (result == null) result = caseINamedDdsElement(prtF_CCSID);
				if (result == null) result = caseIConditionable(prtF_CCSID);
				if (result == null) result = caseKeywordParmComposite(prtF_CCSID);
				if (result == null) result = caseIDdsElement(prtF_CCSID);
				if (result == null) result = caseIVisitableDdsElement(prtF_CCSID);
				if (result == null) result = caseISourceLocatable(prtF_CCSID);
				if (result == null) result = caseIValidatableDdsElement(prtF_CCSID);
				// This is reached only after every type case has returned null, so the result may
				// still be null.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any other id has no case here and goes straight to defaultCase.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>PRTF CCSID</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>PRTF CCSID</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object casePRTF_CCSID(PRTF_CCSID object) {
		// A subclass overrides this and returns non-null to stop the search at the most specific
		// type.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IDds Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IDds Element</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseIDdsElement(IDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>ISource Locatable</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>ISource Locatable</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseISourceLocatable(ISourceLocatable object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Keyword Parm Composite</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Keyword Parm Composite</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseKeywordParmComposite(KeywordParmComposite object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Parm Container</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Parm Container</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseParmContainer(ParmContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>INamed Dds Element</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>INamed Dds Element</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseINamedDdsElement(INamedDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Keyword</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Keyword</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseKeyword(Keyword object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>IConditionable</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>IConditionable</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseIConditionable(IConditionable object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Condition Container</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Condition Container</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseConditionContainer(ConditionContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Conditionable Keyword</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Conditionable Keyword</em>'.
	 * @see #doSwitch(EObject) doSwitch(EObject)
	 */
	public Object caseConditionableKeyword(ConditionableKeyword object) {
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// Because this is the last case, a null result here makes the whole switch return null.
		return null;
	}

} //PrtkwdSwitch
