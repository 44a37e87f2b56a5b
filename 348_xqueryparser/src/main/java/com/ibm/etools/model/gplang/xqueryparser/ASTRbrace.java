package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Rbrace node of the XQuery syntax tree.
 */
public class ASTRbrace extends QueryNode {

	public ASTRbrace(int id) {
		super(id);
	}

	public ASTRbrace(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
