package com.ibm.etools.mft.esql.editor.formatter;

import org.eclipse.jface.text.formatter.IFormattingStrategy;
import org.eclipse.jface.text.source.ISourceViewer;

/**
 * JFace-compliant formatting strategy for ESQL. This implementation
 * runs an {@link EsqlFormatter} on the given ESQL text portion and
 * carries the resulting indentation over to the next portion.
 *
 */
public class EsqlFormattingStrategy implements IFormattingStrategy {
	/**
	 * Carries the indentation left by one formatted portion into the next.
	 */
	private String fInitialIndentation = null;

	/**
	 * Creates the formatting strategy; the viewer is not used.
	 *  
	 * @param viewer the source viewer of the editor
	 */
	public EsqlFormattingStrategy(ISourceViewer viewer) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.formatter.IFormattingStrategy#formatterStarts(java.lang.String)
	 */
	public void formatterStarts(String initialIndentation) {
		// Sets the indentation for the first portion; later portions use the value from the
		// previous format call.
		fInitialIndentation = initialIndentation;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.formatter.IFormattingStrategy#formatterStops()
	 */
	public void formatterStops() {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.formatter.IFormattingStrategy#format(java.lang.String, boolean, java.lang.String, int[])
	 */
	public String format(String content, boolean isLineStart, String indentation, int[] positions) {

		// The indentation and positions arguments are ignored; only the carried indentation is
		// used.
		EsqlFormatter ef = new EsqlFormatter(content, fInitialIndentation);
		String formattedText = ef.format();
		// Saved so an IF or BEGIN opened in this portion still indents the next portion.
		fInitialIndentation = ef.getFCurrentIndentation();
		return formattedText;

	}
}
