package com.ibm.etools.mapping.msg.impl;

import com.ibm.etools.mapping.maplang.MapFromStatement;
import com.ibm.etools.mapping.maplang.impl.NamedMapStructureStatementImpl;
import com.ibm.etools.mapping.msg.AttributeMsgStatement;
import com.ibm.etools.mapping.msg.IMsgMapStatementVisitor;
import com.ibm.etools.mapping.msg.MsgPackage;
import com.ibm.etools.model.gplang.BlockOpenStatement;
import com.ibm.etools.model.gplang.IGpStatementVisitor;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Attribute Msg Statement</b></em>'.
 * <!-- end-user-doc -->
 *
 * @generated
 */
public class AttributeMsgStatementImpl extends NamedMapStructureStatementImpl implements AttributeMsgStatement {
	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected AttributeMsgStatementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MsgPackage.eINSTANCE.getAttributeMsgStatement();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public MapFromStatement getMapFrom() {
		Iterator i = getBlockContents().iterator();
		while (i.hasNext()) {
			Object next = i.next();

			if (next instanceof MapFromStatement) {
				return (MapFromStatement)next;
			}
		}
		
		return null;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
					if (eContainer != null)
						msgs = eBasicRemoveFromContainer(msgs);
					return eBasicSetContainer(otherEnd, MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN, msgs);
				case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS:
					return ((InternalEList)getBlockContents()).basicAdd(otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		}
		else {
			if (eContainer != null)
				msgs = eBasicRemoveFromContainer(msgs);
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
					return eBasicSetContainer(null, MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN, msgs);
				case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS:
					return ((InternalEList)getBlockContents()).basicRemove(otherEnd, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		}
		else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
				case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
					return eContainer.eInverseRemove(this, 1, BlockOpenStatement.class, msgs);
			}
			return eDynamicBasicRemoveFromContainer(msgs);
		}
		else {
			return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
				return getBlockOpen();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS:
				return getBlockContents();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				return getInScopeLocalVariables();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE:
				return getMappable();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE_NAME:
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
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)newValue);
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS:
				getBlockContents().clear();
				getBlockContents().addAll((Collection)newValue);
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				getInScopeLocalVariables().clear();
				getInScopeLocalVariables().addAll((Collection)newValue);
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE:
				setMappable((EObject)newValue);
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE_NAME:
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
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
				setBlockOpen((BlockOpenStatement)null);
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS:
				getBlockContents().clear();
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				getInScopeLocalVariables().clear();
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE:
				setMappable((EObject)null);
				return;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE_NAME:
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
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_OPEN:
				return getBlockOpen() != null;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__BLOCK_CONTENTS:
				return blockContents != null && !blockContents.isEmpty();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__IN_SCOPE_LOCAL_VARIABLES:
				return inScopeLocalVariables != null && !inScopeLocalVariables.isEmpty();
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE:
				return mappable != null;
			case MsgPackage.ATTRIBUTE_MSG_STATEMENT__MAPPABLE_NAME:
				return MAPPABLE_NAME_EDEFAULT == null ? mappableName != null : !MAPPABLE_NAME_EDEFAULT.equals(mappableName);
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void accept(IGpStatementVisitor visitor) {
		if (visitor instanceof IMsgMapStatementVisitor) {
			((IMsgMapStatementVisitor)visitor).visit(this);
		}
	}

} //AttributeMsgStatementImpl
