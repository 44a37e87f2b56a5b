/*
 * Holds a subflow entry together with a flow node. The constructor assigns both, and they are
 * exposed through getters with no other logic.
 */
package com.ibm.etools.mft.bar.internal.model;

import com.ibm.broker.config.appdev.Node;

public class BrokerSubFlowNodeElement {

	   BrokerArchiveDeployableSubflowEntry fEntry = null;
	   Node fFlowNode = null;

	   public BrokerArchiveDeployableSubflowEntry getSubflowEntry() {
	      return fEntry;
	   }
	   
	   public Node getFlowNodeElement() {
	      return fFlowNode;
	   }
	   public BrokerSubFlowNodeElement(BrokerArchiveDeployableSubflowEntry entry, Node flowNode) {
		      fEntry = entry;
		      fFlowNode = flowNode;
		   }
	   

	}
