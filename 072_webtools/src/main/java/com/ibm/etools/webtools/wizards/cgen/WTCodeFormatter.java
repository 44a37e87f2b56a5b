package com.ibm.etools.webtools.wizards.cgen;

import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jface.text.Document;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

/**
 * Formats generated Java source with the Java tooling's code formatter.
 */
public class WTCodeFormatter {

	/**
	 * The source formatted as a compilation unit at the indentation level, with the line
	 * separator; the source unchanged when the formatter can't parse it.
	 */
	public static String formatJava(String source, int indentationLevel, String lineSeparator) {
		CodeFormatter formatter = ToolFactory.createCodeFormatter(null);
		TextEdit edit = formatter.format(CodeFormatter.K_COMPILATION_UNIT, source, 0, source.length(),
				indentationLevel, lineSeparator);
		if (edit == null)
			return source;
		IDocument document = new Document(source);
		try {
			edit.apply(document);
		} catch (Exception e) {
			return source;
		}
		return document.get();
	}
}
