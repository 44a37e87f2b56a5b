/*
 * Implements a submenu model object with three features: an optional Boolean alwaysExpanded, a
 * lazily created list of menu entries and a caption reference that may be an unresolved proxy.
 * Each scalar feature pairs a field with a set flag, so an explicit null can be told apart from
 * never set. The typed setters and unsetters hand off to inherited reflective helpers. The
 * refValue, refBasicValue, refIsSet, refSetValue, refBasicSetValue and refBasicUnsetValue
 * overrides pick a branch by the feature's id in the submenu class, and ids they don't handle go
 * to the superclass.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADMenuEntry;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADSubMenuGen;

/**
 * Implementation of Generated Elements in the RAD Model
 */
public abstract class RADSubMenuGenImpl extends com.ibm.etools.rad.model.core.impl.RADMenuEntryImpl implements RADSubMenuGen, RADMenuEntry {

	public static final String copyright = "(c) Copyright Example Vendor 2003.";

	/**
	 * Holds the stored value only while setAlwaysExpanded is true; otherwise getAlwaysExpanded
	 * ignores it and returns the feature's declared default.
	 */
	protected java.lang.Boolean alwaysExpanded = null;
	/**
	 * Stays null until getRADMenuEntry is first called, so refBasicValue can return null for a
	 * submenu whose entries were never requested.
	 */
	protected EList radMenuEntry = null;
	protected com.ibm.etools.rad.model.core.Caption caption = null;
	/**
	 * refBasicSetValue sets these flags to true and refBasicUnsetValue clears them; they are what
	 * isSetAlwaysExpanded and isSetCaption report.
	 */
	protected boolean setAlwaysExpanded = false;
	protected boolean setCaption = false;

	protected RADSubMenuGenImpl() {
		super();
	}

	/**
	 * Binds the submenu metaclass before the delegates are initialised, and returns this so
	 * creation can be chained.
	 */
	public RefObject initInstance() {
		refSetMetaObject(eClassRADSubMenu());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassRADSubMenu() {
		// Looks up the package registered under the "core.xmi" key on every call rather than
		// caching it.
		return ((com.ibm.etools.rad.model.core.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi")).getRADSubMenu();
	}

	public ModelPackage ePackageModel() {
		return (com.ibm.etools.rad.model.core.ModelPackage) com.ibm.etools.emf.ref.RefRegister.getPackage("core.xmi");
	}

	public Boolean getAlwaysExpanded() {
		// When unset, the default comes from the feature's metadata, not from the field, which
		// refBasicUnsetValue leaves null.
		return setAlwaysExpanded ? alwaysExpanded : (Boolean) ((com.ibm.etools.emf.ref.RefStructuralFeature) ((ModelPackageGen) ePackageModel()).getRADSubMenu_AlwaysExpanded()).refGetDefaultValue();
	}

	public boolean isAlwaysExpanded() {
		Boolean booleanValue = getAlwaysExpanded();
		// A null Boolean, from an explicit null or a feature with no default, is read as false.
		return booleanValue != null ? booleanValue.booleanValue() : false;
	}

	public void setAlwaysExpanded(Boolean newAlwaysExpanded) {
		// Passes the current field as the old value to the inherited setter instead of writing the
		// field itself.
		refSetValueForSimpleSF(((ModelPackageGen) ePackageModel()).getRADSubMenu_AlwaysExpanded(), alwaysExpanded, newAlwaysExpanded);
	}

	public void setAlwaysExpanded(boolean newAlwaysExpanded) {
		// Maps the primitive onto the shared Boolean constants so both overloads go through one
		// path.
		setAlwaysExpanded(newAlwaysExpanded ? Boolean.TRUE : Boolean.FALSE);
	}

	public void unsetAlwaysExpanded() {
		// refBasicUnsetValue clears the field and flag and returns the change notification, which
		// is then sent through notify.
		notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getRADSubMenu_AlwaysExpanded()));
	}

	public boolean isSetAlwaysExpanded() {
		return setAlwaysExpanded;
	}

	public EList getRADMenuEntry() {
		if (radMenuEntry == null) {
			// Built once with refDelegateOwner() as owner, so later calls return the same list
			// instance.
			radMenuEntry = newCollection(refDelegateOwner(),
				((ModelPackageGen) ePackageModel()).getRADSubMenu_RADMenuEntry(), true);
		}
		return radMenuEntry;
	}

	public com.ibm.etools.rad.model.core.Caption getCaption() {
		try {
			if (caption == null)
				return null;
			// Resolves a possible proxy with this object as context and keeps the result, so later
			// reads skip resolution; if it resolves to null the set flag is dropped.
			caption = (com.ibm.etools.rad.model.core.Caption) ((InternalProxy) caption).resolve(this);
			if (caption == null)
				setCaption = false;
			return caption;
		} catch (java.lang.Exception exception) {
			return null;
		}
	}

	public void setCaption(com.ibm.etools.rad.model.core.Caption newCaption) {
		refSetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADSubMenu_Caption(), caption, newCaption);
	}

	public void unsetCaption() {
		// Hands the current caption to the inherited unsetter so it can report the old value.
		refUnsetValueForRefObjectSF(((ModelPackageGen) ePackageModel()).getRADSubMenu_Caption(), caption);
	}

	public boolean isSetCaption() {
		return setCaption;
	}

	public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object result = null;
		EStructuralFeature entityFeature = null;
		try {
			entityFeature = (EStructuralFeature) feature;
		} catch (ClassCastException e) {
			return super.refValue(feature);
		}
		// Ids 0, 1 and 2 are alwaysExpanded, the entry list and the caption in the submenu class's
		// numbering.
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 :
				return getAlwaysExpanded();
			case 1 :
				return getRADMenuEntry();
			case 2 :
				return getCaption();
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
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 :
				// Unlike getAlwaysExpanded, no default is substituted, so an unset feature reads
				// as null here.
				return setAlwaysExpanded ? alwaysExpanded : null;
			case 1 :
				return radMenuEntry;
			case 2 :
				// Returns the caption without resolving it; a proxy marked deleted is dropped and
				// its flag cleared, so this and later calls return null.
				if (setCaption) {
					if (caption != null) {
						if (((InternalProxy) caption).refIsDeleted()) {
							caption = null;
							setCaption = false;
						}
					}
					return caption;
				} else
					return null;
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
		// The entry list (id 1) has no case here and falls to the superclass.
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 :
				return isSetAlwaysExpanded();
			case 2 :
				return isSetCaption();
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
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 :
				// String input is parsed with Boolean.valueOf, so "TRUE" gives TRUE and "yes"
				// gives FALSE; any other value is cast to Boolean.
				setAlwaysExpanded(value instanceof String ? Boolean.valueOf((String) value) : (Boolean) value);
				return;
			case 2 :
				setCaption((com.ibm.etools.rad.model.core.Caption) value);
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
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 : {
				// Example: with the field unset and TRUE passed in, the field becomes TRUE, the
				// flag true, and the kind-1 notification carries old null and new TRUE.
				java.lang.Boolean oldValue = alwaysExpanded;
				alwaysExpanded = (Boolean) value;
				setAlwaysExpanded = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADSubMenu_AlwaysExpanded(), oldValue, value);
			}
			case 2 : {
				com.ibm.etools.rad.model.core.Caption oldValue = caption;
				caption = (com.ibm.etools.rad.model.core.Caption) value;
				setCaption = true;
				return new NotificationImpl(refDelegateOwner(), 1, ((ModelPackageGen) ePackageModel()).getRADSubMenu_Caption(), oldValue, value);
			}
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
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 :
				unsetAlwaysExpanded();
				return;
			case 2 :
				unsetCaption();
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
		switch (((InternalEClassifier) eClassRADSubMenu()).getEFeatureId(entityFeature)) {
			case 0 : {
				java.lang.Boolean oldValue = alwaysExpanded;
				alwaysExpanded = null;
				setAlwaysExpanded = false;
				// The new value reported is getAlwaysExpanded() after clearing, that is the
				// feature default rather than null.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADSubMenu_AlwaysExpanded(), oldValue, getAlwaysExpanded());
			}
			case 2 : {
				com.ibm.etools.rad.model.core.Caption oldValue = caption;
				caption = null;
				setCaption = false;
				// Unlike alwaysExpanded, the caption reports plain null as its new value.
				return new NotificationImpl(refDelegateOwner(), 2, ((ModelPackageGen) ePackageModel()).getRADSubMenu_Caption(), oldValue, null);
			}
			default :
				return super.refBasicUnsetValue(feature);
		}
	}

	/**
	 * Only alwaysExpanded appears; with it set to TRUE the result is the superclass text followed
	 * by " (alwaysExpanded: true)", and when unset it is the superclass text alone.
	 */
	public String toString() {
		String ls = " ";
		boolean first = true;
		boolean empty = true;
		String s = "(";
		if (isSetAlwaysExpanded()) {
			if (!first)
				s += ", ";
			s += "alwaysExpanded: " + alwaysExpanded;
			empty = false;
			first = false;
		}
		s += ")";
		if (!empty)
			return super.toString() + ls + s;
		return super.toString();
	}
}
