package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A OccurrenceIndicator node of the XQuery syntax tree.
 */
public class ASTOccurrenceIndicator extends QueryNode {

	public ASTOccurrenceIndicator(int id) {
		super(id);
	}

	public ASTOccurrenceIndicator(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
