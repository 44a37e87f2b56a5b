package com.ibm.etools.pd.sd.model;

/**
 * A node of a Graph with times, Increments, source and target connections, an optional container
 * and its index in that container.
 */
public interface GraphNode {
	String kCBIBMCopyright = 
	  "IBM Confidential OCO Source Materials 5724-D14 " +  //$NON-NLS-1$
	  "(c) Copyright IBM Corp. 2002"; //$NON-NLS-1$
	/*
	  The list of defined node types.
	 */
  public static final int UNKNOWN = 0;
  /**
   * The values 0 to 11 are kept as plain int codes and returned by getType.
   */
  public static final int CLUSTER = 1;
  public static final int NODE = 2;
  public static final int AGENT = 3;
  public static final int PROCESS = 4;
  public static final int THREAD = 5;
  public static final int OBJECT = 6;
  public static final int CLASS = 7;
  public static final int METHOD = 8;
  public static final int MONITOR = 9;
  public static final int RECORD = 10;
  public static final int LOG = 11;

  /**
   * Retrieve the complete name of this GraphNode
   * @return String the complete name of this GraphNode
   */
  String getName();
  
  /**
   * Retrieve a short name of this GraphNode
   * @return String a short name of this GraphNode
   */
  String getShortName();
  /**
   * @param shortName The shortName to set.
   */
  void setShortName(String shortName);
  /**
   * Retrieve a secondary name of this GraphNode
   * @return String a secondary name of this GraphNode
   */
  String getSecondaryName();
  /**
   * @param secondaryName The secondaryName to set.
   */
  void setSecondaryName(String secondaryName);
  
  /**
   * @param newName The name to set.
   */
  void setName(String newName);
  
  int getType();
  void setType(int newType);
  
  double getStartTime();
  void setStartTime(double startTime);
  void setStartIncrement(Increment startIncrement);
  
  double getEndTime();
  void setEndTime(double endTime);
  void setEndIncrement(Increment endIncrement);
  
  Increment getStartIncrement();
  int getStartIncrementValue();
  
  Increment getEndIncrement();
  int getEndIncrementValue();

  com.ibm.etools.pd.sd.model.Graph getGraph();
  void setGraph(com.ibm.etools.pd.sd.model.Graph newGraph);

  NodeConnection getLastReadTargetConnection();
  void setLastReadTargetConnection(NodeConnection node);
  
  NodeContainer getContainer();
  void setContainer(NodeContainer newContainer);
  
	NodeConnection[] getSourceConnections();
	void setSourceConnections(NodeConnection[] newConnections);
	NodeConnection[] getTargetConnections();
	void setTargetConnections(NodeConnection[] newConnections);
	void addSourceConnection(NodeConnection node);
	int getSourceConnectionCount();
	void addTargetConnection(NodeConnection node);
	int getTargetConnectionCount();

	void setUserArea(java.util.Hashtable newArea);
	java.util.Hashtable getUserArea();
	
	/**
	 * For top nodes this is the position in the graph's topNodes array, set by Graph.addTopNode.
	 */
	int getIndexInContainer();
	void setIndexInContainer(int ndx);

  
  int getXOffset();
  void setXOffset(int newOffset);  
}
