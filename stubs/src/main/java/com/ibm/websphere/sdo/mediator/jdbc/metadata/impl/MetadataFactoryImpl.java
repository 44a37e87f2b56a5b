// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class MetadataFactoryImpl extends EFactoryImpl implements MetadataFactory {
  public static MetadataFactory init() {
    return (MetadataFactory) MetadataPackageImpl.init().getEFactoryInstance();
  }

  public EObject create(EClass eClass) {
    String n = eClass.getName();
    if ("Metadata".equals(n)) return createMetadata();
    if ("Table".equals(n)) return createTable();
    if ("Column".equals(n)) return createColumn();
    if ("Key".equals(n)) return createKey();
    if ("Relationship".equals(n)) return createRelationship();
    if ("OrderBy".equals(n)) return createOrderBy();
    if ("Filter".equals(n)) return createFilter();
    if ("FilterArgument".equals(n)) return createFilterArgument();
    throw new IllegalArgumentException("The class '" + n + "' is not a valid classifier");
  }

  public Metadata createMetadata() { return new MetadataImpl(); }
  public Table createTable() { return new TableImpl(); }
  public Column createColumn() { return new ColumnImpl(); }
  public Key createKey() { return new KeyImpl(); }
  public Relationship createRelationship() { return new RelationshipImpl(); }
  public OrderBy createOrderBy() { return new OrderByImpl(); }
  public Filter createFilter() { return new FilterImpl(); }
  public FilterArgument createFilterArgument() { return new FilterArgumentImpl(); }
}
