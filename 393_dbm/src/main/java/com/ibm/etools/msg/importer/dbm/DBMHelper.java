package com.ibm.etools.msg.importer.dbm;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.datatools.modelbase.sql.schema.Database;
import org.eclipse.datatools.modelbase.sql.schema.Schema;

/**
 * Written for its callers: the database model helper of the table importer. The table selection
 * page (GenDBMSelectionPage.populate) fills its tree from the tables it hands out.
 */
public class DBMHelper {

    private static DBMHelper instance;

    private DBMHelper() {
    }

    public static synchronized DBMHelper getInstance() {
        if (instance == null) {
            instance = new DBMHelper();
        }
        return instance;
    }

    /**
     * Returns every table of every schema of the database, schema by schema in model order.
     */
    public Vector getAllAvailableTables(Database database) {
        Vector tables = new Vector();
        for (Iterator itr = database.getSchemas().iterator(); itr.hasNext();) {
            Schema schema = (Schema) itr.next();
            tables.addAll(schema.getTables());
        }
        return tables;
    }
}
