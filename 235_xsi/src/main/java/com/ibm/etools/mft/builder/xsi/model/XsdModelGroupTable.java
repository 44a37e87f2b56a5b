package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

/**
 * Table of model group definitions cached for a message set, keyed by message set name, group name
 * and namespace. Each column and index registers itself with this table when constructed.
 */
public class XsdModelGroupTable
    extends BaseProjectTable
    implements XsiTableModelConstants {

  public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

  /**
   * Marksweep column
   */
  public final MarkSweepColumn MARK_SWEEP_COLUMN =
    new MarkSweepColumn(this, "MARKSWEEP", false); //$NON-NLS-1$
  public final SingletonStringColumn MESSAGE_SET_NAME_COLUMN =
    new SingletonStringColumn(this, MESSAGE_SET_NAME_COLUMN_NAME, false);
  public final SingletonStringColumn MODEL_GROUP_NAME_COLUMN =
    new SingletonStringColumn(this, MODEL_GROUP_NAME_COLUMN_NAME, false);
  public final SingletonStringColumn MODEL_GROUP_NAMESPACE_COLUMN =
    new SingletonStringColumn(this, MODEL_GROUP_NAMESPACE_COLUMN_NAME, false);

  /**
   * Kept in a field, unlike the constructor's indexes, yet nothing in this class reads it;
   * construction alone registers it with the table.
   */
  private DefaultColumnIndex docAbsUriIndex =
    new DefaultColumnIndex("docAbsUriIndex", OBJ_ABSOLUTE_URI_COLUMN, this); //$NON-NLS-1$

  /**
   * Indexes are created after super() so that the table name and schema are already set when they
   * register.
   */
  public XsdModelGroupTable(ISchema schema) {
    super(schema, MODEL_GROUP_TABLE_NAME);

    new DefaultColumnIndex("messageSetNameIndex", MESSAGE_SET_NAME_COLUMN, this); //$NON-NLS-1$
    new DefaultColumnIndex("modelGroupNameIndex", MODEL_GROUP_NAME_COLUMN, this); //$NON-NLS-1$
    new DefaultColumnIndex("modelGroupNamespaceIndex", MODEL_GROUP_NAMESPACE_COLUMN, this); //$NON-NLS-1$
  }
}
