package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DefaultCollationDecl node of the XQuery syntax tree.
 */
public class ASTDefaultCollationDecl extends QueryNode {

	public ASTDefaultCollationDecl(int id) {
		super(id);
	}

	public ASTDefaultCollationDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
