/*
 * Stand-in for Eclipse CDT's GNUCPPSourceParser (CDT is not in the build). It parses what the tuning tools
 * hand it — one declaration "int NAME(PARAMETERS) [const];" — simply: the parameter list is the
 * parenthesised part that closes the declarator, the name before it is split at top-level "::" (templates
 * kept whole), parameters at top-level commas. Anything else gives a translation unit without declarations.
 */
package org.eclipse.cdt.internal.core.dom.parser.cpp;

import org.eclipse.cdt.core.dom.ast.IASTDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTDeclarator;
import org.eclipse.cdt.core.dom.ast.IASTName;
import org.eclipse.cdt.core.dom.ast.IASTParameterDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTSimpleDeclaration;
import org.eclipse.cdt.core.dom.ast.IASTTranslationUnit;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTFunctionDeclarator;
import org.eclipse.cdt.core.dom.ast.cpp.ICPPASTQualifiedName;
import org.eclipse.cdt.core.dom.parser.ISourceCodeParser;
import org.eclipse.cdt.core.dom.parser.cpp.ICPPParserExtensionConfiguration;
import org.eclipse.cdt.core.parser.IParserLogService;
import org.eclipse.cdt.core.parser.IScanner;
import org.eclipse.cdt.core.parser.ParserMode;

import java.util.ArrayList;
import java.util.List;

public class GNUCPPSourceParser implements ISourceCodeParser {
	private final IScanner scanner;

	/**
	 * The mode, log and extension configuration are ignored here, while CDT's parser uses them to
	 * pick how deep to parse and which GNU extensions to accept.
	 */
	public GNUCPPSourceParser(IScanner scanner, ParserMode mode, IParserLogService log, ICPPParserExtensionConfiguration config) {
		this.scanner = scanner;
	}

	public IASTTranslationUnit parse() {
		return parseDeclaration(new String(scanner.getSource()), true);
	}

	/** Parses one function declaration (qualified names only in C++). */
	public static IASTTranslationUnit parseDeclaration(String text, boolean cpp) {
		final List<IASTDeclaration> declarations = new ArrayList<IASTDeclaration>();
		String s = text.trim();
		if (s.endsWith(";")) s = s.substring(0, s.length() - 1).trim();
		int close = s.lastIndexOf(')');
		int open = close < 0 ? -1 : matchingOpen(s, close);
		if (open > 0) {
			String head = s.substring(0, open).trim();
			int sp = topLevelLastSpace(head);
			final String name = sp < 0 ? head : head.substring(sp + 1).trim();
			if (name.length() > 0 && !name.startsWith("::") && !name.endsWith("::")) {
				final List<String> parts = cpp ? split(name, "::") : single(name);
				final List<String> params = split(s.substring(open + 1, close), ",");
				final boolean isConst = s.substring(close + 1).trim().startsWith("const");
				final IASTName astName = parts.size() > 1 ? qualified(parts) : name(parts.get(0));
				final IASTParameterDeclaration[] parameters = new IASTParameterDeclaration[params.size()];
				for (int i = 0; i < parameters.length; i++) {
					// Runs of whitespace collapse to one space here, while CDT's raw signature is
					// the parameter's source text exactly as written.
					final String sig = params.get(i).replaceAll("\\s+", " ");
					parameters[i] = new IASTParameterDeclaration() {
						public String getRawSignature() { return sig; }
					};
				}
				final ICPPASTFunctionDeclarator declarator = new ICPPASTFunctionDeclarator() {
					public IASTName getName() { return astName; }
					public IASTParameterDeclaration[] getParameters() { return parameters; }
					public boolean isConst() { return isConst; }
				};
				declarations.add(new IASTSimpleDeclaration() {
					public IASTDeclarator[] getDeclarators() { return new IASTDeclarator[] { declarator }; }
				});
			}
		}
		return new IASTTranslationUnit() {
			public IASTDeclaration[] getDeclarations() { return declarations.toArray(new IASTDeclaration[declarations.size()]); }
		};
	}

	private static IASTName name(final String text) {
		return new IASTName() {
			public char[] toCharArray() { return text.toCharArray(); }
			public String toString() { return text; }
		};
	}

	private static IASTName qualified(final List<String> parts) {
		final IASTName[] names = new IASTName[parts.size()];
		for (int i = 0; i < names.length; i++) names[i] = name(parts.get(i));
		final String last = parts.get(parts.size() - 1);
		return new ICPPASTQualifiedName() {
			public IASTName[] getNames() { return names; }
			// This stub gives only the last part, for example "f" for A::B::f, while CDT's
			// qualified name gives the whole qualified text.
			public char[] toCharArray() { return last.toCharArray(); }
			public String toString() { return last; }
		};
	}

	private static List<String> single(String s) {
		List<String> l = new ArrayList<String>();
		l.add(s);
		return l;
	}

	private static int matchingOpen(String s, int close) {
		int depth = 0;
		for (int i = close; i >= 0; i--) {
			char c = s.charAt(i);
			if (c == ')') depth++;
			else if (c == '(' && --depth == 0) return i;
		}
		return -1;
	}

	/** The last space outside template brackets (separates the return type from the name). */
	private static int topLevelLastSpace(String s) {
		int depth = 0;
		for (int i = s.length() - 1; i >= 0; i--) {
			char c = s.charAt(i);
			if (c == '>') depth++;
			else if (c == '<') depth--;
			else if (c == ' ' && depth == 0) return i;
		}
		return -1;
	}

	/** Splits at the separator outside brackets; an empty text gives no parts. */
	private static List<String> split(String s, String sep) {
		List<String> parts = new ArrayList<String>();
		if (s.trim().length() == 0) return parts;
		int depth = 0, start = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '<' || c == '(' || c == '[') depth++;
			else if (c == '>' || c == ')' || c == ']') depth--;
			else if (depth == 0 && s.startsWith(sep, i)) {
				parts.add(s.substring(start, i).trim());
				start = i + sep.length();
				i = start - 1;
			}
		}
		parts.add(s.substring(start).trim());
		return parts;
	}
}
