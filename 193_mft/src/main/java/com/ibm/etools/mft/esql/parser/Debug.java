package com.ibm.etools.mft.esql.parser;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Global debug print switch, cumulative named timers and a syntax-node counter, all held in static
 * state.
 */
public class Debug {

	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

  private static int fSyntaxNodeCounter = 0;

	/**
	If true, then print statements will print the passed in argument.
	*/
	private static boolean debug = false;

	/**
	A hashtable containing the totals of the timer keys.
	*/
	protected static Hashtable table;

	/**
	The start time of the timer.
	*/
	protected long startTime;

  /**
   * Resets the syntax node counter.
   */
  public static void resetSyntaxNodeCounter() {
    fSyntaxNodeCounter = 0;
  }

	/**
	Resets the Debug class.
	*/
	public static void reset(){
		// Must run before stop or report, because table starts out null.
		table = new Hashtable();
	}


	/**
	Prints out the Debug statements if debug is true.
	*/
	public static void print(String s){
		if (debug)
			System.out.println(s);
	}

	/**
	Prints the results of the timers.
	*/
	public static void report(){
		String src = "";
		Iterator it = table.keySet().iterator();
		while (it.hasNext()){
			String key = (String)it.next();
			Long val = (Long)table.get(key);
			src += "\n" + key + ":\t" + val.longValue();
		}
		System.out.println(src);
	}

	// Timer Methods - Start

	/**
	Starts a Debug.

	@return Debug
	*/
	public static Debug start() {
		Debug debug = new Debug();
		debug.startTime = (new Date()).getTime();
		return debug;
	}

	/**
	Stops the Debug.

	@param key String(s)
	*/
	public void stop( String key ) {
		long currTime = (new Date()).getTime();
		long elapsed = (currTime - startTime);
		if ( table.containsKey(key) ) {
			Long t = (Long)table.get(key);
			Long newT = new Long( t.longValue() + elapsed );
			table.put(key, newT);
		} else {
			table.put(key, new Long(elapsed));
		}
		System.out.println(key + ": <<< " + elapsed + " >>>");
	}
	// Timer Methods - End
  /**
   * Returns the syntax node counter.
   * @return int
   */
  public static int getSyntaxNodeCounter() {
    return fSyntaxNodeCounter;
  }

  /**
   * Increments the syntax node counter.
   */
  public static void incSyntaxNodeCounter() {
    fSyntaxNodeCounter++;
  }

}
