/*
 * Backout-threshold editor for SOAP over JMS that puts itself in the SOAP response inner group. It
 * uses the same resource constant for both the group header and the group id, and it has no group
 * description.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.jms;

import com.ibm.etools.mft.flow.xproperties.GroupedProperties;
import com.ibm.etools.mft.ibmnodes.plugin.IBMNodesResources;

public class ResponseGroupSOAPOverJMSBackoutThresholdPropertyEditor extends
		SOAPOverJMSBackoutThresholdPropertyEditor implements
		GroupedProperties {

	public String getInnerGroupDescription() {
		return null;
	}

	public String getInnerGroupHeader() {
		return IBMNodesResources.SOAP_RESPONSE_GROUP_HEADER;
	}

	public String getInnerGroupId() {
		return IBMNodesResources.SOAP_RESPONSE_GROUP_HEADER;
	}

}
