package com.ibm.etools.systems.model.gen.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.systems.model.ModelPackage;
import com.ibm.etools.systems.model.gen.ModelPackageGen;
import com.ibm.etools.systems.model.gen.SystemConnectionPoolGen;
import com.ibm.etools.systems.model.meta.MetaSystemConnectionPool;

/**
 * This is the default implementation class interface for instances of the
 * system connection pool class.
 */
public abstract class SystemConnectionPoolGenImpl
	extends RefObjectImpl
	implements SystemConnectionPoolGen, RefObject {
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
	 * The value of the '{@link #getConnections() <em>Connections</em>}' containment reference list.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getConnections()
	 */
	protected EList connections = null;
	/**
	 * true if the name attribute has been set.
	 */
	protected boolean setName = false;
	/**
	 * Construct the contents of this instance. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 */
	protected SystemConnectionPoolGenImpl() {
		super();
	}
	/**
	 * Same pattern as the other model classes: attach the metaobject, initialise the delegates,
	 * return this for chaining.
	 */
	public RefObject initInstance() {
		refSetMetaObject(metaSystemConnectionPool());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Get the metaobject for this instance.
	 */
	public MetaSystemConnectionPool metaSystemConnectionPool() {
		ModelPackage pkg =
			(ModelPackage) RefRegister.getPackage("model.xmi");
		return ((ModelPackageGen) pkg).metaSystemConnectionPool();
	}
	/**
	 * Get the value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @return the value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #setName(String)
	 */
	public String getName() {
		if (setName)
			return name;
		return (
			String) ((RefStructuralFeature) metaSystemConnectionPool()
				.metaName())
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
			metaSystemConnectionPool().metaName(),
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
		notify(refBasicUnsetValue(metaSystemConnectionPool().metaName()));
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
	 * Get the value of the '{@link #getConnections() <em>Connections</em>}'
	 * containment reference list. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @return the value of the '{@link #getConnections()
	 *               <em>Connections</em>}' containment reference list.
	 */
	public EList getConnections() {
		// The list is created lazily on first access and owned by the delegate owner, so
		// refBasicValue can still return null before any call to this getter.
		if (connections == null)
			connections = newCollection(
				refDelegateOwner(),
				metaSystemConnectionPool().metaConnections());
		return connections;
	}
	/**
	 * Get the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object refValue(RefStructuralFeature attribute) {
		// Index 1 is the name attribute and 2 the connections list. Any other feature is handled
		// by the superclass.
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
			case 1 :
				{
					return getName();
				}
			case 2 :
				{
					return getConnections();
				}
		}
		return super.refValue(attribute);
	}
	/**
	 * Get the attribute value for the given attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 */
	public Object refBasicValue(RefStructuralFeature attribute) {
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
			case 1 :
				{
					return setName ? name : null;
				}
			case 2 :
				{
					// Returns the raw field without creating the list, so this is null until
					// getConnections has been called once.
					return connections;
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
		// Only the name has a set flag. Connections falls through to super, as do the set,
		// basic-set and unset dispatches below, because the list is changed through its own
		// methods.
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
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
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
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
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
			case 1 :
				{
					Object oldVal = name;
					name = (String) value;
					setName = true;
					return new NotificationImpl(
						refDelegateOwner(), 
						1, 
						metaSystemConnectionPool().metaName(), 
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
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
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
		switch (metaSystemConnectionPool().lookupFeature(attribute)) {
			case 1 :
				{
					Object oldVal = name;
					name = null;
					setName = false;
					// The flag is already cleared, so the reported new value is the metamodel
					// default for name.
					return new NotificationImpl(
						refDelegateOwner(), 
						2, 
						metaSystemConnectionPool().metaName(), 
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
		return first ? super.toString() : super.toString() + " " + out;
	}
} // SystemConnectionPoolGenImpl
