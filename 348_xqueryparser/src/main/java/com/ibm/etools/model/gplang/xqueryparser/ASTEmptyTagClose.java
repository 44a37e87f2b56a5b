package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A EmptyTagClose node of the XQuery syntax tree.
 */
public class ASTEmptyTagClose extends QueryNode {

	public ASTEmptyTagClose(int id) {
		super(id);
	}

	public ASTEmptyTagClose(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
