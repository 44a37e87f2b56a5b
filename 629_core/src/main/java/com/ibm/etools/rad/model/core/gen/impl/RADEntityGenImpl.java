/*
 * Holds the name and description strings of a model entity, each paired with a flag that says
 * whether it has been set, and routes generic reflective feature access for them. Each reflective
 * method casts the feature and looks up its id in the RADEntity class. It treats 0 as name and 1
 * as description, and defers any other id to the base implementation. Typed getters return the
 * stored string only while its flag is true, and otherwise the default value declared on the
 * feature. The basic set and unset methods change field and flag together and return a
 * notification, which unsetName and unsetDescription then pass to notify.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.RADEntityGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class RADEntityGenImpl extends RADBaseImpl implements RADEntityGen, RADBase {
public static final String copyright = "(c) Copyright Example Vendor 2003.";
/**
 * Stored name, meaningful only while setName is true.
 */
protected String name = null;
protected String description = null;
/**
 * These flags separate an explicit value, including an explicit null, from the feature default.
 */
protected boolean setName = false;
protected boolean setDescription = false;

protected RADEntityGenImpl() {
	super();
}

public RefObject initInstance() {
	refSetMetaObject(this.eClassRADEntity());
	initInstanceDelegates();
	return this;
}

public EClass eClassRADEntity() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getRADEntity();
}

public ModelPackage ePackageModel() {
	return (ModelPackage) RefRegister.getPackage("core.xmi");
}

/**
 * Example: before anything is stored, this returns the default declared on the name feature. After
 * refBasicSetValue stores null for id 0, it returns null, because the flag decides and the value
 * does not.
 */
public String getName() {
	if (setName)
		return name;
	else
		return (String) ((RefStructuralFeature) ePackageModel().getRADEntity_Name()).refGetDefaultValue();
}
/**
 * A set accessor method for setting the name feature.
 */
public void setName(String newName) {
	refSetValueForSimpleSF(ePackageModel().getRADEntity_Name(), name, newName);
}

/**
 * Builds the unset notification through refBasicUnsetValue and fires it at once, while setName
 * goes through the inherited simple-feature helper instead.
 */
public void unsetName() {
	notify(refBasicUnsetValue(ePackageModel().getRADEntity_Name()));
}

public boolean isSetName() {
	return setName;
}

public String getDescription() {
	if (setDescription)
		return description;
	else
		return (String) ((RefStructuralFeature) ePackageModel().getRADEntity_Description()).refGetDefaultValue();
}
/**
 * A set accessor method for setting the description feature.
 */
public void setDescription(String newDescription) {
	refSetValueForSimpleSF(ePackageModel().getRADEntity_Description(), description, newDescription);
}

public void unsetDescription() {
	notify(refBasicUnsetValue(ePackageModel().getRADEntity_Description()));
}

public boolean isSetDescription() {
	return setDescription;
}

public Object refValue(RefStructuralFeature refFeature) {
	EStructuralFeature sf = null;
	try {
		sf = (EStructuralFeature) refFeature;
	} catch (ClassCastException cce) {
		return super.refValue(refFeature);
	}
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
			return getName();
		case 1 :
			return getDescription();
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
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
			// Unlike refValue, an unset name or description yields null here instead of the
			// feature default.
			return setName ? name : null;
		case 1 :
			return setDescription ? description : null;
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
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
			return isSetName();
		case 1 :
			return isSetDescription();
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
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
			setName((String) value);
			return;
		case 1 :
			setDescription((String) value);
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
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
				// Marks the name set even for a null value and keeps the previous raw field
				// content as the old value, which is null when nothing was set before; the
				// notification is returned, not sent.
				oldValue = name;
				name = (String) value;
				setName = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getRADEntity_Name(), oldValue, value);
		case 1 :
				oldValue = description;
				description = (String) value;
				setDescription = true;
			return new NotificationImpl(refDelegateOwner(), 1, ePackageModel().getRADEntity_Description(), oldValue, value);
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
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
			unsetName();
			return;
		case 1 :
			unsetDescription();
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
	switch (((InternalEClassifier) eClassRADEntity()).getEFeatureId(sf)) {
		case 0 :
				// The flag is cleared before getName runs, so the notification's new value is the
				// feature default. Example: with name "A" set, unsetting reports old "A" and, as
				// the new value, the declared default.
				oldValue = name;
				name = null;
				setName = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getRADEntity_Name(), oldValue, getName());
		case 1 :
				oldValue = description;
				description = null;
				setDescription = false;
			return new NotificationImpl(refDelegateOwner(), 2, ePackageModel().getRADEntity_Description(), oldValue, getDescription());
		default :
			return super.refBasicUnsetValue(refFeature);
	}
}

/**
 * Example: with name "A" set and description unset, this gives super.toString() followed by "
 * (name: A)". With both set to "A" and "B" it appends " (name: A, description: B)". With neither
 * set, only super.toString() is returned. Fields are printed raw, so an explicit null shows as
 * null.
 */
public String toString() {
	StringBuffer result = new StringBuffer("(");
	boolean empty = true;
	boolean comma = false;
	if (isSetName()) {
		if (comma)
			result.append(", ");
		empty = false;
		comma = true;
		result.append("name: ");
		result.append(name);
	}
	if (isSetDescription()) {
		if (comma)
			result.append(", ");
		empty = false;
		comma = true;
		result.append("description: ");
		result.append(description);
	}
	result.append(")");
	return empty ? super.toString() : super.toString() + " " + result.toString();
}
}
