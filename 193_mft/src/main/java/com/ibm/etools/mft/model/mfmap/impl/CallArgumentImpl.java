/*
 * Holds one optional string attribute, value, with a set flag that tells an explicit null apart
 * from an unset value, and notifies listeners on every set and unset. The reflective accessors map
 * feature id 0 to these methods. Two helpers create new arguments through the package factory:
 * copy() copies the value as is, and createCopyForRuntime() translates it with
 * CodeGenExpressionHelper.
 */
package com.ibm.etools.mft.model.mfmap.impl;

import com.ibm.etools.mft.esql.compiler.CodeGenExpressionHelper;
import com.ibm.etools.mft.model.mfmap.CallArgument;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Call Argument</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.ibm.etools.mft.model.mfmap.impl.CallArgumentImpl#getValue <em>Value</em>}</li>
 * </ul>
 * </p>
 */
public class CallArgumentImpl extends EObjectImpl implements CallArgument {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * This is true if the Value attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 */
	protected boolean valueESet = false;

	protected CallArgumentImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return MfmapPackage.eINSTANCE.getCallArgument();
	}

	public String getValue() {
		return value;
	}

	/**
	 * Marks the attribute set even for null; the final notification flag is true only when the
	 * attribute goes from unset to set.
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		boolean oldValueESet = valueESet;
		valueESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldValue, value, !oldValueESet));
	}

	/**
	 * Resets to the null default and clears the flag; the UNSET notification reports a change only
	 * if the value was set before.
	 */
	public void unsetValue() {
		String oldValue = value;
		boolean oldValueESet = valueESet;
		value = VALUE_EDEFAULT;
		valueESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldValue, VALUE_EDEFAULT, oldValueESet));
	}

	public boolean isSetValue() {
		return valueESet;
	}

	/**
	 * Because setValue always marks the attribute set, the copy counts as set even when this
	 * argument was unset; its value is then null.
	 */
	public CallArgument copy() {
		CallArgument callArgument = MfmapPackage.eINSTANCE.getMfmapFactory().createCallArgument();
		callArgument.setValue(this.getValue());
		return callArgument;
	}

	/**
	 * Creates a copy whose value has its development ids replaced by runtime ids.
	 */
	public CallArgument createCopyForRuntime() {
		// Unlike copy(), an unset source gives an unset copy; only a set value has its development
		// ids replaced by runtime ids.
		CallArgument callArgument = MfmapPackage.eINSTANCE.getMfmapFactory().createCallArgument();
		if (this.isSetValue())
			callArgument.setValue(new CodeGenExpressionHelper().replaceIdsDev2RT(this.getValue()));
		return callArgument;
	}

	/**
	 * Feature id 0 is the only static feature; other ids fall through to dynamic lookup.
	 */
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getValue();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setValue((String)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetValue();
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetValue();
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// Proxies print only the base text; an explicit null prints "(value: null)", while an
		// unset value prints "(value: <unset>)".
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		if (valueESet) result.append(value); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //CallArgumentImpl
