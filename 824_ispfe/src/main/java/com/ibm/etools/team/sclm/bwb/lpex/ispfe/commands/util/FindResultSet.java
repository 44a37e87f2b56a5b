package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The FindResultSet class encapsulates the results of a search and implements
 * a scanner interface over the results.  This makes it possible for us
 * to implements RFIND (find next) and RCHG (change next) commands.
 * 
 *
 */
public class FindResultSet implements FindAware {
	
	// The actual set of results
	private List<Match> results;
	
	// The scanner over the results
	private Iterator<Match> iterator;
	
	/**
	 * Constructs an empty result set
	 */
	public FindResultSet() {
		results  = new ArrayList<Match>();
		// The iterator is replaced after every change to results so that it never outlives a
		// modification to the list.
		iterator = results.iterator();
	}
	
	/**
	 * Empty results
	 */
	public void clear() { results.clear(); }
	
	/**
	 * Check the size of the set
	 * @return
	 */
	public int size() { return results.size(); }
	
	/**
	 * Reverse the search results
	 */
	public void reverse() {
		Collections.reverse(results);
		iterator = results.iterator();
		
	}
	
	

	
	/**
	 * Add a new match to the results (defensively copies it)
	 * @param match
	 */
	public void found(Match match) { 
		// A copy is stored so later edits to the caller's match do not alter the set.
		results.add(new Match(match));
		iterator = results.iterator();
	}
	
	public void linesRemoved(List<Integer> lines) {
		// Sorts the caller's list in place. Each element number drops by the count of removed
		// lines below it, e.g. element 10 with lines 3 and 7 removed becomes 8.
		Collections.sort(lines);
		for(int i=0; i<results.size(); i++) {
			int n = 0;
			for(int j=lines.size()-1; 
					j >= 0 && results.get(i).getElementNumber() > lines.get(j);
					j--) {
				n++;
			}
			// The iterator is not reset here; only element numbers change, not the list.
			results.get(i).setElementNumber(results.get(i).getElementNumber() - n);
		}
	}

	/**
	 * Sort the results (in order)
	 */
	public void sort() { Collections.sort(results); }
	
	/**
	 * Reset the scanner to the start of the set again
	 */
	public void resetIterator() { iterator = results.iterator(); }
	
	/**
	 * Get the first match so we can position the cursor over it
	 * @return
	 */
	public Match getFirstMatch() { 
		iterator = results.iterator();
		// Throws NoSuchElementException when the set is empty.
		return iterator.next(); 
	}
	
	public Match getLastMatch() { 
		iterator = results.iterator();
		Match m = iterator.next();
		while(iterator.hasNext()) m = iterator.next();
		// The scanner is reset, so the next getNextMatch starts from the beginning, not after the
		// last match.
		iterator = results.iterator();
		return m; 
	}
	
	/**
	 * Get the next match
	 * @return
	 */
	public Match getNextMatch()   { return iterator.next(); }
	
	/**
	 * Are there any more matches?
	 * @return
	 */
	public boolean hasMoreMatches() { return iterator.hasNext(); }
	
	/**
	 * Returns the match at a specific list position
	 * @param index
	 * @return
	 */
	public Match matchAt(int index) { 
		// Explicit bounds check gives the same exception type for negative indexes as for too
		// large ones.
		if(index >= 0 && index < results.size())
			return results.get(index); 
		else 
			throw new ArrayIndexOutOfBoundsException();
	}
	
	/**
	 * Exception to throw if there is no match satisfying a particular query
	 *
	 */
	public class NoMatchException extends Exception { 
		private static final long serialVersionUID = -1091584273L;
		public NoMatchException() { }
		public NoMatchException(String s) { super(s); }
	}

	
	
	/**
	 * Get index of the first result that comes after the given match
	 * @param before previous match
	 * @return
	 */
	public int indexAfter(Match before) {
	
		// Binary search over results, which must already be sorted. The loop ends when guess stops
		// moving; an exact match returns the slot after it.
		int low     = 0;
		int high    = results.size();
		int guess   = (low + high) / 2;
		int lastGuess = -1;
		
		while(true) {
	
			// On an empty set guess is 0 and matchAt throws, so callers check size first as
			// getNextMatch does.
			int diff = before.compareTo(matchAt(guess));
			
			if(diff > 0) low = guess;
			else if(diff < 0) high = guess;
			else return guess+1;
			
			if(lastGuess == guess) break;
			lastGuess = guess;
			guess = (low + high)/2;
			
		}
		
		// Moves past the final guess when it still precedes the target, giving the first index
		// greater than before, up to size().
		if(before.compareTo(matchAt(guess)) > 0) guess++;

		return guess;
	}
	

	/**
	 * Get index of the last result that comes before the given match
	 * @param after
	 * @return
	 */
	public int indexBefore(Match after) {
		
		int low     = 0;
		int high    = results.size();
		int guess   = (low + high) / 2;
		int lastGuess = -1;
		
		while(true) {
	
			int diff = after.compareTo(matchAt(guess));
			
			// Same search as indexAfter, but an exact match returns the slot before it, which may
			// be -1.
			if(diff > 0) low = guess;
			else if(diff < 0) high = guess;
			else return guess-1;
			
			if(lastGuess == guess) break;
			lastGuess = guess;
			guess = (low + high)/2;
			
		}
		
		// Check if we're behind it
		if(after.compareTo(matchAt(guess)) > 0) return guess;
		
		// otherwise the result before it
		else                                    return guess-1;
		

	}
	
	public Match getNextMatch(Match after) throws NoMatchException {
		if(size() == 0) throw new NoMatchException();
		
		int index = indexAfter(after);
		
		// Both ends are checked because the index can be one beyond either end of the list.
		if(index < 0) throw new NoMatchException();
		else if(index >= size()) throw new NoMatchException();
		return matchAt(index);
	}
	
	public Match getPreviousMatch(Match before) throws NoMatchException {
		if(size() == 0) throw new NoMatchException();
		
		int index = indexBefore(before);
		
		if(index < 0) throw new NoMatchException();
		else if(index >= size()) throw new NoMatchException();
		return matchAt(index);		
		
	}

}
