package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A EmptyOrderDecl node of the XQuery syntax tree.
 */
public class ASTEmptyOrderDecl extends QueryNode {

	public ASTEmptyOrderDecl(int id) {
		super(id);
	}

	public ASTEmptyOrderDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
