package com.ibm.etools.esql.lang.helper;

import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.esql.lang.plugin.EsqllangPlugin;
import com.ibm.etools.mft.esql.lang.util.EsqlReservedWordsTable;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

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
 * This class provides collate information about what keywords are permissible 
 * in any parser state.<br>
 * CA = Context Assist, graceful keywords <br>
 * 
 */

public class EsqlKeywordHelper implements IEsqlKeywords {
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * The current active collate information.
     */
    private Collection fCANonreservedKeywords;
    private Collection fCAFunctionalNonreservedKeywords;
    private Collection fCAExpressionStates;
    private Hashtable fCAState2Functions;
    private Vector fStateToKeywords;
    
    private static String fTranslatedIdentifierToken = null;
    
    private static EsqlKeywordHelper fInstance;

    /**
     * Lazily creates one shared instance on first call; the check and assignment are not
     * synchronized, so concurrent first calls can each build and initialize their own instance.
     */
    public static EsqlKeywordHelper getInstance() {
        if (fInstance == null) {
            fInstance = new EsqlKeywordHelper();
            fInstance.initialize();
        }
        return fInstance;
    }

    private void initialize() {
        try {
            fCANonreservedKeywords = EsqlReservedWordsTable.getInstance().getNonreservedKeywords();
            
            fCAFunctionalNonreservedKeywords = EsqlReservedWordsTable.getInstance().getFunctionalKeywords();
            // Keeps only functional keywords that are also non-reserved, so re-adding them later
            // never brings back a word that cannot serve as an identifier.
            fCAFunctionalNonreservedKeywords.retainAll(fCANonreservedKeywords);
            
            fCAExpressionStates = EsqlReservedWordsTable.getInstance().getExpressionStates();
            fCAState2Functions = EsqlReservedWordsTable.getInstance().getFunctionalStates();
            
            // Indexed by parser state: element n is the Vector of token names the parser accepts
            // in state n.
            fStateToKeywords = EsqlParser.getTokensFromState();
            
            // The translated identifier text is static and set once, so later instances reuse the
            // first lookup.
            if (fTranslatedIdentifierToken == null)
            {
                try 
                {
                    fTranslatedIdentifierToken = EsqllangPlugin.getInstance().getResourceBundle().getString("parser.error104"); //$NON-NLS-1$
                }
                catch (MissingResourceException mre)
                {
                    // The "parser.error104" resource holds the (translated) text for an identifier;
                    // fall back to the key itself.
                    fTranslatedIdentifierToken = "parser.error104"; //$NON-NLS-1$
                }
            }

        } catch (Throwable th) {
            //something is wrong with the grammar
        }
    }

    /**
     * Returns a sorted Collection containing Strings of the keywords that
     * are possible in the passed state.
     * Identifiers are represented by the translated identifier text.
     */
    private Collection getKeywordsForState(int state) {
        // If initialize failed before this field was set, every state reports no keywords instead
        // of failing.
        if (fStateToKeywords == null)
            return new Vector();
        // Throws ArrayIndexOutOfBoundsException when the state lies outside the parser's state
        // table.
        Vector vector = (Vector) fStateToKeywords.elementAt(state);
        
        //remove the "knock out" keywords
        Collection processed = processSpecialKeywords(vector);
        
        // Copied into a fresh set because the overload below modifies the set it is given.
        Set set = new HashSet(processed.size());
        set.addAll(processed);
        return getSortedKeywordsForState(set, state);
    }


    /**
     * Gets the keywords as a Set for the given state.
     * This just goes through the state processing rules.
     * Use this if you are processing another set of keywords (such as for a different language)
     * and simply wish to tack on the string state rules.
     * Note that the passed set is modified as well.
     * @param existing the keywords to process
     * @param newState the parser state
     * @return a new Set with the processed keywords
     */
    public Set getKeywordsForState(Set existing, int newState){
        Set set = existing;
        
        final String SIMPLE_FUNCTION="SIMPLE_FUNCTION"; //$NON-NLS-1$
        // Read before the graceful keywords are removed, since that removal could take
        // SIMPLE_FUNCTION out of the set.
        boolean sf = set.contains(SIMPLE_FUNCTION);

        //when identifiers are allowed, graceful keywords would only duplicate them
        if (set.contains("IDENTIFIER") || set.contains("IDENTIFIER_CA_OFF") || //$NON-NLS-1$ //$NON-NLS-2$
           set.contains("IDENTIFIER_CA_LABEL") || set.contains("IDENTIFIER_CA_END_LABEL") || //$NON-NLS-1$ //$NON-NLS-2$
           set.contains("IDENTIFIER_CA_SCHEMA") || set.contains("IDENTIFIER_CA_NAMESPACE")) { //$NON-NLS-1$ //$NON-NLS-2$
            
            //remove the graceful keywords since plain Identifiers can be substituted
            set.removeAll(fCANonreservedKeywords);
            
            //special handling for functions
            Integer toCheck = new Integer(newState);
            // Expression states get every functional non-reserved keyword; other states get only
            // the functions mapped to that state, or none if it has no mapping.
            if (fCAExpressionStates.contains(toCheck))
                set.addAll(fCAFunctionalNonreservedKeywords);
            else{ 
                if (fCAState2Functions.containsKey(toCheck))
                    set.addAll((Collection)fCAState2Functions.get(toCheck));
            }
            if(sf)
                set.add(SIMPLE_FUNCTION);
        }
        // Returns a copy, but the passed set has already been changed in place.
        return new HashSet(set);
    }
    
    public Vector getSortedKeywordsForState(Set existing, int newState){
        Collection c = getKeywordsForState(existing, newState);
        return sortKeywords(c);
    }
    
    /**
     * Sort the keywords.
     * The order is
     * <li> IDENTIFIER
     * <li> punctuation
     * <li> other keywords
     * @param keywords the collection to sort
     * @return a sorted Vector of strings
     */
    private Vector sortKeywords(Collection keywords) {
        
        //sort them
        Vector sortedCollate = new Vector();
        
        Vector puncts = new Vector();
        Vector nonPuncts = new Vector();
        boolean hasIdentifier = false;
        // Splits the input into identifier token names, punctuation and all other keywords;
        // identifiers collapse into a single flag.
        for (Iterator it = keywords.iterator(); it.hasNext();) {
            String  data = (String) it.next();
            if (isPunctuation(data))
                puncts.add(data);
            else{
                if (isIdentifier(data))
                    hasIdentifier = true;
                else
                    nonPuncts.add(data);
            }
        }

        //add the Identifier (once with translated string)
        if (hasIdentifier)
            sortedCollate.add(fTranslatedIdentifierToken);

        //punctuation
        Object[] sorted = puncts.toArray();
        // Locale-aware ordering from the default Collator, so the order can differ between
        // locales.
        Arrays.sort(sorted, Collator.getInstance());
        for (int i = 0; i < sorted.length; i++) {
            sortedCollate.add(sorted[i]);
        }
        //non puncs
        sorted = nonPuncts.toArray();
        Arrays.sort(sorted, Collator.getInstance());
        for (int i = 0; i < sorted.length; i++) {
            sortedCollate.add(sorted[i]);
        }  
        return sortedCollate;
    }
    
    /**
     * Check if the passed in data is punctation
     * @param data the data to check 
     * @return true if its punctation 
     */
    private boolean isPunctuation(String data){
        for (int i = 0; i < PUNCTUATION_TOKEN_NAMES.length; i++) {
            if (PUNCTUATION_TOKEN_NAMES[i].equals(data))
                return true;
        }
        return false;
    }
    
    /**
     * Check if the passed in data is Identifier
     * @param data the data to check 
     * @return true if its Identifier 
     */
    private boolean isIdentifier(String data){
        for (int i = 0; i < IDENTIFIER_TOKEN_NAMES.length; i++) {
            if (IDENTIFIER_TOKEN_NAMES[i].equals(data))
                return true;
        }
        return false;
    }
    
    /**
     * Returns a String of the keywords that
     * are possible in the passed state, or null if there are none.
     * The keywords are separated by a space, with a line break
     * after every ten keywords.
     */
    public String getKeywordStringForState(int state) {
        // Stays null when the state has no keywords, which is how callers see "none".
        String keywords = null;
        int lineInv = 0;
        Collection c = getKeywordsForState(state);
        for (Iterator it = c.iterator(); it.hasNext();) {
            String data = (String) it.next();
            // For example, after "A B", the next word gives the prefix "A B " before the new word
            // is appended.
            String seper = (keywords == null ? "" : keywords + " "); //$NON-NLS-1$ //$NON-NLS-2$
            // Wraps only before a non-punctuation token, so punctuation never begins a new line;
            // lineInv still counts punctuation, so a line can hold more than ten tokens.
            if (lineInv > 9 && !isPunctuation(data)) { // 10 keywords on a line, then wrap
                seper = seper + "\n"; //$NON-NLS-1$
                lineInv = 0;
            }
            // Appends the display text, not the token name: punctuation becomes its symbol and
            // identifiers become the translated text.
            keywords = seper + processKeyword(data);
            lineInv++;
        }
        return keywords;
    }

    /**
     * Process any special keywords (knockout keywords) in this collection
     * @param c Collection of Strings containing keywords
     * @return a new Collection with substituted keywords
     */
    private Collection processSpecialKeywords(Collection c){
        Collection coll = new HashSet();
        for (Iterator iter2 = c.iterator(); iter2.hasNext();) {
            String str = (String) iter2.next();
            // Each token is replaced by the first matching special keyword's replacement;
            // SPECIAL_KEYWORDS and SPECIAL_KEYWORDS_REPLACEMENTS must stay index-aligned.
            for (int j = 0; j < SPECIAL_KEYWORDS.length; j++) {
                if (SPECIAL_KEYWORDS[j].equals(str)) {
                    str = SPECIAL_KEYWORDS_REPLACEMENTS[j];
                    break;
                }
            }
            // Collected in a HashSet, so tokens that map to the same replacement appear once.
            coll.add(str);
        }
        return coll;
    }

    private String processKeyword(String data) { 
        // map punctuation token names to their text
        for (int i = 0; i < PUNCTUATION_TOKEN_NAMES.length; i++) {
            // PUNCTUATION_TOKEN_NAMES and PUNCTUATION_TOKENS must stay index-aligned.
            if (PUNCTUATION_TOKEN_NAMES[i].equals(data)) {
                data = PUNCTUATION_TOKENS[i];
                break;
            }
        }
        
        //now the Identifier
        for (int i = 0; i < IDENTIFIER_TOKEN_NAMES.length; i++) {
            if (IDENTIFIER_TOKEN_NAMES[i].equals(data)) {
                data = fTranslatedIdentifierToken;
                break;
            }
        }
        
        return data;
    }
}
