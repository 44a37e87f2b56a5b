package com.ibm.etools.weblogic.ear.weblogicApplication10.impl;

import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionFactoryType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.ConnectionPropertiesType;
import com.ibm.etools.weblogic.ear.weblogicApplication10.WeblogicApplication10Package;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Connection Factory Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionFactoryTypeImpl#getFactoryName <em>Factory Name</em>}</li>
 *   <li>{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionFactoryTypeImpl#getConnectionProperties <em>Connection Properties</em>}</li>
 * </ul>
 * </p>
 *
 */
public class ConnectionFactoryTypeImpl extends EObjectImpl implements
		ConnectionFactoryType {
	/**
	 * The default value of the '{@link #getFactoryName() <em>Factory Name</em>}' attribute.
	 * @see #getFactoryName()
	 */
	protected static final String FACTORY_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFactoryName() <em>Factory Name</em>}' attribute.
	 * @see #getFactoryName()
	 */
	protected String factoryName = FACTORY_NAME_EDEFAULT;

	/**
	 * The cached value of the '{@link #getConnectionProperties() <em>Connection Properties</em>}' containment reference.
	 * @see #getConnectionProperties()
	 */
	protected ConnectionPropertiesType connectionProperties = null;

	/**
	 * Instances are created through the package factory; the constructor only chains to the EMF
	 * base.
	 */
	protected ConnectionFactoryTypeImpl() {
		super();
	}

	/**
	 * Feature ID 0 is the factory name and ID 1 is the contained connection properties within this
	 * EClass.
	 */
	protected EClass eStaticClass() {
		return WeblogicApplication10Package.eINSTANCE
				.getConnectionFactoryType();
	}

	/**
	 * Returns the value of the '<em><b>Factory Name</b></em>' attribute.
	 * @return the value of the '<em>Factory Name</em>' attribute.
	 * @see #setFactoryName(String)
	 */
	public String getFactoryName() {
		return factoryName;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionFactoryTypeImpl#getFactoryName <em>Factory Name</em>}' attribute.
	 * @param newFactoryName the new value of the '<em>Factory Name</em>' attribute.
	 * @see #getFactoryName()
	 */
	public void setFactoryName(String newFactoryName) {
		String oldFactoryName = factoryName;
		factoryName = newFactoryName;
		// Notification is built only when adapters are attached; ID 0 matches the Factory Name
		// case in the reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					0,
					oldFactoryName, factoryName));
	}

	/**
	 * Returns the value of the '<em><b>Connection Properties</b></em>' containment reference.
	 * @return the value of the '<em>Connection Properties</em>' containment reference.
	 * @see #setConnectionProperties(ConnectionPropertiesType)
	 */
	public ConnectionPropertiesType getConnectionProperties() {
		return connectionProperties;
	}

	/**
	 * Swaps the field without touching container links and adds its SET notice to the caller's
	 * chain, so one dispatch covers all events. Callers must have already detached the old child
	 * and attached the new one.
	 */
	public NotificationChain basicSetConnectionProperties(
			ConnectionPropertiesType newConnectionProperties,
			NotificationChain msgs) {
		ConnectionPropertiesType oldConnectionProperties = connectionProperties;
		connectionProperties = newConnectionProperties;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(
					this,
					Notification.SET,
					1,
					oldConnectionProperties, newConnectionProperties);
			// With no chain yet, this single notification becomes the chain.
			if (msgs == null)
				msgs = notification;
			else
				msgs.add(notification);
		}
		return msgs;
	}

	/**
	 * Sets the value of the '{@link com.ibm.etools.weblogic.ear.weblogicApplication10.impl.ConnectionFactoryTypeImpl#getConnectionProperties <em>Connection Properties</em>}' containment reference.
	 * @param newConnectionProperties the new value of the '<em>Connection Properties</em>' containment reference.
	 * @see #getConnectionProperties()
	 */
	public void setConnectionProperties(
			ConnectionPropertiesType newConnectionProperties) {
		// The old child is detached before the new one is attached, and the field is swapped last,
		// so each child's container is consistent before listeners hear of the change.
		if (newConnectionProperties != connectionProperties) {
			NotificationChain msgs = null;
			if (connectionProperties != null)
				msgs = ((InternalEObject) connectionProperties).eInverseRemove(
						this, EOPPOSITE_FEATURE_BASE
								- 1,
						null, msgs);
			if (newConnectionProperties != null)
				msgs = ((InternalEObject) newConnectionProperties)
						.eInverseAdd(
								this,
								EOPPOSITE_FEATURE_BASE
										- 1,
								null, msgs);
			msgs = basicSetConnectionProperties(newConnectionProperties, msgs);
			// All queued notices go out together only after every link is updated.
			if (msgs != null)
				msgs.dispatch();
		} else if (eNotificationRequired())
			eNotify(new ENotificationImpl(
					this,
					Notification.SET,
					1,
					newConnectionProperties, newConnectionProperties));
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, Class baseClass, NotificationChain msgs) {
		// A non-negative ID names a feature of this object; a negative one means this object is
		// leaving its own container.
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
			case 1:
				// When the child is moved elsewhere, only the field is cleared, since the child
				// has already handled its own side.
				return basicSetConnectionProperties(null, msgs);
			default:
				return eDynamicInverseRemove(otherEnd, featureID, baseClass,
						msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getFactoryName();
		case 1:
			return getConnectionProperties();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setFactoryName((String) newValue);
			return;
		case 1:
			setConnectionProperties((ConnectionPropertiesType) newValue);
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setFactoryName(FACTORY_NAME_EDEFAULT);
			return;
		case 1:
			// Unsetting goes through the full setter so the old child is properly detached from
			// this container.
			setConnectionProperties((ConnectionPropertiesType) null);
			return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return FACTORY_NAME_EDEFAULT == null ? factoryName != null
					: !FACTORY_NAME_EDEFAULT.equals(factoryName);
		case 1:
			// Set means a child is present; there is no default object to compare with.
			return connectionProperties != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Only the name is printed; the contained child is left out.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (factoryName: ");
		result.append(factoryName);
		result.append(')');
		return result.toString();
	}

} //ConnectionFactoryTypeImpl
