package com.ibm.etools.sqlj.editor.format;

import java.util.LinkedList;
import java.util.Map;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.formatter.CodeFormatter;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.jface.text.TypedPosition;
import org.eclipse.jface.text.formatter.ContextBasedFormattingStrategy;
import org.eclipse.jface.text.formatter.FormattingContextProperties;
import org.eclipse.jface.text.formatter.IFormattingContext;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.text.edits.TextEdit;

public class SQLJFormattingStrategy extends ContextBasedFormattingStrategy {

	private final LinkedList fDocuments= new LinkedList();
	private final LinkedList fPartitions= new LinkedList();

	/**
	 * Documents and partitions are queued in formatterStarts and taken here in first-in, first-out
	 * order, one pair per call. Each call formats the partition against the whole document text.
	 */
	public void format() {

		super.format();

		// removeFirst throws if formatterStarts did not queue an entry first.
		final IDocument document= (IDocument) fDocuments.removeFirst();
		final TypedPosition partition= (TypedPosition) fPartitions.removeFirst();
		
		if (document != null && partition != null) {
			final String string= document.get();
			try {
				final TextEdit edit = format2(
					CodeFormatter.K_COMPILATION_UNIT,
					string,
					partition.getOffset(),
					partition.getLength(),
					0,
					TextUtilities.getDefaultLineDelimiter(document),
					getPreferences());
				// Edits that cannot be applied are logged rather than thrown.
				if (edit != null)
					edit.apply(document);
			} catch (MalformedTreeException exception) {
				JavaPlugin.log(exception);
			} catch (BadLocationException exception) {
				JavaPlugin.log(exception);
			}
		}
	}

	/**
	 * Formats a source string. Any line breaks in the source will be replaced by the given line separator. Does not change the indentation of the lines.
	 * @param kind Currently the <code>K_COMPILATION_UNIT</code>, <code>K_STATEMENTS</code>, and  <code>K_EXPRESSION</code> are accepted.
	 * @param source The source to format
	 * @param offset The start offset in the source of the substring that will be formatted.
	 * @param length The length of the substring that will be formatted.
	 * @param indentationLevel The initial indentation level of the formatted substring.
	 * @param options Options controlling the formatting or <code>null</code> to use the default options.
	 * @return <code>TextEdit</code> The text edits correspond to the changes to be made to format the source
	 * @see CodeFormatter
	 */
	public static TextEdit format2(
		final int kind,
		final String source,
		final int offset,
		final int length,
		final int indentationLevel,
		final String lineSeparator,
		final Map options) {

		// Unlike the formatter's own check, this one rejects any range whose end passes the
		// string.
		if ((offset < 0) || (length < 0) || (offset + length > source.length()))
			throw new IllegalArgumentException("offset or length outside of string. offset: " //$NON-NLS-1$
				+ offset + ", length: " + length + ", string size: " + source.length()); //$NON-NLS-1$ //$NON-NLS-2$
		return createCodeFormatter(options).format(
			kind,
			source,
			offset,
			length,
			indentationLevel,
			lineSeparator);
	}

	/**
	 * Returns the code formatter that is initialized with the given options, or with the default options if <code>options</code> is <code>null</code>.
	 * @param options Options controlling the formatting or <code>null</code> to use the default options.
	 * @return the source code formatter
	 */
	public static CodeFormatter createCodeFormatter(final Map options) {
		// With a null argument, SQLJCodeFormatter never takes its Java conventions branch, because
		// it is always given a non-null map.
		final Map defaultOptions= ((options == null) ? JavaCore.getOptions() : options);
		return new SQLJCodeFormatter(defaultOptions);
	}

	public void formatterStarts(final IFormattingContext context) {
		super.formatterStarts(context);
		fPartitions.addLast(context.getProperty(FormattingContextProperties.CONTEXT_PARTITION));
		fDocuments.addLast(context.getProperty(FormattingContextProperties.CONTEXT_MEDIUM));
	}

	/**
	 * Clearing both queues together keeps documents and partitions paired for the next run.
	 */
	public void formatterStops() {
		super.formatterStops();
		fPartitions.clear();
		fDocuments.clear();
	}
}
