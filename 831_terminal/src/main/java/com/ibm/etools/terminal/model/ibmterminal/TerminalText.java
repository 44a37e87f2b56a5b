package com.ibm.etools.terminal.model.ibmterminal;

/**
 * Represents text in one or more regions in the terminal. Typically this is
 * used for the static content.
 */
public interface TerminalText extends TerminalRecoDesc {
	/**
	 * Single-region text match; its case, negate and wrap settings mirror those of TerminalBlock.
	 */
	public static final String copyright =
		"Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Ltd. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	/**
	 * indicates if the match is necessary if or not.
	 */
	public Boolean getNegate();

	public void setNegate(Boolean value);

	/**
	 * If false (default), minor differences in case will be ignored while
	 * trying to match with terminal text.
	 */
	public Boolean getExactCase();

	public void setExactCase(Boolean value);

	/**
	 * This flag is particularly useful when ignoring the case of the text we
	 * may also of course want to ignore the spacing, or at most the number of
	 * spaces. This causes terminal text and recognition text to match in word
	 * subsets.
	 */
	public String getWrap();

	/**
	 * Wrap is a String, not a Boolean, so its accepted values are not fixed by this type.
	 */
	public void setWrap(String value);

	/**
	 * This is the value to be written to terminal if null, this means a empty
	 * line.
	 */
	public String getValue();

	public void setValue(String value);

	/**
	 * This specifies both the target region and the block occurence
	 */
	public PositionReference getPositionReference();

	/**
	 * A single reference that holds both the region and which occurrence of the block is matched.
	 */
	public void setPositionReference(PositionReference ref);

}
