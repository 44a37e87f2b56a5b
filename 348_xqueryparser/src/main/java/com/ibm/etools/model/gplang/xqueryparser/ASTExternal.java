package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A External node of the XQuery syntax tree.
 */
public class ASTExternal extends QueryNode {

	public ASTExternal(int id) {
		super(id);
	}

	public ASTExternal(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
