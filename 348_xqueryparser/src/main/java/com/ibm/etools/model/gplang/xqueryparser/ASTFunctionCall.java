package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A FunctionCall node of the XQuery syntax tree.
 */
public class ASTFunctionCall extends QueryNode {

	public ASTFunctionCall(int id) {
		super(id);
	}

	public ASTFunctionCall(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
