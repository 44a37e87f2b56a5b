/*
 * Registers the shared DxxMapper under the SOAP encoding style for all twelve type names, pairing
 * ELEMENT_TYPES[i] with JAVA_TYPES[i].
 */
package com.ibm.etools.webservice.rt.dxx;

import org.apache.soap.encoding.SOAPMappingRegistry;

public class DxxMappingRegistry extends SOAPMappingRegistry {
	private static DxxMapper mapper = new DxxMapper();
	
	public DxxMappingRegistry() {
		super();
		for (int i=0; i<DxxMapper.ELEMENT_TYPES.length; i++) {
			mapTypes(
				DxxMapper.ENCODING_STYLE_URI,
				DxxMapper.ELEMENT_TYPES[i],
				DxxMapper.JAVA_TYPES[i],
				mapper,
				mapper);
		}
	}
}
