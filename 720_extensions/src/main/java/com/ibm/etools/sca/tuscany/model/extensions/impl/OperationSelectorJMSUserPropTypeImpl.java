/*
 * EMF model object for the Tuscany extensions' OperationSelectorJMSUserPropType, holding one
 * string feature, propertyName, on top of the inherited selector features. The typed getter and
 * setter hold the value. The reflective eGet, eSet, eUnset and eIsSet route the propertyName
 * feature ID to them and pass any other ID to the parent. The setter sends listeners a SET
 * notification with the old and new values.
 */
package com.ibm.etools.sca.tuscany.model.extensions.impl;

import com.ibm.etools.sca.impl.OperationSelectorImpl;
import com.ibm.etools.sca.tuscany.model.extensions.OperationSelectorJMSUserPropType;
import com.ibm.etools.sca.tuscany.model.extensions.TuscanyPackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * Implementation of the model object '<em><b>OperationSelectorJMSUserPropType</b></em>'.
 */
public class OperationSelectorJMSUserPropTypeImpl extends OperationSelectorImpl implements OperationSelectorJMSUserPropType {

	/**
	 * The default is null, so a fresh or unset selector has no property name and eIsSet reduces to
	 * propertyName != null.
	 */
	protected static final String PROPERTY_NAME_EDEFAULT = null;
	protected String propertyName = PROPERTY_NAME_EDEFAULT;

	protected OperationSelectorJMSUserPropTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return TuscanyPackage.Literals.OPERATION_SELECTOR_JMS_USER_PROP_TYPE;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String newPropertyName) {
		String oldPropertyName = propertyName;
		propertyName = newPropertyName;
		// The notification object is built only when eNotificationRequired reports attached
		// listeners, so sets with no listeners create no event.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, TuscanyPackage.OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME, oldPropertyName, propertyName));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case TuscanyPackage.OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME:
				return getPropertyName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case TuscanyPackage.OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME:
				setPropertyName((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case TuscanyPackage.OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME:
				// Unsetting writes the null default through the setter, so listeners see a SET
				// from the old value to null.
				setPropertyName(PROPERTY_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case TuscanyPackage.OPERATION_SELECTOR_JMS_USER_PROP_TYPE__PROPERTY_NAME:
				return PROPERTY_NAME_EDEFAULT == null ? propertyName != null : !PROPERTY_NAME_EDEFAULT.equals(propertyName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the parent's form, without its unresolved field.
		if (eIsProxy()) return super.toString();
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (propertyName: ");
		result.append(propertyName);
		result.append(')');
		return result.toString();
	}

}
