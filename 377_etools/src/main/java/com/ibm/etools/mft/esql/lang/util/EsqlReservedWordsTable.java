/*
 * Builds a single shared table of ESQL keyword and parser-state data from two plug-in files: the
 * binary ContentAssist.table and the line-based Tokens.txt. On first use, getInstance creates the
 * instance and reads five sections from the binary file in a fixed sequence: functional keywords,
 * non-reserved keywords, expression states, reduce-off states, and keywords per state. It then
 * loads the token list and subtracts the non-reserved keywords from it to form the reserved-word
 * set, so the token load must come first. Read errors are logged rather than thrown, and any
 * binary section not reached keeps the empty default set by the constructor.
 */
package com.ibm.etools.mft.esql.lang.util;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Reads the binary ContentAssist.table file and the Tokens.txt file of the plug-in and keeps
 * information about reserved and non-reserved keywords, functional keywords and syntactic states.
 */
public class EsqlReservedWordsTable {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	/**
	 * When true, getInstance prints every loaded collection to standard output right after reading
	 * the binary table.
	 */
	private static final boolean _debug_ = false;
	
	/**
	 * Created lazily by getInstance; the constructor is private, so this is the only instance.
	 */
	private static EsqlReservedWordsTable instance = null;
	private Collection/*String*/ loadedFunctionalKeywords = null;
	private Collection/*String*/ loadedNonreservedKeywords = null;
	private Collection/*Integer*/ loadedExpressionStates = null;
	/**
	 * Holds the integers from the fourth section of the binary table; printInfo labels them as
	 * states matching TurnAdjustStateAndReduceOff.
	 */
	private Collection/*Integer*/ loadedReduceStateOff = null;
	private Hashtable/*<Integer, Set<String>>*/ loadedFunctionalStates = null;

	/**
	 * Filled by loadTokens with one entry per line of Tokens.txt, and read only by
	 * setReservedWords.
	 */
	private Collection/*String*/ loadedTokens = null;
	private Collection/*String*/ fReservedWords= null;
	
	/**
	 * Every binary-table collection starts empty, so a missing file or a read that fails partway
	 * leaves the unread sections empty rather than null.
	 */
	private EsqlReservedWordsTable() {
		loadedFunctionalKeywords = Collections.EMPTY_SET;
		loadedNonreservedKeywords = Collections.EMPTY_SET;
		loadedExpressionStates = Collections.EMPTY_SET;
		loadedReduceStateOff = Collections.EMPTY_SET;
		loadedFunctionalStates = new Hashtable();
	}

	public static EsqlReservedWordsTable getInstance() {
		
		if (instance == null) {
			
			instance = new EsqlReservedWordsTable();
			
			InputStream file = null;
			DataInputStream in = null;
			try {
				// An IOException is logged and leaves file null, which skips the whole
				// binary-table block but still loads tokens below.
				file = EsqlUtil.getPluginFileContents("com.ibm.etools.mft.esql.lang", "ContentAssist.table");
			} catch (IOException e) {
		 		EsqlUtil.logError(e);
			}
			
			if (file != null) {
				
				in = new DataInputStream(file);
			
				try {
					// DataInputStream reads strictly in sequence, so these calls must keep the
					// order the sections are stored in. A failure in one section abandons all the
					// later ones, which keep their empty defaults.
					instance.loadedFunctionalKeywords = loadFunctionalKeywords(in);
					instance.loadedNonreservedKeywords = loadNonreservedWords(in);
					instance.loadedExpressionStates = loadExpressionStates(in);
					instance.loadedReduceStateOff = loadReduceStateOff(in);
					instance.loadedFunctionalStates = loadFunctionalStates(in);
				} catch (IOException e) {
					EsqlUtil.logError(e);
				}
				
				if (_debug_) {
					printInfo(instance.loadedNonreservedKeywords, instance.loadedFunctionalKeywords,
							instance.loadedExpressionStates, instance.loadedReduceStateOff, instance.loadedFunctionalStates);
				}
				
				try {
					in.close();
					file.close();
				} catch (IOException e) {
					EsqlUtil.logError(e);
				}
			}
			
			// Runs whether or not the binary table was read; setReservedWords must follow, because
			// it iterates loadedTokens and filters against loadedNonreservedKeywords.
			instance.loadTokens();
			instance.setReservedWords();
		}
		
		return instance;
	}
	
	/**
	 * Collects each line of Tokens.txt into a HashSet, so repeated lines collapse into one entry.
	 * A read error is logged and ends the loop, keeping the lines already read.
	 */
	private void loadTokens() {
		InputStream file = null;
		BufferedReader in = null;
		try {
			file = EsqlUtil.getPluginFileContents("com.ibm.etools.mft.esql.lang", "Tokens.txt");
		} catch (IOException e) {
	 		EsqlUtil.logError(e);
		}
		
		if (file != null) {
			InputStreamReader input = new InputStreamReader(file);
			in = new BufferedReader(input);
			
			loadedTokens = new HashSet();
			String line = null;
			while (true) {
				try {
					line = in.readLine();
				} catch (IOException e) {
			 		EsqlUtil.logError(e);
					break;
				}
				
				if (line == null) {
					break;
				}
				
				loadedTokens.add(line);
			}
			
			try {
				in.close();
				input.close();
				file.close();
			} catch (IOException e) {
				EsqlUtil.logError(e);
			}
		}
	}

	public Collection getNonreservedKeywords() {
		return loadedNonreservedKeywords;
	}

	/**
	 * Reserved words are all loaded tokens except those in the non-reserved set, using an
	 * exact-case contains check, plus INT and CHAR added unconditionally. Example: tokens {SET,
	 * NAME, INT} with NAME non-reserved give {SET, INT, CHAR}.
	 */
	private void setReservedWords() {
		fReservedWords= new HashSet();
		for (Iterator iter = loadedTokens.iterator(); iter.hasNext();) {
			String token = (String) iter.next();
			if (loadedNonreservedKeywords.contains(token))
				continue;
			
			fReservedWords.add(token);
			
		}
		
		// INT and CHAR are always treated as reserved words.
		fReservedWords.add(IEsqlKeywords.keywordINT);
		fReservedWords.add(IEsqlKeywords.keywordCHAR);
	}

	/**
	 * Linear scan with equalsIgnoreCase, so "set" matches a stored "SET"; the cost grows with the
	 * size of the reserved set.
	 */
	public boolean isReservedKeyword(String wp) {
		for (Iterator iter = fReservedWords.iterator(); iter.hasNext();) {
			String reservedWord = (String) iter.next();
			if (reservedWord.equalsIgnoreCase(wp)) return true;
		}
		return false;
	}

	public Collection getFunctionalKeywords() {
		return loadedFunctionalKeywords;
	}

	public Collection getExpressionStates() {
		return loadedExpressionStates;
	}

	public Collection getReduceStateOff() {
		return loadedReduceStateOff;
	}
	
	/**
	 * Return hash table containing lists of functional keywords associated with syntactic states.
	 * The keys of the hash table are Integer objects representing states;
	 * the values are sets of Strings representing keywords.
	 */
	public Hashtable getFunctionalStates() {
		return loadedFunctionalStates;
	}

	/**
	 * Reads an int count, then that many modified-UTF-8 strings. If the stream ends early, the
	 * strings read so far are returned; for example, a count of 3 followed by two strings yields
	 * two entries, and the next section's readInt then throws EOFException.
	 */
	private static Collection/*String*/ loadNonreservedWords(DataInputStream in) throws IOException {
		
		Collection keywords = new HashSet();
		int numEntries = in.readInt();
	
		for(int i = 0; i < numEntries; i++) {
			try {
				String name = in.readUTF();
				keywords.add(name);
			} catch (EOFException e) {
				break;
			}
		}
		return keywords;
	}

	/**
	 * Uses the same count-then-strings layout as loadNonreservedWords; this is the first section
	 * read from the file.
	 */
	private static Collection/*String*/ loadFunctionalKeywords(DataInputStream in) throws IOException {
		
		Collection keywords = new HashSet();
		int numEntries = in.readInt();
		
		for (int i = 0; i < numEntries; i++) {
			try {
				String name = in.readUTF();
				keywords.add(name);
			} catch (EOFException e) {
				break;
			}
		}
		return keywords;
	}
	
	/**
	 * Reads a count, then that many ints, each boxed as an Integer; an early end of stream keeps
	 * the values read so far.
	 */
	private static Collection/*Integer*/ loadExpressionStates(DataInputStream in) throws IOException {
		
		Collection states = new HashSet();
		int numEntries = in.readInt();
		
		for (int i = 0; i < numEntries; i++) {
			try {
				int count = in.readInt();
				states.add(new Integer(count));
			} catch (EOFException e) {
				break;
			}
		}
		return states;
	}
	
	/**
	 * Uses the same count-then-ints layout as loadExpressionStates, and is the fourth section.
	 */
	private static Collection/*Integer*/ loadReduceStateOff(DataInputStream in) throws IOException {
		
		Collection states = new HashSet();
		int numEntries = in.readInt();
		
		for (int i = 0; i < numEntries; i++) {
			try {
				int count = in.readInt();
				states.add(new Integer(count));
			} catch (EOFException e) {
				break;
			}
		}
		return states;
	}

	/**
	 * This last section has no overall count and repeats until end of stream. A state number that
	 * appears twice keeps only its later keyword set. An EOF inside a state's keyword list drops
	 * that partial state. Example: 12, 2, "A", "B" stores 12 -> {A, B}.
	 */
	private static Hashtable/*<Integer, Set<String>>*/ loadFunctionalStates(DataInputStream in) throws IOException {
		
		Hashtable states = new Hashtable();
		
		// Read 2 integers at a time;
		// first integer state number;
		// second integer count of keywords associated with that state;
		// then count number of keywords follow, written as UTF strings.
		// At EOF exception occurs
		
		try {
			while (true) {
				int state = in.readInt();
				int count = in.readInt();
				Set keywords = new HashSet();
				for (int i = 0; i < count; i++) {
					String keyword = in.readUTF();
					keywords.add(keyword);
				}
				states.put(new Integer(state), keywords);
			}
		} catch (EOFException e) {
		}
		return states;
	}

	/**
	 * Prints non-reserved keywords, functional keywords, expressions states, reduce-off states,
	 * and keywords associated with states.
	 */
	private static void printInfo(Collection/*String*/ nonReservedKeywords, Collection/*String*/ functionalKeywords,
			Collection/*Integer*/ expressionStates, Collection/*Integer*/ reduceStateOff,
			Hashtable/*<Integer, Set<String>>*/ functionalStates) {

		// Each list prints tab-separated with a line break after every tenth entry (indexes 9, 19,
		// ...); each following heading starts with a newline to close a partial row.
		System.out.println("Non-reserved Keywords " + nonReservedKeywords.size() + " :");
		List nrks = new ArrayList(nonReservedKeywords);
		Collections.sort(nrks);
		for (int i= 0; i < nrks.size(); i++) {
			System.out.print(nrks.get(i).toString() + "\t");
			if (i % 10 == 9) System.out.println();
		}
		
		System.out.println("\nFunctinal Keywords " + functionalKeywords.size() + " :");
		List fks = new ArrayList(functionalKeywords);
		Collections.sort(fks);
		for (int i= 0; i < fks.size(); i++) {
			System.out.print(fks.get(i).toString() + "\t");
			if (i % 10 == 9) System.out.println();
		}
		
		System.out.println("\nStates permitting expression");
		List es = new ArrayList(expressionStates);
		Collections.sort(es);
		for (int i = 0; i < es.size(); i++) {
			System.out.print(es.get(i).toString() + "\t");
			if (i % 10 == 9) System.out.println();
		}

		System.out.println("\nStates matching TurnAdjustStateAndReduceOff");
		List ros = new ArrayList(reduceStateOff);
		Collections.sort(ros);
		for (int i = 0; i < ros.size(); i++) {
			System.out.print(ros.get(i).toString() + "\t");
			if (i % 10 == 9) System.out.println();
		}
		
		System.out.println("\nStates with associated functional keywords");
		// The keys are Integers, so this sort is numeric; each state is printed on its own line
		// with its keyword set.
		List fss = new ArrayList(functionalStates.keySet());
		Collections.sort(fss);
		for (int i = 0; i < fss.size(); i++) {
			Object state = fss.get(i);
			Object kw = functionalStates.get(state);
			System.out.println("functional_state = " + state.toString() + "; " + "keywords: " + kw);
		}
	}
}
