/*
 * Turns C/C++ source files into function elements, each with a name, the file path and a start and
 * end line, but only when asked through getChildElements; sequential reading yields nothing. A
 * file is read whole, then blankOut erases comments, literals and preprocessor lines without
 * changing the text's length, so offsets found in the blanked code are offsets in the file.
 * DEFINITION finds candidates, matchingBrace finds each body's end, and lineOf turns offsets into
 * line numbers. The scan resumes after each accepted body, so definitions nested inside a found
 * body are not reported on their own.
 */
package com.ibm.etools.multicore.tuning.data.adapter.cpp;

import com.ibm.etools.multicore.tuning.data.Activator;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionName;
import com.ibm.etools.multicore.tuning.data.functionname.FunctionNameBuilder;
import com.ibm.etools.multicore.tuning.data.lookup.ISourceLookupDetail;
import com.ibm.etools.multicore.tuning.data.provider.api.IFunctionSourceInfoProvider;
import com.ibm.etools.multicore.tuning.data.source.api.DataSourceType;
import com.ibm.etools.multicore.tuning.data.stream.api.DataStream;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamElement;
import com.ibm.etools.multicore.tuning.data.stream.api.IDataStreamRandomAccess;
import com.ibm.etools.multicore.tuning.data.stream.api.IFunctionSourceInfoDataStream;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the function definitions of local C/C++ source files, simply: a declarator "name(parameters)"
 * followed (after an optional const) by an opening brace starts a function, which ends at the matching
 * brace (comments, strings and preprocessor lines are skipped). A random access stream only: asked with a
 * {@link ParserInput} or {@link SetStrings} of file paths.
 */
public class SourceCodeParserDataStream extends DataStream implements IFunctionSourceInfoDataStream, IDataStreamRandomAccess {
	/**
	 * Group 1 is the name, possibly qualified with "::" or a destructor "~"; group 2 is the
	 * parameter text, which may hold one level of nested parentheses but never ";", "{" or "}", so
	 * a prototype ending in ";" cannot match; group 3 is an optional const. The match ends on the
	 * "{", e.g. "Foo :: ~Foo ( ) const {" gives group 1 "Foo :: ~Foo".
	 */
	private static final Pattern DEFINITION = Pattern.compile(
			"([A-Za-z_~][\\w~]*(?:\\s*::\\s*~?[A-Za-z_]\\w*)*)\\s*\\(([^;{}()]*(?:\\([^;{}()]*\\)[^;{}()]*)*)\\)\\s*(const\\s*)?\\{"); //$NON-NLS-1$
	/**
	 * "if (x) {" has the same shape as a definition, so names that equal one of these words as a
	 * whole are rejected.
	 */
	private static final Pattern KEYWORDS = Pattern.compile("if|for|while|switch|catch|return|sizeof|do|else"); //$NON-NLS-1$

	/**
	 * Functions are only handed out by getChildElements.
	 */
	public boolean hasNext() {
		return false;
	}

	public IDataStreamElement getNext() {
		return null;
	}

	public DataSourceType getDataSourceType() {
		return DataSourceType.FunctionSourceInfoDataSource;
	}

	/**
	 * Unknown symbol types and unreadable paths give an empty list, never null; the functions of
	 * all asked files go into one list.
	 */
	public List<IDataStreamElement> getChildElements(Object symbol) {
		List<IDataStreamElement> result = new ArrayList<IDataStreamElement>();
		if (symbol instanceof ParserInput) {
			scan(((ParserInput) symbol).getFilePath(), result);
		} else if (symbol instanceof SetStrings) {
			for (String path : ((SetStrings) symbol).getStrings()) {
				scan(path, result);
			}
		}
		return result;
	}

	private static void scan(String path, List<IDataStreamElement> result) {
		// A null path, a missing file or a directory is skipped silently; a read failure is logged
		// and only that file's functions are missing.
		File file = path == null ? null : new File(path);
		if (file == null || !file.isFile()) {
			return;
		}
		try {
			String text = new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
			findFunctions(file.getPath(), text, result);
		} catch (IOException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
	}

	/** Adds the functions defined at the top level (or in namespaces and classes) of the text. */
	static void findFunctions(final String path, String text, List<IDataStreamElement> result) {
		String code = blankOut(text);
		Matcher m = DEFINITION.matcher(code);
		int from = 0;
		while (m.find(from)) {
			// Whitespace inside the name is dropped, so "Foo :: bar" becomes "Foo::bar".
			String name = m.group(1).replaceAll("\\s+", ""); //$NON-NLS-1$ //$NON-NLS-2$
			int open = m.end() - 1;
			int close = matchingBrace(code, open);
			// A rejected match resumes right after its name rather than after its brace, so code
			// inside a control statement's parentheses and block is searched again.
			if (KEYWORDS.matcher(name).matches() || close < 0) {
				from = m.start(1) + m.group(1).length();
				continue;
			}
			// Parameters are collapsed to single spaces: "int a,\n   char *b" with const gives
			// "Foo::bar(int a, char *b) const". The return type is never in group 1, because a
			// word followed by another word and not "(" cannot match.
			String declarator = name + "(" + m.group(2).replaceAll("\\s+", " ").trim() + ")" + (m.group(3) != null ? " const" : ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			final FunctionName functionName = FunctionNameBuilder.fromSourceDeclarator(declarator);
			// The start is the name's line and the end is the closing brace's line.
			final Integer start = Integer.valueOf(lineOf(code, m.start(1)));
			final Integer end = Integer.valueOf(lineOf(code, close));
			result.add(new FunctionSourceElement(functionName, path, start, end));
			// The next search starts after the body, so nested matches inside it are never seen.
			from = close + 1;
		}
	}

	/** The text with comments, string and character literals and preprocessor lines replaced by spaces. */
	private static String blankOut(String text) {
		char[] c = text.toCharArray();
		int i = 0;
		boolean lineStart = true;
		while (i < c.length) {
			// A "#" that is the first non-blank character of a line starts a directive; a
			// backslash-newline pair is blanked too, so a continued directive is erased as a
			// whole.
			if (lineStart && c[i] == '#') {
				while (i < c.length && c[i] != '\n') {
					if (c[i] == '\\' && i + 1 < c.length && c[i + 1] == '\n') c[i++] = ' ';
					c[i++] = ' ';
				}
				continue;
			}
			if (c[i] == '/' && i + 1 < c.length && c[i + 1] == '/') {
				while (i < c.length && c[i] != '\n') c[i++] = ' ';
				continue;
			}
			// Newlines inside a block comment are kept; an unclosed comment blanks the rest of the
			// text.
			if (c[i] == '/' && i + 1 < c.length && c[i + 1] == '*') {
				while (i < c.length && !(c[i] == '*' && i + 1 < c.length && c[i + 1] == '/')) {
					if (c[i] != '\n') c[i] = ' ';
					i++;
				}
				if (i + 1 < c.length) { c[i++] = ' '; c[i++] = ' '; }
				continue;
			}
			// A literal ends at its matching quote or at the end of the line. An escape pair is
			// blanked together, so \" does not end the string, and the trailing i++ steps over the
			// closing quote or newline without touching it.
			if (c[i] == '"' || c[i] == '\'') {
				char q = c[i++];
				while (i < c.length && c[i] != q && c[i] != '\n') {
					if (c[i] == '\\' && i + 1 < c.length) c[i++] = ' ';
					c[i++] = ' ';
				}
				i++;
				continue;
			}
			// Leading whitespace leaves lineStart set, so an indented "#" still counts.
			if (c[i] == '\n') lineStart = true;
			else if (!Character.isWhitespace(c[i])) lineStart = false;
			i++;
		}
		return new String(c);
	}

	/**
	 * open must index a "{". For "{ { } }" with open 0, depth goes 1, 2, 1, 0 and the result is 6.
	 * An unbalanced body gives -1.
	 */
	private static int matchingBrace(String code, int open) {
		int depth = 0;
		for (int i = open; i < code.length(); i++) {
			char ch = code.charAt(i);
			if (ch == '{') depth++;
			else if (ch == '}' && --depth == 0) return i;
		}
		return -1;
	}

	private static int lineOf(String code, int offset) {
		int line = 1;
		for (int i = 0; i < offset; i++) {
			if (code.charAt(i) == '\n') line++;
		}
		return line;
	}

	/** A function found in a source file. */
	static final class FunctionSourceElement implements IDataStreamElement, IFunctionSourceInfoProvider, ISourceLookupDetail {
		private final FunctionName _name;
		private final String _path;
		private final Integer _start;
		private final Integer _end;

		FunctionSourceElement(FunctionName name, String path, Integer start, Integer end) {
			_name = name;
			_path = path;
			_start = start;
			_end = end;
		}

		/**
		 * The element is its own provider and source detail, and the file path serves as its id.
		 */
		public Object getDataProvider() { return this; }

		public FunctionName getFunctionName() { return _name; }

		public ISourceLookupDetail getSourceDetail() { return this; }

		public Integer getStartLineNumber() { return _start; }

		public Integer getEndLineNumber() { return _end; }

		public String getId() { return _path; }

		public String getPath() { return _path; }

		public SourceType getType() { return SourceType.NONE; }
	}
}
