// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a node of a message flow, known by its name.
package com.ibm.broker.config.appdev;

public class Node {

	private String nodeName;

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}

	// Added for the BAR tools (com.ibm.etools.mft.bar): the node's type and properties.
	private String typeName;
	private final java.util.LinkedHashMap<String, NodeProperty> properties = new java.util.LinkedHashMap<String, NodeProperty>();

	/** The node's type (as in the flow file, e.g. ComIbmMQInputNode); the class name when not set. */
	public String getTypeName() {
		return typeName != null ? typeName : getClass().getSimpleName();
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/** The names of the node's properties, in the order they were set. */
	public java.util.Enumeration getPropertyNames() {
		return java.util.Collections.enumeration(new java.util.ArrayList<String>(properties.keySet()));
	}

	/** The property of that name, or null. */
	public NodeProperty findPropertyByName(String name) {
		return properties.get(name);
	}

	/** Sets (adds or replaces) a property of the node. */
	public void setProperty(NodeProperty property) {
		properties.put(property.getPropertyName(), property);
	}
}
