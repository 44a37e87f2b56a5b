/*
 * Declares the table schema for features, meaning elements and attributes, both global and local,
 * and records per feature its parent and child names, global type, the groups that type belongs
 * to, repetition and message data. The constructor creates every column with this table as owner,
 * and then builds indexes over those columns. Column objects are public final fields, so callers
 * read and write rows through them directly. The table is registered by MSetCacheSchema next to
 * the global-only XsdFeatureTable. Both tables use the same "XsiTables.*" names for their shared
 * name, namespace, message-set, substitution-group and element columns.
 */
package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.QNameArrayColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonBooleanColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

public class AllXsdFeatureTable extends BaseProjectTable implements XsiTableModelConstants {
    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";
    /**
     * The constructor passes this same literal to super rather than the constant, so a rename has
     * to change both places.
     */
    public static final String All_FEATURE_TABLE_NAME = "Global and Local AllXsiTables.FeatureTable";
    public static final String IS_REPEATING_COLUMN_NAME = "AllXsiTables.IsRepeatingColumn";
    public static final String IS_LOCAL_FEATURE_COLUMN_NAME = "AllXsiTables.IsLocalElementORAttributeColumn";
    public static final String FEATURE_MESSAGE_NAME_COLUMN_NAME = "AllXsiTables.MessageNameColumn";
    public static final String FEATURE_PARENT_NAME_COLUMN_NAME = "AllXsiTables.ParentNameColumn";
    public static final String FEATURE_CHILDREN_NAMES_COLUMN_NAME = "AllXsiTables.ChildrenNamesColumn";
    public static final String IS_GLOBAL_COLUMN_NAME = "AllXsiTables.isGlobalColumn";
    public static final String CHILD_SPECIAL_CHARACTER_COLUMN_NAME = "AllXsiTables.childSpecialCharacterColumn";
    /**
     * This name and the next are also repeated as literals in the constructor, not referenced
     * through the constants.
     */
    public static final String GLOBAL_TYPE_COLUMN_NAME = "AllXsiTables.globalTypeQNameColumn";
    public static final String GLOBAL_TYPE_BELONG_TO_COLUMN_NAME = "AllXsiTables.whichGroupTypeBelongToColumn";
    /**
     * Each flag is a single distinct bit, one per hex digit (0x1, 0x10, 0x100, 0x1000, 0x10000,
     * 0x100000), so flags can be combined with OR and tested with AND. For example,
     * WILDCARD_ATTRIBUTE | OPEN_MESSAGE = 257, and 257 & OPEN_MESSAGE is non-zero.
     */
    public static final int NONE = 0;
    public static final int WILDCARD_ATTRIBUTE = 1;
    public static final int WILDCARD_ELEMENT = 16;
    public static final int OPEN_MESSAGE = 256;
    public static final int OPEN_DEFINED_MESSAGE = 4096;
    public static final int OPEN_ON_TYPE_GROUP = 65536;
    public static final int OPEN_DEFINED_ON_TYPE_GROUP = 1048576;
    public final SingletonStringColumn FEATURE_NAMESPACE_COLUMN;
    public final SingletonStringColumn FEATURE_NAME_COLUMN;
    public final QNameArrayColumn FEATURE_PARENT_NAME_COLUMN;
    public final QNameArrayColumn FEATURE_CHILDREN_NAMES_COLUMN;
    public final SingletonIntegerColumn CHILD_SPECIAL_CHARACTER_COLUMN;
    public final SingletonStringColumn FEATURE_MESSAGE_NAME_COLUMN;
    public final SingletonBooleanColumn IS_REPEATING_COLUMN;
    public final SingletonStringColumn MESSAGE_SET_NAME_COLUMN;
    public final SingletonStringColumn SUBSTITUTION_GROUP_NAME_COLUMN;
    public final SingletonStringColumn SUBSTITUTION_GROUP_NAMESPACE_COLUMN;
    public final SingletonBooleanColumn IS_ELEMENT_COLUMN;
    public final SingletonBooleanColumn IS_GLOBAL_COLUMN;
    public final QNameArrayColumn FEATURE_GLOBAL_TYPE_COLUMN;
    public final QNameArrayColumn FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN;
    public final MarkSweepColumn MARK_SWEEP_COLUMN;
    /**
     * Static, so it is one counter shared by all instances. It is separate from
     * XsdFeatureTable._count.
     */
    public static int _count = 0;
    /**
     * This is the only index kept in a field; the others are built with this table as owner and
     * are not stored here.
     */
    private DefaultColumnIndex docAbsUriIndex;

    public AllXsdFeatureTable(ISchema schema) {
        super(schema, "Global and Local AllXsiTables.FeatureTable");
        // Every column here is created with false as its last argument, and each column registers
        // against this table through the first argument.
        this.FEATURE_NAMESPACE_COLUMN = new SingletonStringColumn(this, "XsiTables.FeatureNamespaceColumn", false);
        this.FEATURE_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.FeatureNameColumn", false);
        this.FEATURE_PARENT_NAME_COLUMN = new QNameArrayColumn(this, FEATURE_PARENT_NAME_COLUMN_NAME, false);
        this.FEATURE_CHILDREN_NAMES_COLUMN = new QNameArrayColumn(this, FEATURE_CHILDREN_NAMES_COLUMN_NAME, false);
        this.IS_REPEATING_COLUMN = new SingletonBooleanColumn(this, IS_REPEATING_COLUMN_NAME, false);
        this.CHILD_SPECIAL_CHARACTER_COLUMN = new SingletonIntegerColumn(this, CHILD_SPECIAL_CHARACTER_COLUMN_NAME, false);
        this.FEATURE_MESSAGE_NAME_COLUMN = new SingletonStringColumn(this, FEATURE_MESSAGE_NAME_COLUMN_NAME, false);
        this.MESSAGE_SET_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.MessageSetNameColumn", false);
        this.SUBSTITUTION_GROUP_NAME_COLUMN = new SingletonStringColumn(this, "XsiTables.SubstitutionGroupNameColumn", false);
        this.SUBSTITUTION_GROUP_NAMESPACE_COLUMN = new SingletonStringColumn(this, "XsiTables.SubstitutionGroupNamespaceColumn", false);
        this.IS_GLOBAL_COLUMN = new SingletonBooleanColumn(this, IS_GLOBAL_COLUMN_NAME, false);
        this.IS_ELEMENT_COLUMN = new SingletonBooleanColumn(this, "XsiTables.IsElementColumn", false);
        this.FEATURE_GLOBAL_TYPE_COLUMN = new QNameArrayColumn(this, "AllXsiTables.globalTypeQNameColumn", false);
        this.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN = new QNameArrayColumn(this, "AllXsiTables.whichGroupTypeBelongToColumn", false);
        this.MARK_SWEEP_COLUMN = new MarkSweepColumn(this, "MARKSWEEP", false);
        // OBJ_ABSOLUTE_URI_COLUMN is not declared in this class; it comes from a supertype or the
        // constants interface. It lets rows be found by the document URI they were built from.
        this.docAbsUriIndex = new DefaultColumnIndex("docAbsUriIndex", OBJ_ABSOLUTE_URI_COLUMN, this);
        // Every column except MARK_SWEEP_COLUMN gets an index. Fields must be assigned above
        // before they are passed here, or the index would receive null.
        new DefaultColumnIndex("entityNameIndex", this.FEATURE_NAME_COLUMN, this);
        new DefaultColumnIndex("entityNamespaceIndex", this.FEATURE_NAMESPACE_COLUMN, this);
        new DefaultColumnIndex("isRepeatingIndex", this.IS_REPEATING_COLUMN, this);
        new DefaultColumnIndex("entryMessageNameIndex", this.FEATURE_MESSAGE_NAME_COLUMN, this);
        new DefaultColumnIndex("messageSetNameIndex", this.MESSAGE_SET_NAME_COLUMN, this);
        new DefaultColumnIndex("substitutionGroupNameIndex", this.SUBSTITUTION_GROUP_NAME_COLUMN, this);
        new DefaultColumnIndex("substitutionGroupNamespaceIndex", this.SUBSTITUTION_GROUP_NAMESPACE_COLUMN, this);
        new DefaultColumnIndex("isGlobalIndex", this.IS_GLOBAL_COLUMN, this);
        new DefaultColumnIndex("isElementIndex", this.IS_ELEMENT_COLUMN, this);
        new DefaultColumnIndex("parentNameIndex", this.FEATURE_PARENT_NAME_COLUMN, this);
        new DefaultColumnIndex("childrenNamesIndex", this.FEATURE_CHILDREN_NAMES_COLUMN, this);
        new DefaultColumnIndex("childSpecialCharacterIndex", this.CHILD_SPECIAL_CHARACTER_COLUMN, this);
        new DefaultColumnIndex("globalTypeIndex", this.FEATURE_GLOBAL_TYPE_COLUMN, this);
        new DefaultColumnIndex("globalTypeBelongToIndex", this.FEATURE_GLOBAL_TYPE_BELONG_TO_COLUMN, this);
    }
}
