/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class DeclareStatement extends ASTNode {
	private IDeclareKeyword _DeclareKeyword;
	private DeclarePartList _DeclarePartRepeatable;

	public DeclareStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IDeclareKeyword getDeclareKeyword() {
		return this._DeclareKeyword;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setDeclareKeyword(IDeclareKeyword value) {
		this._DeclareKeyword = value;
		addChild(value);
	}

	public DeclarePartList getDeclarePartRepeatable() {
		return this._DeclarePartRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setDeclarePartRepeatable(DeclarePartList value) {
		this._DeclarePartRepeatable = value;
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
