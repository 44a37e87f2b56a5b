/*
 * Holds one raw string as a document element. getTextString and asFormattedString both return it
 * exactly as stored, so no escaping happens here and an unset value yields null.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.ITextString;

public class TextString implements ITextString, IDocumentElement {

	final static String		COPYRIGHT		="Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n " + '\u00A9' + " Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private String textString=null;		
	
	public TextString() {
		super();
	}
	
	public TextString(String textString) {
		super();
		setTextString(textString);
	}
	
	public void setTextString(String textString) {
		this.textString = textString;
	}
	public String getTextString() {
		return textString;
	}

	public String asFormattedString() {
		return this.getTextString();
	}
}
