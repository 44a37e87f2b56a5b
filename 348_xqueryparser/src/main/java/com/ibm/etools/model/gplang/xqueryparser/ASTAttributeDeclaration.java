package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AttributeDeclaration node of the XQuery syntax tree.
 */
public class ASTAttributeDeclaration extends QueryNode {

	public ASTAttributeDeclaration(int id) {
		super(id);
	}

	public ASTAttributeDeclaration(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
