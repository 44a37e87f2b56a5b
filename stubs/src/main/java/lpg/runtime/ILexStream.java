/*
 * Stand-in for the LPG Java runtime (lpg.runtime, the parser runtime of the LALR parser generator
 * that the maker's PL/I editor parser is generated with): only the members the project calls.
 */
package lpg.runtime;

/** The characters of one source file. */
public interface ILexStream {
	String getFileName();

	char[] getInputChars();

	int getLineNumberOfCharAt(int offset);

	int getColumnOfCharAt(int offset);
}
