package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A ItemType node of the XQuery syntax tree.
 */
public class ASTItemType extends QueryNode {

	public ASTItemType(int id) {
		super(id);
	}

	public ASTItemType(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
