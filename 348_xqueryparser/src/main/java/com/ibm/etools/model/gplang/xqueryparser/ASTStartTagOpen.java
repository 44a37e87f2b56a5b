package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A StartTagOpen node of the XQuery syntax tree.
 */
public class ASTStartTagOpen extends QueryNode {

	public ASTStartTagOpen(int id) {
		super(id);
	}

	public ASTStartTagOpen(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
