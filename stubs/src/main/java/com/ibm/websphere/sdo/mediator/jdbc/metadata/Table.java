// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata, the maker's
// runtime, not served): the EMF model that names the tables, columns, keys, relationships, order-bys and
// filters a JDBC mediator reads. A dynamic EMF package (see impl.MetadataPackageImpl) holds the features.
package com.ibm.websphere.sdo.mediator.jdbc.metadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Table extends EObject {
  String getName();
  void setName(String value);
  String getSchemaName();
  void setSchemaName(String value);
  EList getColumns();
  Key getPrimaryKey();
  void setPrimaryKey(Key value);
  /** Makes a primary key of the one column. */
  void setPrimaryKey(Column column);
  EList getForeignKeys();
  Filter getFilter();
  void setFilter(Filter value);
  Metadata getMetadata();
  void setMetadata(Metadata value);
  Column getColumn(String name);
  /** Adds a column of type LONG with this name and returns it. */
  Column addLongColumn(String name);
  /** The column whose value tells whether a row changed since it was read (optimistic concurrency), or null. */
  Column getCollisionColumn();
  void setCollisionColumn(Column column);
}
