package com.ibm.etools.model.gplang.xqueryparser;

/**
 * The base of the XQuery syntax tree nodes: a node kind (one of XQueryParserTreeConstants), its
 * children and the source text it stands for (its image), such as a literal's text.
 */
public class SimpleNode implements Node {

	protected Node parent;
	protected Node[] children;
	protected int id;
	protected XQueryParser parser;
	protected String image;

	public SimpleNode(int i) {
		id = i;
	}

	public SimpleNode(XQueryParser p, int i) {
		this(i);
		parser = p;
	}

	public void jjtOpen() {
	}

	public void jjtClose() {
	}

	public void jjtSetParent(Node n) {
		parent = n;
	}

	public Node jjtGetParent() {
		return parent;
	}

	public void jjtAddChild(Node n, int i) {
		if (children == null) {
			children = new Node[i + 1];
		} else if (i >= children.length) {
			Node c[] = new Node[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	public Node jjtGetChild(int i) {
		return children[i];
	}

	public int jjtGetNumChildren() {
		return (children == null) ? 0 : children.length;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}

	/** Accepts the visitor on each child, in order; returns the data. */
	public Object childrenAccept(XQueryParserVisitor visitor, Object data) {
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				children[i].jjtAccept(visitor, data);
			}
		}
		return data;
	}

	public String toString() {
		return XQueryParserTreeConstants.jjtNodeName[id];
	}

	public String toString(String prefix) {
		return prefix + toString();
	}

	/** The subtree, one node a line, each level indented by one more space. */
	public String dump(String prefix) {
		StringBuffer sb = new StringBuffer(toString(prefix));
		if (image != null)
			sb.append(' ').append(image);
		sb.append('\n');
		if (children != null) {
			for (int i = 0; i < children.length; ++i) {
				SimpleNode n = (SimpleNode) children[i];
				if (n != null)
					sb.append(n.dump(prefix + " ")); //$NON-NLS-1$
			}
		}
		return sb.toString();
	}
}
