package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AttribNameOrWildcard node of the XQuery syntax tree.
 */
public class ASTAttribNameOrWildcard extends QueryNode {

	public ASTAttribNameOrWildcard(int id) {
		super(id);
	}

	public ASTAttribNameOrWildcard(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
