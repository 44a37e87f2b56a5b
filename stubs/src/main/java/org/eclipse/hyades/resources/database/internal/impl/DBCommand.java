/*
 * Stand-in for Eclipse TPTP's database store of trace and log models
 * (org.eclipse.hyades.resources.database), which no registry serves. Only the members the project
 * calls are present.
 */
package org.eclipse.hyades.resources.database.internal.impl;

import org.eclipse.hyades.resources.database.internal.DBMap;
import org.eclipse.hyades.resources.database.internal.extensions.JDBCHelper;

/**
 * One operation on the store, run through the helper's connection.
 */
public abstract class DBCommand {
    protected JDBCHelper helper;
    protected DBMap dbMap;

    public DBCommand(JDBCHelper helper, DBMap dbMap) {
        this.helper = helper;
        this.dbMap = dbMap;
    }

    public abstract Object execute() throws Exception;
}
