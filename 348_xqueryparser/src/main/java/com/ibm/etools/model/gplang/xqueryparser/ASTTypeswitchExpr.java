package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A TypeswitchExpr node of the XQuery syntax tree.
 */
public class ASTTypeswitchExpr extends QueryNode {

	public ASTTypeswitchExpr(int id) {
		super(id);
	}

	public ASTTypeswitchExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
