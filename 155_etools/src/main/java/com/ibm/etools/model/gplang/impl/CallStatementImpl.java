package com.ibm.etools.model.gplang.impl;

import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.CallStatement;
import com.ibm.etools.model.gplang.GplangPackage;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Call Statement</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.model.gplang.impl.CallStatementImpl#getBlockOpen <em>Block Open</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class CallStatementImpl extends StatementImpl implements CallStatement {
	protected CallStatementImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return GplangPackage.eINSTANCE.getCallStatement();
	}

	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, GplangPackage.CALL_STATEMENT__BLOCK_OPEN, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
					return eBasicSetContainer(null, GplangPackage.CALL_STATEMENT__BLOCK_OPEN, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
					return ((InternalEObject)eContainer).eInverseRemove(this, GplangPackage.BLOCK_OPEN_STATEMENT__BLOCK_CONTENTS, BlockOpenStatement.class, msgs);
				default:
					return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
				return getBlockOpen();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case GplangPackage.CALL_STATEMENT__BLOCK_OPEN:
				return getBlockOpen() != null;
		}
		return eDynamicIsSet(eFeature);
	}

} //CallStatementImpl
