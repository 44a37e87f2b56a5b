package com.ibm.etools.pd.sd.model.loader;

import com.ibm.etools.logging.util.DefaultMsgLogger;
import com.ibm.etools.pd.sd.model.Graph;
import com.ibm.etools.pd.sd.model.GraphNode;
import com.ibm.etools.pd.sd.model.NodeConnection;
import com.ibm.etools.pd.sd.model.NodeContainer;

public class Test  {
	private static final String kCBIBMCopyright =
	"Acme Software Confidential OCO Source Materials 5724-D14 (c) Copyright Acme Software 2002";

	/**
	 * Static, so graph names keep counting up across Test instances in the same JVM.
	 */
	private static int graphId = 0;
	/**
	 * Static and shared by all instances; every increment in this class is paired with a decrement
	 * after the recursive call returns.
	 */
	private static int stackDepth = 0;
	private int nodeId = 0;
	private int connectionId = 0;
	private int sequenceTimer = 0;
	private int numberOfTopNodes = 6;
	private int InitialNumberOfContainedNodes =6;
	private int maximumNumberOfContainedNodes = 50;
	private int maxDepth = 4;
	private static Graph graph = null;

	/** 
	 * Builds a test graph with the default settings and writes it to the log.
	 * The arguments are not used.
	 */
	public static void main(String[] args) {
		graph = Graph.getGraphFactory().createGraph(2, null);
		new Test().loadGraph(graph);
		DefaultMsgLogger.write(5, graph);
		graph.getIncrementWeights();
		graph = null;
	}

	/** 
	 * Generate a test graph with the given number of top level nodes,
	 * initial and maximum number of internal nodes per top level node
	 * and maximum call depth.
	 */
	public Graph loadGraph(int numberOfTopNodes, int initialNumberOfContainedNodes, 
												int maximumNumberOfContainedNodes, int maxDepth) {
		this.numberOfTopNodes = numberOfTopNodes;
		this.InitialNumberOfContainedNodes = initialNumberOfContainedNodes;
		this.maximumNumberOfContainedNodes = maximumNumberOfContainedNodes;
		this.maxDepth = maxDepth;
		graph = Graph.getGraphFactory().createGraph(16, null);
		loadGraph(graph);
		DefaultMsgLogger.write(5, graph);
		return graph;
	}

	void loadGraph(Graph g) {
		//build graph
		g.setName("Test Graph "+graphId++);
		addTopNodes(g);
		for (int cnt = 0; cnt < g.getTopNodes().length; cnt++)
			if (g.getTopNodes()[cnt] != null & 
													g.getTopNodes()[cnt] instanceof NodeContainer)
				addInternalNodes((NodeContainer)g.getTopNodes()[cnt]);
	}

	/**
	 * Add initial group of top level NodeContainers
	 */
	void addTopNodes(Graph g) {
		for (int cnt = 0; cnt < numberOfTopNodes; cnt++) {
			g.addTopNode(createNodeContainer("Container "+nodeId++, g));
		}
	}

	/**
	 * Add initial group of GraphNodes to a container
	 */
	void addInternalNodes(NodeContainer nc) {
		int nodeCount = 0;
		for (int cnt = 0; cnt < InitialNumberOfContainedNodes; cnt++) {
			try {
				// Counts filled slots by scanning until the first null; a full array ends the scan
				// by throwing, which the catch turns into the array length.
				for (nodeCount = 0; nc.getInternalNodes()[nodeCount] != null; nodeCount++) ;
			} catch (ArrayIndexOutOfBoundsException ae) {
				// no free slot, the array is full
				nodeCount = nc.getInternalNodes().length;
			}
			// Stops adding once the container holds maximumNumberOfContainedNodes nodes, even if
			// fewer than InitialNumberOfContainedNodes were added.
			if (nodeCount < maximumNumberOfContainedNodes) {
				// add nodes
				addInternalNode(nc);
			}
		}
	}

	/** 
	 * Add a self call connection on node and reverse self call connection
	 */
	void addSelfConnection(GraphNode node) {
		NodeConnection nc = this.addConnection(node, node);
		nc.setType(5);
		addReverseConnection(nc);
	}

	/**
	 * Create a reverse connection to nc.
	 * Finish sequence on connection target.
	 */
	void addReverseConnection(NodeConnection nc) {
		NodeConnection anc = this.addConnection(nc.getTarget(), nc.getSource());
		anc.setType(7);
		// The reverse connection ends the sequence on the called node, so its end time is the next
		// timer tick.
		nc.getTarget().setEndTime(this.sequenceTimer++);
	}

	/** 
	 * Add internal node to a nodeContainer. 
	 * @param NodeContainer
	 */
	void addInternalNode(NodeContainer nc) {
		GraphNode node = graph.createGraphNode();
		node.setName("Node "+nodeId++);
		// nodeId was already incremented above, so "Node 3" gets short name "N4" and secondary
		// name "4".
		node.setShortName("N"+this.nodeId );
		node.setSecondaryName(String.valueOf(this.nodeId));
		node.setType(8);
		nc.addInternalNode(node);
		node.setContainer(nc);
		node.setStartTime(this.sequenceTimer++ );
		// Reserves maxDepth*2 ticks beyond the current one, e.g. timer 10 with maxDepth 4 ends at
		// 18, room for a fully nested call chain.
		node.setEndTime(this.sequenceTimer++ + maxDepth*2);//if all method calls are nested
		addSelfConnection(node);
	}

	/**
	 * Add a connection.
	 * @param GraphNode, GraphNode
	 * @return NodeConnection
	 */
	NodeConnection addConnection(GraphNode source, GraphNode target) {
		NodeConnection nc = graph.createNodeConnection();
		nc.setName("Connection "+connectionId++);
		nc.setShortName("C"+this.connectionId );
		nc.setSecondaryName(String.valueOf(this.connectionId));
		nc.setSource(source);
		nc.setStartTime(this.sequenceTimer++ );
		nc.setEndTime(this.sequenceTimer++);
		source.addTargetConnection(nc);
		nc.setTarget(target);
		target.addSourceConnection(nc);
		// Adding a connection may recurse into further calls on the target, so each connection can
		// grow a nested call chain.
		addCallStack(target);
		return nc;
	}
	
	/**
	 * Add a method call stack for a target
	 * @param target
	 */
	void addCallStack(GraphNode target) {
		// Recurses only while depth allows and the target's container has a next top node; the
		// last container can never call onward, which keeps the index below within bounds.
		if (stackDepth < maxDepth && target.getContainer().getIndexInContainer() < (numberOfTopNodes -1)){
			stackDepth++;
			addCallChild(target);
			stackDepth--;
			target.setEndTime(this.sequenceTimer++ );//if all method calls are nested
		}
	}

	/**
	 * Add call child node for a target
	 * @param target
	 */
	void addCallChild(GraphNode target) {
		//get next nodeContainer
		NodeContainer nc = (NodeContainer)target.getGraph().getTopNodes()[target.getContainer().getIndexInContainer() + 1];
		GraphNode childNode = graph.createGraphNode();
		childNode.setName("Node "+nodeId++);
		childNode.setShortName("N"+this.nodeId );
		childNode.setSecondaryName(String.valueOf(this.nodeId));
		nc.addInternalNode(childNode);
		childNode.setContainer(nc);
		childNode.setStartTime(this.sequenceTimer++ );
		// Deeper children reserve fewer ticks: (maxDepth-stackDepth)*2, e.g. 4 at depth 2 of 4.
		childNode.setEndTime(this.sequenceTimer++ + (maxDepth-stackDepth)*2);//if all subsequent method calls are nested
		NodeConnection callConnection = addConnection(target, childNode);
		callConnection.setType(1);
		// check stack depth if ok add another call child
		if (stackDepth < maxDepth && nc.getIndexInContainer() < (numberOfTopNodes -1)){
			stackDepth++;
			addCallChild(childNode);
			stackDepth--;
		}
		// add reverse call for children above 
		addReverseConnection(callConnection);
	}

	/**
	 * Create name connected instance of {@link NodeContainer NodeContainer}. 
	 * @returns NodeContainer: container name, parent
	 */
	NodeContainer createNodeContainer(String name, Graph g) {
		NodeContainer nc = g.createNodeContainer();
		nc.setName(name);
		nc.setShortName(createShortName(name));
		nc.setSecondaryName(createSecondaryName(name));
		nc.setGraph(g);
		nc.setType(6);
		nc.setStartTime(this.sequenceTimer++ );
		return nc;
	}

	private String createShortName(String name) {
		if (name.indexOf("C") == 0) {
			// Keeps the leading letter and the last word, e.g. "Container 7" becomes "C7".
			return "C"+name.substring(name.lastIndexOf(" ")+1).trim();
		} else if (name.indexOf("N") == 0) {
			return "N"+name.substring(name.lastIndexOf(" ")+1).trim();
		} else return name;
	}

	private String createSecondaryName(String name) {
		// Returns everything after the first space, or the whole name when there is no space.
		return name.substring(name.indexOf(" ")+1).trim();
	}
}
