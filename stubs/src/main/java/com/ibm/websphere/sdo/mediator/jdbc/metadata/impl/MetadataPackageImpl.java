// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;
import org.eclipse.emf.ecore.*;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/** The metadata model, built at run time with Ecore. */
public class MetadataPackageImpl extends EPackageImpl implements MetadataPackage {
  private static MetadataPackageImpl instance;

  private EClass metadata, table, column, key, relationship, orderBy, filter, filterArgument;
  private EReference metadataTables, metadataRootTable, metadataRelationships, metadataOrderBys, metadataUniqueKeyTable;
  private EAttribute tableName, tableSchemaName, metadataUniqueKeyBufferSize;
  private EReference tableCollisionColumn;
  private EReference tableColumns, tablePrimaryKey, tableForeignKeys, tableFilter, tableMetadata;
  private EAttribute columnName, columnPropertyName, columnType, columnNullable;
  private EReference columnTable, keyColumns, relationshipParentKey, relationshipChildKey, orderByColumn, filterFilterArguments;
  private EAttribute relationshipName, relationshipExclusive, orderByAscending, filterPredicate, filterArgumentName, filterArgumentType;

  public static synchronized MetadataPackage init() {
    if (instance == null) {
      instance = new MetadataPackageImpl();
      instance.build();
      EPackage.Registry.INSTANCE.put(eNS_URI, instance);
    }
    return instance;
  }

  private MetadataPackageImpl() {
    super(eNS_URI, new MetadataFactoryImpl());
    setName(eNAME);
    setNsPrefix(eNS_PREFIX);
  }

  private EClass cls(String name, Class type) {
    EClass c = EcoreFactory.eINSTANCE.createEClass();
    c.setName(name);
    c.setInstanceClass(type);
    getEClassifiers().add(c);
    return c;
  }

  private EAttribute att(EClass c, String name, EClassifier type, Object dflt) {
    EAttribute a = EcoreFactory.eINSTANCE.createEAttribute();
    a.setName(name);
    a.setEType(type);
    if (dflt != null) a.setDefaultValueLiteral(dflt.toString());
    c.getEStructuralFeatures().add(a);
    return a;
  }

  private EReference ref(EClass c, String name, EClass type, boolean many, boolean containment) {
    EReference r = EcoreFactory.eINSTANCE.createEReference();
    r.setName(name);
    r.setEType(type);
    r.setUpperBound(many ? -1 : 1);
    r.setContainment(containment);
    c.getEStructuralFeatures().add(r);
    return r;
  }

  private static void opposite(EReference a, EReference b) {
    a.setEOpposite(b);
    b.setEOpposite(a);
  }

  private void build() {
    EcorePackage e = EcorePackage.eINSTANCE;
    metadata = cls("Metadata", Metadata.class);
    table = cls("Table", Table.class);
    column = cls("Column", Column.class);
    key = cls("Key", Key.class);
    relationship = cls("Relationship", Relationship.class);
    orderBy = cls("OrderBy", OrderBy.class);
    filter = cls("Filter", Filter.class);
    filterArgument = cls("FilterArgument", FilterArgument.class);

    metadataTables = ref(metadata, "tables", table, true, true);
    metadataRootTable = ref(metadata, "rootTable", table, false, false);
    metadataRelationships = ref(metadata, "relationships", relationship, true, true);
    metadataOrderBys = ref(metadata, "orderBys", orderBy, true, true);
    metadataUniqueKeyTable = ref(metadata, "uniqueKeyTable", table, false, true);
    metadataUniqueKeyBufferSize = att(metadata, "uniqueKeyBufferSize", e.getEInt(), null);

    tableName = att(table, "name", e.getEString(), null);
    tableSchemaName = att(table, "schemaName", e.getEString(), null);
    tableColumns = ref(table, "columns", column, true, true);
    tablePrimaryKey = ref(table, "primaryKey", key, false, true);
    tableForeignKeys = ref(table, "foreignKeys", key, true, true);
    tableFilter = ref(table, "filter", filter, false, true);
    tableMetadata = ref(table, "metadata", metadata, false, false);
    tableCollisionColumn = ref(table, "collisionColumn", column, false, false);
    opposite(metadataTables, tableMetadata);

    columnName = att(column, "name", e.getEString(), null);
    columnPropertyName = att(column, "propertyName", e.getEString(), null);
    columnType = att(column, "type", e.getEInt(), null);
    columnNullable = att(column, "nullable", e.getEBoolean(), Boolean.TRUE);
    columnTable = ref(column, "table", table, false, false);
    opposite(tableColumns, columnTable);

    keyColumns = ref(key, "columns", column, true, false);

    relationshipName = att(relationship, "name", e.getEString(), null);
    relationshipParentKey = ref(relationship, "parentKey", key, false, false);
    relationshipChildKey = ref(relationship, "childKey", key, false, false);
    relationshipExclusive = att(relationship, "exclusive", e.getEBoolean(), Boolean.TRUE);

    orderByColumn = ref(orderBy, "column", column, false, false);
    orderByAscending = att(orderBy, "ascending", e.getEBoolean(), Boolean.TRUE);

    filterPredicate = att(filter, "predicate", e.getEString(), null);
    filterFilterArguments = ref(filter, "filterArguments", filterArgument, true, true);

    filterArgumentName = att(filterArgument, "name", e.getEString(), null);
    filterArgumentType = att(filterArgument, "type", e.getEInt(), null);
  }

  public EClass getMetadata() { return metadata; }
  public EReference getMetadata_Tables() { return metadataTables; }
  public EReference getMetadata_RootTable() { return metadataRootTable; }
  public EReference getMetadata_Relationships() { return metadataRelationships; }
  public EReference getMetadata_OrderBys() { return metadataOrderBys; }
  public EReference getMetadata_UniqueKeyTable() { return metadataUniqueKeyTable; }
  public EAttribute getMetadata_UniqueKeyBufferSize() { return metadataUniqueKeyBufferSize; }
  public EClass getTable() { return table; }
  public EAttribute getTable_Name() { return tableName; }
  public EAttribute getTable_SchemaName() { return tableSchemaName; }
  public EReference getTable_Columns() { return tableColumns; }
  public EReference getTable_PrimaryKey() { return tablePrimaryKey; }
  public EReference getTable_ForeignKeys() { return tableForeignKeys; }
  public EReference getTable_Filter() { return tableFilter; }
  public EReference getTable_Metadata() { return tableMetadata; }
  public EReference getTable_CollisionColumn() { return tableCollisionColumn; }
  public EClass getColumn() { return column; }
  public EAttribute getColumn_Name() { return columnName; }
  public EAttribute getColumn_PropertyName() { return columnPropertyName; }
  public EAttribute getColumn_Type() { return columnType; }
  public EAttribute getColumn_Nullable() { return columnNullable; }
  public EReference getColumn_Table() { return columnTable; }
  public EClass getKey() { return key; }
  public EReference getKey_Columns() { return keyColumns; }
  public EClass getRelationship() { return relationship; }
  public EAttribute getRelationship_Name() { return relationshipName; }
  public EReference getRelationship_ParentKey() { return relationshipParentKey; }
  public EReference getRelationship_ChildKey() { return relationshipChildKey; }
  public EAttribute getRelationship_Exclusive() { return relationshipExclusive; }
  public EClass getOrderBy() { return orderBy; }
  public EReference getOrderBy_Column() { return orderByColumn; }
  public EAttribute getOrderBy_Ascending() { return orderByAscending; }
  public EClass getFilter() { return filter; }
  public EAttribute getFilter_Predicate() { return filterPredicate; }
  public EReference getFilter_FilterArguments() { return filterFilterArguments; }
  public EClass getFilterArgument() { return filterArgument; }
  public EAttribute getFilterArgument_Name() { return filterArgumentName; }
  public EAttribute getFilterArgument_Type() { return filterArgumentType; }
}
