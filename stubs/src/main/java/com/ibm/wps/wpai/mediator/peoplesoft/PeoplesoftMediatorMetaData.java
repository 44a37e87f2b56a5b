// Stand-in for the portal server's PeopleSoft mediator API com.ibm.wps.wpai.mediator.peoplesoft (the maker's, not served): just what the PeopleSoft portlet tools call.
package com.ibm.wps.wpai.mediator.peoplesoft;

import com.ibm.wps.mediator.CommandMediatorMetaData;

/** Metadata of a PeopleSoft command mediator (an EMF object saved in the mediator's metadata file). */
public interface PeoplesoftMediatorMetaData extends CommandMediatorMetaData {
	/** Name of the PeopleSoft component interface the mediator reads and writes. */
	String getComponentInterfaceName();
}
