// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

import org.eclipse.emf.ecore.EObject;

/** Metadata of a command mediator, an EMF object saved in the mediator's metadata file and known by the command's name. */
public interface CommandMediatorMetaData extends EObject {
  String getName();
}
