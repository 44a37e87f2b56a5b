package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A InheritMode node of the XQuery syntax tree.
 */
public class ASTInheritMode extends QueryNode {

	public ASTInheritMode(int id) {
		super(id);
	}

	public ASTInheritMode(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
