// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a node property promoted to the flow; href names the node property it stands for
// ("<flow or subflow name>.<node property>"). A flow property (FlowProperty), configurable.
package com.ibm.broker.config.appdev;

public class PromotedProperty extends FlowProperty {

	public String name;
	public String href;

	public PromotedProperty(String name, String href) {
		super(name, false);
		this.name = name;
		this.href = href;
	}

	// Added for the BAR tools (com.ibm.etools.mft.bar): the nodes whose property it overrides
	// and the property's compiler.
	private final java.util.List<Node> overriddenNodes = new java.util.ArrayList<Node>();
	private String compiler;

	public Node[] getOverriddenNodes() {
		return overriddenNodes.toArray(new Node[overriddenNodes.size()]);
	}

	public void addOverriddenNode(Node node) {
		overriddenNodes.add(node);
	}

	public String getCompiler() {
		return compiler;
	}

	public void setCompiler(String compiler) {
		this.compiler = compiler;
	}
}
