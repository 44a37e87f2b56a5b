package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Plus node of the XQuery syntax tree.
 */
public class ASTPlus extends QueryNode {

	public ASTPlus(int id) {
		super(id);
	}

	public ASTPlus(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
