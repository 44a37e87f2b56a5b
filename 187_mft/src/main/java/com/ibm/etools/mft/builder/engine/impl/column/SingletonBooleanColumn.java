/*
 * Stores one Boolean per row as a single byte. Every value that leaves the column, whether read
 * from the stream or passed through its data manager, is one of the shared constants Boolean.TRUE
 * or Boolean.FALSE rather than a fresh wrapper. write emits the byte, read turns it back into a
 * constant, and the static manager from getDataManager applies the same mapping to values supplied
 * elsewhere. The index hooks do nothing: adding an index is ignored and both lookups return null.
 */
package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A column of the Singleton Boolean data type.
*/
public class SingletonBooleanColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  /**
   * The manager holds no state, so every instance of the column shares it; a null value fails with
   * NullPointerException and a non-Boolean value with ClassCastException.
   */
  private static final IDataManager
    dataManager = new IDataManager(){
      @Override
      public Object manageObject(Object value)
      {
        // Equal values collapse to one object, for example new Boolean(true) comes back as
        // Boolean.TRUE, so managed values can be compared by identity.
        if ( ((Boolean)value).booleanValue() )
          return Boolean.TRUE;
        return Boolean.FALSE;
      }
    };
  
  public SingletonBooleanColumn(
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
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getType()
   */
  @Override
  public Class getType() {
    return Boolean.class;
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
    // readBoolean treats any nonzero byte as true, so a stored 0x01 or 0xFF both yield
    // Boolean.TRUE.
    boolean bool = istr.readBoolean();
    return bool ? Boolean.TRUE : Boolean.FALSE;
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

    // Writes exactly one byte, 1 or 0, which is what read expects; a null value throws
    // NullPointerException before anything is written.
    ostr.writeBoolean(((Boolean)object).booleanValue());
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager()
  {
    return dataManager;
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
  public ITableIndex getColumnIndex(String id) {
      // Callers get null rather than an index, because addColumnIndex keeps nothing.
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
