/*
 * Stores two unsettable enumeration attributes, the bitstream content and its encoding, each as a
 * value field plus a separate flag recording whether it was set. Both default to NONE. Setters and
 * unsetters keep value and flag in step and send an EMF notification when listeners are attached.
 * The reflective eGet, eSet, eUnset and eIsSet route by feature ID to those methods. isSet is
 * answered from the flag, not by comparison with the default, so an explicit NONE and a never-set
 * value are told apart.
 */
package com.ibm.etools.mft.monitoring.profile.model.profile.impl;

import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamContentType;
import com.ibm.etools.mft.monitoring.profile.model.profile.BitstreamDataQueryType;
import com.ibm.etools.mft.monitoring.profile.model.profile.EncodingType;
import com.ibm.etools.mft.monitoring.profile.model.profile.ProfilePackage;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'BitstreamDataQueryType'.
 */
public class BitstreamDataQueryTypeImpl extends EObjectImpl implements BitstreamDataQueryType {
	/**
	 * Serves both as the field's starting value and as the value restored by unset.
	 */
	protected static final BitstreamContentType BITSTREAM_CONTENT_EDEFAULT = BitstreamContentType.NONE;
	protected BitstreamContentType bitstreamContent = BITSTREAM_CONTENT_EDEFAULT;
	/**
	 * True after any set call, even one with NONE or null, and false again only after unset.
	 */
	protected boolean bitstreamContentESet;
	protected static final EncodingType ENCODING_EDEFAULT = EncodingType.NONE;
	protected EncodingType encoding = ENCODING_EDEFAULT;
	protected boolean encodingESet;

	protected BitstreamDataQueryTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ProfilePackage.Literals.BITSTREAM_DATA_QUERY_TYPE;
	}

	public BitstreamContentType getBitstreamContent() {
		return bitstreamContent;
	}

	public void setBitstreamContent(BitstreamContentType newBitstreamContent) {
		BitstreamContentType oldBitstreamContent = bitstreamContent;
		// Null is stored as the default NONE, so getBitstreamContent never returns null;
		// setBitstreamContent(null) still marks the attribute as set.
		bitstreamContent = newBitstreamContent == null ? BITSTREAM_CONTENT_EDEFAULT : newBitstreamContent;
		// The old value and flag are captured before the change so that the notification can
		// report them. The last argument is true when this call moved the attribute from unset to
		// set.
		boolean oldBitstreamContentESet = bitstreamContentESet;
		bitstreamContentESet = true;
		// Skips building the notification when no adapters would receive it.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT, oldBitstreamContent, bitstreamContent, !oldBitstreamContentESet));
	}

	public void unsetBitstreamContent() {
		BitstreamContentType oldBitstreamContent = bitstreamContent;
		boolean oldBitstreamContentESet = bitstreamContentESet;
		// Restores NONE and clears the flag. The notification's last argument is true only if the
		// attribute had been set, that is, when the unset changed something.
		bitstreamContent = BITSTREAM_CONTENT_EDEFAULT;
		bitstreamContentESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT, oldBitstreamContent, BITSTREAM_CONTENT_EDEFAULT, oldBitstreamContentESet));
	}

	public boolean isSetBitstreamContent() {
		return bitstreamContentESet;
	}

	public EncodingType getEncoding() {
		return encoding;
	}

	public void setEncoding(EncodingType newEncoding) {
		EncodingType oldEncoding = encoding;
		// As with bitstream content, null becomes NONE and the flag becomes true.
		encoding = newEncoding == null ? ENCODING_EDEFAULT : newEncoding;
		boolean oldEncodingESet = encodingESet;
		encodingESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__ENCODING, oldEncoding, encoding, !oldEncodingESet));
	}

	public void unsetEncoding() {
		EncodingType oldEncoding = encoding;
		boolean oldEncodingESet = encodingESet;
		// After this call, getEncoding returns NONE and isSetEncoding returns false, whatever was
		// set before.
		encoding = ENCODING_EDEFAULT;
		encodingESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__ENCODING, oldEncoding, ENCODING_EDEFAULT, oldEncodingESet));
	}

	public boolean isSetEncoding() {
		return encodingESet;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT:
				return getBitstreamContent();
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__ENCODING:
				return getEncoding();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT:
				// A null newValue reaches setBitstreamContent, which stores NONE and marks the
				// attribute set; only eUnset clears the flag.
				setBitstreamContent((BitstreamContentType)newValue);
				return;
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__ENCODING:
				setEncoding((EncodingType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT:
				unsetBitstreamContent();
				return;
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__ENCODING:
				unsetEncoding();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__BITSTREAM_CONTENT:
				// Reports the flag, so eIsSet is true after an explicit set to NONE.
				return isSetBitstreamContent();
			case ProfilePackage.BITSTREAM_DATA_QUERY_TYPE__ENCODING:
				return isSetEncoding();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the inherited form, without attribute values.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (bitstreamContent: ");
		// For example, with content set to BODY and encoding never set, the suffix is "
		// (bitstreamContent: body, encoding: <unset>)", because the enumeration's toString gives
		// its literal.
		if (bitstreamContentESet) result.append(bitstreamContent); else result.append("<unset>");
		result.append(", encoding: ");
		if (encodingESet) result.append(encoding); else result.append("<unset>");
		result.append(')');
		return result.toString();
	}
}
