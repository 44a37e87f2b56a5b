package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A Start node of the XQuery syntax tree.
 */
public class ASTStart extends QueryNode {

	public ASTStart(int id) {
		super(id);
	}

	public ASTStart(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
