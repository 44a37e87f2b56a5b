package com.ibm.etools.wdz.uml.util;

/**
 * Class that adds the initialize method to the RasTrace class.
 *
 */
public class Ras extends RasTrace
{

    /**
     * Initialize the RAS, which is basically a call to turn on the tracing and
     * turn on the debug flag if needed.
     * 
     */
	public static void initialize()
	{
		try {
			// Tracing is turned on only when the debug flag resolves to true; an Error is printed
			// instead of being thrown.
			boolean isDebug = initializeDebugFlag();
		

			if (isDebug) {
				initializeTrace();
			}
		} catch (Error ee)	{
			System.out.println("Ras initialize ERROR");
			ee.printStackTrace(System.out);
		}
	}

}
