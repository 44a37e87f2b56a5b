package com.ibm.etools.sca.webshpere.model.extensions.impl;

import com.ibm.etools.sca.impl.WireFormatImpl;
import com.ibm.etools.sca.webshpere.model.extensions.WASPackage;
import com.ibm.etools.sca.webshpere.model.extensions.WireFormatJMSCustomType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Jms Custom Type</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.WireFormatJMSCustomTypeImpl#getClassValue <em>Class Value</em>}</li>
 *   <li>{@link com.ibm.etools.sca.webshpere.model.extensions.impl.WireFormatJMSCustomTypeImpl#getDeferLoad <em>Defer Load</em>}</li>
 * </ul>
 * </p>
 */
public class WireFormatJMSCustomTypeImpl extends WireFormatImpl implements WireFormatJMSCustomType {
	/**
	 * Not read or written anywhere in this class.
	 */
	protected int flags = 0;
	/**
     * The default value of the '{@link #getClassValue() <em>Class Value</em>}' attribute.
     * @see #getClassValue()
     */
    protected static final String CLASS_VALUE_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getClassValue() <em>Class Value</em>}' attribute.
     * @see #getClassValue()
     */
    protected String classValue = CLASS_VALUE_EDEFAULT;

    /**
     * The default value of the '{@link #getDeferLoad() <em>Defer Load</em>}' attribute.
     * @see #getDeferLoad()
     */
    protected static final String DEFER_LOAD_EDEFAULT = null;

    /**
     * The cached value of the '{@link #getDeferLoad() <em>Defer Load</em>}' attribute.
     * @see #getDeferLoad()
     */
    protected String deferLoad = DEFER_LOAD_EDEFAULT;

	protected WireFormatJMSCustomTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return WASPackage.Literals.WIRE_FORMAT_JMS_CUSTOM_TYPE;
	}

    public String getClassValue() {
        return classValue;
    }

    /**
     * Notification feature id 1 must match the id given to classValue in the package and the
     * eGet/eSet cases below.
     */
    public void setClassValue(String newClassValue) {
        String oldClassValue = classValue;
        classValue = newClassValue;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 1, oldClassValue, classValue));
    }

    public String getDeferLoad() {
        return deferLoad;
    }

    public void setDeferLoad(String newDeferLoad) {
        String oldDeferLoad = deferLoad;
        deferLoad = newDeferLoad;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET, 2, oldDeferLoad, deferLoad));
    }

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			// Ids 1 and 2 are this class's own features; any other id, including the inherited one
			// at 0, falls through to WireFormatImpl.
			case 1:
				return getClassValue();
			case 2:
				return getDeferLoad();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setClassValue((String)newValue);
				return;
			case 2:
				setDeferLoad((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setClassValue(CLASS_VALUE_EDEFAULT);
				return;
			case 2:
				setDeferLoad(DEFER_LOAD_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				// With a null default this reports set for any non-null value, so setting null
				// counts as unset.
				return CLASS_VALUE_EDEFAULT == null ? classValue != null : !CLASS_VALUE_EDEFAULT.equals(classValue);
			case 2:
				return DEFER_LOAD_EDEFAULT == null ? deferLoad != null : !DEFER_LOAD_EDEFAULT.equals(deferLoad);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded attribute values, so only the base description is printed.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (classValue: ");
		result.append(classValue);
		result.append(", deferLoad: ");
		result.append(deferLoad);
		result.append(')');
		return result.toString();
	}

} //WireFormatJMSCustomTypeImpl
