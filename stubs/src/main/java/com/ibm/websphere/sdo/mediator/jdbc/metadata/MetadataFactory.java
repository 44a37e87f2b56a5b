// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata, the maker's
// runtime, not served): the EMF model that names the tables, columns, keys, relationships, order-bys and
// filters a JDBC mediator reads. A dynamic EMF package (see impl.MetadataPackageImpl) holds the features.
package com.ibm.websphere.sdo.mediator.jdbc.metadata;

import org.eclipse.emf.ecore.EFactory;

public interface MetadataFactory extends EFactory {
  MetadataFactory eINSTANCE = com.ibm.websphere.sdo.mediator.jdbc.metadata.impl.MetadataFactoryImpl.init();

  Metadata createMetadata();
  Table createTable();
  Column createColumn();
  Key createKey();
  Relationship createRelationship();
  OrderBy createOrderBy();
  Filter createFilter();
  FilterArgument createFilterArgument();
}
