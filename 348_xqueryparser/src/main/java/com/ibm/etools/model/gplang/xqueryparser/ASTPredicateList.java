package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A PredicateList node of the XQuery syntax tree.
 */
public class ASTPredicateList extends QueryNode {

	public ASTPredicateList(int id) {
		super(id);
	}

	public ASTPredicateList(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
