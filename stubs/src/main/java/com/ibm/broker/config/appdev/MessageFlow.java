// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a message flow in memory, with its nodes and promoted properties.
package com.ibm.broker.config.appdev;

import java.util.Vector;

public class MessageFlow {

	private String name;
	private String shortDescription;
	private String longDescription;
	private final Vector<Node> nodes = new Vector<Node>();
	private final Vector flowProperties = new Vector();
	private final Vector<Connection> connections = new Vector<Connection>();

	public MessageFlow(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String longDescription) {
		this.longDescription = longDescription;
	}

	/** The flow's nodes (the live list). */
	public Vector<Node> getNodes() {
		return nodes;
	}

	/** The first node of that name, or null. */
	public Node getNodeByName(String nodeName) {
		for (Node n : nodes)
			if (nodeName.equals(n.getNodeName()))
				return n;
		return null;
	}

	/** Removes the node and the connections to and from it. */
	public void removeNode(Node node) {
		nodes.remove(node);
		for (java.util.Iterator<Connection> i = connections.iterator(); i.hasNext();) {
			Connection c = i.next();
			if (c.getSourceTerminal().getNode() == node || c.getTargetTerminal().getNode() == node)
				i.remove();
		}
	}

	/** Connects an output terminal to an input terminal of the flow's nodes. */
	public Connection connect(OutputTerminal source, InputTerminal target) {
		Connection connection = new Connection(source, target);
		connections.add(connection);
		return connection;
	}

	/** The flow's connections (the live list). */
	public Vector<Connection> getConnections() {
		return connections;
	}

	/** The flow's promoted properties (the live list of PromotedProperty). */
	public Vector getFlowProperties() {
		return flowProperties;
	}

	// Added for the BAR tools (com.ibm.etools.mft.bar): the flow's version keyword and the text
	// it was read from (FlowRendererMSGFLOW).
	private String version;
	private String sourceText;

	/** The flow's version keyword value, or null. */
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	String getSourceText() {
		return sourceText;
	}

	void setSourceText(String sourceText) {
		this.sourceText = sourceText;
	}
}
