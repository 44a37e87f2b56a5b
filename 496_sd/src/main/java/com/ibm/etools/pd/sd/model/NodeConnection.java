package com.ibm.etools.pd.sd.model;

/**
 * A link from a source GraphNode to a target GraphNode, with its own type, times, Increments and
 * selection state.
 */
public interface NodeConnection {
	static public String kCBIBMCopyright = 
	  "IBM Confidential OCO Source Materials 5724-D14 " +  //$NON-NLS-1$
	  "(c) Copyright IBM Corp. 2002"; //$NON-NLS-1$

	/*
	  The list of defined connection types.
	 */
  public static final int UNKNOWN = 0;
  /**
   * Connection type codes returned by getType; UNKNOWN is 0.
   */
  public static final int SIMPLE = 1;
  public static final int SYNCHRONOUS = 2;
  public static final int BALKING = 3;
  public static final int TIMEOUT = 4;
  public static final int CALL = 5;
  public static final int ASYNCHRONOUS = 6;
  public static final int RETURN = 7;

	String getName();
	void setName(String newName);
	
	/**
	 * Retrieve a short name of this NodeConnection
	 * @return String a short name of this NodeConnection
	 */
	String getShortName();
	/**
	 * @param shortName The shortName to set.
	 */
	void setShortName(String shortName);
	/**
	 * Retrieve a secondary name of this NodeConnection
	 * @return String a secondary name of this NodeConnection
	 */
	String getSecondaryName();
	/**
	 * @param secondaryName The secondaryName to set.
	 */
	void setSecondaryName(String secondaryName);
	  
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
	
	GraphNode getSource();
	void setSource(GraphNode start);
	GraphNode getTarget();
	void setTarget(GraphNode end);
	
	/**
	 * Unlike GraphNode, this user area is a plain Object rather than a Hashtable.
	 */
	Object getUserArea();
	void setUserArea(Object area);
	
	void setSelected(boolean isSelected);
	boolean isSelected();
}
