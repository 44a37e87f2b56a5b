package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CaseClause node of the XQuery syntax tree.
 */
public class ASTCaseClause extends QueryNode {

	public ASTCaseClause(int id) {
		super(id);
	}

	public ASTCaseClause(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
