package com.ibm.etools.weblogic.ear.weblogicApplication20.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType;
import com.ibm.etools.weblogic.ear.weblogicApplication20.WeblogicApplication20Package;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Classloader Structure Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 *   <ul>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.ClassloaderStructureTypeImpl#getModuleRef <em>Module Ref</em>}</li>
 *     <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication20.impl.ClassloaderStructureTypeImpl#getClassloaderStructure <em>Classloader Structure</em>}</li>
 *   </ul>
 * </p>
 *
 * @generated
 */
public class ClassloaderStructureTypeImpl extends EObjectImpl implements ClassloaderStructureType {
	/**
	 * The cached value of the '{@link #getModuleRef() <em>Module Ref</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModuleRef()
	 * @generated
	 * @ordered
	 */
	protected EList moduleRef = null;

	/**
	 * The cached value of the '{@link #getClassloaderStructure() <em>Classloader Structure</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getClassloaderStructure()
	 * @generated
	 * @ordered
	 */
	protected EList classloaderStructure = null;

	// Lazily resolved element classes for the containment lists.
	static Class moduleRefTypeClass = null;
	static Class classloaderStructureTypeClass = null;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ClassloaderStructureTypeImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication20Package.eINSTANCE.getClassloaderStructureType();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getModuleRef() {
		if (moduleRef == null) {
			Class type = moduleRefTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.ModuleRefType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				moduleRefTypeClass = type;
			}
			moduleRef = new EObjectContainmentEList(type, this, 0);
		}
		return moduleRef;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EList getClassloaderStructure() {
		if (classloaderStructure == null) {
			Class type = classloaderStructureTypeClass;
			if (type == null) {
				try {
					type = Class.forName("com.ibm.etools.weblogic.ear.weblogicApplication20.ClassloaderStructureType");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				classloaderStructureTypeClass = type;
			}
			classloaderStructure = new EObjectContainmentEList(type, this, 1);
		}
		return classloaderStructure;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return ((InternalEList)getModuleRef()).basicRemove(otherEnd, msgs);
				case 1:
					return ((InternalEList)getClassloaderStructure()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return getModuleRef();
			case 1:
				return getClassloaderStructure();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				getModuleRef().clear();
				getModuleRef().addAll((Collection)newValue);
				return;
			case 1:
				getClassloaderStructure().clear();
				getClassloaderStructure().addAll((Collection)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				getModuleRef().clear();
				return;
			case 1:
				getClassloaderStructure().clear();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0:
				return moduleRef != null && !moduleRef.isEmpty();
			case 1:
				return classloaderStructure != null && !classloaderStructure.isEmpty();
		}
		return eDynamicIsSet(eFeature);
	}

} //ClassloaderStructureTypeImpl
