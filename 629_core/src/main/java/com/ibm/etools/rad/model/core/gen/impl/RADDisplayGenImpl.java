/*
 * Stores the single caption reference of a display model object and maps the generic reflective
 * feature calls for it onto typed accessors. Each reflective method casts the feature to
 * EStructuralFeature, asks the RADDisplay class for its feature id, handles id 0 as the caption
 * and passes any other id to the inherited entity implementation. The caption field and setCaption
 * flag are shared state. refBasicSetValue and refBasicUnsetValue write both and build the change
 * notification. getCaption and refBasicValue may clear them when the referent resolves to null or
 * is deleted.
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
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADEntity;
import com.ibm.etools.rad.model.core.gen.RADDisplayGen;
import com.ibm.etools.rad.model.core.impl.RADEntityImpl;

public abstract class RADDisplayGenImpl extends RADEntityImpl implements RADDisplayGen, RADEntity {
public static final String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * Held caption reference, cast to InternalProxy on reads so it can be resolved or checked for
 * deletion; null when nothing is held.
 */
protected Caption caption = null;
/**
 * Tracks whether the caption feature counts as set, separately from the field's value.
 */
protected boolean setCaption = false;

protected RADDisplayGenImpl() {
	super();
}

public RefObject initInstance() {
	refSetMetaObject(this.eClassRADDisplay());
	initInstanceDelegates();
	return this;
}

public EClass eClassRADDisplay() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getRADDisplay();
}

public ModelPackage ePackageModel() {
	return (ModelPackage) RefRegister.getPackage("core.xmi");
}

/**
 * Resolves the held proxy against this object on each read and writes the resolved result back
 * into the field, so later reads see the resolved object. A null result also clears the set flag.
 * An empty field, or any exception thrown during resolution, is reported as null.
 */
public Caption getCaption() {
	try {
		if (caption == null)
			return null;
		caption = (Caption) ((InternalProxy) caption).resolve(this);
		if (caption == null)
			setCaption = false;
		return caption;
	} catch (Exception ex) {
		return null;
	}
}
/**
 * A set accessor method for setting the caption feature.
 */
public void setCaption(Caption newCaption) {
	// Delegates to the inherited helper for reference features, handing it the caption feature,
	// the current caption and the new one.
	refSetValueForRefObjectSF(ePackageModel().getRADDisplay_Caption(), caption, newCaption);
}

public void unsetCaption() {
	refUnsetValueForRefObjectSF(ePackageModel().getRADDisplay_Caption(), caption);
}

/**
 * Reports the flag only, so a set caption can still read as null from getCaption if its proxy
 * resolves to null.
 */
public boolean isSetCaption() {
	return setCaption;
}

public Object refValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
			return getCaption();
		default :
			return super.refValue(refFeature);
	}
}

public Object refBasicValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refBasicValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
			// Unlike getCaption, this path does not resolve the proxy and returns the raw stored
			// reference; an unset feature yields null.
			if (setCaption && caption != null) {
				// a deleted referent is dropped and the feature becomes unset
				if (((InternalProxy) caption).refIsDeleted()) {
					caption = null;
					setCaption = false;
				}
				return caption;
			}
			return null;
		default :
			return super.refBasicValue(refFeature);
	}
}

public boolean refIsSet(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refIsSet(refFeature);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
			return isSetCaption();
		default :
			return super.refIsSet(refFeature);
	}
}

public void refSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		super.refSetValue(refFeature, value);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
			setCaption((Caption) value);
			return;
		default :
			super.refSetValue(refFeature, value);
			return;
	}
}

public Notification refBasicSetValue(RefStructuralFeature refFeature, Object value) {
	EStructuralFeature sf = null;
	Object oldValue = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refBasicSetValue(refFeature, value);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
				// Stores the value with only the cast as a check, marks the feature set even when
				// the value is null, and returns a notification carrying the old and new captions
				// instead of sending it; the set path passes 1 as its kind.
				oldValue = caption;
				caption = (Caption) value;
				setCaption = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getRADDisplay_Caption(), oldValue, value);
		default :
			return super.refBasicSetValue(refFeature, value);
	}
}

public void refUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		super.refUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
			unsetCaption();
			return;
		default :
			super.refUnsetValue(refFeature);
			return;
	}
}

public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	Object oldValue = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refBasicUnsetValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADDisplay()).getEFeatureId(sf)) {
		case 0 :
				// Clears field and flag and reports null as the new value, with no default lookup;
				// the unset path passes 2 as its kind.
				oldValue = caption;
				caption = null;
				setCaption = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getRADDisplay_Caption(), oldValue, null);
		default :
			return super.refBasicUnsetValue(refFeature);
	}
}
}
