/*
 * Pairs source names with target names: mapByExactName links names that are equal, and
 * mapByProbableName scores each source name against the target names that share a character with
 * it. Both methods take maps from a name to a list of objects and return a map from each target
 * object to a list of source objects. computeProbability does the scoring. It tries sets of
 * characters left out of the shorter name, which initVoids starts and fillTestString applies, and
 * searches the longer name for the kept characters in order. computeAlphabet2Name builds the
 * character index that limits which pairs get scored, and both mapping methods check the given
 * monitor for cancellation.
 */
package com.ibm.etools.mapping.wizards.mapsource;

import java.text.Collator;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MapByName
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2005, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 

	/**
	 * Lowest score, on the scale computeProbability returns, that a pair of names needs; it also
	 * sets the share of the shorter name that must match in order, e.g. 78% of 10 characters
	 * rounds up to 8.
	 */
	private final static int PROBABILITY_THRESHHOLD = 78; 
	private static Collator _collator;
	
	static
	{
		_collator = Collator.getInstance();
		_collator.setStrength(Collator.PRIMARY);
	}

	// TARGET -> SOURCE LIST
	Map mapByProbableName(IProgressMonitor monitor, Map sourceNameObjLstMap, Map targetNameObjLstMap) throws InterruptedException
	{
		// Result keyed by each target object under a matching target name, with a list of source
		// objects as value; whatever the local names say, the keys of sourceNameObjLstMap are the
		// source names scored here and the keys of targetNameObjLstMap are the candidate target
		// names.
		Map targetObjLst2sourceObjLstMap = new HashMap();

		Set assignedTargetObjs = sourceNameObjLstMap.keySet();
		Set targetObjs = targetNameObjLstMap.keySet();
		TreeMap alphabet2Name = new TreeMap();
		// Index from each character to the set of target names containing it, so only names
		// sharing at least one character with the source name are scored.
		computeAlphabet2Name(targetObjs, alphabet2Name);
		
		// Spreads 100 ticks over the source names, e.g. 3 names give 33.33 each; an empty source
		// map makes this infinite, but the loop then never runs.
		float work = 100.0f / assignedTargetObjs.size();
		float workCompleted = 0;
				
		Iterator itr = assignedTargetObjs.iterator();
		while (itr.hasNext())
		{
			// Starting the maximum at the threshold means a target name joins potentialMatches
			// only with a score of at least 78; a higher score clears the list and an equal score
			// is appended, so every tied best name is kept.
			int probability = PROBABILITY_THRESHHOLD, maxProbability = PROBABILITY_THRESHHOLD;
			String targetString = (String)itr.next();
			int targetStringLen = targetString.length();
			// Target names already scored for this source name, so a name that shares several
			// characters is scored once.
			Set commonNames = new HashSet();

			List potentialMatches = new BasicEList();
			for (int i = 0; i < targetString.length(); i++)
			{
				Set sourceNames = (Set)alphabet2Name.get(new Character(targetString.charAt(i)));
				if (sourceNames == null) continue;
				for (Iterator itr4 = sourceNames.iterator(); itr4.hasNext();)
				{
					Object o = itr4.next();
					if (!commonNames.contains(o))
					{
						commonNames.add(o);	
						String string = (String)o;
						String longString, shortString;
						// computeProbability needs the shorter name first; on equal length the
						// candidate target name is passed as the shorter one and the source name
						// as the longer.
						if (string.length() > targetStringLen)
						{
							shortString = targetString;
							longString = string;
						} else
						{
							shortString = string;
							longString = targetString;
						}
	
						probability = computeProbability(shortString, longString, monitor);
						if (probability > maxProbability)
						{
							potentialMatches.clear();
							maxProbability = probability;
							potentialMatches.add(string);
						} else if (probability == maxProbability)
						{
							potentialMatches.add(string);
						}
					} // if !PASS
				} // for- elements
			}
					
			for (Iterator itr2 = potentialMatches.iterator(); itr2.hasNext();)
			{
				String potentialMatch = (String)itr2.next();
				// Every object under a best-scoring target name receives the whole source list of
				// this source name.
				Collection targetObjLst = (Collection)targetNameObjLstMap.get(potentialMatch);
				Object objLst = sourceNameObjLstMap.get(targetString);
				for (Iterator objLstItr = targetObjLst.iterator(); objLstItr.hasNext();)
				{
					Object targetObj = (Object) objLstItr.next();
					EList sourceObjLst = (EList)targetObjLst2sourceObjLstMap.get(targetObj);
					// The first source list for a target object is stored as the same list
					// instance held in sourceNameObjLstMap, and later matches for that target add
					// into that list, skipping objects it already holds.
					if (sourceObjLst == null)
					{
						targetObjLst2sourceObjLstMap.put(targetObj, objLst);
					} else
					{
						for (Iterator sourceObjItr = ((EList)objLst).iterator(); sourceObjItr.hasNext();)
						{
							Object sourceObject = (Object)sourceObjItr.next();
							if (!sourceObjLst.contains(sourceObject))
							{
								sourceObjLst.add(sourceObject);
							}
						}
					}
				} // for each - entry in the map
			} // for potentialMatches

			workCompleted += work;
			// Only whole ticks are reported and the fraction is dropped on reset, e.g. 33.33
			// accumulated reports 33.
			if (workCompleted >= 1)
			{
				monitor.worked((int)workCompleted);
				workCompleted = 0;
			}
		} // for assignedTargetObjs

		return targetObjLst2sourceObjLstMap;
	} // mapByProbableName()
	
	// TARGET -> SOURCE LIST
	Map mapByExactName(IProgressMonitor monitor, Map sourceNameObjLstMap, Map targetNameObjLstMap) throws InterruptedException
	{
		// Each target object whose name equals a source name is keyed to that source name's list,
		// and all target objects under one name share the same list instance.
		Map targetObjLst2sourceObjLstMap = new HashMap();

		Iterator itr = sourceNameObjLstMap.keySet().iterator();
		while (itr.hasNext())
		{
			Object key = itr.next();
			Object objLst = targetNameObjLstMap.get(key);
			// A source name with no equal target name gets null here and is skipped.
			if (objLst instanceof Collection)
			{
				Collection sourceObjLst = (Collection)sourceNameObjLstMap.get(key);
				for (Iterator objLstItr = ((Collection)objLst).iterator(); objLstItr.hasNext();)
				{
					Object targetObj = (Object) objLstItr.next();
					targetObjLst2sourceObjLstMap.put(targetObj, sourceObjLst);
				}
				// Removes the matched name from the caller's target map, so afterwards it holds
				// only the target names left unmatched, which the caller tests for emptiness and
				// passes to later passes.
				targetNameObjLstMap.remove(key);
			}
		}

		// Cancellation is checked once, after all names are processed, and surfaces as
		// InterruptedException; the work reported is a fixed 10 ticks.
		if (monitor.isCanceled())
		{
			throw new InterruptedException();
		}
		monitor.worked(10);

		return targetObjLst2sourceObjLstMap;
	} // mapByExactName()

	private int computeProbability(String smallerString, String biggerString, IProgressMonitor monitor)
	{
		// Points per matched character by how many characters of biggerString were skipped since
		// the previous match: none gives 10, one gives 8, two give 2, three give 1, more give
		// nothing; the first character of a run always earns weights[1] = 8.
		int[] weights = new int[] {10, 8, 2, 1};
		int measure = 0; // internal counter
		// Rounds up, e.g. length 10 gives (780 + 99) / 100 = 8 characters that must match, leaving
		// 2 voids.
		int requiredProbabilityInString = (smallerString.length() * PROBABILITY_THRESHHOLD + 99 /* ceil of % */) / 100; 
		int voids = smallerString.length() - requiredProbabilityInString;
		// Voids start at the last positions, e.g. [8, 9] for length 10, so the first derived
		// string is the leading 8 characters.
		int voidPositions[] = initVoids(smallerString.length(), voids);
		char [] derivedString = new char[smallerString.length() - voids]; 

		while (true)
		{
			if (monitor.isCanceled())
			{
				// OperationCanceledException is unchecked, so it leaves mapByProbableName without
				// a throws clause.
				throw new OperationCanceledException();
			}
			// Create the Derived string
			fillTestString(smallerString, voids, voidPositions, derivedString);

			// Check if the Biggerstring contains DerivedString starting from any 
			// position of Biggerstring
			internalOuterLoop:
			for (int i = 0; i < biggerString.length() - derivedString.length; i++)
			{
				// Start positions run only while i is below biggerString.length() -
				// derivedString.length, so a biggerString no longer than the derived string gives
				// no start and the trial scores nothing.
				int score = 0;
				int k = 0, j = i, rank = 0;
				// Walks biggerString from i and consumes derived characters in order; rank counts
				// characters skipped since the last match and resets on each match.
				for (; k < derivedString.length && j < biggerString.length(); )
				{
					if (derivedString[k] == biggerString.charAt(j)) // match for the first itme
					{
						if (k == 0) // matches with the first position 
						{
							score = score + weights[1];
						} else
						{
							switch (rank)
							{
								case 0:
								case 1:
								case 2:
								case 3:
									score = score + weights[rank];	
							}
						}
						k++;
						j++; 
						rank = 0;
					} else
					{
						j++;
						rank++;
					}
				} // for
				// Every derived character was found, and j now sits just past the last one.
				if (k >= derivedString.length)
				{
					// count the voids that sit at the last positions of the smaller string
					int k1 = 0;
					// k1 is the number of voids on the final positions of smallerString, e.g. in a
					// 10-character name voids [8, 9] give 2, [5, 9] give 1 and [3, 5] give 0.
					for (; k1 < voidPositions.length && voidPositions[voidPositions.length - k1 - 1] == smallerString.length() - k1 - 1; k1++);
					// With no trailing voids the run's score stands alone.
					if (k1 == 0)
					{
						if (score > measure)
						{
							measure = score; 
						}
					} else
					{
						int[] composedVoidPositions = new int[k1];
						int matchEnd = j; // position in biggerString right after the derived string match
						int z, x;
						internalloop1:
						for (x = composedVoidPositions.length; x > 0; x--) 
						{
							if (monitor.isCanceled())
							{
								throw new OperationCanceledException();
							}
							// Reset the Derived string
							// Create the new voidPositions and smaller string that gets added to the existing smaller
							for (z = 0 ; z < x; z++)
							{
								// The last x voids, which are the final x positions of
								// smallerString since x never exceeds k1.
								composedVoidPositions[z] = voidPositions[z + voids - x]; 
							} // for

							while (true)
							{
								// Match the characters at the void positions after the derived string
								for (z = 0, j = matchEnd, rank = 0; z < x && j < biggerString.length(); )
								{
									// Each left-out trailing character is sought from matchEnd
									// onward, with the same weights as the main run.
									if (biggerString.charAt(j) == smallerString.charAt(composedVoidPositions[z])) // match for the first itme
									{
										if (z == 0) // matches with the first position 
										{
											rank = 0;
											score = score + weights[1];
										} else
										{
											switch (rank)
											{
												case 0:
												case 1:
												case 2:
												case 3:
													score = score + weights[rank];	
											}
										}
										z++;
										j++; 
										rank = 0;
									} else
									{
										j++;
										rank++;
									}
								} // for
								if (z >= x)
								{
									// Example with two equal 10-character names and voids [8, 9]:
									// the derived run scores 8 + 7 × 10 = 78, the two trailing
									// characters add 8 + 10, and measure becomes 96.
									if (score > measure)
									{
										measure = score; 
									}
									// When x covers all voids, every character of smallerString
									// has matched, so no further start position is tried;
									// otherwise the first success ends the search over smaller x.
									if (smallerString.length() == derivedString.length + x)
									{
										break internalOuterLoop;
									} else
									{	
										break internalloop1;
									}
								} else
								{
									// Change the voidPositions (smallerString pos) to point to the next string
									for (z = 0; z < x && composedVoidPositions[z] == smallerString.length() - x + z; z++);
									if (z >= x)
									{
										break;
									}
									composedVoidPositions[z] = composedVoidPositions[z] + 1; // advance the sopurceVoidPosition of any part to the right
									for (z = z - 1; z >= 0; z--)
									{
										composedVoidPositions[z] = composedVoidPositions[z + 1] - 1;
									}
								}	
							} // while(true)
						} // for
					}
				}
			}

			// Adjust voidPositions to point to next string
			int b;
			// Steps to the next set of voids: the first void not at its leftmost place b moves one
			// left and the voids below it are packed just under it, e.g. [8, 9] becomes [7, 9] and
			// [0, 9] becomes [7, 8]. When the voids fill 0 to voids - 1, every set has been tried.
			// With no voids the loop runs once.
			for (b = 0; b < voids && voidPositions[b] == b; b++);
			if (b >= voids)
			{
				break;
			}
			voidPositions[b] = voidPositions[b] - 1; // advance the targetVoidPosition of any part to the left
			for (b = b - 1; b >= 0; b--)
			{
				voidPositions[b] = voidPositions[b + 1] - 1;
			}	
		} // while(true)

		// Multiplication binds tighter than the shift, so this is measure × 100 / 8 per character
		// of smallerString; measure 96 for two equal 10-character names gives 9600 >> 3 = 1200 and
		// 1200 / 10 = 120, so results can exceed 100.
		return (measure * 100 >> 3) / smallerString.length();
	} // computeProbabilty()

	/* 
	 * given a derived string of varying lengths, 
	 * construct a string by leaving out void positions from source
	 */
	private void fillTestString(String sourceString, int voids, int voidPositions[], char derivedString[])
	{
		// The void positions must be ascending: checking them in order lets adjacent voids be
		// skipped in one step, e.g. "abcdef" with voids [1, 2] yields "adef".
		int srcInd = 0;
		int dest = 0;
		for (dest = 0; dest < derivedString.length; dest++)
		{
			for (int k = 0; k < voids; k++)
			{
				if (srcInd == voidPositions[k])
				{
					srcInd = srcInd + 1;
				}
			}
			derivedString[dest] = sourceString.charAt(srcInd);
			srcInd++;
		}
	} // fillTestString()

	/* 
	 * Initialize positions to the last available positions
	 */
	private int[] initVoids(int len, int size)
	{
		// For len 10 and size 2 this returns [8, 9]; size 0 gives an empty array.
		int[] voids = new int[size]; // to hold one instance of voidPositions
		int test = len - 1;
		for (int k = voids.length - 1; k >= 0; k--)
		{
			voids[k] = test;
			test--;
		}
		return voids;
	} // initVoids()
	
	private void computeAlphabet2Name(Set targetObjs, TreeMap alphabet2NameMap)
	{
		// Each character maps to the set of names holding it, so a name with a repeated character
		// appears once per set; the TreeMap orders keys by character value.
		Iterator itr = targetObjs.iterator();
		while (itr.hasNext())
		{
			String name = (String)itr.next();
			for (int i = 0; i < name.length(); i++)
			{
				Character c = new Character(name.charAt(i));
				if (alphabet2NameMap != null)
				{
					Object set = alphabet2NameMap.get(c);
					if (set == null)
					{
						set = new HashSet(1);
						alphabet2NameMap.put(c, set);
						((Set)set).add(name);
					} else
					{
						((Set)set).add(name);
					}
				}
			}
		}
	} // computeAlphabet2Name()
}
