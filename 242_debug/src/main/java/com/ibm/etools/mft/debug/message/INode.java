package com.ibm.etools.mft.debug.message;

import java.util.Vector;

/**
 * A node of a debug message tree: it has a parent and an ordered list of children.
 */
public interface INode {

	void addChildNode(INode node);

	Vector children();

	INode getChildAt(int index);

	int getChildCount();

	INode getParent();

	boolean isLeaf();

	INode getRoot();

	void setParent(INode node);
}
