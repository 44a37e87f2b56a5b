package com.ibm.etools.logging.parsers;

/***********************************************************************************************************
* Class TivoliOmnibusGatewaylogParser - specific source details for OMNIbus Gateway
*
* Behaviour:  
*      Note all the logic for TivoliOmnibus exists in TivoliOmnibusLogParser
***********************************************************************************************************/

public class TivoliOmnibusGatewaylogParser extends TivoliOmnibusLogParser {
	
	
	/**
	 * Called by the base parser to set the source fields used in the events it builds.
	 */
	protected void setSourceDetail() {
		component = "IBM-Tivoli Netcool/OMNIbus Gateway";
		componentType = "IBM-Tivoli Netcool/OMNIbus Gateway";
		subcomponent = "IBM-Tivoli Netcool/OMNIbus Gateway log";
		}
	
	public String getName() {
		return "IBM-Tivoli Netcool/OMNIbus Gateway";
	}

	
}
