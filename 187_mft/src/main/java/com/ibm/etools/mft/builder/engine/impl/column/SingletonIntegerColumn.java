/*
 * Stores one Integer per row as a four-byte big-endian int. Each value read is handed to a
 * SingletonDictionary taken from the owning table's schema, and read returns whatever that
 * dictionary yields. getDataManager exposes the same dictionary, so reads and other users of the
 * manager go through one object. The table passed to the constructor must already have a schema,
 * because the dictionary is looked up there. The index hooks do nothing, and both lookups return
 * null.
 */
package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.datamanager.SingletonDictionary;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;
import com.ibm.etools.mft.builder.engine.index.BuilderColumnIndexException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A column of the Singleton Integer data type. Integers are read/written out as an int
*/
public class SingletonIntegerColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  /**
   * Set once in the constructor; read and getDataManager both rely on it being non-null.
   */
  private SingletonDictionary
    ss_;

  public SingletonIntegerColumn(
    ITable parentTable,
    String id,
    boolean indexed
  )
  {
    super(
      parentTable,
      id,
      indexed,
      true
    );
    
    ISchema
      schema = parentTable.getSchema();
    
    // The lookup is keyed by class, and the cast assumes the schema returns a SingletonDictionary
    // for that key.
    ss_ = (SingletonDictionary)schema.registerDataManager(SingletonDictionary.class);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getType()
   */
  @Override
  public Class getType() {
    return Integer.class;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#read(java.io.DataInputStream)
   */
  @Override
  public Object read(
    DataInputStream istr
  )
  throws
    IOException {

    int
      i = istr.readInt();

    // The freshly boxed Integer is only a candidate; callers receive the dictionary's result.
    return ss_.manageObject(new Integer(i));
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#write(java.io.DataOutputStream, java.lang.Object)
   */
  @Override
  public void write(
    DataOutputStream ostr,
    Object object
  )
  throws
    IOException {

    // Always four bytes, for example 300 becomes 00 00 01 2C; a null value throws
    // NullPointerException.
    ostr.writeInt(((Integer)object).intValue());
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager() {
    return ss_;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#addColumnIndex(com.ibm.etools.mft.builder.engine.ITableIndex)
   */
  @Override
  public void addColumnIndex(ITableIndex columnIndex) {
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getColumnIndex(java.lang.String)
   */
  @Override
  public ITableIndex getColumnIndex(String id) throws BuilderColumnIndexException {
      // Returns null despite the declared exception, since no index is ever recorded.
      return null;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getColumnIndexes()
   */
  @Override
  public List getColumnIndexes() {
      return null;
  }

}
