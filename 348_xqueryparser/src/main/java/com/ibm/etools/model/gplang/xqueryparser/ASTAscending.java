package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Ascending node of the XQuery syntax tree.
 */
public class ASTAscending extends QueryNode {

	public ASTAscending(int id) {
		super(id);
	}

	public ASTAscending(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
