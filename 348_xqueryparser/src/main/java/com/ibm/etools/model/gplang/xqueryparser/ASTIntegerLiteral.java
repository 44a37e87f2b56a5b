package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A IntegerLiteral node of the XQuery syntax tree.
 */
public class ASTIntegerLiteral extends QueryNode {

	public ASTIntegerLiteral(int id) {
		super(id);
	}

	public ASTIntegerLiteral(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
