/*
 * Stores one String per row in DataOutputStream's modified UTF-8 form. Each value read is passed
 * to the SingletonDictionary supplied by the table's schema, and read returns the dictionary's
 * result rather than the string just read. getDataManager exposes the same dictionary.
 */
package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.datamanager.SingletonDictionary;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A column of the Singleton String data type.
*/
public class SingletonStringColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  private SingletonDictionary
    ss_;

  public SingletonStringColumn(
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

    // The dictionary comes from the schema, so the table must have a schema when the column is
    // created.
    ss_ = (SingletonDictionary)schema.registerDataManager(SingletonDictionary.class);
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

    String
      s = istr.readUTF();

    // Callers get the dictionary's result, which need not be the instance readUTF built.
    return ss_.manageObject(s);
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

    // Writes a two-byte length and then the encoded bytes, for example "ab" takes four bytes. A
    // string that encodes to more than 65535 bytes throws UTFDataFormatException, and null throws
    // NullPointerException.
    ostr.writeUTF((String)object);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager() {
    return ss_;
  }

}
