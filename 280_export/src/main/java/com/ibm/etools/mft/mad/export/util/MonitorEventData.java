package com.ibm.etools.mft.mad.export.util;

import com.ibm.etools.eflow.mbmonitor.ApplicationData;
import com.ibm.etools.eflow.mbmonitor.MonitorEvent;

import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * This class is used to collect monitor event data.  This data does not reside 
 * in one overall monitor data object; rather, 
 * it resides within rows of the complex property table under the monitor
 * events property on FCMBlock nodes.  This class obtains data from these 
 * rows referenced by the specified EObject complexPropertRow specified in the
 * constructor.
 */
public class MonitorEventData {	
	private EObject complexPropertyRow;
	private EStructuralFeature esFeature;
	/**
	 * The prefix is set by the constructor and is prepended as-is; the field's empty default is
	 * always overwritten by the constructor argument.
	 */
	private String depthPrefixForNodeName = "";
	
	
	/**
	 * Constructs a MonitorEventData object with the complexPropertyRow and the
	 * depth prefix for the node name.
	 */
	public MonitorEventData(EObject complexPropertyRow, String depthForNodeName) {
		this.complexPropertyRow = complexPropertyRow;
		this.depthPrefixForNodeName = depthForNodeName;
	}
	
	/**
	 * This method obtains the "Node name" field (or name of node where event occurs) 
	 * from the monitor event found in the specified complexPropertyRow.
	 * @return a String object representing the node name where the monitor event
	 * resides.
	 */
	public String getEventSourceAddressWithoutDepthPrefix() {
		// Every getter looks up its feature by name on the row's own EClass; a name that the class
		// lacks gives a null feature, and eGet then throws.
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventSourceName");		
		return (String)complexPropertyRow.eGet(esFeature);
	}
	
	/**
	 * This method obtains the "Node name" field (or name of node where event occurs)
	 * with the depth prefix prepended to it.
	 * @return a String of the node representing the fully-qualified eventSourceName 
	 * for the eventSourceName field in the monitor event 
	 */
	public String getEventSourceAddressWithDepthPrefix() {
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventSourceName");		
		// A null node name is joined as the text "null" after the prefix.
		return depthPrefixForNodeName + ((String)complexPropertyRow.eGet(esFeature));		
	}
	
	/**
	 * This method obtains the "Event source" field from the monitor event
	 * found in the specified complexPropertyRow.
	 * @return a String object representing the "Event source" field of the
	 * event monitor.
	 */
	public String getEventSource() {
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventSourceDescription");				
		return (String)complexPropertyRow.eGet(esFeature);
	}
	
	/**
	 * This method obtains the "Event name" field from the monitor event
	 * found in the specified complexPropertyRow.
	 * @return a String object representing the "Event name" field of the
	 * monitor event.
	 */
	public String getEventName() {
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventIdentity");
		return (String)complexPropertyRow.eGet(esFeature);
	}
	
	/**
	 * This method obtains the "Event filter" field from the monitor event
	 * found in the specified complexPropertyRow.
	 * @return a String object representing the "Event filter" field of the monitor
	 * event found in the specified complexPropertyRow.
	 */
	public String getEventFilter() {
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventFilter");	
		return (String)complexPropertyRow.eGet(esFeature);
	}
	
	/**
	 * This method obtains a boolean which represents whether the 
	 * event found in the specified complexPropertyRow is enabled.
	 * @return a boolean true or false representing whether or not the event
	 * is enabled or not.
	 */
	public boolean isEnabled() {
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventEnabled");	
		// Unboxing throws a NullPointerException if the eventEnabled value is unset and null.
		return ((Boolean) complexPropertyRow.eGet(esFeature)).booleanValue();
	}
	
	/**
	 * This method obtains an MonitorEvent object for the event 
	 * found in the specified complexPropertyRow.
	 * @return a MonitorEvent object representing the monitor
	 * event found in the specified complexPropertyRow.
	 */
	public MonitorEvent getMonitorEvent() {
		esFeature = complexPropertyRow.eClass().getEStructuralFeature("eventXMLDoc");	
		return (MonitorEvent) complexPropertyRow.eGet(esFeature);
	}
	
	/**
	 * This method obtains a list of application data entries for the 
	 * specified complexPropertyRow specified in this MonitorEventData object.
	 * @return a list of ApplicationData objects.  If no monitor event exists
	 * for this MonitorEventData object, null is returned.
	 */
	public List<ApplicationData> getApplicationData() {
		// The raw EList is returned as a List<ApplicationData> without a checked cast, so the
		// element type depends on the model.
		EList applicationDataList = null;
		MonitorEvent monEvent = this.getMonitorEvent();
		if(monEvent != null) {
			applicationDataList = monEvent.getApplicationData();
		}
		
		// Callers must handle null here, which is returned when the row holds no monitor event.
		return applicationDataList;
	}
}
