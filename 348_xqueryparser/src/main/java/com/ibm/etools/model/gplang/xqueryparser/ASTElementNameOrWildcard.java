package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ElementNameOrWildcard node of the XQuery syntax tree.
 */
public class ASTElementNameOrWildcard extends QueryNode {

	public ASTElementNameOrWildcard(int id) {
		super(id);
	}

	public ASTElementNameOrWildcard(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
