/*
 * Top-level element whose only own operations create chapters; IDocument has no factory for text,
 * tables or images, so that content is created through the returned IChapter.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

public interface IDocument extends IDocumentElement {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public IChapter createChapter();

	public IChapter createChapter(String headingValue);

}
