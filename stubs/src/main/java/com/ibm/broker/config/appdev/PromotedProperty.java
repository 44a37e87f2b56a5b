// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a node property promoted to the flow; href names the node property it stands for
// ("<flow or subflow name>.<node property>").
package com.ibm.broker.config.appdev;

public class PromotedProperty {

	public String name;
	public String href;

	public PromotedProperty(String name, String href) {
		this.name = name;
		this.href = href;
	}
}
