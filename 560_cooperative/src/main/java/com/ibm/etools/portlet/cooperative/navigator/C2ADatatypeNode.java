package com.ibm.etools.portlet.cooperative.navigator;

import com.ibm.etools.portlet.cooperative.project.C2ADataTypeInfo;

/**
 * This object represents a Data Type within the project navigator.  It is a child
 * in a two level hierarchy where Portlets are the top level component, and within a
 * portlet, a series of actions have one or more data types.
 *
 */
public class C2ADatatypeNode 
{
	/**
	 * Children are created only by C2AActionNode.getChildren, which always passes the owning
	 * action node.
	 */
	private C2ADataTypeInfo type;
	
	/**
	 * This back reference lets a data type node reach the action and, through it, the parent
	 * portlet.
	 */
	private C2AActionNode parentAction;
	
	public C2ADatatypeNode(C2ADataTypeInfo type, C2AActionNode action)
	{
		this.type = type;
		this.parentAction = action;
	}
	public C2ADataTypeInfo getType() {
		return type;
	}
	public C2AActionNode getParentAction() {
		return parentAction;
	}
	public void setType(C2ADataTypeInfo type) {
		this.type = type;
	}
	public void setParentAction(C2AActionNode parentAction) {
		this.parentAction = parentAction;
	}
    
}
