package com.ibm.etools.typedescriptor.impl;

import com.ibm.etools.tdlang.TDLangElement;
import com.ibm.etools.typedescriptor.AccessorValue;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * EMF implementation of a simple instance descriptor. It adds an unsettable format string and a
 * non-containment sharedType reference to the inherited instance features.
 */
public class SimpleInstanceTDImpl extends InstanceTDBaseImpl implements SimpleInstanceTD {
	public final static String copyright = "Licensed Material - Property of Example Vendor <<PART NUMBER - 5724-D15>> (C) Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The flag representing whether the format attribute has been set.
	 * @see #isSetFormat()
	 */
	protected boolean formatESet = false;

	/**
	 * The cached value of the '{@link #getSharedType() <em>Shared Type</em>}' reference.
	 * @see #getSharedType()
	 */
	protected BaseTDType sharedType = null;

	protected SimpleInstanceTDImpl() {
		super();
	}


	protected EClass eStaticClass() {
		return TypeDescriptorPackage.eINSTANCE.getSimpleInstanceTD();
	}

	/**
	 * Returns the value of the '<em><b>Format</b></em>' attribute.
	 * @return the value of the '<em>Format</em>' attribute.
	 * @see #isSetFormat
	 * @see #unsetFormat
	 * @see #setFormat
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * Sets the value of the '{@link #getFormat <em>Format</em>}' attribute.
	 * @param newFormat the new value of the '<em>Format</em>' attribute.
	 * @see #isSetFormat
	 * @see #unsetFormat
	 * @see #getFormat
	 */
	public void setFormat(String newFormat) {
		// The old value and the old set flag are captured before they are overwritten, because the
		// notification reports both the old value and whether this set is the first one.
		String oldFormat = format;
		format = newFormat;
		boolean oldFormatESet = formatESet;
		// Setting the attribute marks it as explicitly set even when the new value is null. A null
		// format set this way still counts as set and is distinct from unset.
		formatESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldFormat, format, !oldFormatESet));
	}

	/**
	 * Unsets the value of the '{@link #getFormat <em>Format</em>}' attribute.
	 * @see #isSetFormat
	 * @see #getFormat
	 * @see #setFormat
	 */
	public void unsetFormat() {
		// Unset restores the null default and clears the flag. The notification carries the
		// previous set flag so that listeners can tell whether anything actually changed.
		String oldFormat = format;
		boolean oldFormatESet = formatESet;
		format = FORMAT_EDEFAULT;
		formatESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 8, oldFormat, FORMAT_EDEFAULT, oldFormatESet));
	}

	/**
	 * Returns whether the value of the '{@link #getFormat <em>Format</em>}' attribute is set.
	 * @return whether the value of the '<em>Format</em>' attribute is set.
	 * @see #unsetFormat
	 * @see #getFormat
	 * @see #setFormat
	 */
	public boolean isSetFormat() {
		return formatESet;
	}

	/**
	 * Returns the value of the '<em><b>Shared Type</b></em>' reference,
	 * resolving it first if it is a proxy.
	 * @return the value of the '<em>Shared Type</em>' reference.
	 * @see #setSharedType
	 */
	public BaseTDType getSharedType() {
		// The proxy is resolved lazily on first access. A RESOLVE notification is sent only when
		// resolution yields a different object, so an unresolvable proxy is returned unchanged
		// without any notice.
		if (sharedType != null && sharedType.eIsProxy()) {
			BaseTDType oldSharedType = sharedType;
			sharedType = (BaseTDType)EcoreUtil.resolve(sharedType, this);
			if (sharedType != oldSharedType) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, 9, oldSharedType, sharedType));
			}
		}
		return sharedType;
	}

	/**
	 * Returns the raw field without resolving the proxy. eGet uses this when resolve is false.
	 */
	public BaseTDType basicGetSharedType() {
		return sharedType;
	}

	/**
	 * Sets the value of the '{@link #getSharedType <em>Shared Type</em>}' reference.
	 * @param newSharedType the new value of the '<em>Shared Type</em>' reference.
	 * @see #getSharedType
	 */
	public void setSharedType(BaseTDType newSharedType) {
		BaseTDType oldSharedType = sharedType;
		sharedType = newSharedType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldSharedType, sharedType));
	}

	/**
	 * A negative featureID means the other end is this object's container. Any current container
	 * is detached first, so the object never sits in two containers at once.
	 */
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7: // languageInstance
					// The link to languageInstance is bidirectional. The old partner's inverse
					// feature 2 is cleared before the new link is set, so that the old element no
					// longer points back here.
					if (languageInstance != null)
						msgs = ((InternalEObject)languageInstance).eInverseRemove(this, 2, TDLangElement.class, msgs);
					return basicSetLanguageInstance((TDLangElement)otherEnd, msgs);
				default:
					return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
			}
		}
		if (eContainer != null)
			msgs = eBasicRemoveFromContainer(msgs);
		return eBasicSetContainer(otherEnd, featureID, msgs);
	}

	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 7: // languageInstance
					return basicSetLanguageInstance(null, msgs);
				case 5: // arrayDescr
					// arrayDescr is held as a list. The basicRemove call avoids triggering another
					// inverse removal on the other end, which would otherwise recurse.
					return ((InternalEList)getArrayDescr()).basicRemove(otherEnd, msgs);
				default:
					return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
			}
		}
		return eBasicSetContainer(null, featureID, msgs);
	}

	// Feature IDs: 0 offset, 1 contentSize, 2 size, 3 accessor, 4 attributeInBit,
	// 5 arrayDescr, 6 platformInfo, 7 languageInstance, 8 format, 9 sharedType
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getOffset();
			case 1:
				return getContentSize();
			case 2:
				return getSize();
			case 3:
				return getAccessor();
			case 4:
				return getAttributeInBit();
			case 5:
				return getArrayDescr();
			case 6:
				if (resolve) return getPlatformInfo();
				return basicGetPlatformInfo();
			case 7:
				if (resolve) return getLanguageInstance();
				return basicGetLanguageInstance();
			case 8:
				return getFormat();
			case 9:
				if (resolve) return getSharedType();
				return basicGetSharedType();
		}
		return eDynamicGet(eFeature, resolve);
	}

	public void eSet(EStructuralFeature eFeature, Object newValue) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				setOffset((String)newValue);
				return;
			case 1:
				setContentSize((String)newValue);
				return;
			case 2:
				setSize((String)newValue);
				return;
			case 3:
				setAccessor((AccessorValue)newValue);
				return;
			case 4:
				setAttributeInBit((Boolean)newValue);
				return;
			case 5:
				// A reflective set replaces the whole list: it is cleared first and then filled
				// from the collection. The newValue must therefore be a Collection, and a null
				// value would fail on addAll.
				getArrayDescr().clear();
				getArrayDescr().addAll((Collection)newValue);
				return;
			case 6:
				setPlatformInfo((PlatformCompilerInfo)newValue);
				return;
			case 7:
				setLanguageInstance((TDLangElement)newValue);
				return;
			case 8:
				setFormat((String)newValue);
				return;
			case 9:
				setSharedType((BaseTDType)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}

	public void eUnset(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				unsetOffset();
				return;
			case 1:
				unsetContentSize();
				return;
			case 2:
				unsetSize();
				return;
			case 3:
				unsetAccessor();
				return;
			case 4:
				unsetAttributeInBit();
				return;
			case 5:
				getArrayDescr().clear();
				return;
			case 6:
				// These references have no unset flag, so unsetting them means setting them to
				// null. eIsSet matches this by testing for non-null.
				setPlatformInfo((PlatformCompilerInfo)null);
				return;
			case 7:
				setLanguageInstance((TDLangElement)null);
				return;
			case 8:
				unsetFormat();
				return;
			case 9:
				setSharedType((BaseTDType)null);
				return;
		}
		eDynamicUnset(eFeature);
	}

	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return isSetOffset();
			case 1:
				return isSetContentSize();
			case 2:
				return isSetSize();
			case 3:
				return isSetAccessor();
			case 4:
				return isSetAttributeInBit();
			case 5:
				// An empty list counts as not set, so clearing arrayDescr through eUnset makes
				// eIsSet return false.
				return arrayDescr != null && !arrayDescr.isEmpty();
			case 6:
				return platformInfo != null;
			case 7:
				return languageInstance != null;
			case 8:
				return isSetFormat();
			case 9:
				return sharedType != null;
		}
		return eDynamicIsSet(eFeature);
	}

	public String toString() {
		// A proxy prints only its base representation, because its attribute values are not
		// loaded.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (format: ");
		// When the flag is clear, "<unset>" is printed in place of the value, which keeps an unset
		// format distinct from a format explicitly set to null (shown as "null").
		if (formatESet) result.append(format); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}

} //SimpleInstanceTDImpl
