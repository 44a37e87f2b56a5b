/*
 * Runs scripts through the whole pipeline and checks the result. The lexer tokenizes, the parser
 * builds the node tree and compress drops empty commands. The tests then check the outline's
 * children and summary strings, the error numbers and severities on nodes and tokens, and the
 * static indentation helpers of BashLexer.
 */
package com.ibm.etools.unix.shdt.parser;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BashParserTest {
	/**
	 * Holds a function with an if/else, a one-line for loop, a two-branch case and a here-document
	 * piped into grep; the counts and summaries asserted below depend on this exact text.
	 */
	private static final String SCRIPT = "#!/bin/bash\n" //
			+ "greet() {\n" //
			+ "  if [ -n \"$1\" ]; then\n" //
			+ "    echo hi $1\n" //
			+ "  else\n" //
			+ "    echo none\n" //
			+ "  fi\n" //
			+ "}\n" //
			+ "for i in 1 2; do greet $i; done\n" //
			+ "case \"$1\" in\n" //
			+ "  start|go) greet now ;;\n" //
			+ "  *) echo usage ;;\n" //
			+ "esac\n" //
			+ "cat <<EOF | grep x\n" //
			+ "body\n" //
			+ "EOF\n";

	/**
	 * Order matters: tokenize before the parser takes the lexer, and parse before compress.
	 * compress removes commands left empty, so the child counts below leave out blank lines.
	 */
	private static BashParser parse(String script) throws BashParserException {
		BashLexer lexer = new BashLexer(script, null);
		lexer.tokenize();
		BashParser parser = new BashParser(lexer);
		parser.parse();
		parser.compress();
		return parser;
	}

	/**
	 * Summaries are cut from the script text by token position, so they need both the lexer's
	 * tokens and its backing text.
	 */
	private static String summary(BashParser p, BashNode n) {
		return n.toSummaryString(p.getLexer().tokens(), p.getLexer().getBackingFileString());
	}

	/** The outline job: a script parses into a dummy function plus one node per named function. */
	@Test
	public void parsesScriptIntoOutline() throws Exception {
		BashParser p = parse(SCRIPT);
		BashNode[] functions = p.getChildren();
		// Top-level statements go into the dummy function; greet is the only named function.
		assertEquals(2, functions.length);
		assertTrue(functions[0] instanceof BashDummyFunctionNode);
		assertFalse(functions[0].inError());

		BashNode[] top = functions[0].getChildren();
		// The three are the for loop, the case and the cat pipeline.
		assertEquals(3, top.length);
		assertEquals("for i in 1 2", summary(p, top[0]));
		// A variable reference is summarised in braced form: $i shows as ${i}.
		assertEquals("greet ${i}", summary(p, top[0].getChildren()[0]));
		assertEquals("case \"$1\"", summary(p, top[1]));
		// A case branch's summary joins its patterns with '|' and ends with ')'.
		assertEquals("start|go)", summary(p, top[1].getChildren()[0]));
		// Neither the here-document body nor the '|' between the commands appears in the summary.
		assertEquals("cat <<EOF grep x", summary(p, top[2]));

		BashFunctionNode greet = (BashFunctionNode) functions[1];
		assertEquals("greet", greet.name());
		BashNode ifNode = greet.getChildren()[0];
		assertEquals("if []", summary(p, ifNode));
		assertEquals(2, ifNode.getChildren().length); // then and else branches
		assertEquals("echo hi ${1}", summary(p, ifNode.getChildren()[0].getChildren()[0]));
		// the function starts at its name
		assertEquals(SCRIPT.indexOf("greet()"), greet.streamStartOffset(p.getLexer().tokens()));
	}

	@Test
	public void missingFiIsReportedOnTheIfAndItsFunction() throws Exception {
		BashParser p = parse("if true; then\n  echo x\n");
		BashNode dummy = p.getChildren()[0];
		BashNode ifNode = dummy.getChildren()[0];
		ErrorInfo e = ifNode.getErrorInfo();
		assertEquals(20, e.getErrorNumber());
		// The if's ErrorInfo object itself is passed up to the enclosing dummy function, not a
		// copy.
		assertSame(e, dummy.getErrorInfo());
		assertEquals(Msg.Severity.Error, e.getSeverity());
		assertEquals("Missing \"fi\"", e.getShortErrorMessage());
	}

	@Test
	public void misplacedWordsAndBracketsGiveErrorNodes() throws Exception {
		BashParser p = parse("fi\necho ok ;;\n[ a]\n");
		BashNode[] top = p.getChildren()[0].getChildren();
		assertEquals(4, top[0].getErrorInfo().getErrorNumber());
		// An error node's summary is the short message of its error, not the script text.
		assertEquals("Reserved word out of place", summary(p, top[0]));
		assertEquals(24, top[2].getErrorInfo().getErrorNumber());
		assertEquals(33, top[3].getErrorInfo().getErrorNumber());
	}

	@Test
	public void functionWithoutParensIsInformationalAndUnclosedBodyAnError() throws Exception {
		// Gives three functions: the dummy, f declared with the function keyword and no
		// parentheses, and g, whose body never closes.
		BashParser p = parse("function f {\n echo a\n}\ng() {\n echo b\n");
		assertEquals(Msg.Severity.Informational, p.getChildren()[1].getErrorInfo().getSeverity());
		assertEquals(7, p.getChildren()[2].getErrorInfo().getErrorNumber());
	}

	@Test
	public void unterminatedStringAndHereDocumentAreTokenErrors() {
		// tokens() is called without tokenize() here; the assertions rely on it still giving the
		// lexed tokens.
		BashLexer lexer = new BashLexer(toBytes("echo 'abc\n"), null);
		TokenArray ta = lexer.tokens();
		// The last token is end-of-file, so the unterminated quote is the one before it.
		BashToken quote = ta.get(ta.size() - 2);
		assertTrue(quote.inError());
		assertEquals(102, quote.errorNumber());

		ta = new BashLexer("cat <<END\nno end\n", null).tokens();
		// The index counts the start-of-file token at 0.
		assertEquals(100, ta.get(3).errorNumber());
	}

	/**
	 * Boxes each byte for the BashLexer constructor that takes a Byte array.
	 */
	private static Byte[] toBytes(String s) {
		byte[] b = s.getBytes(StandardCharsets.UTF_8);
		Byte[] r = new Byte[b.length];
		for (int i = 0; i < b.length; i++)
			r[i] = b[i];
		return r;
	}

	@Test
	public void indentationRules() {
		// A display whose tab is four spaces, which sets how much one outdent removes.
		BashDisplay fourSpaces = new BashDisplay() {
			public String tabString() {
				return "    ";
			}

			public int tabSize() {
				return 4;
			}
		};
		assertEquals(2, BashLexer.lengthOfOutdentableSymbol("fi"));
		// "find" only starts with "fi", so it is not a closing word.
		assertEquals(0, BashLexer.lengthOfOutdentableSymbol("find"));
		assertTrue(BashLexer.endsWithIndentableSymbol("if [ x ]; then"));
		assertTrue(BashLexer.endsWithIndentableSymbol("  start)"));
		// The ')' closing a $(...) does not count as a case pattern's end.
		assertFalse(BashLexer.endsWithIndentableSymbol("echo $(date)"));
		// One outdent takes a tab's width off the indent: eight spaces become four.
		assertEquals("    ", BashLexer.outdent(fourSpaces, "        "));
		assertEquals("x", BashLexer.outdent(fourSpaces, "  x", "      "));
		// Offset 5 is the end of "  whi", so the identifier ending there is found, and its line's
		// indent is the two leading blanks.
		TokenPosition tp = BashLexer.findPreviousIdentifier("  whi", 5);
		assertEquals("whi", tp.getToken());
		assertEquals("  ", tp.getIndentString());
	}
}
