package com.ibm.etools.jef.builder.text.cobol;

import com.ibm.etools.jef.builder.text.TextSectionBuilder;

/**
 * Java Emitter Template text section builder, for COBOL.
 * 
 * JET generates Text Section Builder Java classes which use the primitive methods below for output.
 * A JETCompiler generates a Builder class based on a JSP-like tag input file.
 */
public class CobolTextSectionBuilder extends TextSectionBuilder {
	public static final String copyright = "(c) Copyright Sample Vendor Ltd 2002, 2003, 2004."; //$NON-NLS-1$
	
	/**
	 * Seven blanks for code lines; the star and dash variants put the indicator in the seventh
	 * column.
	 */
	private static String MARGIN = "       ";		// normal margin of valid code //$NON-NLS-1$
	private static String MARGIN_STAR = "      *";	// comment margin //$NON-NLS-1$
	private static String MARGIN_DASH = "      -";	// continuation margin //$NON-NLS-1$
	/**
	 * Counted from after the seven-column margin, so a full code line is 79 characters.
	 */
	private static int MAX_LENGTH = 72;
	
	/**
	 * Constructor for CobolTextSectionBuilder.
	 */

	public CobolTextSectionBuilder(CobolTextBuilder textBuilder, String sectionName) {
		super(textBuilder, sectionName);
	}

	/**
	 * Writes the specified text at the current insertion point as COBOL comment lines,
	 * each no longer than the maximum line length.
	 * @param text the information to be inserted in the current insertion point in the file being
	 *          build in the form of COBOL comments.
	 */
	public final void _comment(String text) {
		// Each piece gets the star margin; for example, a 150-character comment becomes lines of
		// 72, 72 and 6 characters.
		String[] lines = format(text, MAX_LENGTH);
		for(int i = 0; i < lines.length; i++) {
			write(MARGIN_STAR);
			write(lines[i]);
			_cr();
		}
	}

	/**
	 * Appends the specified object to the end of the text in the section builder.
	 * This present version takes in account the fixed format for cobol code lines
	 * @param value the value to be appended to the end of the text in the section builder
	 */

	public final void _append(String value) {
		// Negative means the current line has not yet received its margin.
		int currentIndex = getCurrentIndex(read());
		if (currentIndex < 0){
			write(MARGIN);
			currentIndex = 0;
		}
		
		// For example, at index 60, a 20-character value writes 12 characters here, and the other
		// 8 go to continuation lines.
		if (currentIndex + value.length() > MAX_LENGTH){
			// max place available
			String sMax = value.substring(0, MAX_LENGTH - currentIndex);
			write(sMax);

			// remaining is to be printed with continuation
			String sRem = value.substring(MAX_LENGTH - currentIndex, value.length()); 
			// Continuation lines are indented, so their width shrinks by the indentation length.
			String[] lines = format(sRem, MAX_LENGTH - getIndentation().length());
			for(int i = 0; i < lines.length; i++) {
				_cr();
				write(MARGIN_DASH);
				write(getIndentation());
				write(lines[i]);
			}
		}else {
			write(value);
		}
	}


	/**
	 * Splits the source into lines no longer than the desired length
	 * @param source
	 * @param maxLength
	 * @return the fixed size tab of string
	 */
	private String[] format(String source, int maxLength){
		// Ceiling division, so 150 characters at width 72 gives 3 slots, and an empty source gives
		// 0.
		String[] result = new String[(source.length() + maxLength - 1) / maxLength];
		int n = 0; // line counter
		StringBuffer sb = new StringBuffer();
		for(int i = 0; i < source.length(); i++) {
			char ch = source.charAt(i);
			sb.append(ch);
			// Lines are cut at exact widths without regard to word boundaries.
			if (sb.length() >= maxLength) {
				result[n] = sb.toString();
				n++;		
				sb = new StringBuffer();
			}
		}
		// When the source length is an exact multiple, no extra slot exists for the empty
		// remainder.
		if (n < result.length) {
			result[n] = sb.toString();
		}
		return result;
	}
	
	/**
	 * Computes the index of the current line of the specified string value
	 * @param value
	 * @return the index
	 */
	private int getCurrentIndex(String value) {
		String sEOL = System.getProperty("line.separator"); //$NON-NLS-1$
		int iBOL = 0; // Beginning Of Line
		// A separator at index 0 is ignored, so the whole string then counts as the current line.
		int iEOL = value.lastIndexOf(sEOL);
		if (iEOL > 0)
			iBOL = iEOL + sEOL.length();
		// return the index of the current line
		return value.length() - iBOL - MARGIN.length();
	}
	
	/**
	 * Appends the specified text unchanged to the end of the text in the section builder,
	 * followed by a line separator.
	 * @param text the value to be appended to the end of the text in the section builder
	 */

	public final void _asIs(String text) {
		// Bypasses the margin and length rules of _append.
		write(text);
		_cr();
	}

}
