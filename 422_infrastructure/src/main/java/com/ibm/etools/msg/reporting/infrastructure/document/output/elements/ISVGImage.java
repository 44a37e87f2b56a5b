/*
 * Element holding SVG image content as a String plus a DocumentAlign, each with a getter and
 * setter; the caption IText that IChapter.createSvgImage accepts has no accessor here.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentAlign;

public interface ISVGImage extends IDocumentElement {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public String getSvgImage();

	public void setSvgImage(String svgImage);

	public void setDocumentAlign(DocumentAlign documentAlign);

	public DocumentAlign getDocumentAlign();

}
