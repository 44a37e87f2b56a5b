/*
 * Supplies bidi conversion settings that are read from an options file rather than stored in the
 * model. Its only model feature, ID 0, is that File. The inherited getters call loadBidiOptions,
 * which loads the file through the base class's static loader on first use and keeps the result.
 * The file must be set before any getter runs, because loading a null file throws
 * IllegalArgumentException.
 */
package com.ibm.etools.wdz.bidi.model.impl;

import com.ibm.etools.wdz.bidi.BidiOptions;
import com.ibm.etools.wdz.bidi.model.BidiConversionFile;
import com.ibm.etools.wdz.bidi.model.ModelPackage;
import com.ibm.ftt.bidi.extensions.IBidiOptions;

import java.io.File;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class BidiConversionFileImpl extends BidiConversionImpl implements BidiConversionFile {
	public static final String copyright = "5724-L44 (C) Copyright Example Corp. 2006";

	protected static final File OPTIONS_FILE_EDEFAULT = null;
	protected File optionsFile = OPTIONS_FILE_EDEFAULT;
	/**
	 * This cache is filled by the first successful loadBidiOptions call. setOptionsFile leaves it
	 * in place, so later reads keep returning options from the file loaded first.
	 */
	protected BidiOptions _bidiOptions;

	protected BidiConversionFileImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return ModelPackage.Literals.BIDI_CONVERSION_FILE;
	}

	public File getOptionsFile() {
		return optionsFile;
	}

	protected IBidiOptions loadBidiOptions() {
		// The static loader never returns null, so after one success this check skips reloading.
		// If the loader throws, the cache stays null and the next call tries again.
		if (_bidiOptions == null) {
			_bidiOptions = loadBidiOptions(getOptionsFile());
		}
		return _bidiOptions;
	}

	public void setOptionsFile(File newOptionsFile) {
		File oldOptionsFile = optionsFile;
		optionsFile = newOptionsFile;
		if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 0, oldOptionsFile, optionsFile));
	}

	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getOptionsFile();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setOptionsFile((File)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setOptionsFile(OPTIONS_FILE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// With a null default this reduces to optionsFile != null.
				return OPTIONS_FILE_EDEFAULT == null ? optionsFile != null : !OPTIONS_FILE_EDEFAULT.equals(optionsFile);
		}
		return super.eIsSet(featureID);
	}

	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (optionsFile: ");
		result.append(optionsFile);
		result.append(')');
		return result.toString();
	}
}
