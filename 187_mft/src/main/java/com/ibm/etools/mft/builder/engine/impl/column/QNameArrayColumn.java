package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.ITableIndex;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * A column of the QName array data type.
*/
//NOTE: IT IS ASSUMED THAT OBJECTS OF THIS TYPE WILL NOT OCCUR IN COLUMN VALUES OF ANY INDEXES.
public class QNameArrayColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  /**
   * The final true is passed to AbstractColumn the same way by every column type in this package.
   */
  public QNameArrayColumn(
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
    return QName[].class;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#read(java.io.DataInputStream)
   */
  @Override
  public Object read(
    DataInputStream istr
  )
  throws
    IOException
  {
    // A length of 0 yields an empty array. A negative length from a damaged stream throws
    // NegativeArraySizeException before any element is read.
    int
      length = istr.readInt();
    QName
      qn[] = new QName[length];

    // Each element is one boolean followed by two UTF strings. This read and write below must keep
    // the same count and order, or every later value in the stream shifts.
    for(int i=0;i<length;i++) {
      // TODO: Decide whether to use writeUTF() or streamEncodedString().

      boolean
        attrib = istr.readBoolean();
      String
        qns = istr.readUTF(),
        ns = istr.readUTF();

      qn[i] = new QName(attrib, null, qns, ns);
    }

    return qn;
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

    QName
      qn[] = (QName[])object;

    // writeUTF throws NullPointerException for a null name or namespace, and
    // UTFDataFormatException for a string over 65535 encoded bytes.
    ostr.writeInt(qn.length);
    for(int i=0;i<qn.length;i++) {
      // TODO: Decide whether to use writeUTF() or streamEncodedString().
      ostr.writeBoolean(qn[i].attribute);
      ostr.writeUTF(qn[i].namespace);
      ostr.writeUTF(qn[i].name);
    }
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager() {
    // No data manager, so array values read back are not shared with other rows.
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
