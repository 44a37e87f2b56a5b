package com.ibm.etools.iseries.dds.dom.db.kwd.util;

import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CCSID;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_CHECK;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_COLHDG;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_REFSHIFT;
import com.ibm.etools.iseries.dds.dom.db.kwd.DB_VARLEN;
import com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.iseries.dds.dom.db.kwd.DbkwdPackage
 */
public class DbkwdSwitch {
	public static final String copyright = " (c) Copyright IBM Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * The cached model package
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected static DbkwdPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	public DbkwdSwitch() {
		// As in the adapter factory, the package is looked up once and stored in a static field
		// shared by all switch instances.
		if (modelPackage == null) {
			modelPackage = DbkwdPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// The search starts at the object's own class; a null argument throws NullPointerException
		// here.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// A class that belongs to this package is dispatched by its classifier ID; any other class
		// is walked upward through its supertypes.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed, so a class from another package whose first
			// supertype chain never reaches this package ends in defaultCase even if a later
			// supertype does belong here.
			List eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes ends the walk and goes straight to defaultCase.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch((EClass)eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// classifier IDs of the DbkwdPackage classes
		switch (classifierID) {
			// The IDs 0 to 4 must match the classifier IDs that DbkwdPackage assigns to its five
			// classes; if they drift apart, the cast below throws ClassCastException or the wrong
			// case runs.
			case 0: {
				DB_CCSID db_ccsid = (DB_CCSID)theEObject;
				// Cases are tried from most specific to most general, and the first non-null
				// result stops the chain. Reordering these lines changes which override wins when
				// several are defined.
				Object result = caseDB_CCSID(db_ccsid);
				if (result == null) result = caseKeyword(db_ccsid);
				if (result == null) result = caseParmContainer(db_ccsid);
				if (result == null) result = caseINamedDdsElement(db_ccsid);
				if (result == null) result = caseKeywordParmComposite(db_ccsid);
				if (result == null) result = caseIDdsElement(db_ccsid);
				if (result == null) result = caseIVisitableDdsElement(db_ccsid);
				if (result == null) result = caseISourceLocatable(db_ccsid);
				if (result == null) result = caseIValidatableDdsElement(db_ccsid);
				// Reached only when every typed case returned null; the result may still be null,
				// and that null is returned.
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same order as the other keyword classes: own class, Keyword, ParmContainer,
			// INamedDdsElement, KeywordParmComposite, IDdsElement, IVisitableDdsElement,
			// ISourceLocatable, IValidatableDdsElement, then the default.
			case 1: {
				DB_CHECK db_check = (DB_CHECK)theEObject;
				Object result = caseDB_CHECK(db_check);
				if (result == null) result = caseKeyword(db_check);
				if (result == null) result = caseParmContainer(db_check);
				if (result == null) result = caseINamedDdsElement(db_check);
				if (result == null) result = caseKeywordParmComposite(db_check);
				if (result == null) result = caseIDdsElement(db_check);
				if (result == null) result = caseIVisitableDdsElement(db_check);
				if (result == null) result = caseISourceLocatable(db_check);
				if (result == null) result = caseIValidatableDdsElement(db_check);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: {
				DB_COLHDG db_colhdg = (DB_COLHDG)theEObject;
				Object result = caseDB_COLHDG(db_colhdg);
				if (result == null) result = caseKeyword(db_colhdg);
				if (result == null) result = caseParmContainer(db_colhdg);
				if (result == null) result = caseINamedDdsElement(db_colhdg);
				if (result == null) result = caseKeywordParmComposite(db_colhdg);
				if (result == null) result = caseIDdsElement(db_colhdg);
				if (result == null) result = caseIVisitableDdsElement(db_colhdg);
				if (result == null) result = caseISourceLocatable(db_colhdg);
				if (result == null) result = caseIValidatableDdsElement(db_colhdg);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				DB_REFSHIFT db_refshift = (DB_REFSHIFT)theEObject;
				Object result = caseDB_REFSHIFT(db_refshift);
				if (result == null) result = caseKeyword(db_refshift);
				if (result == null) result = caseParmContainer(db_refshift);
				if (result == null) result = caseINamedDdsElement(db_refshift);
				if (result == null) result = caseKeywordParmComposite(db_refshift);
				if (result == null) result = caseIDdsElement(db_refshift);
				if (result == null) result = caseIVisitableDdsElement(db_refshift);
				if (result == null) result = caseISourceLocatable(db_refshift);
				if (result == null) result = caseIValidatableDdsElement(db_refshift);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: {
				DB_VARLEN db_varlen = (DB_VARLEN)theEObject;
				Object result = caseDB_VARLEN(db_varlen);
				if (result == null) result = caseKeyword(db_varlen);
				if (result == null) result = caseParmContainer(db_varlen);
				if (result == null) result = caseINamedDdsElement(db_varlen);
				if (result == null) result = caseKeywordParmComposite(db_varlen);
				if (result == null) result = caseIDdsElement(db_varlen);
				if (result == null) result = caseIVisitableDdsElement(db_varlen);
				if (result == null) result = caseISourceLocatable(db_varlen);
				if (result == null) result = caseIValidatableDdsElement(db_varlen);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unknown IDs, such as a class added to the package without a case here, skip every
			// typed case and go straight to the default.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CCSID</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CCSID</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDB_CCSID(DB_CCSID object) {
		// A non-null return ends the switch for DB_CCSID objects before any supertype case is
		// tried.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>CHECK</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>CHECK</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDB_CHECK(DB_CHECK object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>COLHDG</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>COLHDG</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDB_COLHDG(DB_COLHDG object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>REFSHIFT</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>REFSHIFT</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDB_REFSHIFT(DB_REFSHIFT object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>VARLEN</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>VARLEN</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDB_VARLEN(DB_VARLEN object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IDds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IDds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIDdsElement(IDdsElement object) {
		// Because this case comes after the keyword and container cases, an override here applies
		// only when the more specific overrides return null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IValidatable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>IVisitable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>ISource Locatable</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>ISource Locatable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseISourceLocatable(ISourceLocatable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Parm Container</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Parm Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseParmContainer(ParmContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Keyword Parm Composite</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Keyword Parm Composite</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseKeywordParmComposite(KeywordParmComposite object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>INamed Dds Element</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>INamed Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseINamedDdsElement(INamedDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Keyword</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseKeyword(Keyword object) {
		// Tried second for every keyword class, just after its own case, so an override here
		// catches all five unless a class-specific case answers first.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * <!-- begin-user-doc -->
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * <!-- end-user-doc -->
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject)
	 */
	public Object defaultCase(EObject object) {
		// This is the last step of every path, so overriding it sets the fallback result for any
		// object that no typed case handled.
		return null;
	}

}
