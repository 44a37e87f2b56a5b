// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;
import org.eclipse.emf.common.util.EList;

public class FilterImpl extends MetadataObjectImpl implements Filter {
  public FilterImpl() { super(MetadataPackage.eINSTANCE.getFilter()); }
  public String getPredicate() { return string("predicate"); }
  public void setPredicate(String value) { set("predicate", value); }
  public EList getFilterArguments() { return list("filterArguments"); }
}
