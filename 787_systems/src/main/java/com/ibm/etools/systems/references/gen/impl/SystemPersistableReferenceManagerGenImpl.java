/*
 * Stores the two features of a persistable reference manager: a name and a list of referencing
 * objects. The reflective entry points (refValue, refBasicValue, refIsSet, refSetValue,
 * refBasicSetValue, refUnsetValue, refBasicUnsetValue) each ask the meta-object for a feature
 * index and switch on it. Index 1 is name, index 2 is the list, and any other index goes to the
 * superclass. The setName flag separates an explicitly stored name from the feature's default.
 */
package com.ibm.etools.systems.references.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.notify.impl.NotifierImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefBaseObjectImpl;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.references.ReferencesPackage;
import com.ibm.etools.systems.references.gen.ReferencesPackageGen;
import com.ibm.etools.systems.references.gen.SystemPersistableReferenceManagerGen;
import com.ibm.etools.systems.references.meta.MetaSystemPersistableReferenceManager;

/**
 * Represents a persistable reference manager.
 */
public abstract class SystemPersistableReferenceManagerGenImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements SystemPersistableReferenceManagerGen, com.ibm.etools.emf.ref.RefObject {
	public static final String copyright =
			"(c) Copyright Example Vendor 2002.";
	/** name: String */
	protected String name = null;
	/**
	 * referencingObjectList: the referencing objects held by this manager
	 */
	protected com.ibm.etools.emf.ref.EList referencingObjectList = null;
	/**
	 * Becomes true only in refBasicSetValue and false only in refBasicUnsetValue. Storing null
	 * therefore still counts as set, and getName then returns null instead of the default.
	 */
	protected boolean setName = false;
	protected SystemPersistableReferenceManagerGenImpl() {
		// nothing to do
	}

	/**
	 * Initializes the data of this instance.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		((RefBaseObjectImpl)this).refSetMetaObject(metaSystemPersistableReferenceManager());
		// The meta-object must be assigned before the delegates are initialised. Returning this
		// lets a caller create and initialise an instance in one expression.
		initInstanceDelegates();
		return this;
	}

	/**
	 * @return the representative meta-object for this interface. This operation is
	 * slow due to package look-up.
	 */
	public MetaSystemPersistableReferenceManager metaSystemPersistableReferenceManager() {
		// Each call does a registry lookup instead of caching the result, and every reflective
		// method below calls this, so each feature access pays that lookup.
		final ReferencesPackage pkg = (ReferencesPackage) RefRegister.getPackage("references.xmi");
		return ((ReferencesPackageGen) pkg).metaSystemPersistableReferenceManager();
	}

	/**
	 * Returns the name, or the feature's default value if it is not set
	 */
	public String getName() {
		// A set name is returned even if it is null; an unset name yields the default declared on
		// the name feature's metadata.
		if (setName) return name;
		else return (String)((RefStructuralFeature) metaSystemPersistableReferenceManager().metaName()).refGetDefaultValue();
	}

	/**
	 * @param newValue the new value for name
	 */
	public void setName(final String newValue) {
		((RefObjectImpl)this).refSetValueForSimpleSF(metaSystemPersistableReferenceManager().metaName(),name,newValue);
	}

	public void unsetName() {
		// refBasicUnsetValue clears the field and flag and builds the notification; this method
		// only delivers it.
		notify(refBasicUnsetValue(metaSystemPersistableReferenceManager().metaName()));
	}

	public boolean isSetName() {
		return setName;
	}

	/**
	 * @return the referencingObjectList
	 */
	public com.ibm.etools.emf.ref.EList getReferencingObjectList() {
		// The list is created on first access, owned by refDelegateOwner and typed by the
		// referencingObjectList feature, and it is not replaced afterwards in this class.
		if (referencingObjectList == null) {
			referencingObjectList =
					((RefObjectImpl)this).newCollection(
							((RefObjectImpl)this).refDelegateOwner(),
							metaSystemPersistableReferenceManager().metaReferencingObjectList());
		}
		return referencingObjectList;
	}

	public Object refValue(final com.ibm.etools.emf.ref.RefStructuralFeature feature) {
		Object value;
		// For example, passing the name feature gives index 1 and returns getName(), so an unset
		// name yields its default value.
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				value = getName();
				break;
			case 2:
				value = getReferencingObjectList();
				break;
			default:
				value = super.refValue(feature);
				break;
		}
		return value;
	}

	public Object refBasicValue(final RefStructuralFeature feature) {
		Object value;
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				// This returns the raw state, unlike refValue: null for an unset name, and a null
				// list if getReferencingObjectList was never called.
				value = setName ? name : null;
				break;
			case 2:
				value = referencingObjectList;
				break;
			default:
				value = super.refBasicValue(feature);
				break;
		}
		return value;
	}

	public boolean refIsSet(final RefStructuralFeature feature) {
		boolean value = false;
		// Only name tracks a set state here; the list feature, index 2, falls to the superclass.
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				value = isSetName();
				break;
			default:
				value = super.refIsSet(feature);
				break;
		}
		return value;
	}

	public void refSetValue(final RefStructuralFeature feature , final Object newValue) {
		// Only name is assignable through this switch; a value for the list feature, index 2, is
		// passed to the superclass.
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				setName((String)newValue);
				break;
			default:
				super.refSetValue(feature,newValue);
		}
	}

	public Notification refBasicSetValue(final RefStructuralFeature feature , final Object newValue) {
		Notification result;
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				final Object oldValue = name;
				name = (String)newValue;
				// The flag is set even when newValue is null.
				setName = true;
				// 1: set notification
				result = new NotificationImpl(
					((RefObjectImpl)this).refDelegateOwner(),
					1,
					metaSystemPersistableReferenceManager().metaName(),
					oldValue,
					newValue);
				break;
			default:
				result = super.refBasicSetValue(feature,newValue);
		}
		return result;
	}

	public void refUnsetValue(final RefStructuralFeature feature) {
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				unsetName();
				break;
			default:
				super.refUnsetValue(feature);
		}
	}

	public Notification refBasicUnsetValue(final RefStructuralFeature feature) {
		Notification result;
		switch (metaSystemPersistableReferenceManager().lookupFeature(feature)){
			case 1:
				final Object oldValue = name;
				name = null;
				setName = false;
				// 2: unset notification
				result = new NotificationImpl(
					((RefObjectImpl)this).refDelegateOwner(),
					2,
					metaSystemPersistableReferenceManager().metaName(),
					oldValue,
					getName());
				break;
			default:
				result = super.refBasicUnsetValue(feature);
		}
		return result;
	}

	public String toString() {
		String out = "(";
		boolean first = true;
		boolean emptyList = true;
		if (isSetName()) {
			if (!emptyList) out += ", ";
			out += "name: "+name;
			first = false;
			emptyList = false;
		}

		out += ")";
		// For example, name "a" gives the superclass text followed by " (name: a)"; an unset name
		// gives only the superclass text.
		if (!first) return super.toString()+" "+out;
		else return super.toString();
	}
}
