// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;

public class FilterArgumentImpl extends MetadataObjectImpl implements FilterArgument {
  public FilterArgumentImpl() { super(MetadataPackage.eINSTANCE.getFilterArgument()); }
  public String getName() { return string("name"); }
  public void setName(String value) { set("name", value); }
  public int getType() { return integer("type"); }
  public void setType(int value) { set("type", Integer.valueOf(value)); }
}
