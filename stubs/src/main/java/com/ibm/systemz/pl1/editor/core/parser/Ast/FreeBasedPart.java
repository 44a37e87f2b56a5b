/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class FreeBasedPart extends ASTNode implements IFreeBasedPart {
	private IReference _Reference;
	private IReference _Reference4;

	public FreeBasedPart(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IReference getReference() {
		return this._Reference;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setReference(IReference value) {
		this._Reference = value;
		addChild(value);
	}

	public IReference getReference4() {
		return this._Reference4;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setReference4(IReference value) {
		this._Reference4 = value;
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
