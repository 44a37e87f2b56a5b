package com.ibm.etools.iseries.dds.tui.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.tui.propertysheet.DialogIndicators;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesIndicatorData;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;

import java.util.BitSet;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.List;

/**
 * This class contains common shared code/functions for
 * indicators and its models.
 **/
public class IndicatorUtil {
	
	public static final String copyright = "© Copyright Acme Software 2006, 2008."; //$NON-NLS-1$

	//********************************************************************
	//*  METHODS FOR EXTRACTING INDICATOR EXPRESSION FROM KEYWORD, ETC.
    //********************************************************************

	/**
	 * Get the bitset of indicators currently used for the RecordSequences of a
	 * record write, processing all related information.
	 * @param recordSequences - RecordSequences object to use
	 * @param strScreen - name of screen within RecordSequences
	 * @param statement - statement to use
	 * @return bitset or null
	 */
	public static BitSet getIndicatorBitSetForRecord(
			RecordSequences recordSequences, String strScreen,
			DdsStatement statement) {
		// Stays null unless indicator data is found for the record write; every early exit below
		// also returns null.
		BitSet bsIndicators = null;
		// To get indicators for statement
		// we must first get the statement's
		// record's record write
		DdsStatement statementRecord = statement;
		if (statementRecord == null)
			return null;
		// Navigate up the statement's parent
		// tree until we reach a record
		while (!(statementRecord instanceof DspfRecord)) {
			// Walks up parents until a DspfRecord is found; a null parent ends the walk without a
			// record.
			statementRecord = statementRecord.getParentStatement();
			if (statementRecord == null)
				break;
		}
		// Sanity check
		if (!(statementRecord instanceof DspfRecord))
			return null;
		// Get the record's name
		String strRecord = ((DspfRecord)statementRecord).getName();
		// Use the name to get associated record write
		RecordSequencesRecordWrite recordWrite = recordSequences
				.getRecordWrite(strScreen, strRecord);
		// Check for null condition
		if (recordWrite == null)
			return null;
		// Get the record write's indicator data
		RecordSequencesIndicatorData indicatorData = recordWrite
				.getIndicatorData();
		if (indicatorData == null) {
			// A record write may have no inline indicator data and instead name a shared entry
			// kept on the RecordSequences object.
			String strIndicatorDataID = recordWrite.getNamedIndicatorDataID();
			if (strIndicatorDataID != null) {
				indicatorData = recordSequences
						.getNamedIndicatorData(strIndicatorDataID);
			}
		}
		// Create our return bitset then check
		// for valid indicator data
		bsIndicators = null;
		if (indicatorData != null) {
			// Now get the indicators bitset from the rec's indicator data
			bsIndicators = indicatorData.getIndicators();
		}
		return bsIndicators;
	}

	/**
	 * Get the indicator condition from a conditionable keyword
	 * @param conditionableKeyword - keyword to query indicator condition from
	 * @return existing indicator condition or null
	 */
	protected static IndicatorCondition getIndicatorCondition(
			ConditionableKeyword conditionableKeyword) {
		// Check for non indicator condition.
		Condition condition = conditionableKeyword.getCondition();
		if (condition instanceof IndicatorCondition)
			return (IndicatorCondition) condition;
		return null;
	}

	/**
	 * Extract the indicator expression from a keyword. If exists, the
	 * expression will be of the form AND. For example, N10AN15AN20. If keyword
	 * is not conditionable or has a different condition, null is returned.
	 * @param keyword - keyword to query indicator expression from
	 * @return indicator expression or null
	 */
	public static String getIndicatorExpression(Keyword keyword) {
		// Check for non conditionable keyword
		if (!(keyword instanceof ConditionableKeyword))
			return null;
		// Check for error condition
		IndicatorCondition indicatorCondition = getIndicatorCondition((ConditionableKeyword) keyword);
		if (indicatorCondition == null)
			return null;
		// Return the indicator expression
		return indicatorCondition.getIndicatorExpression();
	}

	/**
	 * Gets a string of indicators from the supplied indicator condition
	 * @param indicatorCondition The condition whose indicators are to be extracted, including the 'and' and 'or' separators.
	 * @return String
	 */
	public static String getIndicatorString(IndicatorCondition indicatorCondition) {

		if (indicatorCondition == null) {
			return ""; //$NON-NLS-1$
		}
		String strExpression = indicatorCondition.getIndicatorExpression();

		return getIndicatorStringFromExpression(strExpression);
	}

	/**
	 * Gets a string of indicators from the supplied keyword
	 * @param keyword The keyword whose indicators are to be extracted, including the 'and' and 'or' separators.
	 * @return String
	 */
	public static String getIndicatorString(Keyword keyword) {

		String strExpression = getIndicatorExpression(keyword);

		if (strExpression == null) {
			return ""; //$NON-NLS-1$
		}

		String strIndicators = getIndicatorStringFromExpression(strExpression);
		if (strIndicators == null)
			return ""; //$NON-NLS-1$

		return strIndicators;
	}

	/**
	 * Turns a model expression into display text: 'A' separators vanish, 'O' becomes "or", digits,
	 * 'N' and spaces are kept, and any other character becomes a space. For example "N10AN15O20"
	 * gives "N10N15or20". A null argument throws.
	 */
	protected static String getIndicatorStringFromExpression(
			String indicatorExpression) {
		StringBuffer strb = new StringBuffer();
		for (int j = 0; j < indicatorExpression.length(); j++) {
			char c = indicatorExpression.charAt(j);
			switch (c) {
			case ' ':
			case 'N':
				// N's and space are single
				strb.append(c);
				continue;
			case 'A':
				// Skip 'and'
				continue;
			case 'O':
				// or is two chars
				strb.append("or"); //$NON-NLS-1$
				continue;
			default:
				// Check for number
				try {
					Integer.parseInt(Character.toString(c));
					// Digit of the indicator number
					strb.append(c);
				} catch (NumberFormatException e) {
					// Add a space
					strb.append(' ');
				}
			}
		}
		return strb.toString();
	}

	/**
	 * Does the bitset of current enabled indicators and the supplied expression
	 * determine whether the associated keyword should be active?
	 * @param strIndicatorExpression - indicator expression from keyword
	 * @param bsIndicators - bitset representing all indicators in current state
	 * @return true if active
	 */
	public static boolean isConditionActive(String strIndicatorExpression,
			BitSet bsIndicators) {

		// If the keyword has no indicators then it is ALWAYS active
		if (strIndicatorExpression == null ||
			strIndicatorExpression.length() == 0) {
			return true;
		}

		// If no indicators are enabled then the keyword is NEVER active
		if (bsIndicators == null || bsIndicators.isEmpty()) {
			return false;
		}

		// configure some constants for our subsequent logic
		final int UNDETERMINED = -1;
		final int FALSE = 0;
		final int TRUE = 1;

		// Flag for logical AND currently underway
		int iAnd = UNDETERMINED;

		// Iterate through expression processing each indicator
		int i;
		// Reads the expression in three-character groups, each a prefix (space or 'N') and two
		// digits. The length must be a multiple of three, or substring throws.
		for (i = 0; i < strIndicatorExpression.length(); i += 3) {
			String strIndicator = strIndicatorExpression.substring(i, i + 3);
			// An 'O' in the middle position marks an OR group. Stepping i back by one makes the
			// next group start two characters later, so the step over the separator is uneven.
			if (strIndicator.charAt(1) == 'O') {
				// If OR'ing then any non-false value means we're GO
				if (iAnd == TRUE)
					return true;
				// Return to the last indicator and 'or' it with the next
				i--;
				iAnd = UNDETERMINED;
				continue;
			}

			// Get a 2-digit indicator number adjusted for bitset
			int iRow = -1;
			int iCol = -1;
			try {
				// Character.digit returns -1 for a non-digit and never throws, so the catch below
				// does not run and a bad digit yields a negative number.
				iRow = Character.digit(strIndicator.charAt(1), 10);
				iCol = Character.digit(strIndicator.charAt(2), 10);
			} catch (NumberFormatException e) {
				return false;
			}
			// Indicator 10 maps to bit 9 below, because bitset indexes start at 0 while indicators
			// start at 1.
			int iNumber = (iRow * 10) + iCol;

			// Get the 2-digit value of the indicator in the bitset adjusted for
			// lack of 0 origin
			// Check for 'Not' condition
			boolean bNot = strIndicator.charAt(0) == 'N';
			boolean bIndicatorIsEnabled = bsIndicators.get(iNumber - 1);
			if (bNot)
				bIndicatorIsEnabled = !bIndicatorIsEnabled;
			// Override the AND if this is first indicator
			if (iAnd == UNDETERMINED || iAnd == TRUE)
				iAnd = bIndicatorIsEnabled ? TRUE : FALSE;
		}

		// No indicator was evaluated
		if (iAnd == UNDETERMINED) {
			// Reached only when every group was an OR separator, so nothing was evaluated.
			return true;
		}
		return iAnd == TRUE;
	}
	
	
	// Indicator Dialog convenience functions
	public static String openIndicatorDialog(Composite composite, String indicators) {
	
		String newIndicators = null;
		DialogIndicators indicatorDialog = new DialogIndicators(composite.getShell());
		if (indicators != null)
			indicatorDialog.setIndicators(indicators);
		else {
			indicatorDialog.setIndicators("");
		}
		// open() returns the new indicator text or null, and the caller treats null as cancel.
		newIndicators = (String)indicatorDialog.open();
		return newIndicators;
	}	
	public static void openIndicatorDialog(List keywordList, Composite composite, char atr_separator){
		String[] parsedIndicatorsAndAttributes;
		// Assumes an item is selected. With no selection the index is -1 and getItem throws.
		int listIndex = keywordList.getSelectionIndex();
		String listItem = keywordList.getItem(listIndex);
		String indicators=""; //$NON-NLS-1$
		String attributes=""; //$NON-NLS-1$
	    
	    parsedIndicatorsAndAttributes = parseToIndAndAtr(listItem, atr_separator);
		indicators = parsedIndicatorsAndAttributes[0];
		attributes = parsedIndicatorsAndAttributes[1];
		
	    DialogIndicators indicatorDialog = new DialogIndicators(composite.getShell());
	    
	    if (indicators.length() > 0) 
	    	indicatorDialog.setIndicators(indicators);
		else {
			indicatorDialog.setIndicators("");
		}   	
	    
		String newIndicators = (String)indicatorDialog.open();

		if (newIndicators != null) {
			// A result shorter than two characters counts as no indicators, so only the attributes
			// are kept.
			if(newIndicators.length()<2){
				keywordList.setItem(listIndex, attributes);
			}else{
				keywordList.setItem(listIndex, (newIndicators + " " + attributes)); //$NON-NLS-1$          
			} 			
		}
		
	}//end openIndicatorDialog

	/**
	 * Function to parse a listItem possibly containing indicators and/or attributes.
	 * The char passed is the attribute separator char.  The String array parsedListItem[] will be: 
	 * parsedListItem[0] = [indicators]
	 * parsedListItem[1] = [attributes]
	 * 
	 */
	public static String[] parseToIndAndAtr(String listItem, char atr_separator) {
		String[] parsedListItem = new String[2];
		StringBuffer strbf = new StringBuffer();
		int strComp = 0;
		boolean reachedAttributes = false;
		/*
		 * check if there are indicators
		 */
		while (!reachedAttributes && (strComp < listItem.length())) {
			// Only the first separator ends the indicator part; everything after it belongs to the
			// attributes.
			if (listItem.charAt(strComp) == atr_separator) {
				reachedAttributes = true;
			} else {
				strbf.append(listItem.charAt(strComp));
			}
			strComp++;
		}
		if (strbf.length() > 0) { 
			// Drops the last character collected before the separator, which is assumed to be a
			// space. With no separator in the item, this cuts the item's own last character.
			strbf.deleteCharAt(strbf.length()-1); //This will eliminate the space before the attributes.
			parsedListItem[0] = strbf.toString();   
			// Skips the indicators plus one more character to reach the attributes, so the
			// indicator part and that character must together come right before the separator.
			parsedListItem[1] = listItem.substring(parsedListItem[0].length()+1,  listItem.length());
		} 
		else {
			//no indicators, the whole parameter is an attribute
			parsedListItem[0] = "";  //$NON-NLS-1$
			parsedListItem[1] = listItem;   
		}
		return parsedListItem;
	}
	
	/*****************************************************************
	 * UTILITIES FOR MANAGING INDICATOR EXPRESSIONS IN THE DDS MODEL
	 *****************************************************************/
	/**
	 * Set the string representation of the indicator expression
	 * in the element's indicator condition. If the supplied string
	 * is null or too short, then we set the indicator condition equal to null.
	 * @param ddsModelObj - Element to set indicator expression in.
	 * @param strIndicatorExpression - Valid indicator expression
	 * or null.
	 */
	public static void setIndicatorExpression(IDdsElement ddsModelObj, String strIndicatorExpression) {

		// First set up the indicator condition we would
		// expect the element to contain following this process.
		IndicatorCondition condition = null;
		// A one-character string counts as no expression and clears the condition.
		if (strIndicatorExpression != null && strIndicatorExpression.length() > 1) {
			condition = KeywordUtil.createIndicatorCondition();
			// This method will do the work of converting the user's
			// displayed indicator expression into the indicator
			// expression as we store it in the DDS model.
			String strConvertedIndicatorExpression = IndicatorUtil.toModel(strIndicatorExpression);
			// Now we simply set the value
			condition.setIndicatorExpression(strConvertedIndicatorExpression);
		}

		if (ddsModelObj instanceof ConditionContainer) {
			ConditionContainer conditionContainer = (ConditionContainer) ddsModelObj;
			// If both are null nothing needs to be done.
			if (condition == null) {
				if (conditionContainer.getCondition() != null) {
					conditionContainer.setCondition(condition);
				}
			}
			// Check for the condition
			else if (conditionContainer.getCondition() == null ||
			         (conditionContainer.getCondition() != null &&
			          (!((IndicatorCondition)conditionContainer.getCondition()).getIndicatorExpression().equals( condition.getIndicatorExpression())))) {
				conditionContainer.setCondition(condition);
			}
		}
	}

	/**
	 * Convert a text version of an indicator expression into a suitable
	 * DDS model version.
	 * @param strIndicatorExpression - text version of an indicator 
	 * expression.
	 * @return model indicator expression
	 */
	public static String toModel(String strIndicatorExpression) {
		// Create a temp string buffer
		StringBuffer strb = new StringBuffer();
		for (int i = 0; i < strIndicatorExpression.length(); i++) {
			// If the char is an 'o' then convert to 'O' then skip
			if (strIndicatorExpression.charAt(i) == 'o') {
				strb.append("O"); //$NON-NLS-1$
				// Skips the character after 'o', which is taken to be the 'r' of "or". For example
				// "10or20" gives "10O20".
				i++;
			} else
				strb.append(strIndicatorExpression.charAt(i));
		}
		return strb.toString();
	}
	
} // IndicatorUtil
