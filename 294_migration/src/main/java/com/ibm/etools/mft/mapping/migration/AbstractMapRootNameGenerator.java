package com.ibm.etools.mft.mapping.migration;

import java.util.HashMap;
import java.util.Map;

/**
 * Generates a unique <code>MapRoot</code> name.
 */
public abstract class AbstractMapRootNameGenerator
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	/**
	 * Counters are per prefix, so different prefixes number independently.
	 */
	private Map prefixesToCounters = new HashMap();

	/**
	 * This method must be called before working on a new rule.
	 */
	public void reset()
	{
		// Without a reset, numbering carries over from the previous rule.
		prefixesToCounters.clear();
	}
	
	/**
	 * A helper method for subclasses to generate unique name with a prefix.
	 * If there is no <code>MapRoot</code> with the given prefix as the name, the prefix itself will be returned.
	 * Otherwise, the prefix will be appended with "_" and a number, and such a name should be unique.
	 * @param prefix The prefix used in generating a unique name.
	 * @return A unique name. 
	 */
	protected String generateRootName(String prefix)
	{
		// The first request for a prefix returns the bare prefix; later ones add a suffix. For
		// example, "Out" gives "Out", then "Out_1", then "Out_2".
		Counter counter = (Counter)prefixesToCounters.get(prefix);
		if (counter == null) {
			counter = new Counter(0);
			prefixesToCounters.put(prefix, counter);
		}
		
		String rootName;
		if (counter.value == 0) {
			rootName = prefix;
			counter.value++;
		}
		else
			rootName = new StringBuffer().append(prefix).append("_").append(counter.value++).toString();
		
		return rootName;
	}
	
	private class Counter
	{
		public int value;
		
		public Counter(int value)
		{
			this.value = value;
		}
	}
}
