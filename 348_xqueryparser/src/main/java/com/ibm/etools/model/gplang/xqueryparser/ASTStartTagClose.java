package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A StartTagClose node of the XQuery syntax tree.
 */
public class ASTStartTagClose extends QueryNode {

	public ASTStartTagClose(int id) {
		super(id);
	}

	public ASTStartTagClose(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
