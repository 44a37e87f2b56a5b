package com.ibm.etools.sfm.language.model.dbcs.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsDesc;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep;
import com.ibm.etools.sfm.language.model.dbcs.DbcsPackage;
import com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model, starting
 * with the actual class of the object and proceeding up the inheritance
 * hierarchy until a non-null result is returned, which is the result of the
 * switch. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.sfm.language.model.dbcs.DbcsPackage
 */
public class DbcsSwitch {
	public static final String copyright = "Licensed Materials - Property of ExampleCo AIMCSFM00 5724T07 (C) Copyright ExampleCo Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 */
	protected static DbcsPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	public DbcsSwitch() {
		// Static cache shared with every subclass instance, including the anonymous switch inside
		// DbcsAdapterFactory.
		if (modelPackage == null) {
			modelPackage = DbcsPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	public Object doSwitch(EObject theEObject) {
		// The entry point; theEObject must not be null, because its eClass is read at once.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// The containment check is an identity test: only classes owned directly by this package
		// use the ID switch below.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// For classes from other packages, only the first supertype is followed, so a class
			// reaching this package only through a later supertype falls to defaultCase.
			List eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes that is outside this package ends in defaultCase.
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
		(EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code>
	 *         call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// Classifier IDs: 0 message set rep, 1 message rep, 2 structure rep, 3 desc
		switch (classifierID) {
		// The cases follow the type hierarchy from most to least specific and stop at the first
		// non-null result. Any reorder changes which case overrides which.
		case 0: {
			// The cast is valid only if classifier ID 0 stays bound to DbcsMessageSetRep in the
			// package.
			DbcsMessageSetRep dbcsMessageSetRep = (DbcsMessageSetRep) theEObject;
			Object result = caseDbcsMessageSetRep(dbcsMessageSetRep);
			if (result == null)
				result = caseMRMessageSetRep(dbcsMessageSetRep);
			if (result == null)
				result = caseMRBaseModelElement(dbcsMessageSetRep);
			if (result == null)
				result = caseMRBase(dbcsMessageSetRep);
			if (result == null)
				result = caseENamedElement(dbcsMessageSetRep);
			if (result == null)
				result = caseEModelElement(dbcsMessageSetRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 1: {
			// Message reps pass through MRMessageRep and then MRBaseRep before the model-element
			// and named-element cases.
			DbcsMessageRep dbcsMessageRep = (DbcsMessageRep) theEObject;
			Object result = caseDbcsMessageRep(dbcsMessageRep);
			if (result == null)
				result = caseMRMessageRep(dbcsMessageRep);
			if (result == null)
				result = caseMRBaseRep(dbcsMessageRep);
			if (result == null)
				result = caseMRBaseModelElement(dbcsMessageRep);
			if (result == null)
				result = caseMRBase(dbcsMessageRep);
			if (result == null)
				result = caseENamedElement(dbcsMessageRep);
			if (result == null)
				result = caseEModelElement(dbcsMessageRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 2: {
			// Structure reps pass through MRStructureRep and then MRBaseRep, the same depth as
			// message reps.
			DbcsStructureRep dbcsStructureRep = (DbcsStructureRep) theEObject;
			Object result = caseDbcsStructureRep(dbcsStructureRep);
			if (result == null)
				result = caseMRStructureRep(dbcsStructureRep);
			if (result == null)
				result = caseMRBaseRep(dbcsStructureRep);
			if (result == null)
				result = caseMRBaseModelElement(dbcsStructureRep);
			if (result == null)
				result = caseMRBase(dbcsStructureRep);
			if (result == null)
				result = caseENamedElement(dbcsStructureRep);
			if (result == null)
				result = caseEModelElement(dbcsStructureRep);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		case 3: {
			// Desc is reached through MRInclusionRep, which matches the DbcsDesc_MRInclusionRep
			// key used by the naming service.
			DbcsDesc dbcsDesc = (DbcsDesc) theEObject;
			Object result = caseDbcsDesc(dbcsDesc);
			if (result == null)
				result = caseMRInclusionRep(dbcsDesc);
			if (result == null)
				result = caseMRBaseRep(dbcsDesc);
			if (result == null)
				result = caseMRBaseModelElement(dbcsDesc);
			if (result == null)
				result = caseMRBase(dbcsDesc);
			if (result == null)
				result = caseENamedElement(dbcsDesc);
			if (result == null)
				result = caseEModelElement(dbcsDesc);
			if (result == null)
				result = defaultCase(theEObject);
			return result;
		}
		default:
			// Classifier IDs not listed above get only defaultCase and skip every typed case.
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsMessageSetRep
	 * <em>Message Set Rep</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Message Set Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDbcsMessageSetRep(DbcsMessageSetRep object) {
		// Each caseXXX here returns null so that doSwitch moves on to the next, more general case.
		// Subclasses override only the cases they care about.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsMessageRep
	 * <em>Message Rep</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Message Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDbcsMessageRep(DbcsMessageRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsStructureRep
	 * <em>Structure Rep</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Structure Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDbcsStructureRep(DbcsStructureRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.sfm.language.model.dbcs.DbcsDesc
	 * <em>Desc</em>}'. <!-- begin-user-doc --> This implementation returns null;
	 * returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>Desc</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDbcsDesc(DbcsDesc object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EModel Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseEModelElement(EModelElement object) {
		// EModelElement is the last typed case in every chain above, tried just before
		// defaultCase.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>ENamed Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseENamedElement(ENamedElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'. <!--
	 * begin-user-doc --> This implementation returns null; returning a non-null
	 * result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRBase(MRBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRBaseModelElement <em>MR Base Model Element</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Base Model Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRBaseModelElement(MRBaseModelElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRMessageSetRep
	 * <em>MR Message Set Rep</em>}'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Message Set Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRMessageSetRep(MRMessageSetRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Base Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRBaseRep(MRBaseRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRMessageRep <em>MR Message Rep</em>}'.
	 * <!-- begin-user-doc --> This implementation returns null; returning a
	 * non-null result will terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Message Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRMessageRep(MRMessageRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRStructureRep
	 * <em>MR Structure Rep</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Structure Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRStructureRep(MRStructureRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * {@link com.ibm.etools.msg.coremodel.MRInclusionRep
	 * <em>MR Inclusion Rep</em>}'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>MR Inclusion Rep</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseMRInclusionRep(MRInclusionRep object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '
	 * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of '
	 *         <em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// A null here ends doSwitch with null, which is the result the adapter factory sees when
		// no case produced an adapter.
		return null;
	}

}
