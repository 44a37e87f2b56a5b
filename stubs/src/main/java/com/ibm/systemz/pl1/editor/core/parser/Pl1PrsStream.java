/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser): only the members
 * the project calls.
 */
package com.ibm.systemz.pl1.editor.core.parser;

import com.ibm.systemz.common.editor.parse.SectionedPrsStream;

import lpg.runtime.ILexStream;

/** The parse stream of one PL/I source. */
public class Pl1PrsStream extends SectionedPrsStream<Pl1LexerImpl> {
	public Pl1PrsStream(ILexStream lexStream) {
		super(lexStream);
	}
}
