package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.util;

import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.DocumentRoot;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FieldMapType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.FinderType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsBeanType;
import com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbmsJarType;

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
 * @see com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600.WeblogicRdbms11Persistence600Package
 */
public class WeblogicRdbms11Persistence600Switch
{
	/**
	 * The cached model package
	 */
	protected static WeblogicRdbms11Persistence600Package modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public WeblogicRdbms11Persistence600Switch()
	{
		// The package is cached once, statically. doSwitch compares each class's container to it
		// by identity.
		if (modelPackage == null)
		{
			modelPackage = WeblogicRdbms11Persistence600Package.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject)
	{
		// theEObject must not be null. Dispatch starts from the object's own class.
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject)
	{
		// A class of this package dispatches on its classifier ID. A class from another package is
		// retried with its first supertype, and a root with no supertypes gets defaultCase. For
		// example, a class from another package whose first supertype is FinderType resolves to
		// case 2.
		if (theEClass.eContainer() == modelPackage)
		{
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else
		{
			// Only the first supertype is followed, so with several supertypes the other branches
			// are never tried.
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
	protected Object doSwitch(int classifierID, EObject theEObject)
	{
		// IDs must match the classifier order of the package. Each case tries only its own caseXXX
		// and then defaultCase, because no model class has another in-package case to fall back
		// on.
		switch (classifierID)
		{
			case 0: // DocumentRoot
			{
				DocumentRoot documentRoot = (DocumentRoot)theEObject;
				Object result = caseDocumentRoot(documentRoot);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: // FieldMapType
			{
				FieldMapType fieldMapType = (FieldMapType)theEObject;
				Object result = caseFieldMapType(fieldMapType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 2: // FinderType
			{
				FinderType finderType = (FinderType)theEObject;
				Object result = caseFinderType(finderType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: // WeblogicRdbmsBeanType
			{
				WeblogicRdbmsBeanType weblogicRdbmsBeanType = (WeblogicRdbmsBeanType)theEObject;
				Object result = caseWeblogicRdbmsBeanType(weblogicRdbmsBeanType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 4: // WeblogicRdbmsJarType
			{
				WeblogicRdbmsJarType weblogicRdbmsJarType = (WeblogicRdbmsJarType)theEObject;
				Object result = caseWeblogicRdbmsJarType(weblogicRdbmsJarType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// An ID outside 0 to 4 gets defaultCase without any cast.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Document Root</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Document Root</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDocumentRoot(DocumentRoot object)
	{
		// Null continues to defaultCase, while any non-null value ends the switch; the same holds
		// for the case methods below.
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Field Map Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Field Map Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFieldMapType(FieldMapType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Finder Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Finder Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFinderType(FinderType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Weblogic Rdbms Bean Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Weblogic Rdbms Bean Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWeblogicRdbmsBeanType(WeblogicRdbmsBeanType object)
	{
		return null;
	}

	/**
	 * Returns the result of interpretting the object as an instance of '<em>Weblogic Rdbms Jar Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpretting the object as an instance of '<em>Weblogic Rdbms Jar Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseWeblogicRdbmsJarType(WeblogicRdbmsJarType object)
	{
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
	public Object defaultCase(EObject object)
	{
		// Reached for unmatched classes and whenever the specific case returned null. Its result,
		// null included, is what doSwitch returns.
		return null;
	}

}
