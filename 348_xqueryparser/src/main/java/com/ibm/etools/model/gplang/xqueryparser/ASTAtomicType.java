package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A AtomicType node of the XQuery syntax tree.
 */
public class ASTAtomicType extends QueryNode {

	public ASTAtomicType(int id) {
		super(id);
	}

	public ASTAtomicType(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
