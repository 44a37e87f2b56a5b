package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ValueIndicator node of the XQuery syntax tree.
 */
public class ASTValueIndicator extends QueryNode {

	public ASTValueIndicator(int id) {
		super(id);
	}

	public ASTValueIndicator(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
