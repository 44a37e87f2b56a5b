// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;

public class OrderByImpl extends MetadataObjectImpl implements OrderBy {
  public OrderByImpl() { super(MetadataPackage.eINSTANCE.getOrderBy()); }
  public Column getColumn() { return (Column) get("column"); }
  public void setColumn(Column value) { set("column", value); }
  public boolean isAscending() { return bool("ascending"); }
  public void setAscending(boolean value) { set("ascending", Boolean.valueOf(value)); }
}
