package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DefaultNamespaceDecl node of the XQuery syntax tree.
 */
public class ASTDefaultNamespaceDecl extends QueryNode {

	public ASTDefaultNamespaceDecl(int id) {
		super(id);
	}

	public ASTDefaultNamespaceDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
