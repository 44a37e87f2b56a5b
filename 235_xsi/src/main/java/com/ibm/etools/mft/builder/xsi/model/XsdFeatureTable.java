/*
 * Defines the table of global features. Each row describes an element or attribute: its name and
 * namespace, its type name and namespace, abstract, element and message flags, substitution-group
 * name, namespace and blocking, and the owning message set and its URI. The constructor creates
 * every column with this table as owner, then builds indexes. Several column names match those in
 * AllXsdFeatureTable, so rows in the two tables use the same column names for the same facts.
 */
package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonBooleanColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

public class XsdFeatureTable extends BaseProjectTable implements XsiTableModelConstants {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    public final SingletonStringColumn FEATURE_NAME_COLUMN;
    public final SingletonStringColumn FEATURE_NAMESPACE_COLUMN;
    public final SingletonBooleanColumn IS_ABSTRACT_COLUMN;
    public final SingletonBooleanColumn IS_ELEMENT_COLUMN;
    public final SingletonBooleanColumn IS_MESSAGE_COLUMN;
    public final MarkSweepColumn MARK_SWEEP_COLUMN;
    public final SingletonStringColumn MESSAGE_SET_NAME_COLUMN;
    public final SingletonStringColumn MSET_URI_COLUMN;
    public final SingletonBooleanColumn SUBSTITUTION_BLOCKED_COLUMN;
    public final SingletonStringColumn SUBSTITUTION_GROUP_NAME_COLUMN;
    public final SingletonStringColumn SUBSTITUTION_GROUP_NAMESPACE_COLUMN;
    public final SingletonStringColumn TYPE_NAME_COLUMN;
    public final SingletonStringColumn TYPE_NAMESPACE_COLUMN;
    /**
     * Static, so it is one counter shared by all instances of this class.
     */
    public static int _count = 0;
    private DefaultColumnIndex docAbsUriIndex;

    /**
     * The table name "XsiTables.FeatureTable" is distinct from the "Global and Local" table name,
     * so both tables can sit in the same schema map.
     */
    public XsdFeatureTable(ISchema parent) {
        super(parent, "XsiTables.FeatureTable");
        this.FEATURE_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.FeatureNameColumn", false);
        this.FEATURE_NAMESPACE_COLUMN = new SingletonStringColumn(this, "XsiTables.FeatureNamespaceColumn", false);
        this.IS_ABSTRACT_COLUMN = new SingletonBooleanColumn(this, "XsiTables.IsAbstractColumn", false);
        this.IS_ELEMENT_COLUMN = new SingletonBooleanColumn(this, "XsiTables.IsElementColumn", false);
        this.IS_MESSAGE_COLUMN = new SingletonBooleanColumn(this, "XsiTables.IsMessageColumn", false);
        this.MARK_SWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false);
        this.MESSAGE_SET_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.MessageSetNameColumn", false);
        this.MSET_URI_COLUMN = new SingletonStringColumn(this, "XsiTables.MSetUriColumn", false);
        this.SUBSTITUTION_BLOCKED_COLUMN = new SingletonBooleanColumn(this, "XsiTables.SubstitutionBlockedColumn", false);
        this.SUBSTITUTION_GROUP_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.SubstitutionGroupNameColumn", false);
        this.SUBSTITUTION_GROUP_NAMESPACE_COLUMN = new SingletonStringColumn(this, "XsiTables.SubstitutionGroupNamespaceColumn", false);
        this.TYPE_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.TypeNameColumn", false);
        this.TYPE_NAMESPACE_COLUMN = new SingletonStringColumn(this, "XsiTables.TypeNamespaceColumn", false);
        // Indexes cover the document URI, feature name and namespace, message-set name,
        // substitution-group name and namespace, and type name and namespace. The abstract,
        // element, message, substitution-blocked, MSet URI and mark-sweep columns have no index.
        this.docAbsUriIndex = new DefaultColumnIndex("docAbsUriIndex", OBJ_ABSOLUTE_URI_COLUMN, this);
        new DefaultColumnIndex("entityNameIndex", this.FEATURE_NAME_COLUMN, this);
        new DefaultColumnIndex("entityNamespaceIndex", this.FEATURE_NAMESPACE_COLUMN, this);
        new DefaultColumnIndex("messageSetNameIndex", this.MESSAGE_SET_NAME_COLUMN, this);
        new DefaultColumnIndex("substitutionGroupNameIndex", this.SUBSTITUTION_GROUP_NAME_COLUMN, this);
        new DefaultColumnIndex("substitutionGroupNamespaceIndex", this.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, this);
        new DefaultColumnIndex("typeNameIndex", this.TYPE_NAME_COLUMN, this);
        new DefaultColumnIndex("typeNamespaceIndex", this.TYPE_NAMESPACE_COLUMN, this);
    }
}
