/*
 * Minimal element holding one string through getTextString and setTextString, without the
 * attributes, bullet or text type that IText carries.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

public interface ITextString extends IDocumentElement {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public String getTextString();

	public void setTextString(String textString);

}
