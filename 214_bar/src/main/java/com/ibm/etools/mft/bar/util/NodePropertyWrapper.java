package com.ibm.etools.mft.bar.util;

import com.ibm.broker.config.appdev.NodeProperty;

/**
 *  A wrapper used to hold a NodeProperty together with the flow object it belongs to. 
 */
public class NodePropertyWrapper 
{
	/**
	 * Both references are stored as given and may be null.
	 */
	public NodePropertyWrapper(Object flowObject, NodeProperty nodeProperty)
	{
		this.flowObject = flowObject;
		this.nodeProperty = nodeProperty;
	}
	private Object flowObject = null;
	private NodeProperty nodeProperty = null;
	
	public NodeProperty getNodeProperty() 
	{
		return nodeProperty;
	}
	public void setNodeProperty(NodeProperty nodeProperty) 
	{
		this.nodeProperty = nodeProperty;
	}
	public Object getFlowObject() 
	{
		return flowObject;
	}
	public void setFlowObject(Object flowObject) 
	{
		this.flowObject = flowObject;
	}
}
