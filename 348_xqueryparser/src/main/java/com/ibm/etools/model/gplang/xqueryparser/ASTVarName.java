package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A VarName node of the XQuery syntax tree.
 */
public class ASTVarName extends QueryNode {

	public ASTVarName(int id) {
		super(id);
	}

	public ASTVarName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
