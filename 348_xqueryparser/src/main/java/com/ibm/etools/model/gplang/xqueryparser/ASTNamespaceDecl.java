package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A NamespaceDecl node of the XQuery syntax tree.
 */
public class ASTNamespaceDecl extends QueryNode {

	public ASTNamespaceDecl(int id) {
		super(id);
	}

	public ASTNamespaceDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
