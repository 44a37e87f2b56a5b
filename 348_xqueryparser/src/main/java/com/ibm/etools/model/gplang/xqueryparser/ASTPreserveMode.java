package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PreserveMode node of the XQuery syntax tree.
 */
public class ASTPreserveMode extends QueryNode {

	public ASTPreserveMode(int id) {
		super(id);
	}

	public ASTPreserveMode(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
