package com.ibm.etools.mapping.maplang.impl;

import com.ibm.etools.mapping.maplang.MaplangPackage;
import com.ibm.etools.mapping.maplang.NamedMapStructureStatement;
import com.ibm.etools.model.gplang.BlockOpenStatement;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;

public abstract class NamedMapStructureStatementImpl extends MapStructureStatementImpl implements NamedMapStructureStatement {
	/**
	 * The default value of the '{@link #getMappableName() <em>Mappable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMappableName()
	 * @generated
	 * @ordered
	 */
	protected static final String MAPPABLE_NAME_EDEFAULT = null;
	
	/**
	 * The cached value of the '{@link #getMappableName() <em>Mappable Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getMappableName()
	 * @generated
	 * @ordered
	 */
	protected String mappableName = MAPPABLE_NAME_EDEFAULT;
	
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected NamedMapStructureStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MaplangPackage.eINSTANCE.getNamedMapStructureStatement();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getMappableName() {
		return mappableName;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMappableName(String newMappableName) {
		String oldMappableName = mappableName;
		mappableName = newMappableName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldMappableName, mappableName));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
				default:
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
	 * @generated_NOT
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case 0:
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen();
			case 1:
				return getBlockContents();
			case 2:
				return getInScopeLocalVariables();
			case 3:
				return getMappable();
			case 4:
				return getMappableName();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case 1:
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case 2:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case 3:
				setMappable((EObject)newValue);
				return;
			case 4:
				setMappableName((String)newValue);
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case 1:
				getBlockContents().clear();
				return;
			case 2:
				getInScopeLocalVariables().clear();
				return;
			case 3:
				setMappable((EObject)null);
				return;
			case 4:
				setMappableName(MAPPABLE_NAME_EDEFAULT);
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
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getBlockOpen() != null;
			case 1:
				return blockContents != null && !blockContents.isEmpty();
			case 2:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case 3:
				return mappable != null;
			case 4:
				return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT.equals(mappableName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated_NOT
	 */
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (mappableName: ");
		result.append(mappableName);
		result.append(')');
		return result.toString();
	}

}
