package com.ibm.etools.systems.model.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.gen.SystemConnectionGen;
import com.ibm.etools.systems.model.meta.MetaSystemConnection;

/**
 * This is the default implementation class interface for instances of the
 * system connection class.
 */
public abstract class SystemConnectionGenImpl
	extends RefObjectImpl
	implements SystemConnectionGen, RefObject {
	/**
	 * The copyright string.
	 */
	public static final String copyright =
		"(c) Copyright IBM Corporation 2002.";
	/**
	 * The value of the '{@link #getSystemType() <em>System Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getSystemType()
	 */
	protected String systemType = null;
	/**
	 * The value of the '{@link #getAliasName() <em>Alias Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getAliasName()
	 */
	protected String aliasName = null;
	/**
	 * The value of the '{@link #getHostName() <em>Host Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getHostName()
	 */
	protected String hostName = null;
	/**
	 * The value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDescription()
	 */
	protected String description = null;
	/**
	 * The value of the '{@link #getDefaultUserId() <em>Default User Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDefaultUserId()
	 */
	protected String defaultUserId = null;
	/**
	 * The value of the '{@link #isPromptable() <em>Promptable</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isPromptable()
	 */
	protected Boolean promptable = null;
	/**
	 * true if the systemType attribute has been set.
	 */
	protected boolean setSystemType = false;
	/**
	 * true if the aliasName attribute has been set.
	 */
	protected boolean setAliasName = false;
	/**
	 * true if the hostName attribute has been set.
	 */
	protected boolean setHostName = false;
	/**
	 * true if the description attribute has been set.
	 */
	protected boolean setDescription = false;
	/**
	 * true if the defaultUserId attribute has been set.
	 */
	protected boolean setDefaultUserId = false;
	/**
	 * true if the promptable attribute has been set.
	 */
	protected boolean setPromptable = false;
	/**
	 * Construct the contents of this instance. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected SystemConnectionGenImpl() {
		super();
	}
	/**
	 * Binds this instance to its metaobject before the delegates are set up, so the delegate setup
	 * can already resolve features through it. Returns this so creation and initialisation can be
	 * chained.
	 */
	public RefObject initInstance() {
		refSetMetaObject(metaSystemConnection());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Get the metaobject for this instance.
	 */
	public MetaSystemConnection metaSystemConnection() {
		// The metaobject is looked up in the package registry on every call rather than cached, so
		// each getter, setter and switch below pays one registry lookup.
		ModelPackage pkg =
			(ModelPackage) RefRegister.getPackage("model.xmi");
		return ((ModelPackageGen) pkg).metaSystemConnection();
	}
	/**
	 * Get the value of the '{@link #getSystemType() <em>System Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getSystemType() <em>System Type</em>}'
	 *               attribute.
	 * @see #setSystemType(String)
	 */
	public String getSystemType() {
		// The set flag, not a null test, decides between the stored value and the metamodel
		// default. A value explicitly set to null is therefore returned as null, not replaced by
		// the default.
		if (setSystemType)
			return systemType;
		return (
			String) ((RefStructuralFeature) metaSystemConnection()
				.metaSystemType())
				.refGetDefaultValue();
	}
	/**
	 * Set the value of the '{@link #getSystemType() <em>System Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #getSystemType() <em>System
	 *               Type</em>}' attribute.
	 * @see #isSetSystemType()
	 * @see #unsetSystemType()
	 * @see #getSystemType()
	 */
	public void setSystemType(String newValue) {
		// The current field value is passed as the old value so the shared helper can build the
		// change notification. The field itself is assigned in refBasicSetValue, not here.
		refSetValueForSimpleSF(
			metaSystemConnection().metaSystemType(),
			systemType,
			newValue);
	}
	/**
	 * Unset the value of the '{@link #getSystemType() <em>System Type</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetSystemType()
	 * @see #getSystemType()
	 * @see #setSystemType(String)
	 */
	public void unsetSystemType() {
		// refBasicUnsetValue clears the field and flag and returns the notification, which is only
		// sent here. Callers that use refBasicUnsetValue directly get the state change with no
		// notification.
		notify(refBasicUnsetValue(metaSystemConnection().metaSystemType()));
	}
	/**
	 * Check whether the value of the '{@link #getSystemType()
	 * <em>System Type</em>}' attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return Whether the value of the '{@link #getSystemType()
	 *               <em>System Type</em>}' attribute has been set.
	 * @see #unsetSystemType()
	 * @see #getSystemType()
	 * @see #setSystemType(String)
	 */
	public boolean isSetSystemType() {
		return setSystemType;
	}
	/**
	 * Get the value of the '{@link #getAliasName() <em>Alias Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getAliasName() <em>Alias Name</em>}'
	 *               attribute.
	 * @see #setAliasName(String)
	 */
	public String getAliasName() {
		if (setAliasName)
			return aliasName;
		return (
			String) ((RefStructuralFeature) metaSystemConnection()
				.metaAliasName())
				.refGetDefaultValue();
	}
	/**
	 * Set the value of the '{@link #getAliasName() <em>Alias Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #getAliasName() <em>Alias
	 *               Name</em>}' attribute.
	 * @see #isSetAliasName()
	 * @see #unsetAliasName()
	 * @see #getAliasName()
	 */
	public void setAliasName(String newValue) {
		refSetValueForSimpleSF(
			metaSystemConnection().metaAliasName(),
			aliasName,
			newValue);
	}
	/**
	 * Unset the value of the '{@link #getAliasName() <em>Alias Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetAliasName()
	 * @see #getAliasName()
	 * @see #setAliasName(String)
	 */
	public void unsetAliasName() {
		notify(refBasicUnsetValue(metaSystemConnection().metaAliasName()));
	}
	/**
	 * Check whether the value of the '{@link #getAliasName()
	 * <em>Alias Name</em>}' attribute has been set. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @return Whether the value of the '{@link #getAliasName()
	 *               <em>Alias Name</em>}' attribute has been set.
	 * @see #unsetAliasName()
	 * @see #getAliasName()
	 * @see #setAliasName(String)
	 */
	public boolean isSetAliasName() {
		return setAliasName;
	}
	/**
	 * Get the value of the '{@link #getHostName() <em>Host Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getHostName() <em>Host Name</em>}'
	 *               attribute.
	 * @see #setHostName(String)
	 */
	public String getHostName() {
		if (setHostName)
			return hostName;
		return (
			String) ((RefStructuralFeature) metaSystemConnection()
				.metaHostName())
				.refGetDefaultValue();
	}
	/**
	 * Set the value of the '{@link #getHostName() <em>Host Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #getHostName() <em>Host
	 *               Name</em>}' attribute.
	 * @see #isSetHostName()
	 * @see #unsetHostName()
	 * @see #getHostName()
	 */
	public void setHostName(String newValue) {
		refSetValueForSimpleSF(
			metaSystemConnection().metaHostName(),
			hostName,
			newValue);
	}
	/**
	 * Unset the value of the '{@link #getHostName() <em>Host Name</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetHostName()
	 * @see #getHostName()
	 * @see #setHostName(String)
	 */
	public void unsetHostName() {
		notify(refBasicUnsetValue(metaSystemConnection().metaHostName()));
	}
	/**
	 * Check whether the value of the '{@link #getHostName()
	 * <em>Host Name</em>}' attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return Whether the value of the '{@link #getHostName()
	 *               <em>Host Name</em>}' attribute has been set.
	 * @see #unsetHostName()
	 * @see #getHostName()
	 * @see #setHostName(String)
	 */
	public boolean isSetHostName() {
		return setHostName;
	}
	/**
	 * Get the value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getDescription() <em>Description</em>}'
	 *               attribute.
	 * @see #setDescription(String)
	 */
	public String getDescription() {
		if (setDescription)
			return description;
		return (
			String) ((RefStructuralFeature) metaSystemConnection()
				.metaDescription())
				.refGetDefaultValue();
	}
	/**
	 * Set the value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #getDescription()
	 *               <em>Description</em>}' attribute.
	 * @see #isSetDescription()
	 * @see #unsetDescription()
	 * @see #getDescription()
	 */
	public void setDescription(String newValue) {
		refSetValueForSimpleSF(
			metaSystemConnection().metaDescription(),
			description,
			newValue);
	}
	/**
	 * Unset the value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetDescription()
	 * @see #getDescription()
	 * @see #setDescription(String)
	 */
	public void unsetDescription() {
		notify(refBasicUnsetValue(metaSystemConnection().metaDescription()));
	}
	/**
	 * Check whether the value of the '{@link #getDescription()
	 * <em>Description</em>}' attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return Whether the value of the '{@link #getDescription()
	 *               <em>Description</em>}' attribute has been set.
	 * @see #unsetDescription()
	 * @see #getDescription()
	 * @see #setDescription(String)
	 */
	public boolean isSetDescription() {
		return setDescription;
	}
	/**
	 * Get the value of the '{@link #getDefaultUserId() <em>Default User Id</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getDefaultUserId() <em>Default
	 *               User Id</em>}' attribute.
	 * @see #setDefaultUserId(String)
	 */
	public String getDefaultUserId() {
		if (setDefaultUserId)
			return defaultUserId;
		return (
			String) ((RefStructuralFeature) metaSystemConnection()
				.metaDefaultUserId())
				.refGetDefaultValue();
	}
	/**
	 * Set the value of the '{@link #getDefaultUserId() <em>Default
	 * User Id</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #getDefaultUserId() <em>Default
	 *               User Id</em>}' attribute.
	 * @see #isSetDefaultUserId()
	 * @see #unsetDefaultUserId()
	 * @see #getDefaultUserId()
	 */
	public void setDefaultUserId(String newValue) {
		refSetValueForSimpleSF(
			metaSystemConnection().metaDefaultUserId(),
			defaultUserId,
			newValue);
	}
	/**
	 * Unset the value of the '{@link #getDefaultUserId() <em>Default
	 * User Id</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see #isSetDefaultUserId()
	 * @see #getDefaultUserId()
	 * @see #setDefaultUserId(String)
	 */
	public void unsetDefaultUserId() {
		notify(
			refBasicUnsetValue(metaSystemConnection().metaDefaultUserId()));
	}
	/**
	 * Check whether the value of the '{@link #getDefaultUserId()
	 * <em>Default User Id</em>}' attribute has been set. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return Whether the value of the '{@link #getDefaultUserId()
	 *               <em>Default User Id</em>}' attribute has been set.
	 * @see #unsetDefaultUserId()
	 * @see #getDefaultUserId()
	 * @see #setDefaultUserId(String)
	 */
	public boolean isSetDefaultUserId() {
		return setDefaultUserId;
	}
	/**
	 * Get the value of the '{@link #isPromptable() <em>Promptable</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #isPromptable() <em>Promptable</em>}'
	 *               attribute.
	 * @see #setPromptable(Boolean)
	 */
	public Boolean getPromptable() {
		if (setPromptable)
			return promptable;
		return (
			Boolean) ((RefStructuralFeature) metaSystemConnection()
				.metaPromptable())
				.refGetDefaultValue();
	}
	/**
	 * Get the boolean value of the '{@link #isPromptable()
	 * <em>Promptable</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the boolean value of the '{@link #isPromptable()
	 *               <em>Promptable</em>}' attribute.
	 * @see #setPromptable(Boolean)
	 */
	public boolean isPromptable() {
		// A null from getPromptable, whether set explicitly or coming from a null default, reads
		// as false, so this never throws on unboxing.
		Boolean result = getPromptable();
		return result != null ? result.booleanValue() : false;
	}
	/**
	 * Set the value of the '{@link #isPromptable() <em>Promptable</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #isPromptable()
	 *               <em>Promptable</em>}' attribute.
	 * @see #isSetPromptable()
	 * @see #unsetPromptable()
	 * @see #isPromptable()
	 */
	public void setPromptable(Boolean newValue) {
		refSetValueForSimpleSF(
			metaSystemConnection().metaPromptable(),
			promptable,
			newValue);
	}
	/**
	 * Set the value of the '{@link #isPromptable() <em>Promptable</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param newValue
	 *            the new value of the '{@link #isPromptable()
	 *               <em>Promptable</em>}' attribute.
	 * @see #isSetPromptable()
	 * @see #unsetPromptable()
	 * @see #isPromptable()
	 */
	public void setPromptable(boolean newValue) {
		// Wraps the primitive so both overloads go through the same notifying path.
		setPromptable(new Boolean(newValue));
	}
	/**
	 * Unset the value of the '{@link #isPromptable() <em>Promptable</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #isSetPromptable()
	 * @see #isPromptable()
	 * @see #setPromptable(Boolean)
	 */
	public void unsetPromptable() {
		notify(refBasicUnsetValue(metaSystemConnection().metaPromptable()));
	}
	/**
	 * Check whether the value of the '{@link #isPromptable()
	 * <em>Promptable</em>}' attribute has been set. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return Whether the value of the '{@link #isPromptable()
	 *               <em>Promptable</em>}' attribute has been set.
	 * @see #unsetPromptable()
	 * @see #isPromptable()
	 * @see #setPromptable(Boolean)
	 */
	public boolean isSetPromptable() {
		return setPromptable;
	}
	/**
	 * Get the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object refValue(RefStructuralFeature attribute) {
		// lookupFeature maps the feature to a per-class index, here 1 to 6 in the order of the
		// attributes above. Any other index, including features of a superclass, falls through to
		// super.
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					return getSystemType();
				}
			case 2 :
				{
					return getAliasName();
				}
			case 3 :
				{
					return getHostName();
				}
			case 4 :
				{
					return getDescription();
				}
			case 5 :
				{
					return getDefaultUserId();
				}
			case 6 :
				{
					return getPromptable();
				}
		}
		return super.refValue(attribute);
	}
	/**
	 * Get the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object refBasicValue(RefStructuralFeature attribute) {
		// Unlike refValue, this reports null for an unset attribute instead of the metamodel
		// default. This lets callers tell "unset" apart from "set to the default value".
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					return setSystemType ? systemType : null;
				}
			case 2 :
				{
					return setAliasName ? aliasName : null;
				}
			case 3 :
				{
					return setHostName ? hostName : null;
				}
			case 4 :
				{
					return setDescription ? description : null;
				}
			case 5 :
				{
					return setDefaultUserId ? defaultUserId : null;
				}
			case 6 :
				{
					return setPromptable ? promptable : null;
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
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					return isSetSystemType();
				}
			case 2 :
				{
					return isSetAliasName();
				}
			case 3 :
				{
					return isSetHostName();
				}
			case 4 :
				{
					return isSetDescription();
				}
			case 5 :
				{
					return isSetDefaultUserId();
				}
			case 6 :
				{
					return isSetPromptable();
				}
		}
		return super.refIsSet(attribute);
	}
	/**
	 * Set the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public void refSetValue(RefStructuralFeature attribute, Object value) {
		// Values arrive as plain Objects, so each case casts; a value of the wrong type fails here
		// with a ClassCastException.
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					setSystemType((String) value);
					return;
				}
			case 2 :
				{
					setAliasName((String) value);
					return;
				}
			case 3 :
				{
					setHostName((String) value);
					return;
				}
			case 4 :
				{
					setDescription((String) value);
					return;
				}
			case 5 :
				{
					setDefaultUserId((String) value);
					return;
				}
			case 6 :
				{
					// Promptable also accepts a String, converted with Boolean.valueOf, so "true"
					// in any case gives true and any other string gives false. A non-String,
					// non-Boolean value still fails on the cast.
					setPromptable(
						value instanceof String
							? Boolean.valueOf((String) value)
							: (Boolean) value);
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
		// Assigns the field and marks it set with no equality check and no dispatch. The returned
		// notification, type 1 here, is left to the caller to send.
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					Object oldVal = systemType;
					systemType = (String) value;
					setSystemType = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnection().metaSystemType(), 
						oldVal, 
						value);
				}
			case 2 :
				{
					Object oldVal = aliasName;
					aliasName = (String) value;
					setAliasName = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnection().metaAliasName(), 
						oldVal, 
						value);
				}
			case 3 :
				{
					Object oldVal = hostName;
					hostName = (String) value;
					setHostName = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnection().metaHostName(), 
						oldVal, 
						value);
				}
			case 4 :
				{
					Object oldVal = description;
					description = (String) value;
					setDescription = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnection().metaDescription(), 
						oldVal, 
						value);
				}
			case 5 :
				{
					Object oldVal = defaultUserId;
					defaultUserId = (String) value;
					setDefaultUserId = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnection().metaDefaultUserId(), 
						oldVal, 
						value);
				}
			case 6 :
				{
					Object oldVal = promptable;
					promptable = (Boolean) value;
					setPromptable = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnection().metaPromptable(), 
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
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					unsetSystemType();
					return;
				}
			case 2 :
				{
					unsetAliasName();
					return;
				}
			case 3 :
				{
					unsetHostName();
					return;
				}
			case 4 :
				{
					unsetDescription();
					return;
				}
			case 5 :
				{
					unsetDefaultUserId();
					return;
				}
			case 6 :
				{
					unsetPromptable();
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
		switch (metaSystemConnection().lookupFeature(attribute)) {
			case 1 :
				{
					// The flag is cleared before the notification is built, so the new value it
					// reports from the getter is the metamodel default, not null.
					Object oldVal = systemType;
					systemType = null;
					setSystemType = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2, 
						metaSystemConnection().metaSystemType(),
						oldVal, 
						getSystemType());
				}
			case 2 :
				{
					Object oldVal = aliasName;
					aliasName = null;
					setAliasName = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2,
						metaSystemConnection().metaAliasName(),
						oldVal, 
						getAliasName());
				}
			case 3 :
				{
					Object oldVal = hostName;
					hostName = null;
					setHostName = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2, 
						metaSystemConnection().metaHostName(),
						oldVal, 
						getHostName());
				}
			case 4 :
				{
					Object oldVal = description;
					description = null;
					setDescription = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2,
						metaSystemConnection().metaDescription(),
						oldVal, 
						getDescription());
				}
			case 5 :
				{
					Object oldVal = defaultUserId;
					defaultUserId = null;
					setDefaultUserId = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2,
						metaSystemConnection().metaDefaultUserId(),
						oldVal, 
						getDefaultUserId());
				}
			case 6 :
				{
					Object oldVal = promptable;
					promptable = null;
					setPromptable = false;
					return new NotificationImpl(
						refDelegateOwner(), 
						2,
						metaSystemConnection().metaPromptable(),
						oldVal, 
						getPromptable());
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
		// A field appears only if its set flag is true, so an explicitly set null shows as "null".
		// An unset field is omitted even when it has a default.
		String out = "(";
		boolean first = true;
		boolean emptyList = true;
		if (isSetSystemType()) {
			if (emptyList == false)
				out += ", ";
			out += "systemType: " + systemType;
			first = false;
			emptyList = false;
		}
		if (isSetAliasName()) {
			if (emptyList == false)
				out += ", ";
			out += "aliasName: " + aliasName;
			first = false;
			emptyList = false;
		}
		if (isSetHostName()) {
			if (emptyList == false)
				out += ", ";
			out += "hostName: " + hostName;
			first = false;
			emptyList = false;
		}
		if (isSetDescription()) {
			if (emptyList == false)
				out += ", ";
			out += "description: " + description;
			first = false;
			emptyList = false;
		}
		if (isSetDefaultUserId()) {
			if (emptyList == false)
				out += ", ";
			out += "defaultUserId: " + defaultUserId;
			first = false;
			emptyList = false;
		}
		if (isSetPromptable()) {
			if (emptyList == false)
				out += ", ";
			out += "promptable: " + promptable;
			first = false;
			emptyList = false;
		}
		out += ")";
		// When nothing is set, "first" stays true and only the superclass string is returned, with
		// no empty "()".
		return first ? super.toString() : super.toString() + " " + out;
	}
} // SystemConnectionGenImpl
