/*
 * Recognizes path-shaped strings one character at a time with one character of lookahead. Every
 * read goes through readNext, which advances m_current and appends that character to m_string.
 * Each isValid check consumes what it accepts and stops on the first rejected character, which
 * stays as lookahead for the next check. The set methods copy the whole buffer into the project,
 * file or broker name, and resetTemp starts a new buffer.
 */
package com.ibm.etools.mft.admin.wizards;

import java.io.IOException;
import java.io.StringReader;

public class PathParser {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Acme 2002, 2006 - All Rights " //$NON-NLS-1$
			+ "Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Acme."; //$NON-NLS-1$

	private StringReader m_streamToParse;

	/**
	 * Lookahead character, or -1 once the reader is exhausted.
	 */
	protected int m_current = -1;

	protected int m_current_mark = -1;

	/**
	 * Holds everything read since the last resetTemp, including the lookahead, so after "/abc/"
	 * passes isValidStandardName it holds "/abc/".
	 */
	protected StringBuffer m_string;

	protected String folderName = ""; //$NON-NLS-1$

	protected String wmqiName = ""; //$NON-NLS-1$

	protected String brokerName = ""; //$NON-NLS-1$

	/**
	 * Constructor for pathParser
	 */
	public PathParser(String stringToParse) {
		m_streamToParse = new StringReader(stringToParse);
		m_string = new StringBuffer(""); //$NON-NLS-1$
		readNext();
	}

	/**
	 * 
	 * @return <code>true</code> if the end has been reached, <code>false</code>
	 *         otherwise.
	 */
	public boolean isEndReached() {
		if (m_current == -1) {
			return true;
		}
		return false;
	}

	protected boolean isNotEnded() {
		if (m_current != -1) {
			return true;
		}
		return false;
	}

	protected boolean isValidNameChar() {
		// A character outside this set is consumed and accepted; a '/' or '.' ends a name.
		if ("?.<\">:/|".indexOf(m_current) == -1) //$NON-NLS-1$

		{
			readNext();
			return true;
		}
		return false;
	}

	protected boolean isValidNameStart() {
		if (m_current == '/') {
			readNext();
			return true;
		}
		return false;
	}

	protected boolean isValidExtensionStart() {
		if (m_current == '.') {
			readNext();
			return true;
		}
		return false;
	}

	protected boolean isValidExtension() {
		if (isEndReached()) {
			return false;
		}
		if (isValidExtensionStart()) {
			do {

				if (!isNotEnded()) {
					return true;
				}
			} while (isValidNameChar());
			
			return false;
		} else {
			return false;
		}
	}

	protected boolean isValidProjectName() {
		return isValidStandardName();
	}

	protected boolean isValidBrokerName() {
		return isValidStandardName();
	}

	protected boolean isValidStandardName() {
		if (isEndReached()) {
			return false;
		}

		if (isValidNameStart()) {
			do {
				if (!isNotEnded()) {
					return true;
				}
			} while (isValidNameChar());

			// For "/abc/" the loop consumes a, b and c and stops on '/', which is left unconsumed
			// to start the next name; "/abc" succeeds by reaching the end, while "/ab.c" fails at
			// '.'.
			if (m_current == '/') {
				return true;
			}
			return false;
		} else {
			return false;
		}

	}

	protected boolean isValidFileName() {
		if (isEndReached()) {
			return false;
		}

		if (isValidNameStart()) {
			do {
				if (!isNotEnded()) {
					return true;
				}
			} while (isValidNameChar());

			// For "/f.msg" the name stops at '.', then isValidExtension consumes the dot and m, s
			// and g, and succeeds at the end.
			if (m_current == '.') {
				if (isValidExtension()) {
					return true;
				} else {
					return false;
				}
			}
			return false;
		} else {
			return false;
		}

	}

	protected void readNext() {
		// read one char
		// add it in the string buffer
		try {
			m_current = m_streamToParse.read();
			// -1 is never appended, so the buffer holds only real characters.
			if (isNotEnded()) {
				m_string.append((char) m_current);
			}
		} catch (IOException e) {

		}
	}

	protected char[] append(char[] array, char toAdd) {

		char[] tempArray = new char[array.length + 1];
		System.arraycopy(array, 0, tempArray, 0, array.length);
		tempArray[array.length] = toAdd;
		return tempArray;
	}

	protected String getTemp() {
		return m_string.toString();
	}

	protected void resetTemp() {
		m_string = new StringBuffer(""); //$NON-NLS-1$
	}

	protected void setProjectName() {
		folderName = m_string.toString();
	}

	protected void setFileName() {
		wmqiName = m_string.toString();
	}

	protected void setBrokerName() {
		brokerName = m_string.toString();
	}

	public String getProjectName() {
		return folderName;
	}

	public String getFileName() {
		return wmqiName;
	}

	public String getBrokerName() {
		return brokerName;
	}

}
