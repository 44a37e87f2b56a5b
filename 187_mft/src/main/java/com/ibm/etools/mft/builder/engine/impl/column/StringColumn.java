/*
 * Stores a plain String per row in modified UTF-8 with no data manager, so each read yields the
 * string exactly as readUTF builds it. The column can be built with or without the indexed flag;
 * the two-argument form leaves the remaining settings to the AbstractColumn constructor.
 */
package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A column of the String data type.
*/
public class StringColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  public StringColumn(
    ITable parentTable,
    String id
  )
  {
    super(
      parentTable,
      id
    );
  }

  public StringColumn(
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
    return String.class;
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

    // Reads a two-byte length and then that many bytes, matching write; if fewer bytes are
    // available it throws EOFException.
    return istr.readUTF();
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

    // A string that encodes to more than 65535 bytes throws UTFDataFormatException, and null
    // throws NullPointerException, before any bytes are written.
    ostr.writeUTF((String)object);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager() {
    // Null signals that values of this column pass through no data manager.
    return null;
  }

}
