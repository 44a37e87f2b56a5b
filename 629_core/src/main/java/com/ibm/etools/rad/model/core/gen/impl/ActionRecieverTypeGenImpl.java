package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ActionRecieverTypeGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ActionRecieverTypeGenImpl extends RADBaseImpl implements ActionRecieverTypeGen, RADBase {
	/**
	 * @generated
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	//Inlined Attributes
	/**
	 * @generated
	 */
	protected String recieverType = null;

	//Internal Status
	/**
	 * @generated
	 */
	protected boolean setRecieverType = false;

	//Aggregate Relationships
	//Collections
	/**
	 * @generated
	 */
	protected EList actionDescriptors = null;


	/**
	 * @generated
	 */
	protected ActionRecieverTypeGenImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassActionRecieverType());
		initInstanceDelegates();
		return this;
	}

	/**
	 * @generated
	 */
	public EClass eClassActionRecieverType() {
		return ePackageModel().getActionRecieverType();
	}

	/**
	 * @generated
	 */
	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	/**
	 * @generated
	 */
	public String getRecieverType() {
		if (setRecieverType) {
			return recieverType;
		}
		return (String) ((RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getActionRecieverType_RecieverType()).refGetDefaultValue();
	}

	/**
	 * @generated
	 */
	public void setRecieverType(String newRecieverType) {
		//Set inlined attribute
		refSetValueForSimpleSF(
			((ModelPackageGen) ePackageModel()).getActionRecieverType_RecieverType(),
			recieverType,
			newRecieverType);
	}

	/**
	 * @generated
	 */
	public void unsetRecieverType() {
		//Unset inlined attribute
		notify(
			refBasicUnsetValue(
				((ModelPackageGen) ePackageModel()).getActionRecieverType_RecieverType()));
	}

	/**
	 * @generated
	 */
	public boolean isSetRecieverType() {
		return setRecieverType;
	}

	/**
	 * @generated
	 */
	public EList getActionDescriptors() {
		if (actionDescriptors == null) {
			actionDescriptors =
				newCollection(
					refDelegateOwner(),
					((ModelPackageGen) ePackageModel()).getActionRecieverType_ActionDescriptors(),
					true);
		}
		return actionDescriptors;
	}

	/**
	 * @generated
	 */
	public Object refValue(RefStructuralFeature refFeature) {
		Object o = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refValue(refFeature);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					o = getRecieverType();
					break;
				}
			case 1 :
				{
					o = getActionDescriptors();
					break;
				}
			default :
				{
					o = super.refValue(refFeature);
					break;
				}
		}
		return o;
	}

	/**
	 * @generated
	 */
	public Object refBasicValue(RefStructuralFeature refFeature) {
		Object o = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicValue(refFeature);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					return setRecieverType ? recieverType : null;
				}
			case 1 :
				{
					return actionDescriptors;
				}
			default :
				{
					o = super.refBasicValue(refFeature);
					break;
				}
		}
		return o;
	}

	/**
	 * @generated
	 */
	public boolean refIsSet(RefStructuralFeature refFeature) {
		Object o = null;
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refIsSet(refFeature);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					return isSetRecieverType();
				}
			default :
				{
					return super.refIsSet(refFeature);
				}
		}
	}

	/**
	 * @generated
	 */
	public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refSetValue(refFeature, newValue);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					setRecieverType((String) newValue);
					return;
				}
			default :
				{
					super.refSetValue(refFeature, newValue);
					return;
				}
		}
	}

	/**
	 * @generated
	 */
	public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature eFeature = null;
		Object o = null;

		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(refFeature, newValue);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					Object oldO = recieverType;
					recieverType = (String) newValue;
					setRecieverType = true;
					return new NotificationImpl(
						refDelegateOwner(),
						1,
						((ModelPackageGen) ePackageModel()).getActionRecieverType_RecieverType(),
						oldO,
						newValue);
				}
			default :
				{
					return super.refBasicSetValue(refFeature, newValue);
				}
		}
	}

	/**
	 * @generated
	 */
	public void refUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature eFeature = null;
		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refUnsetValue(refFeature);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					unsetRecieverType();
					return;
				}
			default :
				{
					super.refUnsetValue(refFeature);
					return;
				}
		}
	}

	/**
	 * @generated
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature eFeature = null;
		Object o = null;

		try {
			eFeature = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(refFeature);
		}

		switch (((InternalEClassifier) eClassActionRecieverType()).getEFeatureId(eFeature)) {
			case 0 :
				{
					Object oldO = recieverType;
					recieverType = null;
					setRecieverType = false;
					return new NotificationImpl(
						refDelegateOwner(),
						2,
						((ModelPackageGen) ePackageModel()).getActionRecieverType_RecieverType(),
						oldO,
						getRecieverType());
				}
			default :
				{
					return super.refBasicUnsetValue(refFeature);
				}
		}
	}

	/**
	 * @generated
	 */
	public String toString() {
		String s = "(";
		boolean b = true;
		// Attributes
		if (isSetRecieverType()) {
			if (!b) {
				s += ", ";
			} else {
				b = false;
			}
			s += "recieverType: ";
			s += recieverType;
		}
		s += ")";
		if (b) {
			return super.toString();
		} else {
			return super.toString() + " " + s;
		}
	}

}
