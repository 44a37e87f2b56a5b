package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A NCNameColonStar node of the XQuery syntax tree.
 */
public class ASTNCNameColonStar extends QueryNode {

	public ASTNCNameColonStar(int id) {
		super(id);
	}

	public ASTNCNameColonStar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
