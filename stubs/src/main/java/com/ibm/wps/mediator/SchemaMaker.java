// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

import org.eclipse.emf.ecore.EClass;

/** Builds the SDO schemas (root EClasses) of one mediator's data graph and of its parameters. */
public interface SchemaMaker {
  EClass getSchema();
  EClass getParamSchema();
}
