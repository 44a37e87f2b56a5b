package com.ibm.etools.mft.esql;

import com.ibm.etools.mft.esql.lang.util.EsqlReservedWordsTable;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;

import java.text.Collator;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.Set;
import java.util.Vector;

/**
 * Provides keyword helpers
 */
public class EsqlKeywordHelper implements IEsqlKeywords {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Collection of constants containing NonReserved Keywords
	private Collection fCANonreservedKeywords;
	/**
	 * Holds only functional keywords that are also nonreserved, because initialize narrows it with
	 * retainAll.
	 */
	private Collection fCAFunctionalNonreservedKeywords;

	// Collection of states containing functional keywords
	private Collection fCAExpressionStates;
	/**
	 * Maps an Integer parser state to the collection of functional keywords to offer in that
	 * state.
	 */
	private Hashtable fCAState2Functions;

	// vector indexed by state holding that state's transitional keywords in a vector
	private Vector fStateToKeywords;

	// String to display instead of 'IDENTIFIER'
	private static String fTranslatedIdentifierToken = null;
	
	// singleton instance
	private static EsqlKeywordHelper fInstance;

	/**
	 * Accessor for the singleton instance
	 */
	public static EsqlKeywordHelper getInstance() {
	    // Creates and initializes lazily without synchronization, so first use is expected on a
	    // single thread.
	    if (fInstance == null) {
	        fInstance = new EsqlKeywordHelper();
	        
	        // initialize
	        fInstance.initialize();
	    }
	    return fInstance;
	}
	
	/**
	 * Loads the keyword tables and the translated identifier text.
	 */
	private void initialize() {
		fCANonreservedKeywords = EsqlReservedWordsTable.getInstance().getNonreservedKeywords();
		fCAFunctionalNonreservedKeywords = EsqlReservedWordsTable.getInstance()
				.getFunctionalKeywords();
		// retainAll changes the collection the table returned, which may be shared with the table
		// itself.
		fCAFunctionalNonreservedKeywords.retainAll(fCANonreservedKeywords);

		fCAExpressionStates = EsqlReservedWordsTable.getInstance().getExpressionStates();
		fCAState2Functions = EsqlReservedWordsTable.getInstance().getFunctionalStates();

		// Indexed by parser state; each element is a Vector of token names.
		fStateToKeywords = SqlParser.getTokensFromState();

		// Static and kept across instances, so the resource bundle is read at most once.
		if (fTranslatedIdentifierToken == null) {
			try {
				fTranslatedIdentifierToken = ((MFTAbstractUIPlugin) EsqlPlugin.getInstance()).
						getResourceBundle().getString("parser.error104"); //$NON-NLS-1$
			}
			catch (MissingResourceException re) {
				// use NLS key if the resource is not found
				fTranslatedIdentifierToken = "parser.error104"; //$NON-NLS-1$
			}
		}		
	}
	

	/**
	 * Provides a sorted collection of token names that represent the transitional
	 * keywords indicated by the given parser state.
	 * 
	 * @param i_state
	 *            the parser state integer.
	 * @return Collection a collection of keywords represented as token name strings.
	 */
	private Collection getKeywordsForState(int i_state) {
		// An i_state outside the vector's range throws ArrayIndexOutOfBoundsException.
		Collection keywords = (Vector) fStateToKeywords.elementAt(i_state);
		// Special token names are replaced before the identifier check and sorting, so later steps
		// see the replacements.
		keywords = processSpecialKeywords(keywords);

		return getSortedKeywordsForState(keywords, i_state);
	}

	/**
	 * Process the collection of transitional keywords applied to a given parser state by
	 * issuing any augmentations/subtractions.
	 * 
	 * @param keywords
	 *            the collection of keywords represented as token name strings
	 * @param state
	 *            the given parser state as an integer
	 * @return Set the collection of keywords represented as token name strings
	 */
	public Set getKeywordsForState(Collection keywords, int state) {
		// Copies the input into a new set, so the caller's collection is not modified and
		// duplicates collapse.
		Set keywordsForState = new HashSet(keywords.size());
		keywordsForState.addAll(keywords);

		// check to see if the IDENTIFIER_* is a transitional keyword
		// and if so add the appropriate contextual keywords
		if (keywordsForState.contains("IDENTIFIER") //$NON-NLS-1$
				|| keywordsForState.contains("IDENTIFIER_CA_OFF") //$NON-NLS-1$
				|| keywordsForState.contains("IDENTIFIER_CA_LABEL") //$NON-NLS-1$
				|| keywordsForState.contains("IDENTIFIER_CA_SCHEMA") //$NON-NLS-1$
				|| keywordsForState.contains("IDENTIFIER_CA_NAMESPACE") //$NON-NLS-1$
		) {

			// Drop the NonReserved Keywords
			keywordsForState.removeAll(fCANonreservedKeywords);
			
			// Determine the functional keywords included based on state
			Integer stateID = new Integer(state);
			// Expression states take precedence: a state listed in both tables gets only the
			// general functional keywords.
			if (fCAExpressionStates.contains(stateID)) {
				keywordsForState.addAll(fCAFunctionalNonreservedKeywords);
			}
			else if (fCAState2Functions.containsKey(stateID)) {
				keywordsForState.addAll((Collection) fCAState2Functions.get(stateID));
			}
		}
		return keywordsForState;
	}

	/**
	 * Provides a sorted vector of token names that represent the transitional
	 * keywords indicated by the given parser state.
	 * 
	 * @param keywords
	 *            a collection of keywords represented as token name strings
	 * @param state
	 *            the given parser state as an integer
	 * @return Vector the vector of sorted keywords represented as token name
	 *         strings
	 */
	public Vector getSortedKeywordsForState(Collection keywords, int state) {
		Collection keywordsForState = getKeywordsForState(keywords, state);
		return sortKeywords(keywordsForState);
	}
	
	/**
	 * Sorts keywords alphabetically, placing the translated identifier first
	 * and punctuation before alphabetical ones.
	 * @return Vector
	 */
	private Vector sortKeywords(Collection keywordsForState) {
		// The order is the translated identifier first, then punctuation, then other keywords,
		// with each group sorted by the default-locale Collator.
		Vector sortedKeywords = new Vector();
		Vector punctuation = new Vector();
		Vector remaining = new Vector();

		// separate keywords into punctuation vector and remaining vector
		boolean addedIdentifier = false;
		Iterator i = keywordsForState.iterator();
		while (i.hasNext()) {
			String keyword = (String) i.next();
			if (isPunctuation(keyword)) {
				punctuation.add(keyword);
			}
			else if (isIdentifier(keyword)) {
				// Any number of identifier variants collapse into one translated entry.
				addedIdentifier = true;
			}
			else {
				remaining.add(keyword);
			}
		}

		// add translated identifier once if in list
		if (addedIdentifier) {
			sortedKeywords.add(fTranslatedIdentifierToken);
		}

		// sort punctuation keywords alphabetically then append
		Object[] sortedArray = punctuation.toArray();
		Arrays.sort(sortedArray, Collator.getInstance());
		for (int j = 0; j < sortedArray.length; j++) {
			sortedKeywords.add(sortedArray[j]);
		}

		// sort remaining keywords alphabetically then append
		sortedArray = remaining.toArray();
		Arrays.sort(sortedArray, Collator.getInstance());
		for (int j = 0; j < sortedArray.length; j++) {
			sortedKeywords.add(sortedArray[j]);
		}
		return sortedKeywords;
	}

	private boolean isPunctuation(String token) {

		for (int i = 0; i < IEsqlKeywords.PUNCTUATION_TOKEN_NAMES.length; i++) {
			if (IEsqlKeywords.PUNCTUATION_TOKEN_NAMES[i].equals(token)) {
				return true;
			}
		}
		return false;
	}

	private boolean isIdentifier(String token) {

		for (int i = 0; i < IEsqlKeywords.IDENTIFIER_TOKEN_NAMES.length; i++) {
			if (IEsqlKeywords.IDENTIFIER_TOKEN_NAMES[i].equals(token)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Provides the transitional keywords for a given parser state and generates a
	 * string representing those keywords delimited by a space.
	 * 
	 * @param i_state
	 *            the given state
	 * @return String the resulting keywords delimited by a space (actual SQL
	 *         terminals)
	 */
	public String getKeywordStringForState(int i_state) {
		String keywordsFound = null;
		// Returns null, not an empty string, when the state has no keywords.
		Iterator i = getKeywordsForState(i_state).iterator();
		int keywordsLineCount = 0;

		// add the reduced keywords represented as actual SQL terminals
		while (i.hasNext()) {
			if (keywordsFound == null) {
				keywordsFound = ""; //$NON-NLS-1$
			} else {
				// delimit keywords with a space
				keywordsFound += " "; //$NON-NLS-1$
			}

			String keyword = (String) i.next();

			// start a new line once ten keywords are on the current line,
			// unless the keyword is punctuation
			if (keywordsLineCount > 9) {
				if (!isPunctuation(keyword)) {
					// The line break follows the space added above, so every line after the first
					// begins with a space.
					keywordsFound += "\n"; //$NON-NLS-1$
					keywordsLineCount = 0;
				}
			}
			keywordsFound += processKeyword(keyword);
			keywordsLineCount++;
		}
		return keywordsFound;
	}

	/**
	 * Processes a collection of keywords for special cases.
	 * 
	 * @return Collection
	 */
	private Collection processSpecialKeywords(Collection keywords) {
		// Built as a HashSet, so two keywords that map to the same replacement become one entry.
		Collection actualKeywords = new HashSet();
		Iterator i = keywords.iterator();
		while (i.hasNext()) {
			String keyword = (String) i.next();
			for (int j = 0; j < IEsqlKeywords.SPECIAL_KEYWORDS.length; j++) {
				if (IEsqlKeywords.SPECIAL_KEYWORDS[j].equals(keyword)) {
					// Only the first match in SPECIAL_KEYWORDS applies; this assumes
					// SPECIAL_KEYWORDS_REPLACEMENTS is at least as long.
					keyword = IEsqlKeywords.SPECIAL_KEYWORDS_REPLACEMENTS[j];
					break;
				}
			}
			actualKeywords.add(keyword);
		}
		return actualKeywords;
	}

	/**
	 * Process a keyword for special cases. The keyword is modified by searching for
	 * token names and translating them to a Parser token.
	 * 
	 * @param keyword
	 *            the keyword to be processed
	 * @return String the new keyword as an actual SQL terminal
	 */
	private String processKeyword(String keyword) {

		// Punctuation
		for (int j = 0; j < IEsqlKeywords.PUNCTUATION_TOKEN_NAMES.length; j++) {
			if (IEsqlKeywords.PUNCTUATION_TOKEN_NAMES[j].equals(keyword)) {
				// Turns the token name into its literal text, so punctuation is shown as the
				// symbol itself.
				keyword = IEsqlKeywords.PUNCTUATION_TOKENS[j];
				break;
			}
		}

		// Identifiers
		for (int j = 0; j < IEsqlKeywords.IDENTIFIER_TOKEN_NAMES.length; j++) {
			if (IEsqlKeywords.IDENTIFIER_TOKEN_NAMES[j].equals(keyword)) {
				// Identifier token names are shown as the localized identifier text rather than
				// the raw token name.
				keyword = fTranslatedIdentifierToken;
				break;
			}
		}

		return keyword;
	}

}
