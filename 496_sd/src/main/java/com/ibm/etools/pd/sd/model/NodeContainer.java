package com.ibm.etools.pd.sd.model;

/**
 * A GraphNode that also holds an ordered list of internal nodes.
 */
public interface NodeContainer extends GraphNode {
	static public String kCBIBMCopyright = 
	  "IBM Confidential OCO Source Materials 5724-D14 " +  //$NON-NLS-1$
	  "(c) Copyright IBM Corp. 2002"; //$NON-NLS-1$

	GraphNode[] getInternalNodes();
	/**
	 * @param newNodes The list of internal nodes.
	 */
	void setInternalNodes(GraphNode[] newNodes);
	void addInternalNode(GraphNode node);
	int getInternalNodeCount();
  
}
