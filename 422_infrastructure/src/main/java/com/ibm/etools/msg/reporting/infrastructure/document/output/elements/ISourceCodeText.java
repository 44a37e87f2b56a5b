package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

/**
 * Marker subtype of IText with no added members, kept as a distinct type for source code text.
 */
public interface ISourceCodeText extends IText {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

}
