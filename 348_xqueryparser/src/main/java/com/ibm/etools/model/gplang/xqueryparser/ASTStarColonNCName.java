package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A StarColonNCName node of the XQuery syntax tree.
 */
public class ASTStarColonNCName extends QueryNode {

	public ASTStarColonNCName(int id) {
		super(id);
	}

	public ASTStarColonNCName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
