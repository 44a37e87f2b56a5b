package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrderingModeDecl node of the XQuery syntax tree.
 */
public class ASTOrderingModeDecl extends QueryNode {

	public ASTOrderingModeDecl(int id) {
		super(id);
	}

	public ASTOrderingModeDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
