package com.ibm.etools.iseries.dds.dom.annotation.impl;

import com.ibm.etools.iseries.dds.dom.annotation.AidKey;
import com.ibm.etools.iseries.dds.dom.annotation.AidKeyKeyword;
import com.ibm.etools.iseries.dds.dom.annotation.AnnotationPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Aid Key Keyword</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.annotation.impl.AidKeyKeywordImpl#getAidKey
 * <em>Aid Key</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.annotation.impl.AidKeyKeywordImpl#isSflDrop
 * <em>Sfl Drop</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.annotation.impl.AidKeyKeywordImpl#isSflFold
 * <em>Sfl Fold</em>}</li>
 * <li>
 * {@link com.ibm.etools.iseries.dds.dom.annotation.impl.AidKeyKeywordImpl#isHidden
 * <em>Hidden</em>}</li>
 * </ul>
 * </p>
 */
public class AidKeyKeywordImpl extends EObjectImpl implements AidKeyKeyword {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved.";

	/**
	 * The default value of the '{@link #getAidKey() <em>Aid Key</em>}' attribute.
	 * 
	 * @see #getAidKey()
	 */
	protected static final AidKey AID_KEY_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAidKey() <em>Aid Key</em>}' attribute.
	 * 
	 * @see #getAidKey()
	 */
	protected AidKey aidKey = AID_KEY_EDEFAULT;

	/**
	 * The default value of the '{@link #isSflDrop() <em>Sfl Drop</em>}' attribute.
	 * 
	 * @see #isSflDrop()
	 */
	protected static final boolean SFL_DROP_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSflDrop() <em>Sfl Drop</em>}' attribute.
	 * 
	 * @see #isSflDrop()
	 */
	protected boolean sflDrop = SFL_DROP_EDEFAULT;

	/**
	 * The default value of the '{@link #isSflFold() <em>Sfl Fold</em>}' attribute.
	 * 
	 * @see #isSflFold()
	 */
	protected static final boolean SFL_FOLD_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSflFold() <em>Sfl Fold</em>}' attribute.
	 * 
	 * @see #isSflFold()
	 */
	protected boolean sflFold = SFL_FOLD_EDEFAULT;

	/**
	 * The default value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
	 * 
	 * @see #isHidden()
	 */
	protected static final boolean HIDDEN_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isHidden() <em>Hidden</em>}' attribute.
	 * 
	 * @see #isHidden()
	 */
	protected boolean hidden = HIDDEN_EDEFAULT;

	protected AidKeyKeywordImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return AnnotationPackage.eINSTANCE.getAidKeyKeyword();
	}

	public AidKey getAidKey() {
		return aidKey;
	}

	/**
	 * Null maps to AID_KEY_EDEFAULT, which is itself null, so passing null clears the key. eIsSet
	 * for feature 0 then reports false.
	 */
	public void setAidKey(AidKey newAidKey) {
		AidKey oldAidKey = aidKey;
		aidKey = newAidKey == null ? AID_KEY_EDEFAULT : newAidKey;
		// While notification is required, a SET notification goes out on every call, even when the
		// value is unchanged.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldAidKey,
					aidKey));
	}

	public boolean isSflDrop() {
		return sflDrop;
	}

	/**
	 * The feature IDs 0 to 3 used in these notifications must match the case labels in eGet, eSet,
	 * eUnset and eIsSet.
	 */
	public void setSflDrop(boolean newSflDrop) {
		boolean oldSflDrop = sflDrop;
		sflDrop = newSflDrop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSflDrop,
					sflDrop));
	}

	public boolean isSflFold() {
		return sflFold;
	}

	public void setSflFold(boolean newSflFold) {
		boolean oldSflFold = sflFold;
		sflFold = newSflFold;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSflFold,
					sflFold));
	}

	public boolean isHidden() {
		return hidden;
	}

	public void setHidden(boolean newHidden) {
		boolean oldHidden = hidden;
		hidden = newHidden;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldHidden, hidden));
	}

	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			return getAidKey();
		case 1:
			// Shared Boolean constants are returned rather than a new wrapper on each call.
			return isSflDrop() ? Boolean.TRUE : Boolean.FALSE;
		case 2:
			return isSflFold() ? Boolean.TRUE : Boolean.FALSE;
		case 3:
			return isHidden() ? Boolean.TRUE : Boolean.FALSE;
		}
		return eDynamicGet(eFeature, resolve);
	}

	@Override
	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			setAidKey((AidKey) newValue);
			return;
		case 1:
			// A null value throws a NullPointerException on unboxing.
			setSflDrop(((Boolean) newValue).booleanValue());
			return;
		case 2:
			setSflFold(((Boolean) newValue).booleanValue());
			return;
		case 3:
			setHidden(((Boolean) newValue).booleanValue());
			return;
		}
		eDynamicSet(eFeature, newValue);
	}

	@Override
	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// Each unset writes the declared default through the setter, so listeners are notified
			// and eIsSet returns false for that feature afterwards.
			setAidKey(AID_KEY_EDEFAULT);
			return;
		case 1:
			setSflDrop(SFL_DROP_EDEFAULT);
			return;
		case 2:
			setSflFold(SFL_FOLD_EDEFAULT);
			return;
		case 3:
			setHidden(HIDDEN_EDEFAULT);
			return;
		}
		eDynamicUnset(eFeature);
	}

	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
		case 0:
			// The default is null, so any non-null key counts as set. The comparison is by
			// identity.
			return aidKey != AID_KEY_EDEFAULT;
		case 1:
			return sflDrop != SFL_DROP_EDEFAULT;
		case 2:
			return sflFold != SFL_FOLD_EDEFAULT;
		case 3:
			return hidden != HIDDEN_EDEFAULT;
		}
		return eDynamicIsSet(eFeature);
	}

	@Override
	public String toString() {
		// A proxy prints only what the inherited toString gives, without the four attribute
		// values.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (aidKey: ");
		result.append(aidKey);
		result.append(", sflDrop: ");
		result.append(sflDrop);
		result.append(", sflFold: ");
		result.append(sflFold);
		result.append(", hidden: ");
		result.append(hidden);
		result.append(')');
		return result.toString();
	}
}
