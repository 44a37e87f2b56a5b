/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

/**
 * What the store's SQL must respect in one database product: the longest varchar column, the
 * longest statement, quoting of names, the column default clause and the table space clause.
 */
public class DatabaseType {
    protected int varcharMaxSize = 255;
    protected int maxSQLLength = 32000;

    public DatabaseType() {
    }

    public boolean getAddQuotes() {
        return true;
    }

    public String getDefaultString() {
        return "DEFAULT"; //$NON-NLS-1$
    }

    public String getTableSpaceString() {
        return ""; //$NON-NLS-1$
    }
}
