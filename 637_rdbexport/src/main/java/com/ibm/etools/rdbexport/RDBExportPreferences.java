/*
 * Adds no settings of its own; RDBExporter passes these inherited preferences to
 * RDBSchemaDDLGenerator.
 */
package com.ibm.etools.rdbexport;

import com.ibm.etools.rdbschemagen.DDLGenPreferences;

public class RDBExportPreferences extends DDLGenPreferences {

    public static final String copyright = "(c) Copyright Acme Works 2002."; //$NON-NLS-1$

}
