package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Literal node of the XQuery syntax tree.
 */
public class ASTLiteral extends QueryNode {

	public ASTLiteral(int id) {
		super(id);
	}

	public ASTLiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
