/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class DefaultPart2 extends ASTNode implements IDefaultPart {
	private AttributesList _OptionalAttributeRepeatable;
	private OptionalBoundsRepeatable _OptionalBoundsRepeatable;

	public DefaultPart2(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public AttributesList getOptionalAttributeRepeatable() {
		return this._OptionalAttributeRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalAttributeRepeatable(AttributesList value) {
		this._OptionalAttributeRepeatable = value;
		addChild(value);
	}

	public OptionalBoundsRepeatable getOptionalBoundsRepeatable() {
		return this._OptionalBoundsRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalBoundsRepeatable(OptionalBoundsRepeatable value) {
		this._OptionalBoundsRepeatable = value;
		addChild(value);
	}

	public void enter(Visitor v) {
		boolean checkChildren = v.visit(this);
		if (checkChildren) {
			acceptChildren(v);
		}
		v.endVisit(this);
	}
}
