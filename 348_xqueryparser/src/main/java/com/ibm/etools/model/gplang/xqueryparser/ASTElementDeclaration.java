package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ElementDeclaration node of the XQuery syntax tree.
 */
public class ASTElementDeclaration extends QueryNode {

	public ASTElementDeclaration(int id) {
		super(id);
	}

	public ASTElementDeclaration(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
