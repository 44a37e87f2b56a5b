// Stand-in for the portal server's SAP mediator API com.ibm.wps.wpai.mediator.sap (the maker's, not served): just what the SAP portlet tools call.
package com.ibm.wps.wpai.mediator.sap;

import com.ibm.wps.mediator.CommandMediatorMetaData;

/** Metadata of an SAP command mediator (an EMF object saved in the mediator's metadata file). */
public interface SAPMediatorMetaData extends CommandMediatorMetaData {
	/** The SAP command (main, pre and post functions) the mediator runs; null while none is set. */
	SAPCommandMetaData getSAPCommandMetaData();
}
