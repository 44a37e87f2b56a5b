/*
 * Formats Java source that embeds SQLJ statements by first turning each span from "#sql" up to the
 * following semicolon into a block comment, so the standard Java formatter can parse the rest. The
 * constructor takes options and preferences from the given map or, when it is null, from the
 * JavaCore options and Java conventions settings. For compilation units, format checks its
 * arguments and then sets the line separator and indentation on the shared preferences before
 * handing the rewritten source to a fresh DefaultCodeFormatter.
 */
package com.ibm.etools.sqlj.editor.format;

import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jdt.internal.formatter.DefaultCodeFormatter;
import org.eclipse.jdt.internal.formatter.DefaultCodeFormatterOptions;
import org.eclipse.text.edits.TextEdit;

public class SQLJCodeFormatter extends DefaultCodeFormatter {

	private Map options;
	/**
	 * Changed on each compilation-unit call, which overwrites its line separator and initial
	 * indentation level.
	 */
	private DefaultCodeFormatterOptions preferences;
	/**
	 * Replaced on every compilation-unit call; holds the formatter built for the latest one.
	 */
	private DefaultCodeFormatter newCodeFormatter;

	public SQLJCodeFormatter(Map options) {
		super(null, options);
		if (options != null) {
			this.options = options;
			this.preferences =
				new DefaultCodeFormatterOptions(this.options);
		} else {
			this.options = JavaCore.getOptions();	
			this.preferences =
				new DefaultCodeFormatterOptions(
					DefaultCodeFormatterConstants.getJavaConventionsSettings());
		}
	}


	public TextEdit format(
		int kind,
		String source,
		int offset,
		int length,
		int indentationLevel,
		String lineSeparator) {

		// Rejects a negative offset or length, or a length longer than the source; a null source
		// throws NullPointerException here.
		if (offset < 0 || length < 0 || length > source.length())
			throw new IllegalArgumentException();
		switch (kind) {
			case (CodeFormatter.K_COMPILATION_UNIT) :
				return formatCompilationUnit(
					source,
					indentationLevel,
					lineSeparator,
					offset,
					length);
			// Only compilation units yield an edit; other kinds go through the inherited formatter
			// and this method returns null.
			default :
				super.format(
					kind,
					source,
					offset,
					length,
					indentationLevel,
					lineSeparator);
				return null;
		}
		
	}
	
	private TextEdit formatCompilationUnit(
		String source,
		int initial_indentation_level,
		String line_separator,
		int offset,
		int length) {

		String formattableSource = encloseSQLJInComments(source);
		
		// update of the preferences
		if (line_separator != null) {
			this.preferences.line_separator = line_separator;
		} else {
			// A null separator falls back to the platform's line.separator property.
			this.preferences.line_separator =
				System.getProperty("line.separator"); //$NON-NLS-1$
		}
		this.preferences.initial_indentation_level = initial_indentation_level;
		// the formatter that parses and formats the whole compilation unit
		this.newCodeFormatter = new DefaultCodeFormatter(this.preferences, this.options);
		return newCodeFormatter.format(CodeFormatter.K_COMPILATION_UNIT, formattableSource, offset, length,
				initial_indentation_level, this.preferences.line_separator);
	}
	
	protected String encloseSQLJInComments(String source) {
		int curr = 0, prev = 0, start = 0;
		StringBuffer sb = new StringBuffer();
		// Each search starts from curr, the end of the previous statement, so statements are
		// handled left to right without overlap.
		while ((start = source.indexOf("#sql", curr)) != -1) { //$NON-NLS-1$
			curr = source.indexOf(';', start);
			// With no semicolon after "#sql", the comment runs to the end of the source.
			if (curr == -1) {
				curr = source.length();
			}
			sb.append(source.substring(prev, start))
				.append("/*") //$NON-NLS-1$
				.append(source.substring(start+2, curr-1))
				.append("*/"); //$NON-NLS-1$
			prev = curr+1;	
		}
		if (prev < source.length()-1) {
			sb.append(source.substring(prev));
		}
		return sb.toString();
	}
}
