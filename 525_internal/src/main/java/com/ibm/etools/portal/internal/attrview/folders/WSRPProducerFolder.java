package com.ibm.etools.portal.internal.attrview.folders;

/**
 * Portal page folder &quot;WSRP Producer&quot;.
 */
public class WSRPProducerFolder extends PortalFolder 
{
	// currently empty
}
