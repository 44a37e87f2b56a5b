package com.ibm.etools.webtools.cea.library.internal.palette;

import com.ibm.etools.palette.model.PaletteData;

import java.util.Comparator;

/**
 * Compares two palette data objects by their labels
 * @see Comparator
 */
public class PaletteItemDataComparator implements Comparator<PaletteData> {
	
	/**
	 * Compares it's two arguments for order. Returns a negative integer, zero,
	 * or a positive integer as the first argument is less than, equal to, or
	 * greater than the second.
	 * 
	 * @param palDataObject1
	 *            the first argument
	 * @param palDataObject2
	 *            the second argument
	 * @return int returns negative, 0, positive integer if the first palette
	 *         data is less than, equal to, greater than the second.
	 */
	@Override
	public int compare(PaletteData palDataObject1, PaletteData palDataObject2) {
		//sort on Label name
		return palDataObject1.getLabel().compareTo(palDataObject2.getLabel());
	}
}
