package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class ActionParameterGenImpl extends RADBaseImpl implements ActionParameterGen, RADBase {
	/**
	 * @generated
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	//Inlined Attributes
	/**
	 * @generated
	 */
	protected RADBase parameter = null;

	//Internal Status
	/**
	 * @generated
	 */
	protected boolean setParameter = false;


	/**
	 * @generated
	 */
	protected ActionParameterGenImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassActionParameter());
		initInstanceDelegates();
		return this;
	}

	/**
	 * @generated
	 */
	public EClass eClassActionParameter() {
		return ePackageModel().getActionParameter();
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
	public RADBase getParameter() {
		//Resolve the inlined aggregate
		try {
			if (parameter == null) {
				return null;
			}
			parameter =
				(RADBase) ((InternalProxy) parameter).resolve(
					this,
					((ModelPackageGen) ePackageModel()).getActionParameter_Parameter());
			if (parameter == null) {
				setParameter = false;
			}
			return (RADBase) parameter;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @generated
	 */
	public void setParameter(RADBase newParameter) {
		//Set inlined aggregate
		refSetValueForSimpleSF(
			((ModelPackageGen) ePackageModel()).getActionParameter_Parameter(),
			parameter,
			newParameter);
	}

	/**
	 * @generated
	 */
	public void unsetParameter() {
		refUnsetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getActionParameter_Parameter());
	}

	/**
	 * @generated
	 */
	public boolean isSetParameter() {
		return setParameter;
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					o = getParameter();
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					if (setParameter && null != parameter) {
						if (((InternalProxy) parameter).refIsDeleted()) {
							parameter = null;
							setParameter = false;
						}
						return parameter;
					}
					return null;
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					return isSetParameter();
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					setParameter((RADBase) newValue);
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					Object oldO = parameter;
					parameter = (RADBase) newValue;
					setParameter = true;
					return new NotificationImpl(
						refDelegateOwner(),
						1,
						((ModelPackageGen) ePackageModel()).getActionParameter_Parameter(),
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					unsetParameter();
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

		switch (((InternalEClassifier) eClassActionParameter()).getEFeatureId(eFeature)) {
			case 0 :
				{
					Object oldO = parameter;
					parameter = null;
					setParameter = false;
					return new NotificationImpl(
						refDelegateOwner(),
						2,
						((ModelPackageGen) ePackageModel()).getActionParameter_Parameter(),
						oldO,
						null);
				}
			default :
				{
					return super.refBasicUnsetValue(refFeature);
				}
		}
	}

}
