package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A TreatExpr node of the XQuery syntax tree.
 */
public class ASTTreatExpr extends QueryNode {

	public ASTTreatExpr(int id) {
		super(id);
	}

	public ASTTreatExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
