/*
 * Text element that is also its own ITextAttributes. It holds a string, a bullet, a text type and
 * an in-table flag, and it can create further text elements. Only the text type lacks a setter
 * here, unlike ITable, which has setDocumentTextType.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes;

public interface IText extends IDocumentElement, ITextAttributes {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public void setMarginLeftRelativeToPageWidth(float marginLeft);

	public String getText();

	public void setText(String text);

	/**
	 * This overload returns a String, while the two below it return IText elements.
	 */
	public String createText(String text);

	public IText createText(DocumentTextType textType);

	public IText createText(DocumentTextType textType, String text);

	public void setDocumentBullet(DocumentBullet documentBullet);

	public DocumentBullet getDocumentBullet();

	public boolean isTextInTable();

	public void setTextInTable(boolean textInTable);

	public DocumentTextType getDocumentTextType();

}
