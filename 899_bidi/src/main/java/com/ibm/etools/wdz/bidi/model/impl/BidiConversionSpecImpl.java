/*
 * Holds bidi conversion settings that are edited directly through the model, keeping most of them
 * inside a single BidiOptions object rather than in fields of its own. Code pages, flag sets and
 * the round-trip and word-break switches are read and written straight through _bidiOptions. The
 * Arabic shaping modes live in a contained ArabicOptions child. Inherited getters such as
 * getArabicOptionSet and getConversionOptions go through loadBidiOptions, which first copies the
 * child's current modes into _bidiOptions. Feature IDs 0 to 6 tie the typed accessors to the
 * reflective switches and notifications.
 */
package com.ibm.etools.wdz.bidi.model.impl;

import com.ibm.editors.utils.BidiFlagSet;
import com.ibm.etools.wdz.bidi.BidiOptions;
import com.ibm.etools.wdz.bidi.model.ArabicOptions;
import com.ibm.etools.wdz.bidi.model.BidiConversionSpec;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.io.File;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class BidiConversionSpecImpl extends BidiConversionImpl implements BidiConversionSpec {

	public static final String copyright = "5724-L44 (C) Copyright Example Corp. 2006";

	protected static final String SOURCE_CODE_PAGE_EDEFAULT = null;
	protected static final String DESTINATION_CODE_PAGE_EDEFAULT = null;
	protected static final BidiFlagSet SOURCE_FLAG_SET_EDEFAULT = null;
	protected static final BidiFlagSet DESTINATION_FLAG_SET_EDEFAULT = null;
	protected static final boolean ROUND_TRIP_EDEFAULT = false;
	protected static final boolean WORD_BREAK_EDEFAULT = false;
	/**
	 * Containment reference for feature 6. Its modes are pushed into _bidiOptions on each
	 * loadBidiOptions call.
	 */
	protected ArabicOptions arabicOptions = null;

	/**
	 * Backing store for features 0 to 5. It is created empty in the constructor and replaced as a
	 * whole by loadFromFile.
	 */
	protected BidiOptions _bidiOptions;

	protected BidiConversionSpecImpl() {
		super();
		_bidiOptions = new BidiOptions();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.BIDI_CONVERSION_SPEC;
	}
	
	protected IBidiOptions loadBidiOptions() {
		// Requires an ArabicOptions child, because its option set is read unconditionally. The
		// copy overwrites whatever Arabic set _bidiOptions held, including one read by
		// loadFromFile.
		_bidiOptions.setArabicOptionSet(getArabicOptions().getArabicOptionSet());
		return _bidiOptions;
	}

	public String getSourceCodePage() {
		// The accessors for features 0 to 5 read and write _bidiOptions without calling eNotify,
		// so unlike setArabicOptions they raise no SET events.
		return _bidiOptions.getSourceCodePage();
	}

	public void setSourceCodePage(String newSourceCodePage) {
		_bidiOptions.setSourceCodePage(newSourceCodePage);
	}

	public String getDestinationCodePage() {
		return _bidiOptions.getDestinationCodePage();
	}

	public void setDestinationCodePage(String newDestinationCodePage) {
		_bidiOptions.setDestinationCodePage(newDestinationCodePage);
	}

	public BidiFlagSet getSourceFlagSet() {
		// The cast expects the stored flag set to be a BidiFlagSet, which setSrcFlagSet and
		// setSourceFlagSet ensure on the way in.
		return (BidiFlagSet) _bidiOptions.getSrcFlagSet();
	}

	public void setSrcFlagSet(Object newSourceFlagSet) {
		setSourceFlagSet((BidiFlagSet) newSourceFlagSet);
	}
	
	public void setSourceFlagSet(BidiFlagSet newSourceFlagSet) {
		_bidiOptions.setSrcFlagSet(newSourceFlagSet);
	}

	public BidiFlagSet getDestinationFlagSet() {
		return (BidiFlagSet) _bidiOptions.getDestFlagSet();
	}

	public void setDestFlagSet(Object newDestinationFlagSet) {
		setDestinationFlagSet((BidiFlagSet) newDestinationFlagSet);
	}

	public void setDestinationFlagSet(BidiFlagSet newDestinationFlagSet) {
		_bidiOptions.setDestFlagSet(newDestinationFlagSet); 
	}

	public boolean isRoundTrip() {
		return _bidiOptions.isRoundTrip();
	}

	public void setRoundTrip(boolean newRoundTrip) {
		_bidiOptions.setRoundTrip(newRoundTrip);
	}

	public boolean isWordBreak() {
		return _bidiOptions.isWordBreak();
	}

	public void setWordBreak(boolean newWordBreak) {
		_bidiOptions.setWordBreak(newWordBreak);
	}

	public ArabicOptions getArabicOptions() {
		return arabicOptions;
	}

	public NotificationChain basicSetArabicOptions(ArabicOptions newArabicOptions, NotificationChain msgs) {
		ArabicOptions oldArabicOptions = arabicOptions;
		arabicOptions = newArabicOptions;
		if (eNotificationRequired()) {
			// Feature ID 6 matches the eGet and eIsSet cases. The notification is added to msgs so
			// that the caller dispatches all collected notifications together.
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 6, oldArabicOptions, newArabicOptions);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setArabicOptions(ArabicOptions newArabicOptions) {
		// Replacing the child first detaches the old one and then attaches the new one. The -7 is
		// EMF's encoding, -1 minus feature 6, for a containment with no opposite. The chain is
		// dispatched only after basicSetArabicOptions has updated the field.
		if (newArabicOptions != arabicOptions) {
			NotificationChain msgs = null;
			if (arabicOptions != null)
				msgs = ((InternalEObject)arabicOptions).eInverseRemove(this, -7, null, msgs);
			if (newArabicOptions != null)
				msgs = ((InternalEObject)newArabicOptions).eInverseAdd(this, -7, null, msgs);
			msgs = basicSetArabicOptions(newArabicOptions, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, newArabicOptions, newArabicOptions));
	}

	/**
	 * This Object overload casts to ArabicOptions, so a value of any other type fails with
	 * ClassCastException.
	 */
	public void setArabicOptions(Object newArabicOptions) {
		setArabicOptions((ArabicOptions)newArabicOptions);
	}

	public void loadFromFile(File optionsFile) {
		// Replaces every value set so far with the file's options. The static loader throws
		// IllegalArgumentException for a null or unreadable file, and in that case the current
		// options stay unchanged.
		_bidiOptions = loadBidiOptions(optionsFile);
	}
	
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 6:
				// Clears the child reference when EMF removes the child from this container. The
				// notification is collected into msgs rather than acting on the child again.
				return basicSetArabicOptions(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getSourceCodePage();
			case 1:
				return getDestinationCodePage();
			case 2:
				return getSourceFlagSet();
			case 3:
				return getDestinationFlagSet();
			case 4:
				// Booleans are boxed for the reflective API. eSet unboxes them, so a null value
				// there throws.
				return isRoundTrip() ? Boolean.TRUE : Boolean.FALSE;
			case 5:
				return isWordBreak() ? Boolean.TRUE : Boolean.FALSE;
			case 6:
				return getArabicOptions();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setSourceCodePage((String)newValue);
				return;
			case 1:
				setDestinationCodePage((String)newValue);
				return;
			case 2:
				setSourceFlagSet((BidiFlagSet)newValue);
				return;
			case 3:
				setDestinationFlagSet((BidiFlagSet)newValue);
				return;
			case 4:
				setRoundTrip(((Boolean)newValue).booleanValue());
				return;
			case 5:
				setWordBreak(((Boolean)newValue).booleanValue());
				return;
			case 6:
				setArabicOptions((ArabicOptions)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting features 0 to 5 writes the null or false defaults into _bidiOptions.
				setSourceCodePage(SOURCE_CODE_PAGE_EDEFAULT);
				return;
			case 1:
				setDestinationCodePage(DESTINATION_CODE_PAGE_EDEFAULT);
				return;
			case 2:
				setSourceFlagSet(SOURCE_FLAG_SET_EDEFAULT);
				return;
			case 3:
				setDestinationFlagSet(DESTINATION_FLAG_SET_EDEFAULT);
				return;
			case 4:
				setRoundTrip(ROUND_TRIP_EDEFAULT);
				return;
			case 5:
				setWordBreak(WORD_BREAK_EDEFAULT);
				return;
			case 6:
				setArabicOptions((ArabicOptions)null);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Whether a feature is set is judged from the current values in _bidiOptions. With
				// null defaults, each of the first four cases reduces to a non-null check.
				return SOURCE_CODE_PAGE_EDEFAULT == null ? getSourceCodePage() != null : !SOURCE_CODE_PAGE_EDEFAULT.equals(getSourceCodePage());
			case 1:
				return DESTINATION_CODE_PAGE_EDEFAULT == null ? getDestinationCodePage() != null : !DESTINATION_CODE_PAGE_EDEFAULT.equals(getDestinationCodePage());
			case 2:
				return SOURCE_FLAG_SET_EDEFAULT == null ? getSourceFlagSet() != null : !SOURCE_FLAG_SET_EDEFAULT.equals(getSourceFlagSet());
			case 3:
				return DESTINATION_FLAG_SET_EDEFAULT == null ? getDestinationFlagSet() != null : !DESTINATION_FLAG_SET_EDEFAULT.equals(getDestinationFlagSet());
			case 4:
				return isRoundTrip() != ROUND_TRIP_EDEFAULT;
			case 5:
				return isWordBreak() != WORD_BREAK_EDEFAULT;
			case 6:
				return arabicOptions != null;
		}
		return super.eIsSet(featureID);
	}
}
