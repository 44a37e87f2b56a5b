/*
 * Wraps the stored heading value in an ri:heading element and inserts it without escaping. A value
 * that was never set is written as the text null, as StringBuffer does for null strings.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.ri.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

public class RIheading implements IDocumentElement {
	
	final static String		COPYRIGHT				="Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n " + '\u00A9' + " Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private String			headingValue					= null;

	public String getHeadingValue() {
		return headingValue;
	}

	public void setHeadingValue(String headingValue) {	
		this.headingValue = headingValue;
	}

	public String asFormattedString() {
		StringBuffer buffer = new StringBuffer(50);
		buffer.append("<ri:heading>"); //$NON-NLS-1$
			
		buffer.append(getHeadingValue());

		buffer.append("</ri:heading>"); //$NON-NLS-1$
		
		return buffer.toString();
	}

}
