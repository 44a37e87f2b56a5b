// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata, the maker's
// runtime, not served): the EMF model that names the tables, columns, keys, relationships, order-bys and
// filters a JDBC mediator reads. A dynamic EMF package (see impl.MetadataPackageImpl) holds the features.
package com.ibm.websphere.sdo.mediator.jdbc.metadata;

import org.eclipse.emf.ecore.EObject;

public interface Column extends EObject {
  // The column types (ids of the SDO data types a column maps to); STRING (4) is the default.
  int BOOLEAN = 0;
  int BYTE = 1;
  int BYTES = 2;
  int CHARACTER = 3;
  int DATE = 5;
  int DECIMAL = 6;
  int DOUBLE = 7;
  int FLOAT = 8;
  int INT = 9;
  int INTEGER = 10;
  int LONG = 11;
  int SHORT = 12;
  int STRING = 4;
  int TIMESTAMP = 13;
  int BLOB = 14;
  int CLOB = 15;
  int OBJECT = 16;
  int TIME = 17;

  String getName();
  void setName(String value);
  String getPropertyName();
  void setPropertyName(String value);
  int getType();
  void setType(int value);
  boolean isNullable();
  void setNullable(boolean value);
  Table getTable();
  void setTable(Table value);
}
