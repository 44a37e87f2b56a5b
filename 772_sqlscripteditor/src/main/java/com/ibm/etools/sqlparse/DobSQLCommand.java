package com.ibm.etools.sqlparse;

import java.util.List;

/**
 * A SQL statement the parser took: its kind ("SELECT", "CREATE TABLE", ...) and its tokens.
 */
public class DobSQLCommand {

	private final String fKind;
	private final List fTokens;

	DobSQLCommand(String kind, List tokens) {
		fKind = kind;
		fTokens = tokens;
	}

	public String getCommandKind() {
		return fKind;
	}

	/**
	 * The statement as one line: its tokens as written, one space apart, but none before ',', ')',
	 * '.' and ';' nor after '(' and '.'; without the terminating ';'.
	 */
	public String getRenderString() {
		StringBuffer sb = new StringBuffer();
		String previous = null;
		for (int i = 0; i < fTokens.size(); i++) {
			String value = ((DOBSQLToken) fTokens.get(i)).value();
			if (value.equals(";")) //$NON-NLS-1$
				continue;
			if (previous != null && !value.equals(",") && !value.equals(")") && !value.equals(".") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					&& !previous.equals("(") && !previous.equals(".")) //$NON-NLS-1$ //$NON-NLS-2$
				sb.append(' ');
			sb.append(value);
			previous = value;
		}
		return sb.toString();
	}
}
