/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class ProcedureStatement0 extends ASTNode {
	private IConditionPrefixOptional _ConditionPrefixOptional;
	private LabelList _LabelPrefix;
	private IParametersOptional _ParametersOptional;
	private ProcedureStartClauseList _ProcedureStartClausesOptional;

	public ProcedureStatement0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IConditionPrefixOptional getConditionPrefixOptional() {
		return this._ConditionPrefixOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setConditionPrefixOptional(IConditionPrefixOptional value) {
		this._ConditionPrefixOptional = value;
		addChild(value);
	}

	public LabelList getLabelPrefix() {
		return this._LabelPrefix;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLabelPrefix(LabelList value) {
		this._LabelPrefix = value;
		addChild(value);
	}

	public IParametersOptional getParametersOptional() {
		return this._ParametersOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setParametersOptional(IParametersOptional value) {
		this._ParametersOptional = value;
		addChild(value);
	}

	public ProcedureStartClauseList getProcedureStartClausesOptional() {
		return this._ProcedureStartClausesOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setProcedureStartClausesOptional(ProcedureStartClauseList value) {
		this._ProcedureStartClausesOptional = value;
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
