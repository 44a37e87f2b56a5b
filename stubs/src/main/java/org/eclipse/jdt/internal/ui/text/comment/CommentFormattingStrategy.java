// Stand-in: JDT UI's org.eclipse.jdt.internal.ui.text.comment.CommentFormattingStrategy (removed from JDT): formats comment partitions.
package org.eclipse.jdt.internal.ui.text.comment;

import java.util.LinkedList;
import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jdt.core.formatter.IndentManipulation;
import org.eclipse.jdt.ui.text.IJavaPartitions;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.jface.text.TypedPosition;
import org.eclipse.jface.text.formatter.ContextBasedFormattingStrategy;
import org.eclipse.jface.text.formatter.FormattingContextProperties;
import org.eclipse.jface.text.formatter.IFormattingContext;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

/**
 * Slave strategy of a multi-pass formatter for the Javadoc, single-line and multi-line comment
 * partitions: each partition is formatted by JDT's code formatter (the comment kind of its partition
 * type) at the indentation of the text before it on its first line.
 */
public class CommentFormattingStrategy extends ContextBasedFormattingStrategy {

	private final ITextMeasurement fTextMeasurement;
	private final LinkedList fDocuments = new LinkedList();
	private final LinkedList fPartitions = new LinkedList();

	public CommentFormattingStrategy(ITextMeasurement textMeasurement) {
		fTextMeasurement = textMeasurement;
	}

	public void formatterStarts(IFormattingContext context) {
		super.formatterStarts(context);
		fPartitions.addLast(context.getProperty(FormattingContextProperties.CONTEXT_PARTITION));
		fDocuments.addLast(context.getProperty(FormattingContextProperties.CONTEXT_MEDIUM));
	}

	public void formatterStops() {
		super.formatterStops();
		fPartitions.clear();
		fDocuments.clear();
	}

	public void format() {
		super.format();
		IDocument document = (IDocument) fDocuments.removeFirst();
		TypedPosition partition = (TypedPosition) fPartitions.removeFirst();
		if (document == null || partition == null)
			return;
		Map preferences = getPreferences();
		try {
			int lineOffset = document.getLineInformationOfOffset(partition.getOffset()).getOffset();
			String reference = document.get(lineOffset, partition.getOffset() - lineOffset);
			TextEdit edit = ToolFactory.createCodeFormatter(preferences).format(kindOf(partition.getType()),
					document.get(), partition.getOffset(), partition.getLength(),
					indentationLevel(reference, preferences), TextUtilities.getDefaultLineDelimiter(document));
			if (edit != null)
				edit.apply(document);
		} catch (BadLocationException e) {
			// the partition no longer fits the document: left as it is
		} catch (MalformedTreeException e) {
			// an edit that does not apply leaves the comment as it is
		}
	}

	/** The formatter's comment kind of a Java partition type. */
	private static int kindOf(String type) {
		if (IJavaPartitions.JAVA_DOC.equals(type))
			return CodeFormatter.K_JAVA_DOC;
		if (IJavaPartitions.JAVA_SINGLE_LINE_COMMENT.equals(type))
			return CodeFormatter.K_SINGLE_LINE_COMMENT;
		return CodeFormatter.K_MULTI_LINE_COMMENT;
	}

	/**
	 * The indentation units of the text before the comment: white space is counted with the
	 * formatter's tab size, other text (code before a trailing comment) by its display width.
	 */
	private int indentationLevel(String reference, Map preferences) {
		int tabSize = size(preferences, DefaultCodeFormatterConstants.FORMATTER_TAB_SIZE);
		int indentSize = size(preferences, DefaultCodeFormatterConstants.FORMATTER_INDENTATION_SIZE);
		if (indentSize <= 0)
			return 0;
		if (reference.trim().length() == 0)
			return IndentManipulation.measureIndentUnits(reference, tabSize, indentSize);
		int space = fTextMeasurement.computeWidth(" "); //$NON-NLS-1$
		return space <= 0 ? 0 : fTextMeasurement.computeWidth(reference) / space / indentSize;
	}

	/** A size option of the formatting context, or of the workspace when the context has none. */
	private static int size(Map preferences, String key) {
		Object value = preferences == null ? null : preferences.get(key);
		if (value == null)
			value = JavaCore.getOption(key);
		try {
			return Integer.parseInt(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
