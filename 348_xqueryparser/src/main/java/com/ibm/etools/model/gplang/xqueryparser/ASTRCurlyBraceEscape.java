package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A RCurlyBraceEscape node of the XQuery syntax tree.
 */
public class ASTRCurlyBraceEscape extends QueryNode {

	public ASTRCurlyBraceEscape(int id) {
		super(id);
	}

	public ASTRCurlyBraceEscape(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
