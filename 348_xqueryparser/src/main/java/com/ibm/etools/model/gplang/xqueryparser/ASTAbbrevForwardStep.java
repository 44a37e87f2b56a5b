package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AbbrevForwardStep node of the XQuery syntax tree.
 */
public class ASTAbbrevForwardStep extends QueryNode {

	public ASTAbbrevForwardStep(int id) {
		super(id);
	}

	public ASTAbbrevForwardStep(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
