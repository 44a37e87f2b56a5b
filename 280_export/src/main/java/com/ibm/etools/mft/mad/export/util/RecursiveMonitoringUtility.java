package com.ibm.etools.mft.mad.export.util;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.fcb.recursion.RecursiveFlowNodeCollector;

import java.util.List;
import java.util.Vector;

/**
 * This class recursively collects all node information on subflows and their composite
 * nodes.
 */
public class RecursiveMonitoringUtility extends RecursiveFlowNodeCollector {
	
	/**
	 * The same list instance is reused across calls, so a list returned earlier is cleared by the
	 * next search.
	 */
	private List<NodeInfo> fNodeInfoList = null;
	
	
	/**
	 * This method prepares an empty list for collecting the nodes.
	 */
	private void init() {
		if(fNodeInfoList != null) {
			fNodeInfoList.clear();	
		} else {
			// A Vector is used for the collected nodes so that its operations are synchronized.
			fNodeInfoList = new Vector<NodeInfo>();
		}
		
	}
	
	/**
	 * The main begin find to start recursively retrieve all nodes in these flows.
	 * @param incomingComposite an FCMComposite to be searched to a depth of all possible
	 * branches.
	 * @return a List object containing information on all nodes found in 
	 * incomingComposite and all subflows within it.
	 * If there are none, an empty list is returned.
	 */
	public List<NodeInfo> recursivelyGetAllNodesInThisFlow(FCMComposite incomingComposite) {
		init();
		if(incomingComposite != null) {
			// The superclass visit is expected to call nodeFound once for each node found,
			// including those inside subflows.
			this.visitAllNodes(incomingComposite);
		}	
		
		return fNodeInfoList;
	}
	

	/**
	 * Does nothing.
	 * @param incomingComposite the flow the node information belongs to.
	 * @param nodeInfoList a list of node information.
	 */
	public void printOutNodeInfoList(FCMComposite incomingComposite, List<NodeInfo> nodeInfoList) {
	}
	/**
	 * The depth prefix comes from the recursion and is kept alongside the node so that names in
	 * nested subflows can be qualified.
	 */
	@Override
	protected void nodeFound(FCMBlock node, String depthPrefix) {
		//rather than just adding to the list of nodes just found,
		//aggregate the node and its depth prefix in one object.
		NodeInfo info = new NodeInfo(node, depthPrefix);
		fNodeInfoList.add(info);
	}
}
