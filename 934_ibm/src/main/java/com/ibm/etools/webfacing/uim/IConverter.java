package com.ibm.etools.webfacing.uim;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * Callback interface for a UIM parse: start, text and end events arrive with UIM tag constants,
 * and the collected result is read afterwards.
 */
public interface IConverter {

	/**
	 * This is the handler to process the starting html tag element.  All events will pass
	 * these tag constants that match the style of the eclipse html tag constants.
	 * @param tag the uim tag constant
	 * @param attributes the tag's attributes
	 */
	public void handleStartTag(UIMTag tag, Map attributes);

	/**
	 * This is the handler to process the end html tag element.  All events will pass
	 * these tag constants that match the style of the eclipse html tag constants.
	 * @param tag the uim tag constant
	 */
	public void handleEndTag(UIMTag tag);

	/**
	 * This handles all tag content
	 * @param tag the uim tag constant
	 * @param text the text within the tag <BR>
	 *
	 */
	public void handleText(UIMTag tag, String text);

	/**
	 * Handles UIM errors.
	 */

	public void handleError(int type, String title, String msg);

	/**
	 * Handle comments.
	 */
	public void handleComment(String comment);


	/**
	 * Set the help modules as a parameter.
	 */
	public void setHelpModules(Set helpModules);


	/**
	 * This returns information about the HTML tags in the converted HTML
	 * and related metadata
	 */
	public UIMConversionStatus getConversionStatus();

	/**
	 * Returns a raw list of imports gathered across all panel groups.
	 */
	public ArrayList getImportsAllPnlgrp();
	
	/**
	 * The source library, file and member name the UIM source being converted.
	 */
	public String getSrcLibrary();
	
	public String getSrcFile();
	
	public String getSrcMember();
}
