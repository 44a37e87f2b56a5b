/*
 * Defines the table of message sets, one row per set. Each row holds the set's folder URI, ID,
 * name, parser name, project name and a list of wire-format names, plus a mark-sweep column. Only
 * two indexes are built: one by the source document's absolute URI and one by message-set name.
 * Lookups by any other column have no index behind them.
 */
package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringArrayColumn;
import com.ibm.etools.mft.builder.engine.impl.column.StringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

public class MessageSetsTable extends BaseProjectTable implements XsiTableModelConstants {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    public final MarkSweepColumn MARK_SWEEP_COLUMN;
    public final SingletonStringColumn MESSAGE_SET_FOLDER_URI_COLUMN;
    public final StringColumn MESSAGE_SET_ID_COLUMN;
    public final SingletonStringColumn MESSAGE_SET_NAME_COLUMN;
    /**
     * An array column, so a single message set can list several wire formats.
     */
    public final StringArrayColumn MRM_WIREFORMATS_COLUMN;
    public final SingletonStringColumn PARSER_NAME_COLUMN;
    public final SingletonStringColumn PROJECT_NAME_COLUMN;
    private DefaultColumnIndex docAbsUriIndex;

    public MessageSetsTable(ISchema parent) {
        super(parent, "XsiTables.MessageSetsTable");
        this.MARK_SWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false);
        this.MESSAGE_SET_FOLDER_URI_COLUMN = new SingletonStringColumn(this, "XsiTables.MessageSetFolderURI", false);
        this.MESSAGE_SET_ID_COLUMN = new StringColumn(this, "XsiTables.MessageSetIDColumn", false);
        this.MESSAGE_SET_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.MessageSetNameColumn", false);
        this.MRM_WIREFORMATS_COLUMN = new StringArrayColumn(this, "XsiTables.MRMWireFormats", false);
        this.PARSER_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.ParserName", false);
        this.PROJECT_NAME_COLUMN = new SingletonStringColumn(this, "PROJECT_NAME", false);
        // OBJ_ABSOLUTE_URI_COLUMN is inherited, not declared here. This index is kept in a field,
        // while the name index below is only created with this table as owner.
        this.docAbsUriIndex = new DefaultColumnIndex("docAbsUriIndex", OBJ_ABSOLUTE_URI_COLUMN, this);
        new DefaultColumnIndex("messageSetNameIndex", this.MESSAGE_SET_NAME_COLUMN, this);
    }
}
