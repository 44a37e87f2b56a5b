// Stand-in: JDT UI's org.eclipse.jdt.internal.ui.text.comment.ITextMeasurement (removed from JDT): measures display widths.
package org.eclipse.jdt.internal.ui.text.comment;

/**
 * Measures the display width of strings, so that formatters can line text up in the editor's font.
 */
public interface ITextMeasurement {

	/** The display width of the string. */
	int computeWidth(String string);
}
