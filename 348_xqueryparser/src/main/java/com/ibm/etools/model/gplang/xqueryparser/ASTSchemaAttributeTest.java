package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SchemaAttributeTest node of the XQuery syntax tree.
 */
public class ASTSchemaAttributeTest extends QueryNode {

	public ASTSchemaAttributeTest(int id) {
		super(id);
	}

	public ASTSchemaAttributeTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
