package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A VersionDecl node of the XQuery syntax tree.
 */
public class ASTVersionDecl extends QueryNode {

	public ASTVersionDecl(int id) {
		super(id);
	}

	public ASTVersionDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
