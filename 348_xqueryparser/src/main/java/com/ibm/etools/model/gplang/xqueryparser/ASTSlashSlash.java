package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SlashSlash node of the XQuery syntax tree.
 */
public class ASTSlashSlash extends QueryNode {

	public ASTSlashSlash(int id) {
		super(id);
	}

	public ASTSlashSlash(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
