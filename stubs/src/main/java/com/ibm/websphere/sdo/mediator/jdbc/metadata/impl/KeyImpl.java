// Stand-in for the application server's SDO JDBC mediator metadata model (com.ibm.websphere.sdo.mediator.jdbc.metadata.impl, the
// maker's runtime, not served).
package com.ibm.websphere.sdo.mediator.jdbc.metadata.impl;

import com.ibm.websphere.sdo.mediator.jdbc.metadata.*;
import org.eclipse.emf.common.util.EList;

public class KeyImpl extends MetadataObjectImpl implements Key {
  public KeyImpl() { super(MetadataPackage.eINSTANCE.getKey()); }
  public EList getColumns() { return list("columns"); }
  public Table getTable() { return eContainer() instanceof Table ? (Table) eContainer() : null; }
}
