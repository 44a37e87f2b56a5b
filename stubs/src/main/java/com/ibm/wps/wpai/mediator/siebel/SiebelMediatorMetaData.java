// Stand-in for the portal server's Siebel mediator API com.ibm.wps.wpai.mediator.siebel (the maker's, not served): just what the Siebel portlet tools call.
package com.ibm.wps.wpai.mediator.siebel;

import com.ibm.wps.mediator.CommandMediatorMetaData;

/** Metadata of a Siebel command mediator (an EMF object saved in the mediator's metadata file). */
public interface SiebelMediatorMetaData extends CommandMediatorMetaData {
}
