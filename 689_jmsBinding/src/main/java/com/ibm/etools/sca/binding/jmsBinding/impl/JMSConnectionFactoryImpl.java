/*
 * EMF model object for a JMS connection factory that holds a contained list of binding properties,
 * a create-resource mode with explicit set/unset tracking, and a JNDI name. The typed accessors
 * update fields and send notifications when listeners are attached. The reflective eGet, eSet,
 * eUnset and eIsSet methods dispatch on JMSBindingPackage feature IDs to those same accessors, so
 * both paths share state and notification behaviour. The property list is created lazily on first
 * access.
 */
package com.ibm.etools.sca.binding.jmsBinding.impl;

import com.ibm.etools.sca.binding.jmsBinding.BindingProperty;
import com.ibm.etools.sca.binding.jmsBinding.JMSBindingPackage;
import com.ibm.etools.sca.binding.jmsBinding.JMSConnectionFactory;
import com.ibm.etools.sca.binding.jmsBinding.JMSCreateResource;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * Implementation of the model object '<em><b>JMSConnectionFactory</b></em>'.
 */
public class JMSConnectionFactoryImpl extends EObjectImpl implements JMSConnectionFactory {

	/**
	 * Stays null until getProperty is first called; eIsSet reads it directly so that a query does
	 * not create the list.
	 */
	protected EList<BindingProperty> property;
	protected static final JMSCreateResource CREATE_EDEFAULT = JMSCreateResource.IF_NOT_EXIST;
	protected JMSCreateResource create = CREATE_EDEFAULT;
	/**
	 * Tracks whether create was set explicitly, apart from its value. Setting IF_NOT_EXIST still
	 * counts as set, and only unsetCreate clears the flag.
	 */
	protected boolean createESet;
	protected static final String JNDI_NAME_EDEFAULT = null;
	protected String jndiName = JNDI_NAME_EDEFAULT;

	protected JMSConnectionFactoryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JMSBindingPackage.Literals.JMS_CONNECTION_FACTORY;
	}

	public EList<BindingProperty> getProperty() {
		if (property == null) {
			// Containment list, so each added property gets this object as its container.
			property = new EObjectContainmentEList<BindingProperty>(BindingProperty.class, this, JMSBindingPackage.JMS_CONNECTION_FACTORY__PROPERTY);
		}
		return property;
	}

	public JMSCreateResource getCreate() {
		return create;
	}

	public void setCreate(JMSCreateResource newCreate) {
		JMSCreateResource oldCreate = create;
		// Null falls back to the default, so create is never null, yet setCreate(null) still marks
		// the feature as set.
		create = newCreate == null ? CREATE_EDEFAULT : newCreate;
		boolean oldCreateESet = createESet;
		createESet = true;
		// The last argument tells listeners whether the feature was unset before this call, which
		// is true on the first set.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_CONNECTION_FACTORY__CREATE, oldCreate, create, !oldCreateESet));
	}

	public void unsetCreate() {
		JMSCreateResource oldCreate = create;
		boolean oldCreateESet = createESet;
		create = CREATE_EDEFAULT;
		createESet = false;
		// Passes the previous set flag so listeners can tell whether the feature was actually set
		// before the unset.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, JMSBindingPackage.JMS_CONNECTION_FACTORY__CREATE, oldCreate, CREATE_EDEFAULT, oldCreateESet));
	}

	public boolean isSetCreate() {
		return createESet;
	}

	public String getJndiName() {
		return jndiName;
	}

	public void setJndiName(String newJndiName) {
		String oldJndiName = jndiName;
		jndiName = newJndiName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JMSBindingPackage.JMS_CONNECTION_FACTORY__JNDI_NAME, oldJndiName, jndiName));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__PROPERTY:
				// Runs when a contained property is detached from this object; basicRemove takes
				// it out of the list without starting another inverse update and adds its
				// notifications to msgs.
				return ((InternalEList<?>) getProperty()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__PROPERTY:
				return getProperty();
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__CREATE:
				return getCreate();
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__JNDI_NAME:
				return getJndiName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__PROPERTY:
				// Replaces the whole list by clearing it and adding all new items; newValue must
				// be a Collection of BindingProperty or the cast fails.
				getProperty().clear();
				getProperty().addAll((Collection<? extends BindingProperty>) newValue);
				return;
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__CREATE:
				setCreate((JMSCreateResource) newValue);
				return;
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__JNDI_NAME:
				setJndiName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__PROPERTY:
				getProperty().clear();
				return;
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__CREATE:
				unsetCreate();
				return;
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__JNDI_NAME:
				// The default is null, so unsetting just stores null through setJndiName and sends
				// a SET notification, not UNSET.
				setJndiName(JNDI_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__PROPERTY:
				// An empty list reports false, the same as a list that was never created.
				return property != null && !property.isEmpty();
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__CREATE:
				return isSetCreate();
			case JMSBindingPackage.JMS_CONNECTION_FACTORY__JNDI_NAME:
				// With the null default this reduces to jndiName != null.
				return JNDI_NAME_EDEFAULT == null ? jndiName != null : !JNDI_NAME_EDEFAULT.equals(jndiName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form, without attribute values.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (create: ");
		// Prints "<unset>" when create was never set explicitly, even though the field still holds
		// IF_NOT_EXIST.
		if (createESet) result.append(create); else result.append("<unset>");
		result.append(", jndiName: ");
		result.append(jndiName);
		result.append(')');
		return result.toString();
	}

}
