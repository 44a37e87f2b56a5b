/*
 * Reuses the inherited warehouse proxy record splitting, severity, filtering and message handling,
 * overriding only the log name and the source component, so each event names the summarization and
 * pruning agent instead of the proxy.
 */
package com.ibm.etools.logging.parsers;

import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;

public class ITMWarehouseSummarizationParser extends ITMWarehouseProxyParser {
	  
	public String getName() {
		return "ITM Warehouse Summarization Log";
	  }
	
	protected ComponentIdentification getSourceComponent() {
		ComponentIdentification sourceComponentId = eventFactory
				.createComponentIdentification();
		sourceComponentId.init();
		sourceComponentId.setComponent(new StringBuffer("IBM Tivoli Monitoring ").append(getVersion()).toString());
		sourceComponentId.setSubComponent("ITM Warehouse Summarization and Pruning Agent");
		sourceComponentId.setComponentType("ITM Warehouse Summarization");
		sourceComponentId.setComponentIdType("ProductName");
		sourceComponentId.setLocation(localHostId);
		sourceComponentId.setLocationType(localHostIdFormat);
		// threadId is left over from the inherited record parsing, taken from the text after "t=",
		// and is reset to null for each record, so records without that token carry no thread id.
		if (threadId != null && threadId.length() > 0) {
			sourceComponentId.setThreadId(threadId);
		}
		return sourceComponentId;
	}
}
