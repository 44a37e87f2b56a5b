package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A EscapeQuot node of the XQuery syntax tree.
 */
public class ASTEscapeQuot extends QueryNode {

	public ASTEscapeQuot(int id) {
		super(id);
	}

	public ASTEscapeQuot(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
