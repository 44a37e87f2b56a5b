package com.ibm.etools.mft.index.util;

import com.ibm.etools.mft.index.MBIndexPluginMessages;

import org.eclipse.osgi.util.NLS;

/*
 * Location of a node, or of one of its properties, in a flow
 */
public class FlowLocation {

	private String nodeHref;
	private String propertyName;
	private String nodeName;
	
	/**
	 * Leaves the node name and the property name null, so this describes the node itself.
	 */
	public FlowLocation (String nodeHref) {
		this.nodeHref = nodeHref;
	}
	
	public FlowLocation (String nodeHref, String nodeName, String propertyName) {
		this.nodeHref = nodeHref;
		this.nodeName = nodeName;
		this.propertyName = propertyName;
	}
	
	/*
	 * Returns the node Href, which usually uniquely identifies this node in this flow.
	 */
	public String getNodeHref() {
		return nodeHref;
	}
	
	/*
	 * Returns the node name
	 */
	public String getNodeName() {
		return nodeName;
	}
	
	/*
	 * Returns the property name if any, returns null if 
	 * this flow location is the flow node itself.
	 */
	public String getPropertyName() {
		return propertyName;
	}
	
	/*
	 * Returns the display name of this flow location
	 */
	public String getLocationDisplayName() {
		String displayName = null;
		// A non-null property name selects the "node and property" message. Otherwise only the
		// node name is shown, and it may be null when the one-argument constructor was used.
		if (getPropertyName() != null){
			displayName = NLS.bind(MBIndexPluginMessages.FLOW_LOCATION_NODE_PROPERTY_DISPLAY_NAME, nodeName, propertyName);
		} else {
			displayName = NLS.bind(MBIndexPluginMessages.FLOW_LOCATION_NODE_DISPLAY_NAME, nodeName);
		}
		return displayName;
	}
	/*
	 * Returns the object that represents this Flow Location, this FlowLocation object in this case.
	 */
	public Object getLocationObject() {
		return this;
	}
}
