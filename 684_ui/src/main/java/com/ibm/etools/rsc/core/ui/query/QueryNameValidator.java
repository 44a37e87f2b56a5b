package com.ibm.etools.rsc.core.ui.query;

import java.util.Iterator;

import org.eclipse.jface.dialogs.IInputValidator;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlquery.SQLStatement;

/**
 * Checks the name of a new SQL statement of a database (written: no part holds it). The name is
 * saved as part of the statement's document name ("[host_]database_name.sqx"), so it must be given,
 * must not hold characters a file name can't, and must differ from the names of the database's
 * other statements (compared ignoring case, as file names on some systems are).
 */
public class QueryNameValidator implements IInputValidator {

	/** Characters a statement's document name can't hold. */
	private static final String INVALID_CHARS = "\\/:*?\"<>|"; //$NON-NLS-1$

	protected RDBDatabase database;

	public QueryNameValidator(RDBDatabase aDatabase) {
		database = aDatabase;
	}

	/**
	 * @return null when the name can be used, else the message saying why not.
	 */
	public String isValid(String newText) {
		String name = newText == null ? "" : newText.trim(); //$NON-NLS-1$
		if (name.length() == 0)
			return RSCCoreUIPlugin.getString("CUI_QUERY_NAME_EMPTY_UI_"); //$NON-NLS-1$
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (INVALID_CHARS.indexOf(c) >= 0 || Character.isISOControl(c))
				return RSCCoreUIPlugin.getString("CUI_QUERY_NAME_INVALID_UI_") + " " + c; //$NON-NLS-1$ //$NON-NLS-2$
		}
		if (database != null && database.getStatement() != null) {
			for (Iterator it = database.getStatement().iterator(); it.hasNext();) {
				Object stmt = it.next();
				if (stmt instanceof SQLStatement && name.equalsIgnoreCase(((SQLStatement) stmt).getName()))
					return RSCCoreUIPlugin.getString("CUI_QUERY_NAME_EXISTS_UI_"); //$NON-NLS-1$
			}
		}
		return null;
	}
}
