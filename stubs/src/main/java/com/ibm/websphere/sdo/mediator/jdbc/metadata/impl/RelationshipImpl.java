// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;

public class RelationshipImpl extends MetadataObjectImpl implements Relationship {
  public RelationshipImpl() { super(MetadataPackage.eINSTANCE.getRelationship()); }
  public String getName() { return string("name"); }
  public void setName(String value) { set("name", value); }
  public Key getParentKey() { return (Key) get("parentKey"); }
  public void setParentKey(Key value) { set("parentKey", value); }
  public Key getChildKey() { return (Key) get("childKey"); }
  public void setChildKey(Key value) { set("childKey", value); }
  public boolean isExclusive() { return bool("exclusive"); }
  public void setExclusive(boolean value) { set("exclusive", Boolean.valueOf(value)); }

  /** A parent row has many child rows unless the child key is the child table's primary key. */
  public boolean isToMany() {
    Key child = getChildKey();
    return child == null || child.getTable() == null || child.getTable().getPrimaryKey() != child;
  }
}
