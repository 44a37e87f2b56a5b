package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A EscapeApos node of the XQuery syntax tree.
 */
public class ASTEscapeApos extends QueryNode {

	public ASTEscapeApos(int id) {
		super(id);
	}

	public ASTEscapeApos(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
