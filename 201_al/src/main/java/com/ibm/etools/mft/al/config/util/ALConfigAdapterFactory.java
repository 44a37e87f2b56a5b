package com.ibm.etools.mft.al.config.util;

import com.ibm.etools.mft.al.config.ALConfigPackage;
import com.ibm.etools.mft.al.config.AlConfigType;
import com.ibm.etools.mft.al.config.DocumentRoot;
import com.ibm.etools.mft.al.config.ExcludeType;
import com.ibm.etools.mft.al.config.LocatorType;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Adapter Factory</b> for the model. It provides an adapter <code>createXXX</code> method for each class of the model. <!--
 * end-user-doc -->
 * @see com.ibm.etools.mft.al.config.ALConfigPackage
 * @generated
 */
public class ALConfigAdapterFactory extends AdapterFactoryImpl {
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
     * Creates an instance of the adapter factory. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    public ALConfigAdapterFactory() {
        if (modelPackage == null) {
            modelPackage = ALConfigPackage.eINSTANCE;
        }
    }

    /**
     * Returns whether this factory is applicable for the type of the object. <!--
     * begin-user-doc --> This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model. <!--
     * end-user-doc -->
     * @return whether this factory is applicable for the type of the object.
     * @generated
     */
    @Override
    public boolean isFactoryForType(Object object) {
        if (object == modelPackage) {
            return true;
        }
        if (object instanceof EObject) {
            if (((EObject)object).eClass().getEPackage() == modelPackage) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * The switch that delegates to the <code>createXXX</code> methods. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @generated
     */
    protected ALConfigSwitch modelSwitch =
        new ALConfigSwitch() {
            @Override
            public Object caseAlConfigType(AlConfigType object) {
                return createAlConfigTypeAdapter();
            }

            @Override
            public Object caseDocumentRoot(DocumentRoot object) {
                return createDocumentRootAdapter();
            }

            @Override
            public Object caseExcludeType(ExcludeType object) {
                return createExcludeTypeAdapter();
            }

            @Override
            public Object caseLocatorType(LocatorType object) {
                return createLocatorTypeAdapter();
            }

            @Override
            public Object defaultCase(EObject object) {
                return createEObjectAdapter();
            }
        };

    /**
     * Creates an adapter for the <code>target</code>. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * @param target the object to adapt.
     * @return the adapter for the <code>target</code>.
     * @generated
     */
    @Override
    public Adapter createAdapter(Notifier target) {
        return (Adapter)modelSwitch.doSwitch((EObject)target);
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.al.config.AlConfigType <em>Al Config Type</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will
     * catch all the cases anyway. <!--
     * end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.al.config.AlConfigType
     * @generated
     */
    public Adapter createAlConfigTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.al.config.DocumentRoot <em>Document Root</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!--
     * end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.al.config.DocumentRoot
     * @generated
     */
    public Adapter createDocumentRootAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.al.config.ExcludeType <em>Exclude Type</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!--
     * end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.al.config.ExcludeType
     * @generated
     */
    public Adapter createExcludeTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for an object of class '{@link com.ibm.etools.mft.al.config.LocatorType <em>Locator Type</em>}'. <!--
     * begin-user-doc --> This default implementation returns null so that we can easily ignore cases; it's useful to ignore a case when inheritance will catch
     * all the cases anyway. <!--
     * end-user-doc -->
     * @return the new adapter.
     * @see com.ibm.etools.mft.al.config.LocatorType
     * @generated
     */
    public Adapter createLocatorTypeAdapter() {
        return null;
    }

    /**
     * Creates a new adapter for the default case. <!--
     * begin-user-doc --> This default implementation returns null. <!--
     * end-user-doc -->
     * @return the new adapter.
     * @generated
     */
    public Adapter createEObjectAdapter() {
        return null;
    }

} //ALConfigAdapterFactory
