package com.ibm.etools.mft.esql.editor.presentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

//
// A Presentation Store keeps track of colored ranges of text.
//

public class EsqlPresentationStore {
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Maps a partition start offset to the collection of colored ranges lying in that partition.
	 */
	private Hashtable fStore = new Hashtable();

	/**
	 * Builds the store key for a partition offset.
	 */
	private Object composeKey(int offset) {
		return new Integer(offset);
	}
	/**
	 * Clear the store for a number of partitions at the specified offsets
	 * 
	 * @param partitionOffsets
	 *            a sorted array of partition offsets
	 */
	public void removeColoredRangesForPartitions(int[] partitionOffsets) {
		for (int i = 0; i < partitionOffsets.length; i++) {
			fStore.remove(composeKey(partitionOffsets[i]));
		}
	}

	/**
	 * Add a collection of colored ranges to the store
	 * 
	 * @param partitionOffset
	 *            the start offset of the ranges
	 * @param ranges
	 *            Collection of the ranges
	 */
	public void addColoredRanges(int partitionOffset, Collection ranges) {
		fStore.put(composeKey(partitionOffset), ranges);
	}

	/**
	 * Retrieve a collection of colored ranges from the store
	 * 
	 * @param partitionOffset
	 *            the start offset of the ranges
	 * @return a collections of the ranges
	 */
	public Collection getColoredRangesForPartition(int partitionOffset) {
		return (Collection) fStore.get(composeKey(partitionOffset));
	}

	/**
	 * Move the collections of colored ranges in the store
	 * 
	 * @param fromOffset
	 *            the start offset of the ranges in the store
	 * @param adjustment
	 *            adjust all offsets by this amount
	 */
	public void adjustColoredRangesForPartition(int fromOffset, int adjustment) {
		// Moves one partition's ranges to the key fromOffset + adjustment and shifts every range
		// by the same amount; moving from 40 by -3 stores them under 37.
		Object key = composeKey(fromOffset);
		if (fStore.containsKey(key)) {
			Object obj = fStore.remove(key);
			if (obj instanceof Collection) {
				Collection range = (Collection) obj;
				ArrayList adjustedRange = new ArrayList(range.size());
				Iterator it = range.iterator();
				while (it.hasNext()) {
					ColoredRange entry = (ColoredRange) it.next();
					entry.shiftBy(adjustment);
					adjustedRange.add(entry);
				}
				// If a collection already sits under the new key, it is replaced.
				fStore.put(composeKey(fromOffset + adjustment), adjustedRange);
			}
		}
	}

	/**
	 * Partition the list of colored ranges held in the store
	 * 
	 * @param partitionOffsets
	 *            a sorted array of partition offsets
	 * @param ranges
	 *            a list of colored ranges
	 */
	public void partitionColoredRanges(int[] partitionOffsets, List ranges) {
		// reset the store
		fStore = new Hashtable();

		// With no partition offsets the store stays empty and every range is dropped.
		if (partitionOffsets.length == 0)
			return;
		// Ranges must be sorted by start offset: each one goes to the last partition whose offset
		// is at or before it, and scanning stops at the first range past the next offset.
		int lastPartitionOffset = partitionOffsets[0];
		int currentDocRegionIndex = 0;
		int maxDocRegions = ranges.size();
		for (int i = 1; i < partitionOffsets.length; i++) {
			int currentRegionOffset = partitionOffsets[i];
			ArrayList currentRanges = new ArrayList();
			while (currentDocRegionIndex < maxDocRegions) {
				ColoredRange rangeEntry = (ColoredRange) ranges.get(currentDocRegionIndex);
				if (rangeEntry.getStartOffset() >= currentRegionOffset)
					break;
				currentRanges.add(rangeEntry);
				currentDocRegionIndex++;
			}
			this.addColoredRanges(lastPartitionOffset, currentRanges);
			lastPartitionOffset = currentRegionOffset;
		}
		// All remaining ranges go to the last partition, so one with offsets 0 and 50 keeps ranges
		// starting at 50 and above.
		ArrayList currentRanges = new ArrayList();
		while (currentDocRegionIndex < maxDocRegions) {
			currentRanges.add(ranges.get(currentDocRegionIndex));
			currentDocRegionIndex++;
		}
		this.addColoredRanges(lastPartitionOffset, currentRanges);
	}

}
