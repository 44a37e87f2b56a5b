package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A FunctionDecl node of the XQuery syntax tree.
 */
public class ASTFunctionDecl extends QueryNode {

	public ASTFunctionDecl(int id) {
		super(id);
	}

	public ASTFunctionDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
