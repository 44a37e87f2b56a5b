package com.ibm.etools.mft.builder.xsi.model;

import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.impl.BaseProjectTable;
import com.ibm.etools.mft.builder.engine.impl.column.MarkSweepColumn;
import com.ibm.etools.mft.builder.engine.impl.column.QNameArrayColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonBooleanColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonIntegerColumn;
import com.ibm.etools.mft.builder.engine.impl.column.SingletonStringColumn;
import com.ibm.etools.mft.builder.engine.index.DefaultColumnIndex;

/**
 * Table of simple and complex type definitions cached for a message set, with base type,
 * derivation and blocking flags per row.
 */
public class XsdTypeTable
   extends BaseProjectTable
   implements XsiTableModelConstants {

   public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2005, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

   /**
    * Mutable static shared by every instance; nothing in this class changes it.
    */
   public static int _count =0; 

   public final QNameArrayColumn ALPHABET_COLUMN =
      new QNameArrayColumn(this, ALPHABET_COLUMN_NAME, false);

   public final SingletonStringColumn BASE_TYPE_NAME_COLUMN =
      new SingletonStringColumn(this, BASE_TYPE_NAME_COLUMN_NAME, false);

   public final SingletonStringColumn BASE_TYPE_NAMESPACE_COLUMN =
      new SingletonStringColumn(this, BASE_TYPE_NAMESPACE_COLUMN_NAME, false);

   /**
    * Holds EXTENSION (0) or RESTRICTION (1) from XsiTableModelConstants.
    */
   public final SingletonIntegerColumn DERIVATION_METHOD_COLUMN =
      new SingletonIntegerColumn(this, DERIVATION_METHOD_COLUMN_NAME, false);

   public final SingletonBooleanColumn EXTENSION_BLOCKED_COLUMN =
      new SingletonBooleanColumn(this, EXTENSION_BLOCKED_COLUMN_NAME, false);

   public final SingletonBooleanColumn IS_ABSTRACT_COLUMN =
      new SingletonBooleanColumn(this, IS_ABSTRACT_COLUMN_NAME, false);

   public final SingletonBooleanColumn IS_COMPLEX_COLUMN =
      new SingletonBooleanColumn(this, IS_COMPLEX_COLUMN_NAME, false);

   /**
    * Marksweep column
    */
   public final MarkSweepColumn MARK_SWEEP_COLUMN =
      new MarkSweepColumn(this, "MARKSWEEP", false); //$NON-NLS-1$

   public final SingletonStringColumn MESSAGE_SET_NAME_COLUMN =
      new SingletonStringColumn(this, MESSAGE_SET_NAME_COLUMN_NAME, false);

   public final SingletonStringColumn MSET_URI_COLUMN =
      new SingletonStringColumn(this, MSET_URI_COLUMN_NAME, false);

   public final SingletonBooleanColumn RESTRICTION_BLOCKED_COLUMN =
      new SingletonBooleanColumn(this, RESTRICTION_BLOCKED_COLUMN_NAME, false);

   public final SingletonStringColumn TYPE_NAME_COLUMN =
      new SingletonStringColumn(this, TYPE_NAME_COLUMN_NAME, false);

   public final SingletonStringColumn TYPE_NAMESPACE_COLUMN =
      new SingletonStringColumn(this, TYPE_NAMESPACE_COLUMN_NAME, false);

   private DefaultColumnIndex docAbsUriIndex;

   /**
    * Creates the indexes used to select rows by base type, document URI, message set and type
    * QName.
    */
   public XsdTypeTable(ISchema schema) {
      super(schema, TYPE_TABLE_NAME);

      new DefaultColumnIndex("baseTypeNameIndex", BASE_TYPE_NAME_COLUMN, this); //$NON-NLS-1$
      new DefaultColumnIndex("baseTypeNamespaceIndex", BASE_TYPE_NAMESPACE_COLUMN, this); //$NON-NLS-1$
      docAbsUriIndex = new DefaultColumnIndex("docAbsUriIndex", OBJ_ABSOLUTE_URI_COLUMN, this); //$NON-NLS-1$
      new DefaultColumnIndex("messageSetNameIndex", MESSAGE_SET_NAME_COLUMN, this); //$NON-NLS-1$
      // Same names and columns as the two base type indexes created above, so each base type
      // column gets a second index registration.
      new DefaultColumnIndex("baseTypeNameIndex", BASE_TYPE_NAME_COLUMN, this); //$NON-NLS-1$
      new DefaultColumnIndex("baseTypeNamespaceIndex", BASE_TYPE_NAMESPACE_COLUMN, this); //$NON-NLS-1$
      new DefaultColumnIndex("typeNameIndex", TYPE_NAME_COLUMN, this); //$NON-NLS-1$
      new DefaultColumnIndex("typeNamespaceIndex", TYPE_NAMESPACE_COLUMN, this); //$NON-NLS-1$
   }
}
