/*
 * Stores a QName per row as two UTF strings, its local name and then its prefix. On read it
 * rebuilds the QName by resolving the prefix to a namespace through QName.getNamespaceForPrefix.
 * The name, the namespace and the rebuilt QName are each passed to the SingletonDictionary from
 * the table's schema, and read returns the dictionary's result for the QName. The namespace itself
 * is not written, so a round trip relies on the prefix resolving to the same namespace at read
 * time.
 */
package com.ibm.etools.mft.builder.engine.impl.column;

import com.ibm.etools.mft.builder.engine.IDataManager;
import com.ibm.etools.mft.builder.engine.ISchema;
import com.ibm.etools.mft.builder.engine.ITable;
import com.ibm.etools.mft.builder.engine.QName;
import com.ibm.etools.mft.builder.engine.datamanager.SingletonDictionary;
import com.ibm.etools.mft.builder.engine.impl.AbstractColumn;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A column of the Singleton QName data type.
*/
public class SingletonQNameColumn
  extends
    AbstractColumn
{
  public static final String
    copyright =
      "Licensed Material - Property of Acme Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use"+
      ",duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";


  private SingletonDictionary
    ss_;

  public SingletonQNameColumn(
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

    ss_ = (SingletonDictionary)schema.registerDataManager(SingletonDictionary.class);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getType()
   */
  @Override
  public Class getType() {
    return QName.class;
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
    // TODO: Deal with null prefix

    QName
      qn;

    // The two readUTF calls must run in the same order as write: name first, then prefix.
    String
      qns = istr.readUTF(),
      prefix = istr.readUTF(),
      ns = QName.getNamespaceForPrefix(prefix);

    // These calls pass the parts to the dictionary, but their return values are not used; only the
    // call on the QName produces the result.
    ss_.manageObject(qns);
    ss_.manageObject(ns);

    qn = new QName(prefix, ns, qns);

    return ss_.manageObject(qn);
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

    // TODO: Decide if namespace is required in this schema (depends on object)

    QName
      qn = (QName)object;

    // writeUTF throws NullPointerException on null, so both name and prefix must be set before
    // writing.
    ostr.writeUTF(qn.name);
    ostr.writeUTF(qn.prefix);
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.mft.builder.engine.IColumn#getDataManager()
   */
  @Override
  public IDataManager getDataManager() {
    return ss_;
  }

}
