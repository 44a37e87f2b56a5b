package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Constructor node of the XQuery syntax tree.
 */
public class ASTConstructor extends QueryNode {

	public ASTConstructor(int id) {
		super(id);
	}

	public ASTConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
