/*
 * A column node listed under a primary key node. Its parent, metadata and query data come from
 * that PrimaryKeyNode, not from a table node, and it has no children. Checking always leaves it
 * checked.
 */
package com.ibm.etools.sdo.jdbc.ui.internal.nodes;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IQueryData;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;

public class PrimaryKeyColumnNode extends ColumnNode implements IMetadataNode
{
	private PrimaryKeyNode fPrimaryKeyNode;

	public String getText()
	{
		return super.getText();
	}

	public Metadata getMetadata()
	{
		return getPrimaryKeyNode().getMetadata();
	}

	public PrimaryKeyNode getPrimaryKeyNode()
	{
		return fPrimaryKeyNode;
	}

	public void setPrimaryKeyNode(PrimaryKeyNode primaryKeyNode)
	{
		fPrimaryKeyNode = primaryKeyNode;
	}

	/**
	 * @see ITreeNode#getChildren()
	 */
	public ITreeNode[] getChildren()
	{
		return null;
	}

	public ITreeNode getParent()
	{
		return getPrimaryKeyNode();
	}

	/**
	 * Always true
	 */
	public void setIsChecked(boolean isChecked)
	{
		// Skips ColumnNode.setIsChecked, so the argument is ignored, no column is added or removed
		// and no notification is sent.
		fIsChecked = true;
	}

	/**
	 * @see IMetadataNode#getQueryData()
	 */
	public IQueryData getQueryData()
	{
		return getPrimaryKeyNode().getQueryData();
	}
}
