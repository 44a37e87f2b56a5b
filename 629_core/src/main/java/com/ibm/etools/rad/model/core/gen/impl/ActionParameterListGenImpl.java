package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.ActionParameterImpl;

public abstract class ActionParameterListGenImpl extends ActionParameterImpl implements ActionParameterListGen, ActionParameter {
	/**
	 * @generated
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

	//Collections
	/**
	 * @generated
	 */
	protected EList parameters = null;


	/**
	 * @generated
	 */
	protected ActionParameterListGenImpl() {
		super();
	}

	/**
	 * @generated
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassActionParameterList());
		initInstanceDelegates();
		return this;
	}

	/**
	 * @generated
	 */
	public EClass eClassActionParameterList() {
		return ePackageModel().getActionParameterList();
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
	public EList getParameters() {
		if (parameters == null) {
			parameters =
				newCollection(
					refDelegateOwner(),
					((ModelPackageGen) ePackageModel()).getActionParameterList_Parameters(),
					true);
		}
		return parameters;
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

		switch (((InternalEClassifier) eClassActionParameterList()).getEFeatureId(eFeature)) {
			case 0 :
				{
					o = getParameters();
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

		switch (((InternalEClassifier) eClassActionParameterList()).getEFeatureId(eFeature)) {
			case 0 :
				{
					return parameters;
				}
			default :
				{
					o = super.refBasicValue(refFeature);
					break;
				}
		}
		return o;
	}

}
