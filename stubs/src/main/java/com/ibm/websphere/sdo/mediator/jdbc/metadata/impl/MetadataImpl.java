// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;
import java.util.Iterator;
import org.eclipse.emf.common.util.EList;

public class MetadataImpl extends MetadataObjectImpl implements Metadata {
  public MetadataImpl() { super(MetadataPackage.eINSTANCE.getMetadata()); }
  public EList getTables() { return list("tables"); }
  public Table getRootTable() { return (Table) get("rootTable"); }
  public void setRootTable(Table value) { set("rootTable", value); }
  public EList getRelationships() { return list("relationships"); }
  public EList getOrderBys() { return list("orderBys"); }
  public Table getUniqueKeyTable() { return (Table) get("uniqueKeyTable"); }
  public void setUniqueKeyTable(Table value) { set("uniqueKeyTable", value); }

  public int getUniqueKeyBufferSize() { return integer("uniqueKeyBufferSize"); }
  public void setUniqueKeyBufferSize(int value) { set("uniqueKeyBufferSize", Integer.valueOf(value)); }

  public Table addTable(String name) {
    Table t = MetadataFactory.eINSTANCE.createTable();
    t.setName(name);
    getTables().add(t);
    return t;
  }

  public Relationship addRelationship(Key parentKey, Key childKey) {
    Relationship r = MetadataFactory.eINSTANCE.createRelationship();
    r.setParentKey(parentKey);
    r.setChildKey(childKey);
    getRelationships().add(r);
    return r;
  }

  public Table getTable(String name) {
    for (Iterator i = getTables().iterator(); i.hasNext();) {
      Table t = (Table) i.next();
      if (name != null && name.equals(t.getName())) return t;
    }
    return null;
  }
}
