package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ConstructionDecl node of the XQuery syntax tree.
 */
public class ASTConstructionDecl extends QueryNode {

	public ASTConstructionDecl(int id) {
		super(id);
	}

	public ASTConstructionDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
