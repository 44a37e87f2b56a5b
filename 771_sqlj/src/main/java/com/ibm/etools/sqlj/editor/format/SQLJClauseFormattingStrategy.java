package com.ibm.etools.sqlj.editor.format;

import java.util.LinkedList;
import java.util.Map;

import org.eclipse.jdt.core.formatter.DefaultCodeFormatterConstants;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.text.comment.ITextMeasurement;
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
 * Slave strategy of the SQLJ editor's multi-pass formatter for the SQLJ clause partitions: lays each
 * #sql clause out with SQLJRegion (words of a line one blank apart, continuation lines indented to
 * the clause's own indentation plus the content prefix). Blank lines inside a clause are dropped when
 * the Java formatter's preference clears blank lines in block comments.
 */
public class SQLJClauseFormattingStrategy extends ContextBasedFormattingStrategy {

	private final ITextMeasurement fTextMeasurement;
	private final LinkedList fDocuments = new LinkedList();
	private final LinkedList fPartitions = new LinkedList();

	/** textMeasurement gives the display width of the code before a clause on its first line. */
	public SQLJClauseFormattingStrategy(ITextMeasurement textMeasurement) {
		fTextMeasurement = textMeasurement;
	}

	public void format() {
		super.format();
		final IDocument document = (IDocument) fDocuments.removeFirst();
		final TypedPosition partition = (TypedPosition) fPartitions.removeFirst();
		if (document != null && partition != null) {
			try {
				int lineOffset = document.getLineInformationOfOffset(partition.getOffset()).getOffset();
				String reference = document.get(lineOffset, partition.getOffset() - lineOffset);
				Map preferences = getPreferences();
				boolean clearLines = preferences != null && DefaultCodeFormatterConstants.TRUE.equals(
						preferences.get(DefaultCodeFormatterConstants.FORMATTER_COMMENT_CLEAR_BLANK_LINES_IN_BLOCK_COMMENT));
				SQLJRegion region = new SQLJRegion(document, partition.getOffset(), partition.getLength(), clearLines);
				TextEdit edit = region.format(TextUtilities.getDefaultLineDelimiter(document) + indentationOf(reference));
				edit.apply(document);
			} catch (MalformedTreeException exception) {
				JavaPlugin.log(exception);
			} catch (BadLocationException exception) {
				JavaPlugin.log(exception);
			}
		}
	}

	/**
	 * The indentation of the clause's continuation lines: the white space before the clause as it
	 * is, or blanks as wide as the code before it.
	 */
	private String indentationOf(String reference) {
		if (reference.trim().length() == 0)
			return reference;
		int space = fTextMeasurement.computeWidth(" "); //$NON-NLS-1$
		int count = space <= 0 ? 0 : fTextMeasurement.computeWidth(reference) / space;
		StringBuffer blanks = new StringBuffer(count);
		for (int i = 0; i < count; i++)
			blanks.append(' ');
		return blanks.toString();
	}

	public void formatterStarts(final IFormattingContext context) {
		super.formatterStarts(context);
		fPartitions.addLast(context.getProperty(FormattingContextProperties.CONTEXT_PARTITION));
		fDocuments.addLast(context.getProperty(FormattingContextProperties.CONTEXT_MEDIUM));
	}

	public void formatterStops() {
		super.formatterStops();
		fPartitions.clear();
		fDocuments.clear();
	}
}
