/*
 * Implements a variable expression that also carries an entity's name and description by
 * forwarding to an internal entity object. The entity object is created on first use from the
 * active model factory and given this object's delegate owner during instance setup. The name and
 * description accessors all forward to it. The reflective overrides route feature ids 5 and 6
 * either to those accessors (refValue, refIsSet, refSetValue, refUnsetValue) or straight to the
 * entity's own basic methods (refBasicValue, refBasicSetValue, refBasicUnsetValue). Any other id
 * goes to the expression superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.gen.ModelFactoryGen;
import com.ibm.etools.rad.model.core.gen.RADVariableGen;

public abstract class RADVariableGenImpl extends com.ibm.etools.rad.model.core.impl.RADExpressionImpl implements RADVariableGen, RADExpression, RADEntity {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";

	protected RADVariableGenImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassRADVariable());
		initInstanceDelegates();
		return this;
	}

	/**
	 * Calling getRadEntityDelegate here forces the entity object to exist right after superclass
	 * setup and points its delegate owner at this object's owner.
	 */
	protected void initInstanceDelegates() {
		super.initInstanceDelegates();
		getRadEntityDelegate().refSetDelegateOwner(refDelegateOwner());
	}

	public EClass eClassRADVariable() {
		return ((com.ibm.etools.rad.model.core.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi")).getRADVariable();
	}

	public ModelPackage ePackageModel() {
		return (com.ibm.etools.rad.model.core.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
	}

	public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Ids 5 and 6 are name and description in the variable class's numbering; the values
		// themselves live in the entity object.
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				return getName();

			case 6 :
				return getDescription();

			default :
				return super.refValue(feature);
		}
	}

	public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicValue(feature);
		}
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				// The same feature object is passed on unchanged, and the entity object works out
				// the feature on its own terms.
				return ((Internals) getRadEntityDelegate()).refBasicValue(feature);

			case 6 :
				return ((Internals) getRadEntityDelegate()).refBasicValue(feature);

			default :
				return super.refBasicValue(feature);
		}
	}

	public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refIsSet(feature);
		}
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				// Set state comes from the entity object's flags, not from any field here.
				return isSetName();

			case 6 :
				return isSetDescription();

			default :
				return super.refIsSet(feature);
		}
	}

	public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object value) {
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refSetValue(feature, value);
		}
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				// Values are cast to String, so a non-String value for name or description throws
				// ClassCastException.
				setName((String) value);
				return;

			case 6 :
				setDescription((String) value);
				return;

			default :
				super.refSetValue(feature, value);
				return;
		}
	}

	public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object value) {
		Object result = null;
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicSetValue(feature, value);
		}
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				// The entity object stores the value and builds the notification; it is returned
				// to the caller as is.
				return ((Internals) getRadEntityDelegate()).refBasicSetValue(feature, value);
			case 6 :
				return ((Internals) getRadEntityDelegate()).refBasicSetValue(feature, value);

			default :
				return super.refBasicSetValue(feature, value);
		}
	}

	public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			super.refUnsetValue(feature);
		}
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				// Unsetting goes through the typed unsetter, which forwards to the entity object.
				unsetName();
				return;

			case 6 :
				unsetDescription();
				return;

			default :
				super.refUnsetValue(feature);
				return;
		}
	}

	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refBasicUnsetValue(feature);
		}
		switch (((InternalEClassifier) eClassRADVariable()).getEFeatureId(entityFeature)) {
			case 5 :
				// Clearing happens in the entity object, which returns its own notification.
				return ((Internals) getRadEntityDelegate()).refBasicUnsetValue(feature);

			case 6 :
				return ((Internals) getRadEntityDelegate()).refBasicUnsetValue(feature);

			default :
				return super.refBasicUnsetValue(feature);
		}
	}

	/**
	 * One entity object per variable, created lazily by getRadEntityDelegate and then reused for
	 * every name and description call.
	 */
	private com.ibm.etools.rad.model.core.impl.RADEntityImpl radEntityDelegate = null;

	protected com.ibm.etools.rad.model.core.impl.RADEntityImpl getRadEntityDelegate() {
		if (radEntityDelegate == null) {
			// Whichever factory ModelFactoryGenImpl reports as active at first access creates the
			// instance, and the result is cast to RADEntityImpl.
			radEntityDelegate = (com.ibm.etools.rad.model.core.impl.RADEntityImpl) ((ModelFactoryGen) ModelFactoryGenImpl.getActiveFactory()).createRADEntity();
		}
		return radEntityDelegate;
	}

	public EClass eClassRADEntity() {
		// Returns the entity object's metaclass, not this variable's.
		return ((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).eClassRADEntity();
	}

	public String getName() {
		// Each name and description accessor below forwards to the entity object, creating it
		// first if needed.
		return ((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).getName();
	}

	public void setName(String newName) {
		((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).setName(newName);
	}

	public void unsetName() {
		((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).unsetName();
	}

	public boolean isSetName() {
		return ((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).isSetName();
	}

	public String getDescription() {
		// No cast is needed because getDescription is reachable through the RADEntityImpl type the
		// getter returns.
		return getRadEntityDelegate().getDescription();
	}

	public void setDescription(String newDescription) {
		((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).setDescription(newDescription);
	}

	public void unsetDescription() {
		((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).unsetDescription();
	}

	public boolean isSetDescription() {
		return ((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).isSetDescription();
	}

	/**
	 * Lists name, then description, only where set, with a comma between them when both are: with
	 * name "x" and description "d" the suffix is " (name: x, description: d)", and with neither
	 * set only the superclass text is returned.
	 */
	public String toString() {
		String ls = " ";
		boolean first = true;
		boolean empty = true;
		String s = "(";
		if (isSetName()) {
			if (!first)
				s += ", ";
			s += "name: " + ((com.ibm.etools.rad.model.core.gen.impl.RADEntityGenImpl) getRadEntityDelegate()).getName();
			empty = false;
			first = false;
		}

		if (isSetDescription()) {
			if (!first)
				s += ", ";
			s += "description: " + getRadEntityDelegate().getDescription();
			empty = false;
			first = false;
		}

		s += ")";
		if (!empty)
			return super.toString() + ls + s;
		return super.toString();
	}
}
