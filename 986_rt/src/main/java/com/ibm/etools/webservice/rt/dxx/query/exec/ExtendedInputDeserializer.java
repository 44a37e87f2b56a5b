package com.ibm.etools.webservice.rt.dxx.query.exec;

import java.sql.Connection;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ExtendedInputDeserializer
 * Reads the extendedInputData element of a DQS request: the user and password to connect with,
 * the connection's read-only flag and isolation level, and the statement's options (maximum rows,
 * maximum field size, fetch size, escape processing, query timeout) and the row to start at.
 * An option that is absent stays unset (isNull...). The isolation level is a number or the name
 * of a java.sql.Connection TRANSACTION_ constant, with or without that prefix.
 */
public class ExtendedInputDeserializer {

	private String userid;
	private String password;
	private Boolean readOnly;
	private Integer isolationLevel;
	private Integer maxRows;
	private Integer maxFieldSize;
	private Integer fetchSize;
	private Boolean escapeProcessing;
	private Integer queryTimeout;
	private Integer startAtRow;

	public ExtendedInputDeserializer() {
	}

	public void deserialize(Element element) throws Exception {
		if ((element == null) || (!"extendedInputData".equals(element.getLocalName()))) //$NON-NLS-1$
			return;
		for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() != Node.ELEMENT_NODE)
				continue;
			String name = child.getLocalName();
			String text = textOf(child);
			if (text == null)
				continue;
			if ("userid".equals(name)) //$NON-NLS-1$
				userid = text;
			else if ("password".equals(name)) //$NON-NLS-1$
				password = text;
			else if ("readOnly".equals(name)) //$NON-NLS-1$
				readOnly = Boolean.valueOf(toBoolean(name, text));
			else if ("isolationLevel".equals(name)) //$NON-NLS-1$
				isolationLevel = new Integer(toIsolationLevel(text));
			else if ("maxRows".equals(name)) //$NON-NLS-1$
				maxRows = toInteger(name, text);
			else if ("maxFieldSize".equals(name)) //$NON-NLS-1$
				maxFieldSize = toInteger(name, text);
			else if ("fetchSize".equals(name)) //$NON-NLS-1$
				fetchSize = toInteger(name, text);
			else if ("escapeProcessing".equals(name)) //$NON-NLS-1$
				escapeProcessing = Boolean.valueOf(toBoolean(name, text));
			else if ("queryTimeout".equals(name)) //$NON-NLS-1$
				queryTimeout = toInteger(name, text);
			else if ("startAtRow".equals(name)) //$NON-NLS-1$
				startAtRow = toInteger(name, text);
		}
	}

	private static String textOf(Node node) {
		StringBuffer text = new StringBuffer();
		for (Node c = node.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c.getNodeType() == Node.TEXT_NODE || c.getNodeType() == Node.CDATA_SECTION_NODE)
				text.append(c.getNodeValue());
		}
		String result = text.toString().trim();
		return result.length() == 0 ? null : result;
	}

	private static Integer toInteger(String name, String text) {
		try {
			return new Integer(text);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException(name + ": " + text); //$NON-NLS-1$
		}
	}

	private static boolean toBoolean(String name, String text) {
		if ("true".equals(text) || "1".equals(text)) //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		if ("false".equals(text) || "0".equals(text)) //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		throw new IllegalArgumentException(name + ": " + text); //$NON-NLS-1$
	}

	private static int toIsolationLevel(String text) {
		String name = text.toUpperCase();
		if (!name.startsWith("TRANSACTION_")) //$NON-NLS-1$
			name = "TRANSACTION_" + name; //$NON-NLS-1$
		if (name.equals("TRANSACTION_NONE")) return Connection.TRANSACTION_NONE; //$NON-NLS-1$
		if (name.equals("TRANSACTION_READ_UNCOMMITTED")) return Connection.TRANSACTION_READ_UNCOMMITTED; //$NON-NLS-1$
		if (name.equals("TRANSACTION_READ_COMMITTED")) return Connection.TRANSACTION_READ_COMMITTED; //$NON-NLS-1$
		if (name.equals("TRANSACTION_REPEATABLE_READ")) return Connection.TRANSACTION_REPEATABLE_READ; //$NON-NLS-1$
		if (name.equals("TRANSACTION_SERIALIZABLE")) return Connection.TRANSACTION_SERIALIZABLE; //$NON-NLS-1$
		return toInteger("isolationLevel", text).intValue(); //$NON-NLS-1$
	}

	public String getUserid() { return userid; }
	public String getPassword() { return password; }
	public boolean getReadOnly() { return readOnly.booleanValue(); }
	public int getIsolationLevel() { return isolationLevel.intValue(); }
	public int getMaxRows() { return maxRows.intValue(); }
	public int getMaxFieldSize() { return maxFieldSize.intValue(); }
	public int getFetchSize() { return fetchSize.intValue(); }
	public boolean getEscapeProcessing() { return escapeProcessing.booleanValue(); }
	public int getQueryTimeout() { return queryTimeout.intValue(); }
	public int getStartAtRow() { return startAtRow.intValue(); }

	public boolean isNullReadOnly() { return readOnly == null; }
	public boolean isNullIsolationLevel() { return isolationLevel == null; }
	public boolean isNullMaxRows() { return maxRows == null; }
	public boolean isNullMaxFieldSize() { return maxFieldSize == null; }
	public boolean isNullFetchSize() { return fetchSize == null; }
	public boolean isNullEscapeProcessing() { return escapeProcessing == null; }
	public boolean isNullQueryTimeout() { return queryTimeout == null; }
	public boolean isNullStartAtRow() { return startAtRow == null; }
}
