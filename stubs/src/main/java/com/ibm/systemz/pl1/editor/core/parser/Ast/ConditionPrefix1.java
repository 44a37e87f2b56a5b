/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class ConditionPrefix1 extends ASTNode implements IConditionPrefix {
	private ASTNodeToken _COLON;
	private IConditionPrefix _ConditionPrefix;
	private ConditionList _Conditions;

	public ConditionPrefix1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNodeToken getCOLON() {
		return this._COLON;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setCOLON(ASTNodeToken value) {
		this._COLON = value;
		addChild(value);
	}

	public IConditionPrefix getConditionPrefix() {
		return this._ConditionPrefix;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setConditionPrefix(IConditionPrefix value) {
		this._ConditionPrefix = value;
		addChild(value);
	}

	public ConditionList getConditions() {
		return this._Conditions;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setConditions(ConditionList value) {
		this._Conditions = value;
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
