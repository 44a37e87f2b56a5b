package com.ibm.etools.systems.model.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.gen.SystemProfileGen;
import com.ibm.etools.systems.model.meta.MetaSystemProfile;

/**
 * This is the default implementation class interface for instances of the
 * system profile class.
 */
public abstract class SystemProfileGenImpl
	extends RefObjectImpl
	implements SystemProfileGen, RefObject {
	/**
	 * The copyright string.
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002.";
	/**
	 * The value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getName()
	 */
	protected String name = null;
	/**
	 * true if the name attribute has been set.
	 */
	protected boolean setName = false;
	/**
	 * Construct the contents of this instance. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected SystemProfileGenImpl() {
		super();
	}
	/**
	 * Binds the profile metaobject before the delegates are set up and returns this for chaining.
	 */
	public RefObject initInstance() {
		refSetMetaObject(metaSystemProfile());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Get the metaobject for this instance.
	 */
	public MetaSystemProfile metaSystemProfile() {
		ModelPackage pkg =
			(ModelPackage) RefRegister.getPackage("model.xmi");
		return ((ModelPackageGen) pkg).metaSystemProfile();
	}
	/**
	 * Get the value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		// An explicitly set null name returns null; only a never-set or unset name falls back to
		// the metamodel default.
		if (setName)
			return name;
		return (
			String) ((RefStructuralFeature) metaSystemProfile().metaName())
			.refGetDefaultValue();
	}
	/**
	 * Set the value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #getName() <em>Name</em>}'
	 *               attribute.
	 * @see #isSetName()
	 * @see #unsetName()
	 * @see #getName()
	 */
	public void setName(String newValue) {
		refSetValueForSimpleSF(
			metaSystemProfile().metaName(),
			name,
			newValue);
	}
	/**
	 * Unset the value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetName()
	 * @see #getName()
	 * @see #setName(String)
	 */
	public void unsetName() {
		notify(refBasicUnsetValue(metaSystemProfile().metaName()));
	}
	/**
	 * Check whether the value of the '{@link #getName() <em>Name</em>}'
	 * attribute has been set. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @return Whether the value of the '{@link #getName() <em>Name</em>}'
	 *               attribute has been set.
	 * @see #unsetName()
	 * @see #getName()
	 * @see #setName(String)
	 */
	public boolean isSetName() {
		return setName;
	}
	/**
	 * Get the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object refValue(RefStructuralFeature attribute) {
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					return getName();
				}
		}
		return super.refValue(attribute);
	}
	/**
	 * Get the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object refBasicValue(RefStructuralFeature attribute) {
		// Reports null rather than the default when the name is unset, unlike refValue.
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					return setName ? name : null;
				}
		}
		return super.refBasicValue(attribute);
	}
	/**
	 * Check whether the value is set for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param attribute
	 * @return <code>true</code> if the attribute has been set, otherwise
	 *              <code>false</code>.
	 */
	public boolean refIsSet(RefStructuralFeature attribute) {
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					return isSetName();
				}
		}
		return super.refIsSet(attribute);
	}
	/**
	 * Set the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void refSetValue(RefStructuralFeature attribute, Object value) {
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					setName((String) value);
					return;
				}
		}
		super.refSetValue(attribute, value);
	}
	/**
	 * Set the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Notification refBasicSetValue(
		RefStructuralFeature attribute,
		Object value) {
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					// Stores the value and marks it set with no equality check. The caller decides
					// whether the type 1 notification is sent.
					Object oldVal = name;
					name = (String) value;
					setName = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemProfile().metaName(), 
						oldVal, 
						value);
				}
		}
		return super.refBasicSetValue(attribute, value);
	}
	/**
	 * Unset the contents of the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void refUnsetValue(RefStructuralFeature attribute) {
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					unsetName();
					return;
				}
		}
		super.refUnsetValue(attribute);
	}
	/**
	 * Unset the contents of the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Notification refBasicUnsetValue(RefStructuralFeature attribute) {
		switch (metaSystemProfile().lookupFeature(attribute)) {
			case 1 :
				{
					// The field and flag are cleared first, so getName in the notification yields
					// the default value as the new value.
					Object oldVal = name;
					name = null;
					setName = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2, 
						metaSystemProfile().metaName(),
						oldVal, 
						getName());
				}
		}
		return super.refBasicUnsetValue(attribute);
	}
	/**
	 * Returns a string representation of this object. <!--
	 * begin-user-doc -->It is made up of the name of the class with
	 * significant attribute values appended to it. <!-- end-user-doc -->
	 */
	public String toString() {
		String out = "(";
		boolean first = true;
		boolean emptyList = true;
		if (isSetName()) {
			if (emptyList == false)
				out += ", ";
			out += "name: " + name;
			first = false;
			emptyList = false;
		}
		out += ")";
		// With no name set, only the superclass string is returned.
		return first ? super.toString() : super.toString() + " " + out;
	}
} // SystemProfileGenImpl
