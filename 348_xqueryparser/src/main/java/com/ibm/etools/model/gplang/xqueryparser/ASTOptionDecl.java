package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OptionDecl node of the XQuery syntax tree.
 */
public class ASTOptionDecl extends QueryNode {

	public ASTOptionDecl(int id) {
		super(id);
	}

	public ASTOptionDecl(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
