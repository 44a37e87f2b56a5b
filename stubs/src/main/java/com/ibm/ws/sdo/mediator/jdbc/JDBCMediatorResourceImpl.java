// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.ws.sdo.mediator.jdbc;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/** The resource that mediator metadata files are read with (XMI). */
public class JDBCMediatorResourceImpl extends XMIResourceImpl {
  public JDBCMediatorResourceImpl() { super(); }
  public JDBCMediatorResourceImpl(URI uri) { super(uri); }
}
