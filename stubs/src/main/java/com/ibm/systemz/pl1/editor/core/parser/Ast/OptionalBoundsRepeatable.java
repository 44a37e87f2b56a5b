/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class OptionalBoundsRepeatable extends ASTNode {
	private BoundsList _BoundsRepeatable;

	public OptionalBoundsRepeatable(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public BoundsList getBoundsRepeatable() {
		return this._BoundsRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setBoundsRepeatable(BoundsList value) {
		this._BoundsRepeatable = value;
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
