package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ValidateExpr node of the XQuery syntax tree.
 */
public class ASTValidateExpr extends QueryNode {

	public ASTValidateExpr(int id) {
		super(id);
	}

	public ASTValidateExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
