package com.ibm.etools.msg.reporting.infrastructure.document.common;

/**
 * DocumentUnit is a Convenience Class used to represent units for sizing within the generated
 * document. The DocumentUnit is an enhanced Enum class for unit of measure.
 */
public class DocumentUnit {
	// Copyright
	final static String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	// SupportedLightweightDITAUnits
	private final String unit;

	/**
	 * The constructor is private, so the constants below are the only instances of this unit type.
	 */
	private DocumentUnit(String unit) {
		this.unit = unit;
	}

	@Override
	public String toString() {
		// Returns the unit suffix as it appears in the generated document, for example "mm" or
		// "pt".
		return unit;
	}

	public static final DocumentUnit PROPORTIONAL_COLUMN_WIDTH = new DocumentUnit(
			"proportional-column-width"); //$NON-NLS-1$

	public static final DocumentUnit MILLIMETER = new DocumentUnit("mm"); //$NON-NLS-1$

	public static final DocumentUnit POINT = new DocumentUnit("pt"); //$NON-NLS-1$

}
