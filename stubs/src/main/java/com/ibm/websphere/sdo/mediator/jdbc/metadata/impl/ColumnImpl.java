// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;

public class ColumnImpl extends MetadataObjectImpl implements Column {
  public ColumnImpl() { super(MetadataPackage.eINSTANCE.getColumn()); }
  public String getName() { return string("name"); }
  public void setName(String value) { set("name", value); }
  /** The property name, or the column name where none is set. */
  public String getPropertyName() { String p = string("propertyName"); return p != null ? p : getName(); }
  public void setPropertyName(String value) { set("propertyName", value); }
  public int getType() { return integer("type"); }
  public void setType(int value) { set("type", Integer.valueOf(value)); }
  public boolean isNullable() { return bool("nullable"); }
  public void setNullable(boolean value) { set("nullable", Boolean.valueOf(value)); }
  public Table getTable() { return (Table) get("table"); }
  public void setTable(Table value) { set("table", value); }
}
