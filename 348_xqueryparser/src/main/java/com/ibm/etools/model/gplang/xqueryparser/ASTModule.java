package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Module node of the XQuery syntax tree.
 */
public class ASTModule extends QueryNode {

	public ASTModule(int id) {
		super(id);
	}

	public ASTModule(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
