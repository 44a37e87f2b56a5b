// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata, the maker's
// runtime, not served): the EMF model that names the tables, columns, keys, relationships, order-bys and
// filters a JDBC mediator reads. A dynamic EMF package (see impl.MetadataPackageImpl) holds the features.
package com.ibm.websphere.sdo.mediator.jdbc.metadata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Key extends EObject {
  EList getColumns();
  /** The table that holds this key (as its primary key or one of its foreign keys). */
  Table getTable();
}
