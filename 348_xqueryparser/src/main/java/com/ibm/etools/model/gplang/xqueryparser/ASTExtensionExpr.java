package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ExtensionExpr node of the XQuery syntax tree.
 */
public class ASTExtensionExpr extends QueryNode {

	public ASTExtensionExpr(int id) {
		super(id);
	}

	public ASTExtensionExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
