/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.extensions;

import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.impl.DBCommand;

/**
 * Makes the store's table spaces and tables. The tables come from the map of model classes; this
 * stand-in's map names none, so only the product's table spaces are made.
 */
public class TableCommand extends DBCommand {
    public TableCommand(JDBCHelper helper, DBMap map) {
        super(helper, map);
    }

    public Object execute() throws Exception {
        createTablespaces();
        return null;
    }

    /** The product's table spaces; none by default. */
    protected void createTablespaces() throws Exception {
    }
}
