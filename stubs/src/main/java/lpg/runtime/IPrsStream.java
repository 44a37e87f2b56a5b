/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

/** The tokens (and the adjuncts between them) of one parsed source. */
public interface IPrsStream {
	ILexStream getILexStream();

	IToken getIToken(int index);

	int getSize();
}
