/*
 * Static helpers for switchable console tracing, simple wall-clock timing and a syntax-node
 * counter. print writes only while the debug flag is true. Timing keeps running totals per key in
 * the shared static table. reset must create that table before stop or report is used, because it
 * starts null. The node counter is independent of the table and is changed only through its inc
 * and reset calls.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 Supports toggelable debug statements.
 */
public class Debug	
{

	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	//Used to count the number of Syntax Nodes that are created
	private static int fSyntaxNodeCounter = 0;

	private static boolean debug = false;

	protected static Hashtable	table;
	
	protected long	startTime;
	
	public static void print(String message)
	{
		if (debug)
			System.out.println(message);
	}
	
	public static void reset()
	{
		table = new Hashtable();
	}
	
	public static void resetSyntaxNodeCounter()
	{
		fSyntaxNodeCounter = 0;
	}

	/**
	 * Builds one line per timed key with its accumulated milliseconds, in the hashtable's
	 * iteration order, and prints them as a single block that begins with a newline.
	 */
	public static void report()
	{
		String	content	= ""; //$NON-NLS-1$
		Iterator it = table.keySet().iterator();
		while(it.hasNext())
		{
			String key = (String)it.next();
			Long initVal = (Long)table.get(key);
			content += "\n"+key+":\t"+initVal.longValue(); //$NON-NLS-1$ //$NON-NLS-2$
		}
		System.out.println(content);
	}
	
	/**
	 * Each call returns a new instance whose start time is the current clock in milliseconds.
	 * Calling stop on that instance records the interval, so overlapping timings need separate
	 * instances.
	 */
	public static Debug start()
	{
		Debug instance = new Debug();
		instance.startTime = (new Date()).getTime();
		return instance;
	}

	/**
	 * Adds the elapsed time to the key's total. For example, a stored 40 plus a diff of 15 stores
	 * 55. It also prints only this single diff, not the total.
	 */
	public void stop(String method)
	{
		long		end		= (new Date()).getTime();
		long		diff	= end - startTime;
		if (table.containsKey(method))
		{
			Long initVal = (Long)table.get(method);
			Long addVal = new Long(initVal.longValue() + diff);
			table.put(method, addVal);
		} else
		{
			table.put(method, new Long(diff));
		}
		System.out.println(method+": <<< "+diff+" >>>"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public static int getSyntaxNodeCounter()
	{
		return fSyntaxNodeCounter;
	}

	public static void incSyntaxNodeCounter()
	{
		fSyntaxNodeCounter++;
	}	
}
