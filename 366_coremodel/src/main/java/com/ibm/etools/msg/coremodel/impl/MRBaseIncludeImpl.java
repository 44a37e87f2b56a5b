package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EModelElementImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * 
 * This represents the root object of an include group, and <!--
 * begin-user-doc --> extends org.eclipse.emf.ecore.EModelElement <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.ibm.etools.msg.coremodel.impl.MRBaseIncludeImpl#getMRInclusionRep
 * <em>MR Inclusion Rep</em>}</li>
 * </ul>
 * </p>
 * 
 */
public abstract class MRBaseIncludeImpl extends EModelElementImpl implements
		MRBaseInclude {
	/**
	 * The cached value of the '{@link #getMRInclusionRep() <em>MR Inclusion Rep</em>}' containment reference list
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMRInclusionRep()
	 * @generated
	 * @ordered
	 */
	protected EList mrInclusionRep = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected MRBaseIncludeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	protected EClass eStaticClass() {
		return MSGCoreModelPackage.eINSTANCE.getMRBaseInclude();
	}

	/**
	 * Cached element class of the inclusion rep list, loaded on first use.
	 */
	static Class mrInclusionRepClass;

	public EList getMRInclusionRep() {
		if (mrInclusionRep == null) {
			if (mrInclusionRepClass == null) {
				try {
					mrInclusionRepClass = Class.forName("com.ibm.etools.msg.coremodel.MRInclusionRep"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
			}
			mrInclusionRep = new EObjectContainmentEList(mrInclusionRepClass,
					this, 1);
		}
		return mrInclusionRep;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicAdd(otherEnd, msgs);
				default :
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getEAnnotations()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getMRInclusionRep()).basicRemove(otherEnd, msgs);
				default :
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getEAnnotations();
			case 1:
				return getMRInclusionRep();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				getEAnnotations().addAll((Collection)newValue);
				return;
			case 1:
				getMRInclusionRep().clear();
				getMRInclusionRep().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getEAnnotations().clear();
				return;
			case 1:
				getMRInclusionRep().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return eAnnotations != null && !eAnnotations.isEmpty();
			case 1:
				return mrInclusionRep != null && !mrInclusionRep.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //MRBaseIncludeImpl
