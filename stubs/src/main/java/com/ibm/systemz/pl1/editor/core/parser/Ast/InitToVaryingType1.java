/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class InitToVaryingType1 extends ASTNode implements IInitToVaryingType {
	private IInitToStringType _InitToStringType;
	private IVaryingType _VaryingType;

	public InitToVaryingType1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IInitToStringType getInitToStringType() {
		return this._InitToStringType;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setInitToStringType(IInitToStringType value) {
		this._InitToStringType = value;
		addChild(value);
	}

	public IVaryingType getVaryingType() {
		return this._VaryingType;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setVaryingType(IVaryingType value) {
		this._VaryingType = value;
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
