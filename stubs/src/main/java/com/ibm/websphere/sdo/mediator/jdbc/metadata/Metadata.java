// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata, the maker's
// runtime, not served): the EMF model that names the tables, columns, keys, relationships, order-bys and
// filters a JDBC mediator reads. A dynamic EMF package (see impl.MetadataPackageImpl) holds the features.
package com.ibm.websphere.sdo.mediator.jdbc.metadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Metadata extends EObject {
  EList getTables();
  Table getRootTable();
  void setRootTable(Table value);
  EList getRelationships();
  EList getOrderBys();
  Table getUniqueKeyTable();
  void setUniqueKeyTable(Table value);
  /** Adds a table of this name to the tables and returns it. */
  Table addTable(String name);
  /** Adds a relationship from the parent key to the child key and returns it. */
  Relationship addRelationship(Key parentKey, Key childKey);
  Table getTable(String name);
  /** How many unique key values the mediator reserves at a time (0: none). */
  int getUniqueKeyBufferSize();
  void setUniqueKeyBufferSize(int value);
}
