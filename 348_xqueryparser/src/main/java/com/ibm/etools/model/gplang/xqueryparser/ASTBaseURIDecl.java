package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A BaseURIDecl node of the XQuery syntax tree.
 */
public class ASTBaseURIDecl extends QueryNode {

	public ASTBaseURIDecl(int id) {
		super(id);
	}

	public ASTBaseURIDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
