package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

/**
 * Marker subtype of IText that adds no members; it only lets callers tell captions apart by type.
 */
public interface ICaptionText extends IText {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

}
