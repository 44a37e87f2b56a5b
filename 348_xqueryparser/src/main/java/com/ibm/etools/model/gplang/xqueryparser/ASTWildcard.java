package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Wildcard node of the XQuery syntax tree.
 */
public class ASTWildcard extends QueryNode {

	public ASTWildcard(int id) {
		super(id);
	}

	public ASTWildcard(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
