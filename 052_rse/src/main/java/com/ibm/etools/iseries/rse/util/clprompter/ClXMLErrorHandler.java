package com.ibm.etools.iseries.rse.util.clprompter;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Collects the errors of parsing a command definition document into one ParseException
 * (getException, null when there was none). Warnings are not kept; a fatal error also stops the
 * parse.
 */
class ClXMLErrorHandler implements ErrorHandler
{
	private final String m_docName;
	private final int m_lineOffset;
	private ParseException m_exception;

	/**
	 * @param docName the document's name for the messages
	 * @param lineOffset lines to subtract from the parser's line numbers (text put in front of the
	 *            document)
	 */
	ClXMLErrorHandler(String docName, int lineOffset)
	{
		m_docName = docName;
		m_lineOffset = lineOffset;
	}

	public void warning(SAXParseException e)
	{
	}

	public void error(SAXParseException e)
	{
		add(e);
	}

	public void fatalError(SAXParseException e) throws SAXException
	{
		add(e);
		throw e;
	}

	private void add(SAXParseException e)
	{
		if (m_exception == null)
			m_exception = new ParseException();
		m_exception.addError(m_docName, e.getLineNumber() - m_lineOffset, e.getColumnNumber(), e.getMessage());
	}

	ParseException getException()
	{
		return m_exception;
	}
}
