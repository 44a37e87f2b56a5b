package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ElementName node of the XQuery syntax tree.
 */
public class ASTElementName extends QueryNode {

	public ASTElementName(int id) {
		super(id);
	}

	public ASTElementName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
