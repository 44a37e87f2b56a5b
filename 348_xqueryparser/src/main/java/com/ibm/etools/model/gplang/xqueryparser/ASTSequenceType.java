package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SequenceType node of the XQuery syntax tree.
 */
public class ASTSequenceType extends QueryNode {

	public ASTSequenceType(int id) {
		super(id);
	}

	public ASTSequenceType(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
