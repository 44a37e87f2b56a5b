package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A LCurlyBraceEscape node of the XQuery syntax tree.
 */
public class ASTLCurlyBraceEscape extends QueryNode {

	public ASTLCurlyBraceEscape(int id) {
		super(id);
	}

	public ASTLCurlyBraceEscape(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
