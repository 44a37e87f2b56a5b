package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AbbrevReverseStep node of the XQuery syntax tree.
 */
public class ASTAbbrevReverseStep extends QueryNode {

	public ASTAbbrevReverseStep(int id) {
		super(id);
	}

	public ASTAbbrevReverseStep(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
