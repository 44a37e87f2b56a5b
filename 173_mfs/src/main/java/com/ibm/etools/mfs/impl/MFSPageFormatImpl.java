package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.mfs.MFSPackage;
import com.ibm.etools.mfs.MFSPageFormat;

/**
 * Model object for a page format: an optional Integer printLines and an optional enumeration
 * lineFormat. Each keeps a value field plus a set flag, so explicit null differs from unset.
 */
public class MFSPageFormatImpl extends RefObjectImpl implements MFSPageFormat, RefObject {

	protected MFSPageFormatImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassMFSPageFormat());
		initInstanceDelegates();
		return this;
	}

	public EClass eClassMFSPageFormat() {
		return ePackageMFS().getMFSPageFormat();
	}

	public MFSPackage ePackageMFS() {
		return (MFSPackage) RefRegister.getPackage("MFS.xmi");
	}

	// printLines BEGINS
	protected boolean setPrintLines = false;
	/**
	 * printLines field. The abstract state field for this object corresponding
	 * to the feature {@link MFSPackage#getMFSPageFormat_PrintLines PrintLines}.
	 */
	protected Integer printLines = null;

	/**
	 * Gets the printLines field. The abstract state field for this object
	 * corresponding to the feature
	 * {@link MFSPackage#getMFSPageFormat_PrintLines PrintLines}. null
	 * initialValue indicates default value.
	 */
	public Integer getPrintLines() {
		if (setPrintLines)
			return printLines;
		// Falls back to the feature default only when never set. An explicitly set null is
		// returned as null.
		return (Integer) ((RefStructuralFeature) ePackageMFS().getMFSPageFormat_PrintLines()).refGetDefaultValue();
	}

	public int getValuePrintLines() {
		Integer aPrintLines = getPrintLines();
		// Null, whether stored or defaulted, maps to 0.
		return aPrintLines != null ? aPrintLines.intValue() : 0;
	}

	/**
	 * Sets the printLines field. The abstract state field for this object
	 * corresponding to the feature
	 * {@link MFSPackage#getMFSPageFormat_PrintLines PrintLines}. null
	 * initialValue indicates default value.
	 */
	public void setPrintLines(Integer newPrintLines) {

		refSetValueForSimpleSF(ePackageMFS().getMFSPageFormat_PrintLines(), this.printLines, newPrintLines);
	}

	// implements Attribute printLines's
	public void setPrintLines(int newPrintLines) {
		// Boxes the primitive and goes through the notifying Integer setter.
		Integer aPrintLines = new Integer(newPrintLines);
		setPrintLines(aPrintLines);
	}

	/**
	 * To unset the printLines but just fire the oldSetting to the notify
	 */
	public void unsetPrintLines() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSPageFormat_PrintLines()));
	}

	/** Return true if the printLines field has been set; false otherwise. */
	public boolean isSetPrintLines() {
		return this.setPrintLines;
	}

	// printLines ENDS

	// LineFormat begins
	protected boolean setLineFormat = false;
	/**
	 * Line format. The abstract state field for this object corresponding to the
	 * feature {@link MFSPackage#getMFSPageFormat_LineFormat LineFormat}.
	 */
	protected EEnumLiteral lineFormat = null;

	/**
	 * Gets the LineFormat field. The abstract state field for this object
	 * corresponding to the feature
	 * {@link MFSPackage#getMFSPageFormat_LineFormat LineFormat}. null
	 * initialValue indicates default value.
	 */
	public EEnumLiteral getLiteralLineFormat() {
		// Returns the stored literal even if it is null, as long as the set flag is on.
		if (setLineFormat)
			return lineFormat;
		return (EEnumLiteral) ((RefStructuralFeature) ePackageMFS().getMFSPageFormat_LineFormat()).refGetDefaultValue();
	}

	/**
	 * The literal's numeric value is boxed. A null literal stays null here, whereas
	 * getValueLineFormat maps it to 0 and getStringLineFormat maps it to null.
	 */
	public Integer getLineFormat() {
		RefEnumLiteral aLineFormat = getLiteralLineFormat();
		return aLineFormat != null ? new Integer(aLineFormat.intValue()) : null;
	}

	public int getValueLineFormat() {
		RefEnumLiteral aLineFormat = getLiteralLineFormat();
		return aLineFormat != null ? aLineFormat.intValue() : 0;
	}

	public String getStringLineFormat() {
		RefEnumLiteral aLineFormat = getLiteralLineFormat();
		return aLineFormat != null ? aLineFormat.toString() : null;
	}

	/**
	 * Sets the Line format field. The abstract state field for this object
	 * corresponding to the feature
	 * {@link MFSPackage#getMFSPageFormat_LineFormat LineFormat}.
	 */
	public void setLineFormat(EEnumLiteral newLineFormat) throws EnumerationException {

		// Goes through the enum-attribute path of the base class with the current literal as the
		// old value. It declares EnumerationException.
		refSetValueForEnumAttribute(ePackageMFS().getMFSPageFormat_LineFormat(), this.lineFormat, newLineFormat);

	}

	// implements Attribute LineFormat's
	public void setLineFormat(Integer newLineFormat) throws EnumerationException {

		// The Integer, int and String setters all resolve the value against the literals of the
		// feature's enum type. An unknown value yields no literal and raises EnumerationException,
		// leaving the state unchanged. A null Integer throws NullPointerException on unboxing.
		RefEnum lineFormatEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSPageFormat_LineFormat()).refType();
		EEnumLiteral aLineFormatEL = (EEnumLiteral) lineFormatEnum.refLiteralFor(newLineFormat.intValue());
		if (aLineFormatEL == null) {
			throw new EnumerationException();
		} else {
			setLineFormat(aLineFormatEL);
		}

	}

	public void setLineFormat(int newLineFormat) throws EnumerationException {

		RefEnum lineFormatEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSPageFormat_LineFormat()).refType();
		EEnumLiteral aLineFormatEL = (EEnumLiteral) lineFormatEnum.refLiteralFor(newLineFormat);
		if (aLineFormatEL == null) {
			throw new EnumerationException();
		} else {
			setLineFormat(aLineFormatEL);
		}

	}

	public void setLineFormat(String newLineFormat) throws EnumerationException {

		RefEnum lineFormatEnum = (RefEnum) ((RefStructuralFeature) ePackageMFS().getMFSPageFormat_LineFormat()).refType();
		EEnumLiteral aLineFormatEL = (EEnumLiteral) lineFormatEnum.refLiteralFor(newLineFormat);
		if (aLineFormatEL == null) {
			throw new EnumerationException();
		} else {
			setLineFormat(aLineFormatEL);
		}

	}

	/**
	 * To unset the Line format but just fire the oldSetting to the notify
	 */
	public void unsetLineFormat() {
		notify(refBasicUnsetValue(ePackageMFS().getMFSPageFormat_LineFormat()));
	}

	/** Return true if the Line format field has been set; false otherwise. */
	public boolean isSetLineFormat() {
		return this.setLineFormat;
	}

	// LineFormat ends

	/**
	 * Get the attribute's value
	 */

	public Object refValue(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refValue(refSF);
		}

		// Case 0 is printLines and case 1 is lineFormat, matching the feature order of the
		// MFSPageFormat metaclass. Reordering the model remaps these cases.
		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			return getPrintLines();
		case 1:
			// The literal object is returned, not its Integer code.
			return getLiteralLineFormat();
		default:
			return super.refValue(refSF);
		}
	}

	/**
	 * Get the attribute's value without notification
	 */

	public Object refBasicValue(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refBasicValue(refSF);
		}

		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			return setPrintLines ? printLines : null;

		case 1:
			// Raw state without the default. Unset reads as null.
			return setLineFormat ? lineFormat : null;
		default:
			return super.refBasicValue(refSF);
		}
	}

	/**
	 * Get the attribute's value isSet or not
	 */

	public boolean refIsSet(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refIsSet(refSF);
		}

		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			return isSetPrintLines();

		case 1:
			return isSetLineFormat();
		default:
			return super.refIsSet(refSF);
		}
	}

	/**
	 * Set the attribute's value
	 */

	public void refSetValue(RefStructuralFeature refSF, Object value) {

		EStructuralFeature sf = null;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			super.refSetValue(refSF, value);
			return;
		}

		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			// String input is parsed with Integer.valueOf, so non-numeric text throws
			// NumberFormatException before anything changes.
			Integer printLinesBASet = (value instanceof String) ? Integer.valueOf((String) value) : (Integer) value;
			setPrintLines(printLinesBASet);
			return;
		case 1:
			// Only an EEnumLiteral is accepted here. A String or Integer passed for lineFormat
			// fails the cast, so callers holding a code or name should use the typed setLineFormat
			// overloads.
			setLineFormat((EEnumLiteral) value);
			return;
		default:
			super.refSetValue(refSF, value);
			return;
		}
	}

	/**
	 * Set the attribute's value basically
	 */

	public Notification refBasicSetValue(RefStructuralFeature refSF, Object value) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refBasicSetValue(refSF, value);
		}

		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			Notification printLinesNotification = null;
			Integer printLinesOld = printLines;
			// Stores the value and raises the set flag without notifying anyone. The caller
			// receives the SET notification (type 1) carrying the old and new values.
			printLines = (Integer) value;
			setPrintLines = true;
			printLinesNotification = new NotificationImpl(refDelegateOwner(), 1,
					ePackageMFS().getMFSPageFormat_PrintLines(), printLinesOld, value);
			return printLinesNotification;

		case 1:
			Notification lineFormatNotification = null;
			EEnumLiteral lineFormatOld = this.lineFormat;
			this.lineFormat = (EEnumLiteral) value;
			setLineFormat = true;
			lineFormatNotification = new NotificationImpl(refDelegateOwner(), 1,
					ePackageMFS().getMFSPageFormat_LineFormat(), lineFormatOld, value);
			return lineFormatNotification;
		default:
			return super.refBasicSetValue(refSF, value);
		}
	}

	/**
	 * Attribute unset
	 */

	public void refUnsetValue(RefStructuralFeature refSF) {

		EStructuralFeature sf = null;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			super.refUnsetValue(refSF);
			return;
		}
		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			unsetPrintLines();
			return;
		case 1:
			unsetLineFormat();
			return;
		default:
			super.refUnsetValue(refSF);
			return;
		}
	}

	/**
	 * Attribute unset, but without notification
	 */

	public Notification refBasicUnsetValue(RefStructuralFeature refSF) {

		Object oldValue = null;
		EStructuralFeature sf;

		try {
			sf = (EStructuralFeature) refSF;
		} catch (ClassCastException c) {
			return super.refBasicUnsetValue(refSF);
		}

		switch (((InternalEClassifier) eClassMFSPageFormat()).getEFeatureId(sf)) {

		case 0:
			Notification printLinesNotification = null;
			Integer printLinesOld = printLines;
			printLines = null;
			setPrintLines = false;
			// Flag and field are cleared first, so getPrintLines supplies the feature default as
			// the notification's new value.
			printLinesNotification = new NotificationImpl(refDelegateOwner(), 2,
					ePackageMFS().getMFSPageFormat_PrintLines(), printLinesOld, getPrintLines());
			return printLinesNotification;

		case 1:
			Notification lineFormatNotification = null;
			EEnumLiteral lineFormatOld = this.lineFormat;
			lineFormat = null;
			setLineFormat = false;
			// Same ordering as above: the UNSET notification reports the default literal as the
			// new value.
			lineFormatNotification = new NotificationImpl(refDelegateOwner(), 2,
					ePackageMFS().getMFSPageFormat_LineFormat(), lineFormatOld, getLiteralLineFormat());
			return lineFormatNotification;
		default:
			return super.refBasicUnsetValue(refSF);
		}
	}

	/**
	 * Appends only set attributes, printLines before lineFormat. For example, with only
	 * printLines=60 set, this yields "<super> (printLines: 60)". With neither set, only the
	 * superclass text is returned.
	 */
	public String toString() {

		StringBuffer result = new StringBuffer("(");
		boolean isEmpty = true;
		boolean isFirst = true;

		if (isSetPrintLines()) {
			if (isFirst) {
				isFirst = false;
			} else {
				result.append(", ");
			}
			result.append("printLines: ");
			result.append(this.printLines);
			isEmpty = false;
		}

		if (isSetLineFormat()) {
			if (isFirst) {
				isFirst = false;
			} else {
				result.append(", ");
			}
			result.append("lineFormat: ");
			result.append(this.lineFormat);
			isEmpty = false;
		}

		result.append(")");
		return isEmpty ? super.toString() : super.toString() + " " + result;
	}

	public static final String copyright = "(c) Copyright IBM Corporation 2003.";

}
