package com.ibm.etools.terminal.bms.model.bmsterminal.util;

import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> for the model's inheritance
 * hierarchy. It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object and proceeding up the
 * inheritance hierarchy until a non-null result is returned, which is the
 * result of the switch. <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage
 * @generated
 */
public class BMSTerminalSwitch {
    /**
     * <!-- begin-user-doc --> The copyright statement. <!-- end-user-doc -->
     * 
     * @generated
     */
    public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";//$NON-NLS-1$

    /**
     * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    protected static BMSTerminalPackage modelPackage;

    /**
     * Constructs an instance and initialise the modelPackage to an instance of
     * the <b>Package</b>.
     */
    public BMSTerminalSwitch() {

        if (modelPackage == null) {
            modelPackage = BMSTerminalPackage.eINSTANCE;
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code>
     *         call.
     * @generated
     */
    public Object doSwitch(EObject theEObject) {
        return doSwitch(theEObject.eClass(), theEObject);
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code>
     *         call.
     * @generated
     */
    protected Object doSwitch(EClass theEClass, EObject theEObject) {
        if (theEClass.eContainer() == modelPackage) {
            return doSwitch(theEClass.getClassifierID(), theEObject);
        }
        else {
            List eSuperTypes = theEClass.getESuperTypes();
            return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch((EClass) eSuperTypes.get(0), theEObject);
        }
    }

    /**
     * Calls <code>caseXXX</code> for each class of the model until one returns a
     * non null result; it yields that result. <!-- begin-user-doc --> <!--
     * end-user-doc -->
     * 
     * @return the first non-null result returned by a <code>caseXXX</code>
     *         call.
     * @generated
     */
    protected Object doSwitch(int classifierID, EObject theEObject) {
        switch (classifierID) {
            case 0: { // field description
                BMSTerminalFieldDesc bmsTerminalFieldDesc = (BMSTerminalFieldDesc) theEObject;
                Object result = caseBMSTerminalFieldDesc(bmsTerminalFieldDesc);
                if (result == null)
                    result = caseMRInclusionRep(bmsTerminalFieldDesc);
                if (result == null)
                    result = caseMRBaseRep(bmsTerminalFieldDesc);
                if (result == null)
                    result = caseMRBaseModelElement(bmsTerminalFieldDesc);
                if (result == null)
                    result = caseMRBase(bmsTerminalFieldDesc);
                if (result == null)
                    result = caseENamedElement(bmsTerminalFieldDesc);
                if (result == null)
                    result = caseEModelElement(bmsTerminalFieldDesc);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 1: { // structure rep
                BMSTerminalStructureRep bmsTerminalStructureRep = (BMSTerminalStructureRep) theEObject;
                Object result = caseBMSTerminalStructureRep(bmsTerminalStructureRep);
                if (result == null)
                    result = caseMRStructureRep(bmsTerminalStructureRep);
                if (result == null)
                    result = caseMRBaseRep(bmsTerminalStructureRep);
                if (result == null)
                    result = caseMRBaseModelElement(bmsTerminalStructureRep);
                if (result == null)
                    result = caseMRBase(bmsTerminalStructureRep);
                if (result == null)
                    result = caseENamedElement(bmsTerminalStructureRep);
                if (result == null)
                    result = caseEModelElement(bmsTerminalStructureRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 2: { // DS attributes
                BMSTerminalDSAttributes bmsTerminalDSAttributes = (BMSTerminalDSAttributes) theEObject;
                Object result = caseBMSTerminalDSAttributes(bmsTerminalDSAttributes);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 3: { // message set rep
                BMSTerminalMSGSetRep bmsTerminalMSGSetRep = (BMSTerminalMSGSetRep) theEObject;
                Object result = caseBMSTerminalMSGSetRep(bmsTerminalMSGSetRep);
                if (result == null)
                    result = caseMRMessageSetRep(bmsTerminalMSGSetRep);
                if (result == null)
                    result = caseMRBaseModelElement(bmsTerminalMSGSetRep);
                if (result == null)
                    result = caseMRBase(bmsTerminalMSGSetRep);
                if (result == null)
                    result = caseENamedElement(bmsTerminalMSGSetRep);
                if (result == null)
                    result = caseEModelElement(bmsTerminalMSGSetRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            case 4: { // message rep
                BMSTerminalMSGRep bmsTerminalMSGRep = (BMSTerminalMSGRep) theEObject;
                Object result = caseBMSTerminalMSGRep(bmsTerminalMSGRep);
                if (result == null)
                    result = caseMRMessageRep(bmsTerminalMSGRep);
                if (result == null)
                    result = caseMRBaseRep(bmsTerminalMSGRep);
                if (result == null)
                    result = caseMRBaseModelElement(bmsTerminalMSGRep);
                if (result == null)
                    result = caseMRBase(bmsTerminalMSGRep);
                if (result == null)
                    result = caseENamedElement(bmsTerminalMSGRep);
                if (result == null)
                    result = caseEModelElement(bmsTerminalMSGRep);
                if (result == null)
                    result = defaultCase(theEObject);
                return result;
            }
            default:
                return defaultCase(theEObject);
        }
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc
     * <em>Field Desc</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * 
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em><b>Field Desc</b></em>'.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc
     * @generated
     */
    public Object caseBMSTerminalFieldDesc(BMSTerminalFieldDesc object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep
     * <em>Structure Rep</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * 
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em><b>Structure Rep</b></em>'.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep
     * @generated
     */
    public Object caseBMSTerminalStructureRep(BMSTerminalStructureRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes
     * <em>DS Attributes</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * 
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em><b>DS Attributes</b></em>'.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes
     * @generated
     */
    public Object caseBMSTerminalDSAttributes(BMSTerminalDSAttributes object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep
     * <em>MSG Set Rep</em>}'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * 
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em><b>MSG Set Rep</b></em>'.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep
     * @generated
     */
    public Object caseBMSTerminalMSGSetRep(BMSTerminalMSGSetRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep
     * <em>MSG Rep</em>}'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * 
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em><b>MSG Rep</b></em>'.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep
     * @generated
     */
    public Object caseBMSTerminalMSGRep(BMSTerminalMSGRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>EModel Element</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>EModel Element</em>'.
     * @see org.eclipse.emf.ecore.EModelElement
     * @generated
     */
    public Object caseEModelElement(EModelElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>ENamed Element</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>ENamed Element</em>'.
     * @see org.eclipse.emf.ecore.ENamedElement
     * @generated
     */
    public Object caseENamedElement(ENamedElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Base</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Base</em>'.
     * @see com.ibm.etools.msg.coremodel.MRBase
     * @generated
     */
    public Object caseMRBase(MRBase object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Base Model Element</em>'. <!-- begin-user-doc --> This
     * implementation returns null; returning a non-null result will terminate
     * the switch. <!-- end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Base Model Element</em>'.
     * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
     * @generated
     */
    public Object caseMRBaseModelElement(MRBaseModelElement object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Base Rep</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Base Rep</em>'.
     * @see com.ibm.etools.msg.coremodel.MRBaseRep
     * @generated
     */
    public Object caseMRBaseRep(MRBaseRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Inclusion Rep</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Inclusion Rep</em>'.
     * @see com.ibm.etools.msg.coremodel.MRInclusionRep
     * @generated
     */
    public Object caseMRInclusionRep(MRInclusionRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Structure Rep</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Structure Rep</em>'.
     * @see com.ibm.etools.msg.coremodel.MRStructureRep
     * @generated
     */
    public Object caseMRStructureRep(MRStructureRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Message Set Rep</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Message Set Rep</em>'.
     * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
     * @generated
     */
    public Object caseMRMessageSetRep(MRMessageSetRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>MR Message Rep</em>'. <!-- begin-user-doc --> This implementation
     * returns null; returning a non-null result will terminate the switch. <!--
     * end-user-doc -->
     * 
     * @return the result of interpreting the object as an instance of '
     *         <em>MR Message Rep</em>'.
     * @see com.ibm.etools.msg.coremodel.MRMessageRep
     * @generated
     */
    public Object caseMRMessageRep(MRMessageRep object) {
        return null;
    }

    /**
     * Returns the result of interpreting the object as an instance of '
     * <em>EObject</em>'. <!-- begin-user-doc --> This implementation returns
     * null; returning a non-null result will terminate the switch, but this is
     * the last case anyway. <!-- end-user-doc -->
     * 
     * @param object
     *            the target of the switch.
     * @return the result of interpreting the object as an instance of '
     *         <em>EObject</em>'.
     * @see #doSwitch(EObject)
     * @generated
     */
    public Object defaultCase(EObject object) {
        return null;
    }

}
