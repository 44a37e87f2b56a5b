package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A FunctionQName node of the XQuery syntax tree.
 */
public class ASTFunctionQName extends QueryNode {

	public ASTFunctionQName(int id) {
		super(id);
	}

	public ASTFunctionQName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
