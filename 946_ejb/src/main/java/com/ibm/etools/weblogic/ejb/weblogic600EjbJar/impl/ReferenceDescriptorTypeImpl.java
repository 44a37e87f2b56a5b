package com.ibm.etools.weblogic.ejb.weblogic600EjbJar.impl;

import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ReferenceDescriptorType;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.Weblogic600EjbJarPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class ReferenceDescriptorTypeImpl extends EObjectImpl implements ReferenceDescriptorType {
	/**
	 * The cached value of the '{@link #getResourceDescription() <em>Resource Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceDescription()
	 * @generated
	 * @ordered
	 */
	protected EList resourceDescription = null;

	/**
	 * The cached value of the '{@link #getResourceEnvDescription() <em>Resource Env Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getResourceEnvDescription()
	 * @generated
	 * @ordered
	 */
	protected EList resourceEnvDescription = null;

	/**
	 * The cached value of the '{@link #getEjbReferenceDescription() <em>Ejb Reference Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbReferenceDescription()
	 * @generated
	 * @ordered
	 */
	protected EList ejbReferenceDescription = null;

	/**
	 * The cached value of the '{@link #getEjbLocalReferenceDescription() <em>Ejb Local Reference Description</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEjbLocalReferenceDescription()
	 * @generated
	 * @ordered
	 */
	protected EList ejbLocalReferenceDescription = null;

	protected ReferenceDescriptorTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return Weblogic600EjbJarPackage.eINSTANCE.getReferenceDescriptorType();
	}

	public EList getResourceDescription() {
		if (resourceDescription == null) {
			Class type = resourceDescriptionClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceDescriptionType");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				resourceDescriptionClass = type;
			}
			resourceDescription = new EObjectContainmentEList(type, this, 0);
		}
		return resourceDescription;
	}

	public EList getResourceEnvDescription() {
		if (resourceEnvDescription == null) {
			Class type = resourceEnvDescriptionClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.ResourceEnvDescriptionType");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				resourceEnvDescriptionClass = type;
			}
			resourceEnvDescription = new EObjectContainmentEList(type, this, 1);
		}
		return resourceEnvDescription;
	}

	public EList getEjbReferenceDescription() {
		if (ejbReferenceDescription == null) {
			Class type = ejbReferenceDescriptionClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbReferenceDescriptionType");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				ejbReferenceDescriptionClass = type;
			}
			ejbReferenceDescription = new EObjectContainmentEList(type, this, 2);
		}
		return ejbReferenceDescription;
	}

	public EList getEjbLocalReferenceDescription() {
		if (ejbLocalReferenceDescription == null) {
			Class type = ejbLocalReferenceDescriptionClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ejb.weblogic600EjbJar.EjbLocalReferenceDescriptionType");
				} catch (ClassNotFoundException ex) {
					throw new NoClassDefFoundError(ex.getMessage());
				}
				ejbLocalReferenceDescriptionClass = type;
			}
			ejbLocalReferenceDescription = new EObjectContainmentEList(type, this, 3);
		}
		return ejbLocalReferenceDescription;
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getResourceDescription()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getResourceEnvDescription()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getEjbReferenceDescription()).basicRemove(otherEnd, msgs);
				case 3:
					return ((InternalEList)getEjbLocalReferenceDescription()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getResourceDescription();
			case 1:
				return getResourceEnvDescription();
			case 2:
				return getEjbReferenceDescription();
			case 3:
				return getEjbLocalReferenceDescription();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getResourceDescription().clear();
				getResourceDescription().addAll((Collection)newValue);
				return;
			case 1:
				getResourceEnvDescription().clear();
				getResourceEnvDescription().addAll((Collection)newValue);
				return;
			case 2:
				getEjbReferenceDescription().clear();
				getEjbReferenceDescription().addAll((Collection)newValue);
				return;
			case 3:
				getEjbLocalReferenceDescription().clear();
				getEjbLocalReferenceDescription().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				getResourceDescription().clear();
				return;
			case 1:
				getResourceEnvDescription().clear();
				return;
			case 2:
				getEjbReferenceDescription().clear();
				return;
			case 3:
				getEjbLocalReferenceDescription().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return resourceDescription != null && !resourceDescription.isEmpty();
			case 1:
				return resourceEnvDescription != null && !resourceEnvDescription.isEmpty();
			case 2:
				return ejbReferenceDescription != null && !ejbReferenceDescription.isEmpty();
			case 3:
				return ejbLocalReferenceDescription != null && !ejbLocalReferenceDescription.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	* Lazily resolved element class of the resource description list.
	*/
	static Class resourceDescriptionClass;
	/**
	* Lazily resolved element class of the resource env description list.
	*/
	static Class resourceEnvDescriptionClass;
	/**
	* Lazily resolved element class of the EJB reference description list.
	*/
	static Class ejbReferenceDescriptionClass;
	/**
	* Lazily resolved element class of the EJB local reference description list.
	*/
	static Class ejbLocalReferenceDescriptionClass;
}
