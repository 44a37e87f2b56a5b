package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SchemaElementTest node of the XQuery syntax tree.
 */
public class ASTSchemaElementTest extends QueryNode {

	public ASTSchemaElementTest(int id) {
		super(id);
	}

	public ASTSchemaElementTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
