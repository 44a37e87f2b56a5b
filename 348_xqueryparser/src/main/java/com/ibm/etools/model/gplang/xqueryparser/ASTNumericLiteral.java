package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A NumericLiteral node of the XQuery syntax tree.
 */
public class ASTNumericLiteral extends QueryNode {

	public ASTNumericLiteral(int id) {
		super(id);
	}

	public ASTNumericLiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
