package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A StepExpr node of the XQuery syntax tree.
 */
public class ASTStepExpr extends QueryNode {

	public ASTStepExpr(int id) {
		super(id);
	}

	public ASTStepExpr(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
