/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class AllocateAttributes1 extends ASTNode implements IAllocateAttributes {
	private IAllocateAttributes _AllocateAttribute;
	private IAllocateAttributes _InitialAttribute;

	public AllocateAttributes1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IAllocateAttributes getAllocateAttribute() {
		return this._AllocateAttribute;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setAllocateAttribute(IAllocateAttributes value) {
		this._AllocateAttribute = value;
		addChild(value);
	}

	public IAllocateAttributes getInitialAttribute() {
		return this._InitialAttribute;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setInitialAttribute(IAllocateAttributes value) {
		this._InitialAttribute = value;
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
