/*
 * Stores a String array per row as an int count followed by each element in modified UTF-8, and
 * reads it back into a new array of that length. Values pass through no data manager. The index
 * hooks do nothing: adding an index is ignored and both lookups return null.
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
 * A column of the String array data type.
*/
// NOTE: IT IS ASSUMED THAT OBJECTS OF THIS TYPE WILL NOT OCCUR IN COLUMNS OF ANY INDEXES.
public class StringArrayColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  public StringArrayColumn(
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
    return String[].class;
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
      length = istr.readInt();
    // A negative count read from the stream raises NegativeArraySizeException; a count of zero
    // gives an empty array, not null.
    String
      s[] = new String[length];

    for(int i=0;i<length;i++) {
      // Elements come back in the order they were written; a truncated stream throws EOFException
      // partway through the array.
      s[i] = istr.readUTF();
    }

    return s;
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

    String
      s[] = (String[])object;

    // For example, {"a", "bc"} becomes 4 count bytes, then 3 bytes for "a" and 4 for "bc", 11
    // bytes in all.
    ostr.writeInt(s.length);
    for(int i=0;i<s.length;i++) {

      // A null element throws NullPointerException after the count and the earlier elements are
      // already written, which leaves a partial record in the stream.
      ostr.writeUTF(s[i]);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager() {
    // Null tells callers there is no manager, so element strings are kept exactly as read.
    return null;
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
