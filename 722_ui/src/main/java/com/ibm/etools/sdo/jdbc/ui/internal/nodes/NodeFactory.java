/*
 * Holds no state and only a public no-argument constructor.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

public class NodeFactory {
	
	public NodeFactory () {}
	
}
