/*
 * Holds one string value for a model object and records separately whether that value was ever
 * explicitly set, so a value set to the empty default is distinct from one never set. setValue and
 * unsetValue change the field and the flag together and then send an EMF change notification if
 * listeners are attached. The reflective eGet, eSet, eUnset and eIsSet methods send feature ID 0
 * to those accessors and pass any other feature to dynamic handling. equals compares only the
 * values, and cloneDescription copies the value only when the flag is set.
 */
package com.ibm.etools.sfm.models.host.impl;

import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.HostPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Description</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sfm.models.host.impl.DescriptionImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 *
 */
public class DescriptionImpl extends EObjectImpl implements Description
{
		public final static String copyright = "Licensed Materials - Property of Example AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = ""; //$NON-NLS-1$

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * This is true if the Value attribute has been set.
	 */
	protected boolean valueESet = false;

	/**
	 * Protected, so instances come from HostFactoryImpl.createDescription or from
	 * cloneDescription; a new instance holds "" with the set flag false.
	 */
	protected DescriptionImpl()
	{
		super();
	}

	/**
	 * EMF uses the EClass returned here to turn a structural feature into the local feature ID
	 * that the switch statements below test.
	 */
	protected EClass eStaticClass()
	{
		return HostPackage.eINSTANCE.getDescription();
	}

	public String getValue()
	{
		return value;
	}

	/**
	 * The value is stored before the notification is built, so listeners that call getValue see
	 * the new value. The last argument passes !oldValueESet, which tells listeners whether the
	 * attribute moved from unset to set.
	 */
	public void setValue(String newValue)
	{
		String oldValue = value;
		value = newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		// feature ID 0 is the value attribute
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value, !oldValueESet));
	}

	/**
	 * Resets to the empty default and clears the flag. For example, after setValue("abc") this
	 * sends UNSET with old value "abc", new value "" and wasSet true.
	 */
	public void unsetValue()
	{
		String oldValue = value;
		boolean oldValueESet = valueESet;
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue()
	{
		return valueESet;
	}

	/**
	 * eDerivedStructuralFeatureID converts the feature into this class's local ID; only ID 0, the
	 * value attribute, is handled here.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // value
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // value
				setValue((String) newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // value
				unsetValue();
				return;
		}
		eDynamicUnset(eFeature);
	}

	/**
	 * Reports the flag, not whether the value differs from the default, so a value explicitly set
	 * to "" still counts as set.
	 */
	public boolean eIsSet(EStructuralFeature eFeature)
	{
		switch (eDerivedStructuralFeatureID(eFeature))
		{
			case 0 : // value
				return isSetValue();
		}
		return eDynamicIsSet(eFeature);
	}

	/**
	 * Prints "<unset>" while the flag is false, even though the field then holds "".
	 */
	public String toString()
	{
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: "); //$NON-NLS-1$
		if (valueESet)
			result.append(value);
		else
			result.append("<unset>"); //$NON-NLS-1$
		result.append(')');
		return result.toString();
	}

	/**
	 * Compares only the value strings of two DescriptionImpl objects and ignores the set flag, so
	 * an unset instance and one set to "" are equal.
	 */
	public boolean equals(Object objectParm)
	{
		boolean result = false;
		if (objectParm instanceof DescriptionImpl)
		{
			String requestedValue = ((DescriptionImpl) objectParm).getValue();
			String actualValue = getValue();
			result = requestedValue.equals(actualValue);
		}
		return result;
	}

	/**
	 * A source that was never set gives an unset clone; otherwise setValue on the clone also sets
	 * the clone's flag.
	 */
	public Description cloneDescription()
	{
		Description clonedDescription = new DescriptionImpl();

		if (isSetValue())
		{
			clonedDescription.setValue(new String(getValue()));
		}

		return clonedDescription;
	}

} //DescriptionImpl
