package com.ibm.etools.iwd.ui.internal.signature;

import org.eclipse.swt.widgets.Composite;

/**
 * Base composite for showing a signature; subclasses override the setter and the getters below.
 * The signature is held as a plain Object so a String marker can be passed in place of a real
 * signature.
 */
public class IWDSignatureUIControl extends Composite {

	public static final String NAME_SEPARATOR = " / ";

	protected Object signature_;

	/**
	 * Construct a IWDSignatureUIControl
	 * 
	 * @param parent, the parent widget
	 * @param style, the SWT style for this widget. Refer to org.eclipse.swt.SWT
	 * @param signature, the IWDSignature of this control
	 */
	public IWDSignatureUIControl(Composite parent, int style, Object signature) {
		super(parent, style);

		signature_ = signature;
	}

	// ----------------- public APIs for updating the signature values

	/**
	 * When the user changes the target application, this UI will be refreshed to show the updated signature. The caller
	 * should invoke this method with the new signature object.
	 */
	public void setIWDSignature(Object signature) {
		// implementation in subclasses
	}

	// ----------------------- public APIs for retrieving the signature values

	/**
	 * Retrieve the Cloud Application Model version
	 */
	public String getCloudAppModelVersion() {
		// Base control has no pattern type selection, so there is no model version to report.
		return null;
	}

	/**
	 * Retrieve the Cloud Application Model pattern type
	 */
	public String getCloudAppModelPatternType() {
		return null;
	}
}
