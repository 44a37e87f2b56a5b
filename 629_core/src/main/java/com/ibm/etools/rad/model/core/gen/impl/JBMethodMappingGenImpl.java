/*
 * Stores one JBMethod reference for a JBMethod mapping and serves it through typed accessors and
 * the reflective feature API. Each reflective method casts the feature to EStructuralFeature and
 * asks the JBMethodMapping metaclass for its id. It handles id 0 itself; every other id, and any
 * feature that fails the cast, goes to the superclass. The jbMethod field and the setJBMethod flag
 * are shared state. The basic set and unset methods write both, getJBMethod and refBasicValue may
 * clear them, and isSetJBMethod reads the flag.
 */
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
import com.ibm.etools.rad.model.core.ActionMapping;
import com.ibm.etools.rad.model.core.JBMethod;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.JBMethodMappingGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.ActionMappingImpl;

public abstract class JBMethodMappingGenImpl extends ActionMappingImpl
		implements JBMethodMappingGen, ActionMapping {

	public static final String copyright = "(c) Copyright Example Company 2003.";
	/**
	 * Raw reference, possibly an unresolved proxy, and null when there is no target; getJBMethod
	 * returns the resolved object.
	 */
	protected JBMethod jbMethod = null;

	/**
	 * True after refBasicSetValue, even when the value set was null. Cleared by an unset, by a
	 * resolve that yields null, or when the target is found deleted.
	 */
	protected boolean setJBMethod = false;

	protected JBMethodMappingGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassJBMethodMapping());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassJBMethodMapping() {
		return ((ModelPackage) RefRegister.getPackage("core.xmi"))
				.getJBMethodMapping();
	}

	public ModelPackage ePackageModel() {
		return (ModelPackage) RefRegister.getPackage("core.xmi");
	}

	public JBMethod getJBMethod() {
		try {
			if (jbMethod == null) {
				return null;
			}
			
			// Resolves against this owner and the JBMethod feature and stores the result in the
			// field, so later calls reuse the resolved object.
			jbMethod = (JBMethod) ((InternalProxy) jbMethod)
				.resolve(
					this,
					((ModelPackageGen) ePackageModel())
						.getJBMethodMapping_JBMethod());
			// A proxy that resolves to nothing leaves the feature both empty and unset.
			if (jbMethod == null) {
				setJBMethod = false;
			}
			return jbMethod;
		} catch (Exception e) {
			// If resolution throws, the answer is null and the field and flag keep their previous
			// values.
			return null;
		}
	}

	/**
	 * Hands the feature, the current raw value and the new value to the inherited helper; in this
	 * class only refBasicSetValue writes the field and sets the flag.
	 */
	public void setJBMethod(JBMethod newJBMethod) {
		refSetValueForSimpleSF(
			((ModelPackageGen) ePackageModel())
				.getJBMethodMapping_JBMethod(),
			jbMethod,
			newJBMethod);
	}

	public void unsetJBMethod() {
		refUnsetValueForSimpleSF(
			((ModelPackageGen) ePackageModel())
				.getJBMethodMapping_JBMethod());
	}

	public boolean isSetJBMethod() {
		return setJBMethod;
	}

	/**
	 * Reflective read with resolution: for id 0 the answer comes from getJBMethod, so a stored
	 * proxy is returned resolved.
	 */
	public Object refValue(RefStructuralFeature refFeature) {
		Object anAnswer = null;
		EStructuralFeature sf = null;
		try {
			// Without an EStructuralFeature no id can be looked up here, so the superclass
			// answers.
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refValue(refFeature);
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				anAnswer = getJBMethod();
				break;
			default :
				anAnswer = super.refValue(refFeature);
				break;
		}
		return anAnswer;
	}

	public Object refBasicValue(RefStructuralFeature refFeature) {
		Object anAnswer = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicValue(refFeature);
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				// Returns the raw field without resolving it. An unset feature answers null even
				// if the field is non-null. A set reference whose target reports itself deleted is
				// dropped, the feature becomes unset, and the answer is null.
				if (setJBMethod && (jbMethod != null)) {
					if (((InternalProxy) jbMethod).refIsDeleted()) {
						jbMethod = null;

						setJBMethod = false;
					}
					anAnswer = jbMethod;
				} else {
					anAnswer = null;
				}
				break;
			default :
				anAnswer = super.refBasicValue(refFeature);
				break;
		}
		return anAnswer;
	}

	public boolean refIsSet(RefStructuralFeature refFeature) {
		boolean anAnswer;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refIsSet(refFeature);
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				anAnswer = isSetJBMethod();
				break;
			default :
				anAnswer = super.refIsSet(refFeature);
				break;
		}
		return anAnswer;
	}

	public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refSetValue(refFeature, newValue);
			return;
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				// A value that is not a JBMethod throws ClassCastException here, before any state
				// changes.
				setJBMethod((JBMethod) newValue);
				break;
			default :
				super.refSetValue(refFeature, newValue);
				break;
		}
		return;
	}

	public Notification refBasicSetValue(
		RefStructuralFeature refFeature,
		Object newValue) {
		Object oldValue = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(refFeature, newValue);
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				oldValue = jbMethod;
				jbMethod = (JBMethod) newValue;

				// The flag becomes true even for a null value, so setting null is distinct from
				// unsetting.
				setJBMethod = true;
				// event type 1: set
				return new NotificationImpl(
					refDelegateOwner(),
					1,
					((ModelPackageGen) ePackageModel())
						.getJBMethodMapping_JBMethod(),
					oldValue,
					newValue);
			default :
		}
		return super.refBasicSetValue(refFeature, newValue);
	}

	public void refUnsetValue(RefStructuralFeature refFeature) {
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			super.refUnsetValue(refFeature);
			return;
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				unsetJBMethod();
				break;
			default :
				super.refUnsetValue(refFeature);
				break;
		}
		return;
	}

	public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
		Object oldValue = null;
		EStructuralFeature sf = null;
		try {
			sf = (EStructuralFeature) refFeature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(refFeature);
		}
		switch (((InternalEClassifier) eClassJBMethodMapping())
				.getEFeatureId(sf)) {
			case 0 :
				oldValue = jbMethod;
				jbMethod = null;

				// After this the feature reads as unset, and the notification carries the previous
				// reference with a null new value.
				setJBMethod = false;
				// event type 2: unset
				return new NotificationImpl(
					refDelegateOwner(),
					2,
					((ModelPackageGen) ePackageModel())
						.getJBMethodMapping_JBMethod(),
					oldValue,
					null);
			default :
		}
		return super.refBasicUnsetValue(refFeature);
	}

}
