/*
 * Node edit part that sets a FlowNodeConnectionPolicy after the superclass constructor runs, so
 * its connections come from the node's inbound and outbound lists.
 */
package com.ibm.etools.ocb.editparts;

public class FlowNodeGraphicalEditPart extends ObjectNodeGraphicalEditPart
{

public static final String
copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$


public FlowNodeGraphicalEditPart(Object aModel)
{
	super(aModel);
	this.connectionPolicy = new FlowNodeConnectionPolicy(this);
}
}
