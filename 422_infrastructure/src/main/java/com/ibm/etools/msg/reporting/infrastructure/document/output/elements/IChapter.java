/*
 * Contract for a container element whose factory methods produce child chapters, text, SVG images,
 * spaces, page breaks, tables and layout tables. Overloads differ only in which initial values the
 * caller supplies. Because createChapter returns IChapter, chapters nest to any depth through the
 * same interface. The heading is both readable and writable, while layout settings and text
 * attributes are read-only from here.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.elements;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentBullet;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITextAttributes;

public interface IChapter extends IDocumentElement {

	public static final String COPYRIGHT = "Sample Vendor Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Sample Vendor 2009, 2011."; //$NON-NLS-1$

	public IChapter createChapter();

	public IChapter createChapter(String headingValue);

	public IText createText(DocumentTextType textType);

	public IText createText(DocumentTextType textType, String text);

	public IText createText(DocumentTextType textType, String text, DocumentBullet bullet);

	public ISVGImage createSvgImage();

	public ISVGImage createSvgImage(String svgImage);

	/**
	 * Alignment arrives here as a String, whereas ISVGImage.setDocumentAlign takes the
	 * DocumentAlign type.
	 */
	public ISVGImage createSvgImage(String svgImage, String documentAlign);

	public ISVGImage createSvgImage(String svgImage, IText caption);

	public ISpace createSpace();

	public ISpace createSpace(float height);

	public IPageBreak createPageBreak();

	public ITable createTable();

	public ITable createTable(float width);

	public ITable createTable(float width, String headerText, String bodyText);

	/**
	 * Here header and body are IText elements, which carry ITextAttributes; the String overload
	 * with the same arity passes bare text.
	 */
	public ITable createTable(float width, IText headerText, IText bodyText);

	/**
	 * Layout tables offer the same four overloads as createTable and return the same ITable type.
	 */
	public ITable createLayoutTable();

	public ITable createLayoutTable(float width);

	public ITable createLayoutTable(float width, String headerText, String bodyText);

	public ITable createLayoutTable(float width, IText headerText, IText bodyText);

	public String getHeadingValue();

	public void setHeadingValue(String headingValue);

	public ReportLayoutSettings getReportLayoutSettings();

	public ITextAttributes getTextAttributes();

}
