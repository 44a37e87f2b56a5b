package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.model.mfmap.ExtractMappingRoot;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.MappingHelper;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Extract Mapping Root</b></em>'.
 * <!-- end-user-doc -->
 * @generated
 */
public class ExtractMappingRootImpl extends BaseMessageMappingRootImpl implements ExtractMappingRoot {
	/**
	 * A key's text that identifies the copyright license agreement.
	 * 
	 * @generated NOT
	 */
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected ExtractMappingRootImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getExtractMappingRoot();
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				if (helper != null)
					msgs = ((InternalEObject) helper).eInverseRemove(this,
							-1,
							null, msgs);
				return basicSetHelper((MappingHelper) otherEnd, msgs);
			case 1:
				return ((InternalEList) getNested()).basicAdd(otherEnd, msgs);
			case 2:
				if (eContainer != null)
					msgs = eBasicRemoveFromContainer(msgs);
				return eBasicSetContainer(otherEnd,
						2, msgs);
			case 9:
				if (routine != null)
					msgs = ((InternalEObject) routine).eInverseRemove(
							this,
							6,
							classForName("com.ibm.etools.mft.model.mfmap.MappingRoutine"), //$NON-NLS-1$
							msgs);
				return basicSetRoutine((MappingRoutine) otherEnd, msgs);
			default:
				return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 0:
				return basicSetHelper(null, msgs);
			case 1:
				return ((InternalEList) getNested()).basicRemove(otherEnd, msgs);
			case 2:
				return eBasicSetContainer(null,
						2, msgs);
			case 9:
				return basicSetRoutine(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
		if (eContainerFeatureID >= 0) {
			switch (eContainerFeatureID) {
			case 2:
				return eContainer.eInverseRemove(
						this,
						1,
						classForName("org.eclipse.emf.mapping.Mapping"), msgs); //$NON-NLS-1$
			default:
				return eDynamicBasicRemoveFromContainer(msgs);
			}
		}
		return eContainer.eInverseRemove(this, -1
				- eContainerFeatureID, null, msgs);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getHelper();
		case 1:
			return getNested();
		case 2:
			return getNestedIn();
		case 3:
			return getInputs();
		case 4:
			return getOutputs();
		case 5:
			if (resolve)
				return getTypeMapping();
			return basicGetTypeMapping();
		case 6:
			return isOutputReadOnly() ? Boolean.TRUE : Boolean.FALSE;
		case 7:
			return isTopToBottom() ? Boolean.TRUE : Boolean.FALSE;
		case 8:
			return getCommandStack();
		case 9:
			if (resolve)
				return getRoutine();
			return basicGetRoutine();
		case 10:
			return getMessageBody();
		case 11:
			return getWireFormat();
		}
		return eDynamicGet(eFeature, resolve);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setHelper((MappingHelper) newValue);
			return;
		case 1:
			getNested().clear();
			getNested().addAll((Collection) newValue);
			return;
		case 2:
			setNestedIn((Mapping) newValue);
			return;
		case 3:
			getInputs().clear();
			getInputs().addAll((Collection) newValue);
			return;
		case 4:
			getOutputs().clear();
			getOutputs().addAll((Collection) newValue);
			return;
		case 5:
			setTypeMapping((Mapping) newValue);
			return;
		case 6:
			setOutputReadOnly(((Boolean) newValue).booleanValue());
			return;
		case 7:
			setTopToBottom(((Boolean) newValue).booleanValue());
			return;
		case 8:
			setCommandStack((String) newValue);
			return;
		case 9:
			setRoutine((MappingRoutine) newValue);
			return;
		case 10:
			setMessageBody((String) newValue);
			return;
		case 11:
			setWireFormat((String) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setHelper((MappingHelper) null);
			return;
		case 1:
			getNested().clear();
			return;
		case 2:
			setNestedIn((Mapping) null);
			return;
		case 3:
			getInputs().clear();
			return;
		case 4:
			getOutputs().clear();
			return;
		case 5:
			setTypeMapping((Mapping) null);
			return;
		case 6:
			setOutputReadOnly(false);
			return;
		case 7:
			setTopToBottom(false);
			return;
		case 8:
			setCommandStack(COMMAND_STACK_EDEFAULT);
			return;
		case 9:
			setRoutine((MappingRoutine) null);
			return;
		case 10:
			unsetMessageBody();
			return;
		case 11:
			unsetWireFormat();
			return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return helper != null;
		case 1:
			return nested != null && !nested.isEmpty();
		case 2:
			return getNestedIn() != null;
		case 3:
			return inputs != null && !inputs.isEmpty();
		case 4:
			return outputs != null && !outputs.isEmpty();
		case 5:
			return typeMapping != null;
		case 6:
			return outputReadOnly;
		case 7:
			return topToBottom;
		case 8:
			return COMMAND_STACK_EDEFAULT == null ? commandStack != null : !COMMAND_STACK_EDEFAULT
					.equals(commandStack);
		case 9:
			return routine != null;
		case 10:
			return isSetMessageBody();
		case 11:
			return isSetWireFormat();
		}
		return eDynamicIsSet(eFeature);
	}

	// Injected methods
	//
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

} // ExtractMappingRootImpl
