package com.ibm.etools.systems.launch.sourceLookup;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

/**
 * 
 * Default remote source lookup sorter.
 */
public class DefaultSourceLookupSorter implements IRemoteSourceLookupSorter
{
	/**
	 * Keys are unique per call because the sequence number is part of each one. Iterating this
	 * TreeMap in key order gives the sorted result.
	 */
	private SortedMap sortedMap = new TreeMap();
	
	private IPath searchPath;
	private String fileNameSearched;
	
	/* Elements whose path ends with the searched file name */
	protected static String ALL_MATCH = "00";
	/* Most match but may not be the best match. md9000a.rpgle matches mdw9000a, mdx90001...etc*/
	protected static String PART_MATCH = "01";
	/* No match. Just want to include elelemnts with its order preserved. */
	protected static String FILLER_MATCH = "99";
	/* Top level in the tree where the search path is */
	protected static String TOP_LEVEL = "00";
	/* Filler level for selections that are not IFile */
	protected static String FILLER_LEVEL = "99";
	
	
	/**
	 * Sort the given Object[] of elements. The items are placed in one of the containers
	 * Container:
	 * 	 00 - contains all the matches with name ends with filename 
	 *   01 - contains all the elements that approximately match the WILDCARD search
	 *   99 - contains all the selections that are not IFile, thus can not work out all the information 
	 *        pass in <filenameSearch> for the calcualation of approximation names.
	 * 
	 * Within each container calculate the closeness of the resources with the <searchPath>.
	 * <p><pre>
	 * container - 2 digits, element.getFullPath().segmentCount() - <searchPath>.segmentCount() - 2 digits
	 * 00  - use <ALL_MATCH>
	 * 01  - use <PART_MATCH>
	 * 99  - use <FILLER_MATCH>
	 * </pre></p>
	 * @param elements  Elements to be sorted.
	 * @param searchPath the path in which to find the elements.
	 * @param filenameSearched the file that is searched
	 * @return a reference to the array whose elements are sorted 
	 */
	public Object[] sort(Object[] elements, IPath searchPath, String filenameSearched)
	{
		if(elements == null || elements.length == 0)
		{
			return null;
		}
		else if(elements.length == 1)
		{
			return elements;
		}

		this.searchPath = searchPath;
		this.fileNameSearched = filenameSearched;
		
		// drop entries left over from an earlier sort
		sortedMap.clear();
		
		String key = "";
		
		for(int i = 0; i < elements.length; i++)
		{
			key = calculateWeightValue(elements[i], i);
			
			sortedMap.put(key, elements[i]);

		}

		Collection values = sortedMap.values();
		// This array has one slot per element. Keys are unique, so every slot is filled.
		Object[] debugTestValues = new Object[elements.length];

		Iterator iterator = values.iterator();
		int index = 0;
		while(iterator.hasNext())
		{
			debugTestValues[index++] = iterator.next(); 
		}
		
		return debugTestValues;
	}
	/**
	 * Calculate the weight value for the object being sorted.
	 * <p><pre>
	 * Weight Structure:
	 * [Container][element.segmentCount - searchPath.segmentCount][sequence number]
	 *
	 * 00 [00-00] [000-999]  // top level, (00 level diff)
	 * 00 [01-01] [000-999]  // 01 level down,  (01 level diff)
	 * 01 [01-01] [000-999] 
	 * 
	 * Container: ALL_MATCH or PART_MATCH or FILLER_MATCH
	 * </pre></p>
	 * @param element TObject that is IFile, if it is not it is assumeds that the sorted of the order found is 
	 *        the sorting order for this objects.
	 * @param number Sequence number of when the object is passed in when <code>sort</code> is called. It is 
	 *        used as a filler to for how many files are at the same level.
	 * @return A <code>String</code> representation of the integer weight
	 *         value for the element.
	 */
	private String calculateWeightValue(Object element, int number)
	{
		String weight = "";
	
		if(!(element instanceof IFile))
		{
			// Non-IFile elements get the key "9999" plus the sequence number, e.g. index 5 gives
			// "9999005". They sort last and keep their original order.
			return FILLER_MATCH + FILLER_LEVEL + fill(String.valueOf(number), 3);
		}
		
		String container = ALL_MATCH;
		String levelDiff = TOP_LEVEL;
		
		int filler = 0;
		
		IPath filePath = ((IFile)element).getFullPath();
		
		if(filePath.toOSString().endsWith(fileNameSearched))
		{
			container = ALL_MATCH;
		}
		else
		{
			container = PART_MATCH;
		}

		// Depth below the search path, zero-padded to two digits. With searchPath at 2 segments
		// and a file at 4, that gives "02", and a file at index 7 in ALL_MATCH gets key "0002007".
		// A negative or three-digit difference breaks the fixed width, so ordering becomes purely
		// lexical.
		filler = filePath.segmentCount() - searchPath.segmentCount();
		levelDiff = fill(String.valueOf(filler), 2);
		weight = container + levelDiff + fill(String.valueOf(number), 3);

		return weight;
	}

	private String fill(String string, int length)
	{
		String filler = "";
		
		// Strings already at or beyond the target length come back trimmed and untruncated, e.g.
		// 1000 with length 3 gives "1000".
		if(string.trim().length() >= length)
		{
			return string.trim();
		}
		
		for(int i = 0; i < length - string.trim().length(); i++)
		{
			filler = "0" + filler;
		}
		return filler + string.trim();
	}
}
