package com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.impl;

import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.AttributeGen;

/**
 * This class stores 'name' and 'value' with a separate set flag for each. An unset feature reads
 * as the metamodel default, not as the stored field.
 */
public abstract class AttributeGenImpl extends RefObjectImpl implements AttributeGen, RefObject {
	public static final String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$
	// Instance variables
	/////////////////////////////////////////////
	protected java.lang.String name = null;

	protected java.lang.String value = null;

	// boolean flags
	protected boolean setName = false;

	protected boolean setValue = false;

	// Methods (protected)
	/////////////////////////////////////////////
	/**
	 * Construct an AttributeGenImpl.
	 */
	protected AttributeGenImpl() {
		super();
	}

	// Methods (public)
	/////////////////////////////////////////////
	/**
	 * Set the instance of EClass that specifies the type of this Object and return this Object.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		refSetMetaObject(eClassAttribute());
		initInstanceDelegates();
		return this;
	}

	/**
	 * @return the instance of EClass that specifies the type of this Object.
	 */
	public com.ibm.etools.emf.ecore.EClass eClassAttribute() {
		// The package is looked up by URI on every call. The cast assumes the registered package
		// is a WeblogicPackage, otherwise this throws ClassCastException.
		return (com.ibm.etools.emf.ecore.EClass) ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage) RefRegister
				.getPackage("weblogic-ejb-jar.xml")).getAttribute(); //$NON-NLS-1$
	}

	/**
	 * @return the instance of EPackage that specifies the package of this Object.
	 */
	public com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage ePackageWeblogic() {
		return (com.ibm.etools.weblogic.ejb.mof.weblogicmodel.WeblogicPackage) RefRegister.getPackage("weblogic-ejb-jar.xml"); //$NON-NLS-1$
	}

	/**
	 * @return the value of 'name', or its default value if it has not been set
	 */
	public java.lang.String getName() {
		if (setName) {
			return name;
		} else {
			// When the value is unset, this reads the feature's declared default instead of the
			// field. After unsetName the field is null, but this branch can still return a
			// non-null default.
			return (java.lang.String) ((com.ibm.etools.emf.ref.RefStructuralFeature) ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
					.getAttribute_Name()).refGetDefaultValue();
		}
	}

	/**
	 * Set the new value for 'name'.
	 */
	public void setName(java.lang.String newValue) {
		// The old field value is handed over so the superclass can build the change notification.
		// The field itself is updated through refBasicSetValue, which also sets the flag.
		refSetValueForSimpleSF(((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
				.getAttribute_Name(), name, newValue);
	}

	/**
	 * Unset the value of 'name'.
	 */
	public void unsetName() {
		// refBasicUnsetValue only builds the notification, so this wraps it in notify to deliver
		// it.
		notify(refBasicUnsetValue(((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
				.getAttribute_Name()));
	}

	/**
	 * @return true if 'name' has been set
	 */
	public boolean isSetName() {
		return setName;
	}

	/**
	 * @return the value of 'value', or its default value if it has not been set
	 */
	public java.lang.String getValue() {
		if (setValue) {
			return value;
		} else {
			return (java.lang.String) ((com.ibm.etools.emf.ref.RefStructuralFeature) ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
					.getAttribute_Value()).refGetDefaultValue();
		}
	}

	/**
	 * Set the new value for 'value'.
	 */
	public void setValue(java.lang.String newValue) {
		refSetValueForSimpleSF(((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
				.getAttribute_Value(), value, newValue);
	}

	/**
	 * Unset the value of 'value'.
	 */
	public void unsetValue() {
		notify(refBasicUnsetValue(((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
				.getAttribute_Value()));
	}

	/**
	 * @return true if 'value' has been set
	 */
	public boolean isSetValue() {
		return setValue;
	}

	/**
	 * @return the value of a particular SF. 'eSF' must not be a many SF.
	 */
	public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature eSF) {
		// A feature that is not an EStructuralFeature cannot have an id here. It falls through to
		// the superclass instead of failing.
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			return super.refValue(eSF);
		}
		// The switch numbers come from ATTRIBUTE__NAME (0) and ATTRIBUTE__VALUE (1). Any other id,
		// such as an inherited feature, goes to the superclass.
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				return getName();
			case 1 :
				return getValue();
		}
		return super.refValue(eSF);
	}

	/**
	 * @return the stored value of a particular SF, or null if it has not been set.
	 * 'eSF' must not be a many SF.
	 */
	public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature eSF) {
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			return super.refBasicValue(eSF);
		}
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				// This gives the raw stored value, so an unset feature gives null here, where
				// getName would give the default.
				return (setName ? name : null);
			case 1 :
				return (setValue ? value : null);
		}
		return super.refBasicValue(eSF);
	}

	/**
	 * @return true if the value of the particular SF has been set.
	 * 'eSF' must not be a many SF.
	 */
	public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature eSF) {
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			return super.refIsSet(eSF);
		}
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				return isSetName();
			case 1 :
				return isSetValue();
		}
		return super.refIsSet(eSF);
	}

	/**
	 * Set the value of a particular SF. 'eSF' must not be a many SF.
	 */
	public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature eSF, Object value) {
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			super.refSetValue(eSF, value);
			return;
		}
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				// A value that is not a String fails this cast with ClassCastException before
				// anything changes.
				setName((java.lang.String) value);
				return;
			case 1 :
				setValue((java.lang.String) value);
				return;
		}
		super.refSetValue(eSF, value);
	}

	/**
	 * Set the value of a particular SF without notifying. 'eSF' must not be a many SF.
	 * @return the notification describing the change.
	 */
	public com.ibm.etools.emf.notify.Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature eSF, Object value) {
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			return super.refBasicSetValue(eSF, value);
		}
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				// The old value is captured before the overwrite so the notification can carry
				// both old and new values. The flag is set even when the new value is null.
				java.lang.String oldValue_NAME = this.name;
				this.name = (java.lang.String) value;
				setName = true;
				// event type 1: set
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(),
						1, ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
								.getAttribute_Name(), oldValue_NAME, value);
			case 1 :
				java.lang.String oldValue_VALUE = this.value;
				this.value = (java.lang.String) value;
				setValue = true;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(),
						1, ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
								.getAttribute_Value(), oldValue_VALUE, value);
		}
		return super.refBasicSetValue(eSF, value);
	}

	/**
	 * Unset the value of a particular SF. 'eSF' must not be a many SF.
	 */
	public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature eSF) {
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			super.refUnsetValue(eSF);
			return;
		}
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				unsetName();
				return;
			case 1 :
				unsetValue();
				return;
		}
		super.refUnsetValue(eSF);
	}

	/**
	 * Unset the value of a particular SF without notifying. 'eSF' must not be a many SF.
	 * @return the notification describing the change.
	 */
	public com.ibm.etools.emf.notify.Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature eSF) {
		com.ibm.etools.emf.ecore.EStructuralFeature sf2 = null;
		try {
			sf2 = (com.ibm.etools.emf.ecore.EStructuralFeature) eSF;
		} catch (java.lang.ClassCastException e) {
			return super.refBasicUnsetValue(eSF);
		}
		switch (((com.ibm.etools.emf.ecore.InternalEClassifier) eClassAttribute()).getEFeatureId(sf2)) {
			case 0 :
				java.lang.String oldValue_NAME = this.name;
				// The new value in this notification is getName(), taken after the flag is
				// cleared, so it is the default rather than null.
				this.name = null;
				setName = false;
				// event type 2: unset
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(),
						2, ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
								.getAttribute_Name(), oldValue_NAME, getName());
			case 1 :
				java.lang.String oldValue_VALUE = this.value;
				this.value = null;
				setValue = false;
				return new com.ibm.etools.emf.notify.impl.NotificationImpl(refDelegateOwner(),
						2, ((com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen) ePackageWeblogic())
								.getAttribute_Value(), oldValue_VALUE, getValue());
		}
		return super.refBasicUnsetValue(eSF);
	}

	/**
	 * @return a String representation of the values of this object suitable for debugging.
	 */
	public String toString() {
		String t = "("; //$NON-NLS-1$
		// d means no field has been printed yet, so the separator is skipped for the first field.
		// c stays true only when neither field is set.
		boolean c = true;
		boolean d = true;
		if (isSetName()) {
			if (d) {
				c = false;
				d = false;
			} else {
				t += ", "; //$NON-NLS-1$
			}
			t += "name: " + name; //$NON-NLS-1$
		}
		if (isSetValue()) {
			if (d) {
				c = false;
				d = false;
			} else {
				t += ", "; //$NON-NLS-1$
			}
			t += "value: " + value; //$NON-NLS-1$
		}
		t += ")"; //$NON-NLS-1$
		// With nothing set, only super.toString() is printed, and the empty "()" is dropped.
		return c ? ("" + super.toString()) : (super.toString() + " " + t); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
