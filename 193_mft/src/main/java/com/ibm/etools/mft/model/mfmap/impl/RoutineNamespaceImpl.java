package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.RoutineNamespace;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Routine Namespace</b></em>'.
 * 
 * A namespace definition that is contained in a mapping routine.
 * 
 * @generated
 */
public class RoutineNamespaceImpl extends NamespaceDefinitionImpl
		implements RoutineNamespace {
    public static final String copyright = "Licensed Material - Property of Acme Tools 5724-E11, 5724-E26 (c)Copyright Acme Tools Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Inc.";

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
    protected RoutineNamespaceImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getRoutineNamespace();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MappingRoutine getMappingRoutine() {
		if (eContainerFeatureID != 2) return null;
		return (MappingRoutine)eContainer;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMappingRoutine(MappingRoutine newMappingRoutine) {
		if (newMappingRoutine != eContainer || (eContainerFeatureID != 2 && newMappingRoutine != null)) {
			if (EcoreUtil.isAncestor(this, newMappingRoutine))
				throw new IllegalArgumentException("Recursive containment not allowed for " + toString());
			NotificationChain msgs = null;
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			if (newMappingRoutine != null)
				msgs = ((InternalEObject)newMappingRoutine).eInverseAdd(this, 3, 
                    mappingRoutineClass == null ? (mappingRoutineClass = loadClass("com.ibm.etools.mft.model.mfmap.MappingRoutine")) : mappingRoutineClass, 
                    msgs);
			msgs = eBasicSetContainer((InternalEObject)newMappingRoutine, 2, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newMappingRoutine, newMappingRoutine));
	}

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd,
                        2, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass,
                        msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

	/**
	 * Cached MappingRoutine class used for the container's inverse feature.
	 */
	static Class mappingRoutineClass;

    /**
     * <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @generated
     */
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
            Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 2:
                    return eBasicSetContainer(null,
                        2, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass,
                        msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 2:
					return eContainer.eInverseRemove(this, 3, 
                        mappingRoutineClass == null ? (mappingRoutineClass = loadClass("com.ibm.etools.mft.model.mfmap.MappingRoutine")) 
                                : mappingRoutineClass, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getPrefix();
			case 1:
				return getUri();
			case 2:
				return getMappingRoutine();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPrefix((String)newValue);
				return;
			case 1:
				setUri((String)newValue);
				return;
			case 2:
				setMappingRoutine((MappingRoutine)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setPrefix(PREFIX_EDEFAULT);
				return;
			case 1:
				setUri(URI_EDEFAULT);
				return;
			case 2:
				setMappingRoutine((MappingRoutine)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return PREFIX_EDEFAULT == null ? prefix != null : !PREFIX_EDEFAULT.equals(prefix);
			case 1:
				return URI_EDEFAULT == null ? uri != null : !URI_EDEFAULT.equals(uri);
			case 2:
				return getMappingRoutine() != null;
		}
		return eDynamicIsSet(eFeature);
	}

    /**
     * Loads the named class with {@link Class#forName(String)}, rethrowing a
     * {@link ClassNotFoundException} as a {@link NoClassDefFoundError}.
     */
    static Class loadClass(String param) {
        try {
            return Class.forName(param);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
} //RoutineNamespaceImpl
