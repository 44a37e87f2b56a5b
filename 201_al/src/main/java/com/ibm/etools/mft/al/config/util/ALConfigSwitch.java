package com.ibm.etools.mft.al.config.util;

import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.AlConfigType;
import com.ibm.etools.mft.al.config.DocumentRoot;
import com.ibm.etools.mft.al.config.ExcludeType;
import com.ibm.etools.mft.al.config.LocatorType;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)} to invoke
 * the <code>caseXXX</code> method for each class of the model, starting with the actual class of the object and proceeding up the inheritance hierarchy until
 * a non-null result is returned, which is the result of the switch. <!--
 * end-user-doc -->
 * @see com.ibm.etools.mft.al.config.ALConfigPackage
 * @generated
 */
public class ALConfigSwitch {
    public static final String  copyright =
        "Licensed Material - Property of Acme Vendor  5724-I66 (C) Copyright Acme Vendor Inc. 2005, 2011 "
        + "- All Rights Reserved." + "Note to U.S. Government Users Restricted Rights - Use, "
        + "duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Acme Vendor Inc." //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$

                                                                    .intern();

    /**
     * The cached model package. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected static ALConfigPackage modelPackage;

    /**
     * Creates an instance of the switch. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public ALConfigSwitch() {
        if (modelPackage == null) {
            modelPackage = ALConfigPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        } else {
            List eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass)eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @return the first non-null result returned by a <code>caseXXX</code> call.
     * @generated
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case 0 : {
                AlConfigType alConfigType = (AlConfigType)theEObject;
                Object result = caseAlConfigType(alConfigType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1 : {
                DocumentRoot documentRoot = (DocumentRoot)theEObject;
                Object result = caseDocumentRoot(documentRoot);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2 : {
                ExcludeType excludeType = (ExcludeType)theEObject;
                Object result = caseExcludeType(excludeType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 3 : {
                LocatorType locatorType = (LocatorType)theEObject;
                Object result = caseLocatorType(locatorType);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default :
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Al Config Type</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Al Config Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseAlConfigType(AlConfigType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Document Root</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Document Root</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseDocumentRoot(DocumentRoot object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Exclude Type</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Exclude Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseExcludeType(ExcludeType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>Locator Type</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>Locator Type</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object caseLocatorType(LocatorType object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '<em>EObject</em>'. <!--
     * begin-user-doc --> This implementation returns null; returning a non-null result will terminate the switch, but this is the last case anyway. <!--
     * end-user-doc -->
     * @param object the target of the switch.
     * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
     * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
     * @generated
     */
    public Object defaultCase(EObject object) {
        return null;
    }

} //ALConfigSwitch
