/*
 * Renders one bullet as an empty ri:bullet element whose type attribute is the string form of a
 * DocumentBullet. The field starts at DOT_MEDIUM and the setter turns null into DOT_MEDIUM. As a
 * result getDocumentBullet never returns null, and asFormattedString can call toString on it
 * without a check.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.ri.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

public class RIBullet implements IDocumentElement {
	
	final static String		COPYRIGHT				="Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n " + '\u00A9' + " Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private DocumentBullet	documentBullet					= DocumentBullet.DOT_MEDIUM;

	public RIBullet() {
		super();
	}
	
	public RIBullet(DocumentBullet documentBullet) {
		super();
		this.setDocumentBullet(documentBullet);
	}

	public DocumentBullet getDocumentBullet() {
		return documentBullet;
	}

	public void setDocumentBullet(DocumentBullet documentBullet) {
		if (documentBullet != null)
			this.documentBullet = documentBullet;
		else 
			this.documentBullet = DocumentBullet.DOT_MEDIUM;
	}

	public String asFormattedString() {
		StringBuffer buffer = new StringBuffer(50);
		buffer.append("<ri:bullet"); //$NON-NLS-1$
		buffer.append(" "); //$NON-NLS-1$
		
		buffer.append("type=\""); //$NON-NLS-1$
		// The value is inserted into the attribute without XML escaping.
		buffer.append(getDocumentBullet().toString());
		buffer.append("\""); //$NON-NLS-1$

		buffer.append("/>"); //$NON-NLS-1$


		return buffer.toString();
	}

}
