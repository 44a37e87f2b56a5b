package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A VarDecl node of the XQuery syntax tree.
 */
public class ASTVarDecl extends QueryNode {

	public ASTVarDecl(int id) {
		super(id);
	}

	public ASTVarDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
