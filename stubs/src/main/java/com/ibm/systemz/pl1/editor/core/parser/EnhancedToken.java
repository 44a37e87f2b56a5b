/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser): only the members
 * the project calls.
 */
package com.ibm.systemz.pl1.editor.core.parser;

import java.util.ArrayList;
import java.util.List;

import lpg.runtime.ILexStream;
import lpg.runtime.IPrsStream;
import lpg.runtime.Token;

/** A token that a preprocessor step expanded into other tokens (a macro's replacement). */
public class EnhancedToken extends Token {
	private final List<EnhancedToken> expandedTokens = new ArrayList<EnhancedToken>();

	public EnhancedToken(IPrsStream prsStream, ILexStream lexStream, int startOffset, int endOffset, int kind) {
		super(prsStream, lexStream, startOffset, endOffset, kind);
	}

	private lpg.runtime.IAst macroDeclarationNode;

	/** The declaration of the macro whose expansion produced this token, or null. */
	public lpg.runtime.IAst getMacroDeclarationNode() {
		return this.macroDeclarationNode;
	}

	public void setMacroDeclarationNode(lpg.runtime.IAst macroDeclarationNode) {
		this.macroDeclarationNode = macroDeclarationNode;
	}

	public boolean hasExpandedTokens() {
		return !this.expandedTokens.isEmpty();
	}

	public List<EnhancedToken> getExpandedTokens() {
		return this.expandedTokens;
	}
}
