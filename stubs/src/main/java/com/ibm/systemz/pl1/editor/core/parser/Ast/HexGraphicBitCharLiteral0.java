/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class HexGraphicBitCharLiteral0 extends ASTNode {
	private ASTNodeToken _HEX_GRAPHIC_BIT_CHAR_LITERAL;

	public HexGraphicBitCharLiteral0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNodeToken getHEX_GRAPHIC_BIT_CHAR_LITERAL() {
		return this._HEX_GRAPHIC_BIT_CHAR_LITERAL;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setHEX_GRAPHIC_BIT_CHAR_LITERAL(ASTNodeToken value) {
		this._HEX_GRAPHIC_BIT_CHAR_LITERAL = value;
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
