package com.ibm.etools.msg.reporting.infrastructure.generator.xslfo;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentTextType;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IChapter;
import com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document.XslFoDocument;

/**
 * This class simply creates a standard message additionally containing an
 * optional detail in the chapter name. It creates a brief message with only
 * one line of plain text, thus only relying on the chapter and text elements.
 */
public class ChapterMessage {

	/**
	 * Copyright information statement
	 */
	static final String COPYRIGHT = "IBM Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

    /**
     * Despite its name, this holds a single space, which separates the message from the bracketed
     * text.
     */
    private static final String EMPTY = " "; //$NON-NLS-1$
    private static final String BRACKET_OPEN = "("; //$NON-NLS-1$
    private static final String BRACKET_CLOSE = ")"; //$NON-NLS-1$

    /**
     * Creates an overall output document for this chapter. It does not contain
     * significant modifications, but invokes the creation of one single line of
     * text. No other output elements are created.
     * 
     * @param message
     *            The message used as the chapter name
     * @param documentationUrl
     *            An optional text appended in brackets to the chapter name
     * @param exception
     *            The text shown as plain text inside the chapter
     * @param layoutSettings
     *            User preferences used for creating the document.
     * 
     * @return A string representation of the complete message document.
     */
    public String createChapter(final String message,
	    final String documentationUrl,
	    final String exception,
	    final ReportLayoutSettings layoutSettings) {

	XslFoDocument xslFoDocument = new XslFoDocument(layoutSettings);

	// append the optional text to the chapter name itself
	StringBuffer chapterName = new StringBuffer(
		50);
	chapterName.append(message);
	// A null or empty second argument leaves the chapter name as the message alone; otherwise, for
	// example, "Failed" becomes "Failed (details)".
	if (documentationUrl != null && documentationUrl.length() > 0) {
	    chapterName.append(EMPTY).append(BRACKET_OPEN)
		    .append(documentationUrl)
		    .append(BRACKET_CLOSE);
	}
	IChapter chapter = xslFoDocument.createChapter(chapterName.toString());
	// The exception text goes into the chapter body, not the title, and is the only content
	// element created.
	chapter.createText(DocumentTextType.PLAIN_TEXT, exception);

	return xslFoDocument.asFormattedString();
    }

}
