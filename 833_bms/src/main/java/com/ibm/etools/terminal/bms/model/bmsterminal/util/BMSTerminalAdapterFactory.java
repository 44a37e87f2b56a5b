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

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides
 * an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * 
 * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalPackage
 * @generated
 */
public class BMSTerminalAdapterFactory extends AdapterFactoryImpl {
    /**
     * <!-- begin-user-doc --> The copyright statement. <!-- end-user-doc -->
     * 
     * @generated
     */
    public static final String copyright = "Licensed Materials - Property of Northwind Systems AIMCSFM00 5724T07 (C) Copyright Northwind Systems 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";//$NON-NLS-1$

    /**
     * Holds a pointer to the model package
     */
    protected static BMSTerminalPackage modelPackage;

    /**
     * Constructs an instance and initialise the modelPackage to an instance of
     * the <b>Package</b>.
     */
    public BMSTerminalAdapterFactory() {

        if (modelPackage == null) {
            modelPackage = BMSTerminalPackage.eINSTANCE;
        }
    }

    /**
     * Checks whether this factory is applicable for the type of the object.
     * <!-- begin-user-doc --> This implementation returns <code>true</code> if
     * the object is either the model's package or is an instance object of the
     * model. <!-- end-user-doc -->
     * 
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    public boolean isFactoryForType(Object object) {

        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            return ((EObject) object).eClass().getEPackage() == modelPackage;
        }
        return false;
    }

    /**
     * Holds a <code>BMSTerminalSwitch</code> instance. Provides a method that
     * checks the model of the target and delegates the call to the appropriate
     * <code>createXXX</code> method. <!-- begin-user-doc --> <!-- end-user-doc
     * -->
     * 
     * @generated
     */
    protected BMSTerminalSwitch modelSwitch = new BMSTerminalSwitch() {

        public Object caseBMSTerminalFieldDesc(BMSTerminalFieldDesc object) {
            return createBMSTerminalFieldDescAdapter();
        }

        public Object caseBMSTerminalStructureRep(BMSTerminalStructureRep object) {
            return createBMSTerminalStructureRepAdapter();
        }

        public Object caseBMSTerminalDSAttributes(BMSTerminalDSAttributes object) {
            return createBMSTerminalDSAttributesAdapter();
        }

        public Object caseBMSTerminalMSGSetRep(BMSTerminalMSGSetRep object) {
            return createBMSTerminalMSGSetRepAdapter();
        }

        public Object caseBMSTerminalMSGRep(BMSTerminalMSGRep object) {
            return createBMSTerminalMSGRepAdapter();
        }

        public Object caseEModelElement(EModelElement object) {
            return createEModelElementAdapter();
        }

        public Object caseENamedElement(ENamedElement object) {
            return createENamedElementAdapter();
        }

        public Object caseMRBase(MRBase object) {
            return createMRBaseAdapter();
        }

        public Object caseMRBaseModelElement(MRBaseModelElement object) {
            return createMRBaseModelElementAdapter();
        }

        public Object caseMRBaseRep(MRBaseRep object) {
            return createMRBaseRepAdapter();
        }

        public Object caseMRInclusionRep(MRInclusionRep object) {
            return createMRInclusionRepAdapter();
        }

        public Object caseMRStructureRep(MRStructureRep object) {
            return createMRStructureRepAdapter();
        }

        public Object caseMRMessageSetRep(MRMessageSetRep object) {
            return createMRMessageSetRepAdapter();
        }

        public Object caseMRMessageRep(MRMessageRep object) {
            return createMRMessageRepAdapter();
        }

        public Object defaultCase(EObject object) {
            return createEObjectAdapter();
        }
    };

    /**
     * Creates an adapter for the <code>target</code>. <!-- begin-user-doc -->
     * This implementation sends the call to a <code>switch</code> that delegates
     * to a <code>createXXX</code> method. <!-- end-user-doc -->
     * 
     * @param target
     *            the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    public Adapter createAdapter(Notifier target) {
        return (Adapter) modelSwitch.doSwitch((EObject) target);
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc
     * <em>Field Desc</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * 
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalFieldDesc
     * @generated
     */
    public Adapter createBMSTerminalFieldDescAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep
     * <em>Structure Rep</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep
     * @generated
     */
    public Adapter createBMSTerminalStructureRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes
     * <em>DS Attributes</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalDSAttributes
     * @generated
     */
    public Adapter createBMSTerminalDSAttributesAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep
     * <em>MSG Set Rep</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep
     * @generated
     */
    public Adapter createBMSTerminalMSGSetRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep
     * <em>MSG Rep</em>}'. <!-- begin-user-doc --> This default implementation
     * returns null so that we can easily ignore cases; it's useful to ignore a
     * case when inheritance will catch all the cases anyway. <!--
     * 
     * end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGRep
     * @generated
     */
    public Adapter createBMSTerminalMSGRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link org.eclipse.emf.ecore.EModelElement <em>EModel Element</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.eclipse.emf.ecore.EModelElement
     * @generated
     */
    public Adapter createEModelElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link org.eclipse.emf.ecore.ENamedElement <em>ENamed Element</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see org.eclipse.emf.ecore.ENamedElement
     * @generated
     */
    public Adapter createENamedElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRBase <em>MR Base</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRBase
     * @generated
     */
    public Adapter createMRBaseAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRBaseModelElement
     * <em>MR Base Model Element</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRBaseModelElement
     * @generated
     */
    public Adapter createMRBaseModelElementAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRBaseRep <em>MR Base Rep</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRBaseRep
     * @generated
     */
    public Adapter createMRBaseRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRInclusionRep
     * <em>MR Inclusion Rep</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRInclusionRep
     * @generated
     */
    public Adapter createMRInclusionRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRStructureRep
     * <em>MR Structure Rep</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRStructureRep
     * @generated
     */
    public Adapter createMRStructureRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRMessageSetRep
     * <em>MR Message Set Rep</em>}'. <!-- begin-user-doc --> This default
     * implementation returns null so that we can easily ignore cases; it's
     * useful to ignore a case when inheritance will catch all the cases anyway.
     * <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRMessageSetRep
     * @generated
     */
    public Adapter createMRMessageSetRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '
     * {@link com.ibm.etools.msg.coremodel.MRMessageRep <em>MR Message Rep</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we
     * can easily ignore cases; it's useful to ignore a case when inheritance
     * will catch all the cases anyway. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @see com.ibm.etools.msg.coremodel.MRMessageRep
     * @generated
     */
    public Adapter createMRMessageRepAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!-- begin-user-doc --> This
     * default implementation returns null. <!-- end-user-doc -->
     * 
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

}
