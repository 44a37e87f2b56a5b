package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DecimalLiteral node of the XQuery syntax tree.
 */
public class ASTDecimalLiteral extends QueryNode {

	public ASTDecimalLiteral(int id) {
		super(id);
	}

	public ASTDecimalLiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
