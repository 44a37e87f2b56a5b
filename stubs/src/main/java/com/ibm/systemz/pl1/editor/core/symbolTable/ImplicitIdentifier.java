/*
 * Stand-in for the maker's PL/I editor symbol table (com.ibm.systemz.pl1.editor.core.symbolTable): the
 * declaration the symbol table gives a name that no DECLARE declares. Only the members the project
 * calls.
 */
package com.ibm.systemz.pl1.editor.core.symbolTable;

import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNodeToken;
import com.ibm.systemz.pl1.editor.core.parser.Ast.Visitor;

import lpg.runtime.IToken;

/** An implicitly declared name: the token of its first use. */
public class ImplicitIdentifier extends ASTNodeToken {
	public ImplicitIdentifier(IToken token) {
		super(token);
	}

	public void enter(Visitor v) {
		// not part of the source tree: nothing to walk
	}
}
