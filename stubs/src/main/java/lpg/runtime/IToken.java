/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

/** One token of a parse stream: its kind, its place in the source and its text. */
public interface IToken {
	int getKind();

	int getTokenIndex();

	int getStartOffset();

	int getEndOffset();

	int getLine();

	int getColumn();

	int getEndLine();

	int getEndColumn();

	ILexStream getILexStream();

	IPrsStream getIPrsStream();

	String toString();
}
