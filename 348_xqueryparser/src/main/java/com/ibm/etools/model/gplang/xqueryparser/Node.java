package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A node of the XQuery syntax tree: it knows its parent and children and accepts a visitor.
 */
public interface Node {

	/** Called after the node has been made the current node. */
	public void jjtOpen();

	/** Called after all the child nodes have been added. */
	public void jjtClose();

	public void jjtSetParent(Node n);

	public Node jjtGetParent();

	/** Adds the node as child i (the children are filled from the end). */
	public void jjtAddChild(Node n, int i);

	public Node jjtGetChild(int i);

	public int jjtGetNumChildren();

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data);
}
