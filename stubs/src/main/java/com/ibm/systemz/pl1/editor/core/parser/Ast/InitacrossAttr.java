/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class InitacrossAttr extends ASTNode {
	private ItemRepeatableList _ArrayRepeatable;

	public InitacrossAttr(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ItemRepeatableList getArrayRepeatable() {
		return this._ArrayRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setArrayRepeatable(ItemRepeatableList value) {
		this._ArrayRepeatable = value;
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
