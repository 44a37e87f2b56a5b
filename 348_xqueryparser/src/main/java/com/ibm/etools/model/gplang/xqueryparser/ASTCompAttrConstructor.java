package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CompAttrConstructor node of the XQuery syntax tree.
 */
public class ASTCompAttrConstructor extends QueryNode {

	public ASTCompAttrConstructor(int id) {
		super(id);
	}

	public ASTCompAttrConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
