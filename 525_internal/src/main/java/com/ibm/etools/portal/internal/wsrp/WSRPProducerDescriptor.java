/*
 * Declares access to a producer's registration handle and its registration properties, as a raw
 * Map and as Property entries for a given service description.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.wsrp.types.Property;
import com.ibm.etools.portal.internal.wsrp.types.ServiceDescription;

import java.util.Map;

public interface WSRPProducerDescriptor {
			
	public Map getRegistrationProperties(); 
	
	
	public String getRegistrationHandle();  	
	
	public Property[] getRegistrationProperties(ServiceDescription serviceDescription);
	
}
