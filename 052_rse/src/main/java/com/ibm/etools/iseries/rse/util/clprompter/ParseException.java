package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;

import java.util.Vector;

/**
 * Errors found while parsing a command definition document (the XML the host returns for a
 * command): each error is kept with its document, line and column, and reported to the log.
 */
class ParseException extends Exception
{
	private static final long serialVersionUID = 1L;

	private final Vector<String> m_errors = new Vector<String>();

	ParseException()
	{
		super();
	}

	void addError(String docName, int line, int column, String message)
	{
		m_errors.add(docName + "(" + line + ":" + column + "): " + message); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	int getErrorCount()
	{
		return m_errors.size();
	}

	String[] getErrors()
	{
		return m_errors.toArray(new String[m_errors.size()]);
	}

	public String getMessage()
	{
		return m_errors.isEmpty() ? null : m_errors.firstElement();
	}

	/** Writes the errors to the log. */
	void reportErrors()
	{
		for (String error : m_errors)
			IBMiRSEPlugin.logError("ClDocument: " + error); //$NON-NLS-1$
	}
}
