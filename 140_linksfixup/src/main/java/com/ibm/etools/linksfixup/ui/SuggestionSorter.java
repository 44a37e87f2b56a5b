package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksfixup.Candidate;
import com.ibm.etools.linksfixup.LinkFixupUtil;
import com.ibm.etools.linksfixup.SuggestionManager;
import com.ibm.icu.util.StringTokenizer;

import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;

/**
 * The basic comparator can be used to sort the suggestions in the dialog.
 */
public class SuggestionSorter extends ViewerSorter {

	// Token Deletion cost
	public static final int DEL1 = 95;
	/**
	 * Insertions cost the same as deletions, both below a substitution. So replacing one segment
	 * (100) is preferred over deleting one and inserting another (190).
	 */
	public static final int DEL2 = 95;

	/**
	 * Below SUB, so two adjacent segments in reversed order cost 90 instead of 200 for two
	 * substitutions.
	 */
	public static final int SWAP = 90;
	// Subsitution cost
	public static final int SUB = 100;

	/**
	 * Moves the suggestion closest to the candidate's broken link to the front of the list.
	 * Suggestions whose first segment is the server context root are preferred.
	 */
	public static void expressSort(Candidate canidate, LinkedList suggestions){
		// Only the first candidate from the candidate's iterator supplies the broken link that all
		// suggestions are measured against.
		int size = suggestions.size();
		Iterator itr = canidate.getIterator();
		SuggestionManager.Suggestion bestMatch = null; 
		int bestIndex = 0;
		String[] bestPath_s = null;
		if(suggestions.size() > 1){
			if(itr.hasNext()){
				Candidate candidate = (Candidate)itr.next();
				Link link = candidate.getBrokenLink();
				String abslink = LinkFixupUtil.getDocRootRelative(link);
				String name = null;
				String[] in_s = split(abslink, "/");
				IProject proj = link.getTargetProject();
				if( proj != null )	
					name = link.getServerContextRoot(proj);
				bestMatch = (SuggestionManager.Suggestion)suggestions.getFirst(); 
				bestPath_s = split(bestMatch.resolvedName, "/");
				for(int i = 1; i < size; i++){
					SuggestionManager.Suggestion sug2 = (SuggestionManager.Suggestion)suggestions.get(i);
					String[] sim_s = split(sug2.resolvedName, "/");
					//If the first segment of the best match is not the server context root
					// we will replace it if this suggestion's first segment is
					if( !bestPath_s[0].equals(name) && sim_s[0].equals(name) ){
						bestMatch = sug2; 
						bestIndex = i;
						bestPath_s = split(bestMatch.resolvedName, "/");
					}else if( bestPath_s[0].equals(name) && !sim_s[0].equals(name) ){
						// keep the best match under the server context root
					}else{
						int r1 = getDistance(in_s, bestPath_s);
						int r2 = getDistance(in_s, sim_s);
						// Strictly greater, so on a tie the earlier suggestion is kept.
						if( r1 >  r2 ){
							bestMatch = sug2; 
							bestIndex = i;
							bestPath_s = split(bestMatch.resolvedName, "/");
						}
					}
				}
			}
			// Only the winning entry moves; the relative order of the others is unchanged.
			if(bestIndex != 0){
				Object suggestion = suggestions.remove(bestIndex);
				suggestions.addFirst(suggestion);
			}
		}	
	}

	/**
	 * getDistance uses modiffied Levenshtein distance algorithm to determine the similarity of two strings.
	 */
	public final static int getDistance(String path, String similar){
		String[] path_s = split(path, "/");
		String[] sim_s = split(similar, "/");
		//Move the strngs over by one
		String[] temp = new String[path_s.length+1];
		// Shifting by one leaves index 0 as the empty prefix, so row 0 and column 0 hold the cost
		// of building from nothing. For "a/b" against "a/c": 0 for a, then 100 to substitute b, so
		// the result is 100.
		System.arraycopy(path_s, 0, temp, 1, path_s.length);
		path_s = temp;		
		temp = new String[sim_s.length+1];
		System.arraycopy(sim_s, 0, temp, 1, sim_s.length);
		sim_s = temp;
		
		/* int[i][j]
		 * i = broken link
		 * j = suggested path
		 */
		int a_size = path_s.length;
		int b_size = sim_s.length;
		int [][] matrix = new int[a_size][b_size];
		
		matrix[0][0] = 0;
		// if path is the empty string, the cost is insert b_size chars
		for(int j = 1; j != b_size; j++)
			matrix[0][j] = matrix[0][j-1] + DEL2;
		//if similar is the empty string, the cost is the delete of a_size chars
		for(int i = 1; i != a_size; i++){
			matrix[i][0] = matrix[i-1][0] + DEL1;
			//inner for loop computes the distance for the full table
			for(int j = 1; j != b_size; j++){
				// Segments compare case-insensitively, so "Foo" and "foo" cost nothing.
				if( path_s[i].equalsIgnoreCase(sim_s[j]) )
					matrix[i][j] = matrix[i-1][j-1];
				else{
					//intialy try doing a subsitution
					matrix[i][j] = matrix[i-1][j-1] + SUB;
					//try swapping, if two correct matches are next to one anoher this should be a better score
					if(i != 1 && j != 1)
						if( path_s[i].equalsIgnoreCase(sim_s[j-1]) )
							if( path_s[i-1].equalsIgnoreCase(sim_s[j]) ){
								// The swap steps back two cells, which is why it is guarded by i
								// and j both being past 1.
								int te = matrix[i-2][j-2] + SWAP;
								if( te < matrix[i][j])
									matrix[i][j] = te;
							}
					//assign a deletion cost to the most entry if it 
					//is better then what is currently in our table
					int te = matrix[i-1][j] + DEL1;
					if( te < matrix[i][j])
						matrix[i][j] = te;
					//assign a insertion cost to the most entry if it
					//is better then what is currently in our table
					te = matrix[i][j-1] + DEL2;
					if( te < matrix[i][j])
						matrix[i][j] = te;
				}				
			}
		}
		return matrix[a_size-1][b_size-1];
    }
	
	/**
	 * Same computation as the String overload but on segments already split. Any change to the
	 * costs must be made in both.
	 */
	public final static int getDistance(String[] path_s, String[] sim_s){
		//Move the strngs over by one
		String[] temp = new String[path_s.length+1];
		System.arraycopy(path_s, 0, temp, 1, path_s.length);
		path_s = temp;		
		temp = new String[sim_s.length+1];
		System.arraycopy(sim_s, 0, temp, 1, sim_s.length);
		sim_s = temp;
		
		/* int[i][j]
		 * i = broken link
		 * j = suggested path
		 */
		int a_size = path_s.length;
		int b_size = sim_s.length;
		int [][] matrix = new int[a_size][b_size];
		
		matrix[0][0] = 0;
		// if path is the empty string, the cost is insert b_size chars
		for(int j = 1; j != b_size; j++)
			matrix[0][j] = matrix[0][j-1] + DEL2;
		//if similar is the empty string, the cost is the delete of a_size chars
		for(int i = 1; i != a_size; i++){
			matrix[i][0] = matrix[i-1][0] + DEL1;
			//inner for loop computes the distance for the full table
			for(int j = 1; j != b_size; j++){
				if( path_s[i].equalsIgnoreCase(sim_s[j]) )
					matrix[i][j] = matrix[i-1][j-1];
				else{
					//ontialy try doing a subsitution
					matrix[i][j] = matrix[i-1][j-1] + SUB;
					//try swapping, if two correct matches are next to one anoher this should be a better score
					if(i != 1 && j != 1)
						if( path_s[i].equalsIgnoreCase(sim_s[j-1]) )
							if( path_s[i-1].equalsIgnoreCase(sim_s[j]) ){
								int te = matrix[i-2][j-2] + SWAP;
								if( te < matrix[i][j])
									matrix[i][j] = te;
							}
					//assign a deletion cost to the most entry if it 
					//is better then what is currently in our table
					int te = matrix[i-1][j] + DEL1;
					if( te < matrix[i][j])
						matrix[i][j] = te;
					//assign a insertion cost to the most entry if it
					//is better then what is currently in our table
					te = matrix[i][j-1] + DEL2;
					if( te < matrix[i][j])
						matrix[i][j] = te;
				}				
			}
		}
		return matrix[a_size-1][b_size-1];
    }
	
	
	public int compare(Viewer viewer, Object e1, Object e2) {
		// The viewer's input must be a Candidate.
		Candidate canidate = (Candidate)viewer.getInput();
		
		return compareDistance(canidate, e1, e2);
	}
	
	public int compareDistance(Candidate canidate, Object e1, Object e2) {
		Iterator itr = canidate.getIterator();
		if(itr.hasNext()){
			Candidate candidate = (Candidate)itr.next();

			String abslink = LinkFixupUtil.getDocRootRelative(candidate.getBrokenLink());
			String in = abslink;
			SuggestionManager.Suggestion sug = (SuggestionManager.Suggestion)e1;
			SuggestionManager.Suggestion sug2 = (SuggestionManager.Suggestion)e2;
			String p1 = sug.resolvedName;
			String p2 = sug2.resolvedName;
			String name = null;
			IProject proj = candidate.getBrokenLink().getTargetProject();
			IResource source = candidate.getBrokenLink().getSource();
			
			// The context root is looked up only when both a target project and a source exist;
			// otherwise it stays null and only distance decides.
			if( proj != null && source != null )	
				name = WebXmlUtil.getServerContextRoot(proj).toString();
			
			String[] path_s = split(p1, "/");
			String[] sim_s = split(p2, "/");
			
			//Suggestions whose first segment is the server context root sort first
			if( path_s[0].equals(name) && !sim_s[0].equals(name) ){
				return -1;
			}else if( !path_s[0].equals(name) && sim_s[0].equals(name) ){
				return 1;
			}else{
				int r1 = getDistance(in, p1);
				int r2 = getDistance(in, p2);
				// Equal distances fall back to case-insensitive name order, so the ordering stays
				// deterministic.
				if(r1 == r2)
					return p1.compareToIgnoreCase(p2);
				else if(r1 < r2)
					return -1;
				else if(r1 > r2)
					return 1;
			}
		}
		// Zero when the candidate yields no broken link, leaving all suggestions equal.
		return 0;
    }
	
	public static final String[] split(String str, String delim){
		// Consecutive delimiters produce no empty tokens, so a leading "/" adds no segment and an
		// empty string gives an empty array.
		StringTokenizer tokenizer = new StringTokenizer(str, delim);
		int tokCount = tokenizer.countTokens();
		String[] ret = new String[tokCount];
		
		int i = 0;
		while(tokenizer.hasMoreTokens()){
			ret[i] = tokenizer.nextToken();
			i++;
		}
		
		return ret;
	}
	
	public Comparator getComparator(Candidate canidate) {
		return new SuggestionComparator(canidate);
	}
	
	/**
	 * Adapts compareDistance to java.util.Comparator so a list can be sorted without a viewer.
	 */
	public class SuggestionComparator implements Comparator{
		Candidate canidate = null;
		public SuggestionComparator(Candidate canidate){
			this.canidate = canidate;
		}
		
		public int compare(Object o1, Object o2) {
			return compareDistance(canidate, o1, o2);
		}	
	}
}
