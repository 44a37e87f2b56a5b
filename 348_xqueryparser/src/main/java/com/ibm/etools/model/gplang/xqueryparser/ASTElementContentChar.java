package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ElementContentChar node of the XQuery syntax tree.
 */
public class ASTElementContentChar extends QueryNode {

	public ASTElementContentChar(int id) {
		super(id);
	}

	public ASTElementContentChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
