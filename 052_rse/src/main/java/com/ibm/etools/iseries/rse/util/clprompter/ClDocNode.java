package com.ibm.etools.iseries.rse.util.clprompter;

/**
 * Superclass of all AS/400 Prompting Tree Nodes which are based on the
 * XML elements in the AS400Cmd file.
 * Document node
 *
 */

abstract class ClDocNode extends ClNode
{

	public static final String Copyright = "(C) Copyright IBM Corp. 2003  All Rights Reserved.";

	/**
	 * Transient, so the attributes are not kept when the node is serialized.
	 */
	transient protected ClAttributeList m_attributes;

	private String  m_Name;     	// Element name
	private String  m_QualName; // Family name for keying
	private String  m_TagName;  	// Name of node
	private int	  m_NodeType; 	// Type 


	// Constructors

	ClDocNode()
	{
		m_Name = null;
		m_QualName = null;
		m_attributes = null;
	}


	/**
	 * Tag name stays empty until setNodeType is called with a known type; subclasses call it right
	 * after this constructor.
	 */
	ClDocNode(ClAttributeList attrs)
	{
		m_TagName = "";
		m_attributes = attrs;
		m_NodeType = 0;
		m_QualName = null;
	}

	// Member Functions

	@Override
	String getName() 
	{
		if (m_Name == null) {
			return "";
		} else {
			return m_Name;
		}
	}

	int getNodeType() 
	{
		return m_NodeType;
	}

	/**
	 * Types outside 1 to 14 leave the previous tag name unchanged; 13 and 14 are used by ClDep and
	 * ClDepParm.
	 */
	void setNodeType(int type)
	{
		m_NodeType = type;

		// set this at this point, since quicker later on
		switch (type) 
		{
		case 1:
			m_TagName = "Cmd";
			break;
		case 2:
			m_TagName = "Parm";
			break;
		case 3:
			m_TagName = "Elem";
			break;
		case 4:
			m_TagName = "Qual";
			break;
		case 5:
			m_TagName = "PmtCtl";
			break;
		case 6:
			m_TagName = "PmtCtlCond";
			break;
		case 7:
			m_TagName = "Values";
			break;
		case 8:
			m_TagName = "SngVal";
			break;
		case 9:
			m_TagName = "SpcVal";
			break;
		case 10:
			m_TagName = "ChoicePgmValues";
			break;
		case 11:
			m_TagName = "ChoicePgmText";
			break;
		case 12:
			m_TagName = "Value";
			break;
		case 13:
			m_TagName = "Dep";
			break;
		case 14:
			m_TagName = "DepParm";
			break;
		}
	}

	@Override
	public String toString()
	{
		// getName never returns null, so the empty-name check covers unnamed nodes.
		String myName = getName();

		if (myName.equals("")) {
			return super.toString();
		} else {
			return myName;
		}
	}

	String getTagName() 
	{

		return m_TagName;
	}

	String getBracketedTagName()
	{
		return "<" + m_TagName + ">";
	}

	/**
	 * Throws a NullPointerException for nodes built with the no-argument constructor, whose
	 * attributes are null.
	 */
	String getAttributeValue(String attributeName)
	{
		return m_attributes.getAttributeValue(attributeName);
	}

	void setName(String name) 
	{
		m_Name = name;
	}

	// true if the value is "YES"
	boolean getBoolean(String yesNo)
	{
		if (yesNo.equals("YES"))
			return true;
		else
			return false;
	}


}
