// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata, the maker's
// runtime, not served): the EMF model that names the tables, columns, keys, relationships, order-bys and
// filters a JDBC mediator reads. A dynamic EMF package (see impl.MetadataPackageImpl) holds the features.
package com.ibm.websphere.sdo.mediator.jdbc.metadata;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface MetadataPackage extends EPackage {
  String eNAME = "metadata";
  String eNS_URI = "http:///com/ibm/websphere/sdo/mediator/jdbc/metadata.ecore";
  String eNS_PREFIX = "com.ibm.websphere.sdo.mediator.jdbc.metadata";
  MetadataPackage eINSTANCE = com.ibm.websphere.sdo.mediator.jdbc.metadata.impl.MetadataPackageImpl.init();

  EClass getMetadata();
  EReference getMetadata_Tables();
  EReference getMetadata_RootTable();
  EReference getMetadata_Relationships();
  EReference getMetadata_OrderBys();
  EReference getMetadata_UniqueKeyTable();
  EAttribute getMetadata_UniqueKeyBufferSize();
  EClass getTable();
  EAttribute getTable_Name();
  EAttribute getTable_SchemaName();
  EReference getTable_Columns();
  EReference getTable_PrimaryKey();
  EReference getTable_ForeignKeys();
  EReference getTable_Filter();
  EReference getTable_Metadata();
  EReference getTable_CollisionColumn();
  EClass getColumn();
  EAttribute getColumn_Name();
  EAttribute getColumn_PropertyName();
  EAttribute getColumn_Type();
  EAttribute getColumn_Nullable();
  EReference getColumn_Table();
  EClass getKey();
  EReference getKey_Columns();
  EClass getRelationship();
  EAttribute getRelationship_Name();
  EReference getRelationship_ParentKey();
  EReference getRelationship_ChildKey();
  EAttribute getRelationship_Exclusive();
  EClass getOrderBy();
  EReference getOrderBy_Column();
  EAttribute getOrderBy_Ascending();
  EClass getFilter();
  EAttribute getFilter_Predicate();
  EReference getFilter_FilterArguments();
  EClass getFilterArgument();
  EAttribute getFilterArgument_Name();
  EAttribute getFilterArgument_Type();
}
