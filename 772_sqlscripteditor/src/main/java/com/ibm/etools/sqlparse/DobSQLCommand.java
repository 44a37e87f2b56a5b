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

	/**
	 * The statement's type code, as the statement views switch on it (DOBStatementLabelProvider): 201 CREATE,
	 * 202 ALTER, 203 DELETE, 204 UPDATE, 207 INSERT, 208 GRANT, 210 DROP, 212 SELECT, 269 COMMIT, 270 REVOKE,
	 * 271 ROLLBACK; -1 for a statement of no known kind.
	 */
	public int getType() {
		String kind = fKind == null ? "" : fKind; //$NON-NLS-1$
		if (kind.startsWith("CREATE")) //$NON-NLS-1$
			return 201;
		if (kind.startsWith("ALTER")) //$NON-NLS-1$
			return 202;
		String[] kinds = {"DELETE", "UPDATE", "INSERT", "GRANT", "DROP", "SELECT", "COMMIT", "REVOKE", "ROLLBACK"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
		int[] types = {203, 204, 207, 208, 210, 212, 269, 270, 271};
		for (int i = 0; i < kinds.length; i++)
			if (kinds[i].equals(kind))
				return types[i];
		return -1;
	}
}
