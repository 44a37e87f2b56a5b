/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): the LPG-style
 * base of the PL/I syntax tree. Only the members the project calls.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

import lpg.runtime.IToken;

/** A leaf: one token. */
public class ASTNodeToken extends ASTNode {
	public ASTNodeToken(IToken token) {
		super(token, token);
	}

	public ASTNodeToken(IToken leftIToken, IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IToken getIToken() {
		return getLeftIToken();
	}

	public void enter(Visitor v) {
		v.visit(this);
		v.endVisit(this);
	}
}
