package com.ibm.etools.seqflow.reader;

import java.util.Vector;

/**
 * This VectorElement is the superclass of VectorNode and VectorReference
 * It defines the identifying attributes.
 *
 */
public class VectorElement {

	   /**
	    * The following entry is a copyright notice that can be retrieved at runtime.
	    */
	    public static final String copyright = "Licensed Materials - Property of IBM " +  //$NON-NLS-1$
	            "AIMCSFM00 " +  //$NON-NLS-1$
	            "5724T07 (C) Copyright IBM Corp. 2005, 2008 " +  //$NON-NLS-1$
	            "All Rights Reserved. US Government Users Restricted " + //$NON-NLS-1$
	            "Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
	            "by GSA ADP " + //$NON-NLS-1$
	            "Schedule Contract with IBM Corp."; //$NON-NLS-1$
	    
	/**
	 * All four fields keep their defaults (null, -1, -1, false) until a constructor or setter
	 * assigns them.
	 */
	protected String id = null;
	protected int type = -1;
	protected int nodeType = -1;
	protected boolean containsBranch = false;

	// Node Vectors
	private static Vector nodes = null;
	private static Vector references = null;
	private static Vector branches = null;
	private static Vector resolvers = null;
	
	//Element types
	public static final int NODE = 0;
	/**
	 * Element type codes stored in type; only NODE and REFERENCE are tested by the is* methods
	 * here.
	 */
	public static final int REFERENCE = 1;
	public static final int INSTANCEMAP = 3;

	/**
	 * Node subtype codes stored in nodeType; they are only meaningful when type is NODE, and
	 * NODE_MAP shares the value 3 with INSTANCEMAP.
	 */
	public static final int NODE_CMD = 0;
	public static final int NODE_IN_TERM = 2;
	public static final int NODE_MAP = 3 ;
	public static final int NODE_NAV = 4 ;
	public static final int NODE_OUT_TERM = 5 ;
	public static final int NODE_DECISION = 6 ;
	public static final int NODE_ITERATION =7;

	/**
	 * VectorElement constructor comment.
	 */
	public VectorElement() {
		super();
	}
	
	/**
	 * VectorElement constructor comment.
	 * @param newType
	 */
	public VectorElement(int newType) {
		this();
		setType(newType);
	}
	
	/**
	 * VectorElement constructor comment.
	 * @param newType
	 * @param newNodeType
	 */
	public VectorElement(int newType, int newNodeType) {
		// Each constructor delegates to a shorter one, so type is always set before nodeType,
		// containsBranch and id.
		this(newType);
		setNodeType(newNodeType);
	}

	/**
	 * VectorElement constructor comment.
	 * @param newType
	 * @param newNodeType
	 * @param newId
	 */
	public VectorElement(int newType, int newNodeType, String newId) {
		this(newType,newNodeType);
		setId(newId);
	}

	/**
	 * VectorElement constructor comment.
	 * @param newType
	 * @param newNodeType
	 * @param containsBranch
	 */
	public VectorElement(int newType, int newNodeType, boolean containsBranch) {
		this(newType,newNodeType);
		setContainsBranch(containsBranch);
	}

	/**
	 * VectorElement constructor comment.
	 * @param newType
	 * @param newNodeType
	 * @param containsBranch
	 * @param newId
	 */
	public VectorElement(int newType, int newNodeType, boolean containsBranch, String newId) {
		this(newType,newNodeType,containsBranch);
		setId(newId);
	}

	/**
	 * VectorElement constructor comment.
	 * @param newType
	 * @param newId
	 */
	public VectorElement(int newType, String newId) {
		this(newType);
		setId(newId);
	}

	/**
	 * @return boolean
	 */
	public boolean containsBranch() {
		return containsBranch;
	}

	/**
	 * This access method returns the id of this VectorElement as a java.lang.String.
	 * @return java.lang.String
	 */
	public java.lang.String getId() {
		return id;
	}

	/**
	 * @return int
	 */
	public int getNodeType() {
		return nodeType;
	}

	/*
	 * Return a shortened Id. If the id contains a branch, then strip the branch
	 */
	public String getShortId(String newId){
		if (newId == null) return null;
		
		String shortId = null;
		// A leading dash gives index 0, which fails idx > 0, so an id like "-2" is returned
		// unchanged; "12-3" gives "12".
		int idx = newId.indexOf("-"); //$NON-NLS-1$
		if (idx > 0) {
			// Just the id without any branch
			shortId = newId.substring(0,idx);
			return shortId;
		}
		return newId;
	}
	/**
	 * This access method returns the id type of this VectorElement as an int.
	 * @return int
	 */
	public int getType() {
		return type;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isCommand() {
		// Each check requires type NODE as well, so a reference whose nodeType happens to match
		// still answers false.
		if (type == NODE && nodeType == NODE_CMD) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isDecision() {
		if (type == NODE && nodeType == NODE_DECISION) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isInTerminal() {
		if (type == NODE && nodeType == NODE_IN_TERM) {
			return true;
		}
		return false;
	}
	/**
	 * @return boolean
	 */
	public boolean isIteration() {
		if (type == NODE && nodeType == NODE_ITERATION) {
			return true;
		}
		return false;
	}
	
	/**
	 * @return boolean
	 */
	public boolean isMap() {
		if (type == NODE && nodeType == NODE_MAP) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isNavigator() {
		if (type == NODE && nodeType == NODE_NAV) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isNode() {
		if (type == NODE) {
			return true;
		}
		return false;
	}

	/**
	 * @return boolean
	 */
	public boolean isOutTerminal() {
		if (type == NODE && nodeType == NODE_OUT_TERM) {
			return true;
		}
		return false;
	}
	/**
	 * @return boolean
	 */
	public boolean isReference() {
		if (type == REFERENCE) {
			return true;
		}
		return false;
	}
	/**
	 * @param newContainsBranch boolean
	 */
	public void setContainsBranch(boolean newContainsBranch) {
		containsBranch = newContainsBranch;
	}

	/**
	 * This access method sets the id of this VectorElement as a java.lang.String.
	 * @param newId java.lang.String
	 */
	public void setId(java.lang.String newId) {
		id = newId;
	}

	/**
	 * @param newNodeType int
	 */
	public void setNodeType(int newNodeType) {
		nodeType = newNodeType;
	}

	/**
	 * This access method sets the id type of this VectorElement as an int.
	 * @param newType int
	 */
	public void setType(int newType) {
		type = newType;
	}
	
}
