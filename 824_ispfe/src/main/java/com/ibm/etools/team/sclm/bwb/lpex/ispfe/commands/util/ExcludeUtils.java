package com.ibm.etools.team.sclm.bwb.lpex.ispfe.commands.util;

import com.ibm.lpex.core.LpexView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The class ExcludeUtils and its methods are used as utility classes
 * for the ProcessExcludeCommand and ProcessNotExcludeCommand implementations.
 * <p>
 * This class is meant to be an internal helper only.
 * 
 *
 */
@SuppressWarnings("deprecation")
public final class ExcludeUtils {
	public static final String excludePrefix = "ProcessPrefix";
	
	/**
	 * Used for printing list of elements, for debug purposes
	 * @param integers
	 */
	public static void printIntegers(List<Integer> integers) {
		System.err.print("{");
		Iterator<Integer> i = integers.iterator();
		while(i.hasNext()) System.err.print(String.format(" %d ", i.next()));
		System.err.println("}");
	}
	
	/**
	 * Prints a list of blocks, for debug purposes
	 * @param regions
	 */
	public static void printRegions(List<BlockRegion> regions) {
		System.err.print("{");
		Iterator<BlockRegion> i = regions.iterator();
		while(i.hasNext()) {
			BlockRegion r = i.next();
			System.err.print(String.format(" %d-%d ", r.getStart(), r.getEnd()));
		}
		System.err.println("}");
	}
	
	/**
	 * Turns a region that needs to be excluded into the equivalent 
	 * exclusion in LPEX.
	 * @param v
	 * @param block
	 */
	public static void excludeBlock(LpexView v, BlockRegion block) {
		
		int element1 = v.elementOfLine(block.getStart());
		int element2 = v.elementOfLine(block.getEnd());

		// Name is taken before the mark is set, so the next call sees this name in use and moves
		// on.
		String name = nextExcludeMarkName(v);
		// Lines are turned into element numbers first because the mark command addresses elements,
		// not lines.
		v.doCommand("set mark." + name + " element " + Integer.toString(element1) + " " + Integer.toString(element2));
		v.doCommand("set markExcluded." + name + " on");
		v.doCommand("set markExcludedHeader." + name + " on");
		
	}
	
	/**
	 * Sees the list of all user marks by iterating over integers until
	 * it finds one that doesn't exist
	 * @param view
	 * @return
	 */
	public static String nextExcludeMarkName(LpexView view) {

		int i = 0;
		while(true) {
			// Names run ProcessPrefix0, ProcessPrefix1, ... and the first unused index is reused,
			// so gaps left by cleared marks get filled.
			String markName = excludePrefix + String.valueOf(i);
			String result = view.query("mark." + markName);
			if(result == null) return markName;
			i++;
		}
	
	}

	/**
	 * Remove the exclude blocks - 
	 * remove the marks from the document and 
	 * keep a copy of them for when we need to re-bless them
	 * @param v
	 * @param excludeBlocks
	 */
	public static void removeExcludeBlocks(LpexView v, List<BlockRegion> excludeBlocks) {

		// The list is an output; any caller content is dropped.
		excludeBlocks.clear();
		
		// Enumerate all marks
		boolean looping = true;
		// Scanning stops at the first index whose mark cannot be built, so marks beyond a gap in
		// the numbering are not visited.
		for(int i=0; looping; i++) {
			
			String strIndex = Integer.toString(i);
			
			Mark m = null;
			try {
				// Ensure the mark is there
				m = new Mark(v, excludePrefix + strIndex);
				
				// If it is excluded, copy it to local list
				if(m.isExcluded()) {
					excludeBlocks.add(new BlockRegion(m));
					// Clear the mark
					m.clear();
				}
			} catch(IllegalStateException e) {
				// no more marks to check
				looping = false;
			}
		}
	}
	
	/**
	 * Construct a list of integer line numbers that are excluded
	 * @param v
	 * @param excludedLines
	 * @param notExcludedLines
	 * @param destructive
	 */
	@SuppressWarnings("unchecked")
	public static void getLineLists(LpexView v, List<Integer> excludedLines, List<Integer> notExcludedLines, boolean destructive) {
		// Enumerate all marks
		boolean looping = true;
		for(int i=0; looping; i++) {
			
			String strIndex = Integer.toString(i);
			
			Mark m = null;
			try {
				// Ensure the mark is there
				m = new Mark(v, excludePrefix + strIndex);
				
				// If it is excluded, copy it to local list
				if(m.isExcluded()) {
					// Lines of excluded marks are appended without clearing the list first, so
					// callers pass empty lists or get accumulated results.
					excludedLines.addAll(m.getLineNumbers());
					
					if(destructive) {
						// Clear the mark
						m.clear();
					}
				}
			} catch(IllegalStateException e) {
				// no more marks to check
				looping = false;
			}
		}
		
		// Hidden elements not covered by an exclude mark are collected as the other list, e.g.
		// lines hidden by other means.
		for(int i = 1; i <= v.elements(); i++) {
			if(!v.show(i)) {
				int line = v.lineOfElement(i);
				if(!excludedLines.contains(line)) notExcludedLines.add(line);
			}
		}
	}
	
	/**
	 * Converts the element numbers of the results and of the given list into line numbers
	 * @param v
	 * @param results
	 * @param resultLines
	 */
	public static void convertElementsToLines(LpexView v, FindResultSet results, List<Integer> resultLines) {
		// Each match is rewritten in place, so after this call its element number holds a line
		// number.
		for(int i=0; i<results.size(); i++) {
			int element = results.matchAt(i).getElementNumber();
			int line    = v.lineOfElement(element);
			results.matchAt(i).setElementNumber(line);
		}
		
		List<Integer> temp = new ArrayList<Integer>();
		for(int i=0; i<resultLines.size(); i++) {
			int element = resultLines.get(i);
			int line    = v.lineOfElement(element);
			temp.add(line);
		}
		
		// Contents are replaced in place so the caller's list reference stays valid.
		resultLines.clear();
		resultLines.addAll(temp);
	}

	
	/**
	 * Add new exclude regions from the find results into the excluded blocks list
	 * @param v
	 * @param results
	 * @param excludeBlocks
	 * @param resultLines
	 */
	public static void excludeMatches(LpexView v, FindResultSet results, List<BlockRegion> excludeBlocks, List<Integer> resultLines) {
		
		// Returns early only when both are empty; excludeLines.get(0) below relies on at least one
		// line existing.
		if(results.size() <= 0 && resultLines.size() <= 0) return;
		
		// Create list of line numbers to exclude
		List<Integer> excludeLines = new ArrayList<Integer>();
		excludeLines.addAll(resultLines);
		for(int i=0; i<excludeBlocks.size(); i++) {
			int start = excludeBlocks.get(i).getStart();
			int end   = excludeBlocks.get(i).getEnd();
			excludeLines.add(start);
			// Fills the inner lines; a one- or two-line block adds nothing here and start and end
			// cover it.
			if(end - start > 1) {
				for(int j=start + 1; j<end; j++) {
					excludeLines.add(j);
				}
			}
			excludeLines.add(end);

		}
		// Sort then drop repeats, e.g. 4,2,4,3 becomes 2,3,4; prev starts at -1 assuming line
		// numbers are never -1.
		Collections.sort(excludeLines);
		List<Integer> tempLines = new ArrayList<Integer>();
		Iterator<Integer> iter = excludeLines.iterator();
		int prev = -1;
		while(iter.hasNext()) {
			Integer current = iter.next();
			if(current.intValue() != prev) tempLines.add(current);
			prev = current;
		}
		
		excludeLines = tempLines;
		tempLines    = null;
		
		List<BlockRegion> newRegions = new ArrayList<BlockRegion>();
		// Consecutive lines are folded into runs, e.g. 2,3,4,7,8 gives 2->4 and 7->8; end stays -1
		// until a run closes.
		BlockRegion region = new BlockRegion(excludeLines.get(0), -1);
		for(int i=1; i<excludeLines.size(); i++) {
			int thisValue = excludeLines.get(i);
			int prevValue = excludeLines.get(i - 1);
			if((thisValue - prevValue) != 1) {
				region.setEnd(prevValue);
				// A copy is stored because region is reused for the next run.
				newRegions.add(new BlockRegion(region));
				region.setStart(thisValue);
				region.setEnd(-1);
			}			
		}

		// The last run is closed after the loop since no gap follows it.
		region.setEnd(excludeLines.get(excludeLines.size() - 1));
		newRegions.add(region);
		
		excludeBlocks.clear();
		excludeBlocks.addAll(newRegions);
		
		Collections.sort(excludeBlocks);
	}
	

	
	/**
	 * Groups consecutive line numbers into regions and excludes each region in LPEX
	 * @param v
	 * @param toExcludeLines
	 */
	public static void regenerateExclusions(LpexView v, List<Integer> toExcludeLines) {
		// Expects toExcludeLines sorted and free of repeats; unsorted input breaks runs into more,
		// smaller regions.
		if(toExcludeLines.size() <= 0) return;

		List<BlockRegion> newRegions = new ArrayList<BlockRegion>();
		BlockRegion region = new BlockRegion(toExcludeLines.get(0), -1);
		for(int i=1; i<toExcludeLines.size(); i++) {
			int thisValue = toExcludeLines.get(i);
			int prevValue = toExcludeLines.get(i - 1);
			if((thisValue - prevValue) != 1) {
				region.setEnd(prevValue);
				newRegions.add(new BlockRegion(region));
				region.setStart(thisValue);
				region.setEnd(-1);
			}			
		}

		region.setEnd(toExcludeLines.get(toExcludeLines.size() - 1));
		newRegions.add(region);
		
		Iterator<BlockRegion> iterator = newRegions.iterator();
		while(iterator.hasNext()) {
			excludeBlock(v, iterator.next() );
		}
	}
	
	/**
	 * Simply erases all exclude marks from the document
	 * @param v
	 */
	public static void removeExclusions(LpexView v) {

		int i=0;
		boolean looping = true;
		
		while(looping) {
			String strIndex = Integer.toString(i++);
			
			Mark m = null;
			try {
				// Ensure the mark is there
				m = new Mark(v, excludePrefix + strIndex);
				
				// If it is excluded, clear it
				if(m.isExcluded()) m.clear();
			} catch(IllegalStateException e) {
				// no more marks to check
				looping = false;
			}
		}
	}
	
	public static void displayElements(LpexView v, FindResultSet results, List<BlockRegion> excludeBlocks) {
		for(int i=1; i<=v.elements(); i++) {
			String line     = v.elementText(i);
			String match    = "";
			String excluded = "";
			
			for(int j=0; j<results.size(); j++) {
				Match result = results.matchAt(j);
				if(result.getElementNumber() == i) {
					match = "[FOUND]";
					break;
				}
			}
			if(match.length() == 0) {
				match = "       ";
			}
			
			for(int j=0; j<excludeBlocks.size(); j++) {
				BlockRegion block = excludeBlocks.get(j);
				if(block.getStart() == i && block.getEnd() == i) {
					excluded = "[EXCLUDED]";
					break;
				}
				if(block.getStart() == i) {
					excluded = "[EX START]";
					break;
				}
				if(block.getEnd() == i) {
					excluded = "[EX   END]";
					break;
				}
				if(i > block.getStart() && i < block.getEnd()) {
					excluded = "[   X    ]";
					break;
				}
				
			}
			if(excluded.length() == 0) {
				excluded = "          ";
			}
			
			while(line != null && line.length() < 75) {
				line = line + " ";
			}
			System.err.println(String.format("Element %02d: %s %s %s", i, line, excluded, match));
		}
	}

}
