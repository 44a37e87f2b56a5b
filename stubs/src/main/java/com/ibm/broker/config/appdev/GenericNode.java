// Stand-in for the integration bus Message Flow API (com.ibm.broker.config.appdev, the maker's
// library): a node of a type the API has no class for (read from the flow file as it stands).
package com.ibm.broker.config.appdev;

public class GenericNode extends Node {

	public GenericNode(String typeName) {
		setTypeName(typeName);
	}
}
