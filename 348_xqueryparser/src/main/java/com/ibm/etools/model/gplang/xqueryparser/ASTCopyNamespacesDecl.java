package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CopyNamespacesDecl node of the XQuery syntax tree.
 */
public class ASTCopyNamespacesDecl extends QueryNode {

	public ASTCopyNamespacesDecl(int id) {
		super(id);
	}

	public ASTCopyNamespacesDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
