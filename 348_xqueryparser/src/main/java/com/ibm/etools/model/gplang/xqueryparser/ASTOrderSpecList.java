package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OrderSpecList node of the XQuery syntax tree.
 */
public class ASTOrderSpecList extends QueryNode {

	public ASTOrderSpecList(int id) {
		super(id);
	}

	public ASTOrderSpecList(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
