/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class FigurativeConstant extends ASTNode {
	private CicsDFHRESPmacro _CicsDFHRESPmacro;
	private CicsDFHVALUEmacro _CicsDFHVALUEmacro;

	public FigurativeConstant(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public CicsDFHRESPmacro getCicsDFHRESPmacro() {
		return this._CicsDFHRESPmacro;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setCicsDFHRESPmacro(CicsDFHRESPmacro value) {
		this._CicsDFHRESPmacro = value;
		addChild(value);
	}

	public CicsDFHVALUEmacro getCicsDFHVALUEmacro() {
		return this._CicsDFHVALUEmacro;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setCicsDFHVALUEmacro(CicsDFHVALUEmacro value) {
		this._CicsDFHVALUEmacro = value;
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
