package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Slash node of the XQuery syntax tree.
 */
public class ASTSlash extends QueryNode {

	public ASTSlash(int id) {
		super(id);
	}

	public ASTSlash(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
