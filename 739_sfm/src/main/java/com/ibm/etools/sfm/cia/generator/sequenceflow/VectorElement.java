package com.ibm.etools.sfm.cia.generator.sequenceflow;

import java.util.Vector;

/**
 * This is the base class for all elements in a VectorFlow
 * <p>
 */
public class VectorElement
{
	private static final String copyright =
		"Licensed Material - Property of ExampleVendor \n"
		+ "ExampleVendor MQSeries Integrator Agent for CICS TS "
		+ "Version 1.0 - 5655-F25 \n"
		+ "(C) Copyright ExampleVendor. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with ExampleVendor."; 

	//Common attributes---------------------------------------------
	protected String id = null;
	/**
	 * Defaults of -1 match none of the type constants, so every is... test returns false until a
	 * type is set.
	 */
	protected int type = -1;
	protected int nodeType = -1;
	protected boolean containsBranch = false;

	//stored references to model-related objects----------------------------
	private static Vector nodes = null;
	private static Vector references = null;
	private static Vector branches = null;
	private static Vector resolvers = null;

	/**
	 * Element kinds stored in type; the value 2 is never assigned.
	 */
	public static final int NODE = 0;
	public static final int REFERENCE = 1;
	/**
	 * INSTANCEMAP has the same value as NODE_MAP, but the two are compared against different
	 * fields.
	 */
	public static final int INSTANCEMAP = 3;

	/**
	 * Node kinds stored in nodeType; they only mean something when type is NODE, and the value 1
	 * is never assigned.
	 */
	public static final int NODE_CMD = 0;
	public static final int NODE_IN_TERM = 2;
	public static final int NODE_MAP = 3;
	public static final int NODE_NAV = 4;
	public static final int NODE_OUT_TERM = 5;
	public static final int NODE_DECISION = 6;
	public static final int NODE_ITERATION = 7;

	public VectorElement()
	{
	}

	/**
	 * VectorElement constructor
	 *
	 * @param type int element type
	 */
	public VectorElement(int type)
	{

		setType(type);
	}

	/**
	 * Use this Constructor for Command, VectorNodes(InTerminal, Navigator,
	 * OutTerminal, Map) , it does not contain Branches
	 *
	 * @param type int type of the element
	 * @param nodeType int type of the node
	 * 
	 */
		public VectorElement(int type, int nodeType)
	{

		setType(type);
		setNodeType(nodeType);
	}

	/**
	 * Use this Constructor for Command, VectorNodes(InTerminal, Navigator,
	 * OutTerminal, Map) , it does not contain Branches
	 *
	 * @param type int type of the element
	 * @param nodeType int type of the node
	 * @param id of the Node
	 * 
	 */
		public VectorElement(int type, int nodeType,String id)
	{

		setType(type);
		setNodeType(nodeType);
		setId(id);
	}
	
	/**
	 * Use this Constructor for all VectorNodes(Mapping Node, Decisions, Iterations),
	 * as they contain Branches
	 *
	 * @param type int type of the element
	 * @param nodeType int type of the node
	 * @param containsBranch whether the node contains branches
	 * 
	 */
		public VectorElement(int type,int nodeType, boolean containsBranch)
	{

		setType(type);
		setNodeType(nodeType);
		setContainsBranch(containsBranch);
	}

	/**
	 * Use this Constructor for all VectorNodes(Mapping Node, Decisions, Iterations),
	 * as they contain Branches
	 *
	 * @param type int type of the element
	 * @param nodeType int type of the node
	 * @param containsBranch whether the node contains branches
	 * @param id of the Node
	 * 
	 */
		public VectorElement(int type, int nodeType, boolean containsBranch, String id)
	{

		setType(type);
		setNodeType(nodeType);
		setContainsBranch(containsBranch);
		setId(id);
	}
	/**
	 * VectorElement constructor
	 *
	 * @param type int
	 * @param id String
	 */
	public VectorElement(
		int type,
		String id)
	{

		setType(type);
		setId(id);
	}

	 /**
	  * Does this element contain branches?
	  *
	  * @return boolean
	  */
	public boolean containsBranch()
	{
		return containsBranch;
	}
	 /**
	  * Get the element's id
	  *
	  * @return String id
	  */
	public String getId()
	{
		return id;
	}
	 /**
	  * Get the type of the VNNode. Only relevant if type==NODE
	  *
	  * @return nodeType
	  */
	public int getNodeType()
	{
		return nodeType;
	}
	 /**
	  * This method takes a full id ("XXX-XX-XX-...")
	  * and returns the "beginning part" ("XXX")
	  *
	  * @param String id of the node(with whole path id)
	  * @return String
	  */
	public String getShortId(String id)
	{
		if (null == id)
		{
			return null;
		}

		String shortName = null;
		// Only the first dash counts: "ABC-12-3" gives "ABC".
		int dashIndex = id.indexOf("-");
		// A leading dash (index 0) or no dash at all returns the whole id, so "-12" stays "-12"
		// rather than becoming empty.
		if (dashIndex > 0)
		{
			shortName = id.substring(0, dashIndex);
		}
		else
		{
			shortName = id;
		}

		return shortName;
	}
	
	/**
	 * Get the type of the VectorElement
	 *
	 * @return int
	 */
	public int getType()
	{
		return type;
	}
	 /**
	  * Is the VectorElement a command?
	  *
	  * @return boolean
	  */
	public boolean isCommand()
	{
		// Each node-kind test checks type as well, because nodeType alone cannot tell a node from
		// a reference.
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_CMD))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Is the VectorElement a decision?
	  *
	  * @return boolean
	  */
	public boolean isDecision()
	{
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_DECISION))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Is the VectorElement an InTerminal?
	  *
	  * @return boolean
	  */
	public boolean isInTerminal()
	{
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_IN_TERM))
		{
			return true;
		}
		return false;
	}

	/**
	 * Is the VectorElement an Iteration Node ?
	 * @return boolean
	 */
	public boolean isIteration()
	{
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_ITERATION))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Is the VectorElement a Map?
	  *
	  * @return boolean
	  */
	public boolean isMap()
	{
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_MAP))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Is the VectorElement a Navigator?
	  *
	  * @return boolean
	  */
	public boolean isNavigator()
	{
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_NAV))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Is the VectorElement an VectorNode?
	  *
	  * @return boolean
	  */
	public boolean isNode()
	{
		// True for any node kind, including the -1 that the VectorNode(String, EObjectImpl)
		// constructor leaves.
		if (this.type != VectorElement.NODE)
		{
			return false;
		}
		return true;
	}
	 /**
	  * Is the VectorElement an OutTerminal?
	  *
	  * @return boolean
	  */
	public boolean isOutTerminal()
	{
		if ((this.type == VectorElement.NODE)
			&& (this.nodeType == NODE_OUT_TERM))
		{
			return true;
		}
		return false;
	}
	 /**
	  * Is the VectorElement an VectorReference?
	  *
	  * @return boolean
	  */
	public boolean isReference()
	{
		if (this.type != VectorElement.REFERENCE)
		{
			return false;
		}
		return true;
	}
	 /**
	  * Does the element contain branches?
	  *
	  * @param boolean containsBranch
	  */
	public void setContainsBranch(boolean containsBranch)
	{
		this.containsBranch = containsBranch;
	}
	 /**
	  * Set the id for this element.
	  *
	  * @param childId The new id.
	  */
	public void setId(String childId)
	{
		id = childId;
	}
	 /**
	  * Type of the VNNode. Only relevant if type==NODE
	  *
	  * @param type of node.
	  */
	public void setNodeType(int nodeType)
	{
		this.nodeType = nodeType;
	}
	 /**
	  * Set the type of the VectorElement.
	  *
	  * @param The new type.
	  */
	public void setType(int type)
	{
		this.type = type;
	}

}
