// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.mediator;

import com.ibm.websphere.sdo.mediator.exception.MediatorException;
import org.eclipse.emf.ecore.EClass;

/** A mediator between SDO data graphs and a relational database. */
public interface JDBCMediator {
  /** The root type of the data graphs this mediator reads and writes. */
  EClass getSchema() throws MediatorException;
}
