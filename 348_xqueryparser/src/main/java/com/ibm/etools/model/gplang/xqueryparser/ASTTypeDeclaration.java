package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A TypeDeclaration node of the XQuery syntax tree.
 */
public class ASTTypeDeclaration extends QueryNode {

	public ASTTypeDeclaration(int id) {
		super(id);
	}

	public ASTTypeDeclaration(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
