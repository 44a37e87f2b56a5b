package com.ibm.etools.mft.admin.util;

import com.ibm.etools.mft.admin.IAdminConsoleConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Provides tools to help development and tracing 
 * 
 */

public class MbdaTools
implements IAdminConsoleConstants{	
	
	/**
	 * Lazily read once from the system properties; null means not yet checked.
	 */
	private static Boolean m_printOn;
	private static Boolean m_timeOn;
	/**
	 * Each entry is an Object[2] of caller name and long[]{mode, timestamp in ms}.
	 */
	private static Vector m_times = new Vector();
	/**
	 * m_size is the current start/stop nesting depth and m_maxSize the deepest seen; both size the
	 * per-level sums when printing.
	 */
	private static int m_maxSize = 0;
	private static int m_size = 0;

	public static final int TIME_INIT = 0;
	public static final int TIME_START = 1;
	public static final int TIME_STOP = 2;
	public static final int TIME_DELTA = 3;

	/**
	 * Indexed by the TIME_ constants, so their values must stay 0 to 3 in this order.
	 */
	public static final String[] TIME_STRINGS = {"Init time", "Start time", "Stop time", "Delta time"};

	/**
	 * Constructor. 
	 */
	private MbdaTools() {
	}
	
	/**
	 * Returns the name of the caller method on virgo administration. 
	 * @return the short (class and method) name of the caller method 
	 */
	public static String caller() {
		return caller(0, false);
	}
	
	/**
	 * Returns the name of the caller method on virgo administration. 
	 * @param callerLevel 0: the caller is the caller of this method caller; 1: the caller is the caller of the caller of this method caller; ... 
	 * @param asShort true: returned string shortened by removing the select id name and package; false: returned name as it was created by Java 
	 * @return the caller method (throughout a given number of levels) name  
	 */
	public static String caller(int callerLevel, boolean asShort) {
		try {
			// The reader begins at the first frame outside this class, so level 0 is the method
			// that called into it.
			BufferedReader reader = stackTrace();
			String line = reader.readLine();
			for (int i = 0; i < callerLevel && line != null; i++) {
				line = reader.readLine();
			}
			if (line == null) {
				return "";
			}

			String caller = line;
			// Cuts off the "at " prefix and anything before the plugin id when that id appears in
			// the frame.
			int idx = caller.indexOf(AdminConsolePluginUtil.getPluginId());
			if (idx >= 0) {
				caller = caller.substring(idx);
			}

			if (asShort) {
				int beginMethod = caller.indexOf('(');
				String method = beginMethod >= 0 ? caller.substring(0, beginMethod) : caller;
				StringTokenizer st = new StringTokenizer(method, ".");
				String className = "";
				String nextString = "";
				// Keeps the last two dot-separated parts; for "a.b.C.run" this gives "C.run(...)".
				while (st.hasMoreTokens()) {
					className = nextString;
					nextString = st.nextToken();
				}

				return className + "." + nextString + "(...)";

			} else {
				return caller;
			}

		} catch (IOException e) {
		}

		return "";
	}

	/**
	 * Returns the name of the caller of the caller of this method on virgo administration. 
	 * @return the name of the caller of all names of the preceding callers 
	 */
	public static String callers() {
		try {
			BufferedReader reader = stackTrace();
			String caller = reader.readLine();
			// The first line loses its text up to the first space; later lines keep that space
			// after "-->".
			StringBuffer buffer = new StringBuffer(caller.substring(caller.indexOf(' ') + 1) + "\n");
			while ((caller = reader.readLine()) != null) {
				buffer.append("-->" + caller.substring(caller.indexOf(' ')) + '\n');
			}

			return buffer.toString();

		} catch (IOException e) {
		}

		return "";
	}

	/**
	 * Determines whether output via System.out.println() is on or off. 
	 * @return true: println() is on, false: println() is off 
	 */
	public static boolean isPrintOn() {
		if (m_printOn == null) {
			m_printOn = new Boolean(false);

			Properties props = System.getProperties();
			Enumeration e = props.propertyNames();
			// Any system property named PRINT in any letter case turns printing on; its value is
			// ignored.
			while (!m_printOn.booleanValue() && e.hasMoreElements()) {
				String prop = (String) e.nextElement();
				if (prop.toUpperCase().equals("PRINT"))
					m_printOn = new Boolean(true);
			}
		}

		return m_printOn.booleanValue();
	}

	/**
	 * Determines whether time measurement is on or off (measured with timeXXX() methods).
	 * @return true: time is measured, false: time is not measured 
	 */
	public static boolean isTimeOn() {
		if (m_timeOn == null) {
			m_timeOn = new Boolean(false);

			Properties props = System.getProperties();
			Enumeration e = props.propertyNames();
			// Any system property named TIME in any letter case turns measuring on; its value is
			// ignored.
			while (!m_timeOn.booleanValue() && e.hasMoreElements()) {
				String prop = (String) e.nextElement();
				if (prop.toUpperCase().equals("TIME"))
					m_timeOn = new Boolean(true);
			}
		}

		return m_timeOn.booleanValue();
	}

	/**
	 * Prints the name of the calling method.
	 */
	public static void printCaller() {
		println(caller());
	}

	/**
	 * Prints the names of all callers up to this level.
	 */
	public static void printCallers() {
		println(callers());
	}

	/**
	 * Prints the sum of all elapsed time. 
	 * @see #printElapsedTime(boolean)
	 */
	public static void printElapsedTime() {
		printElapsedTime(false);
	}

	/**
	 * Prints all elapsed times captured using timeXXX() methods
	 * (shown values are sums if method was called several times before printElapsedTime()).
	 * @param force true: the time is printed out in any case, false: the time is printed out only if print is on
	 * @see #timeDelta()
	 * @see #timeInit()
	 * @see #timeStart()
	 * @see #timeStop()
	 */
	public static void printElapsedTime(boolean force) {
		if (isPrintOn() || force) {
			Enumeration elem = m_times.elements();
			Hashtable strings = new Hashtable();
			System.out.println("Elapsed times: ");
			// One slot per nesting level, holding the time spent in finished child measurements at
			// that level.
			long[] sum = new long[m_maxSize + 1];
			int levelNo = 0;
			long prevTime = 0;
			DateFormat df = DateFormat.getDateTimeInstance();
			Hashtable startTimes = new Hashtable();
			while (elem.hasMoreElements()) {
				Object[] tuple = (Object[]) elem.nextElement();
				String caller = (String) tuple[0];
				long[] values = (long[]) tuple[1];
				int mode = (int) values[0];
				// Delta entries measure from the entry just before, whatever its caller; the first
				// delta measures from 0.
				long lastTime = prevTime;
				prevTime = values[1];
				StringBuffer str = (StringBuffer) strings.get(caller);
				if (str == null) {
					str = new StringBuffer();
					str.append("\t- ");
					str.append(caller);
					str.append(":");
					strings.put(caller, str);
				}

				str.append("\n\t\t+ ");
				str.append(TIME_STRINGS[mode]);
				switch (mode) {
					case TIME_START :
						str.append(" at ");
						Long start = new Long(prevTime);
						startTimes.put(caller, start);
						str.append(df.format(new Date(start.longValue())));
						levelNo++;
						break;
					case TIME_STOP :
						str.append(" ");
						// Time already credited to nested start/stop pairs is subtracted, so each
						// level reports its own time; e.g. a 100 ms span with 30 ms of children
						// prints "70ms (100-30)".
						long childTime = levelNo < m_maxSize ? sum[levelNo] : 0;
						// A stop without a matching start from the same caller has no entry here.
						long startTime = ((Long) startTimes.get(caller)).longValue();
						long actTime = prevTime - startTime - childTime;
						str.append(actTime);
						str.append("ms");
						if (childTime > 0) {
							str.append(" (");
							str.append(prevTime - startTime);
							str.append("-");
							str.append(childTime);
							str.append(")");
						}

						// The child sum for this level is cleared and this level's own time is
						// added to its parent.
						sum[levelNo] = 0;
						levelNo--;
						sum[levelNo] += actTime;
						break;
					case TIME_DELTA :
						str.append(" ");
						str.append(prevTime - lastTime);
						str.append("ms");
						break;
				}
			}

			// Output order follows Hashtable order, not the order in which calls were recorded.
			Enumeration strElem = strings.elements();
			while (strElem.hasMoreElements()) {
				StringBuffer str = (StringBuffer) strElem.nextElement();
				System.out.println(str.toString());
			}

		}
	}

	/**
	 * Prints the given message including a new line using System.out.println().
	 * @param str the message to be printed
	 */
	public static void println(String str) {
		if (isPrintOn())
			System.out.println(str);
	}

	/**
	 * Returns a reader with the remaining stacktrace beginning with the caller of this method. 
	 * @return reader with stacktrace
	 * @throws IOException 
	 */
	public static BufferedReader stackTrace() throws IOException {
		StringWriter strWriter = new StringWriter();
		PrintWriter writer = new PrintWriter(strWriter);
		Exception e = new Exception("");
		e.printStackTrace(writer);
		writer.close();
		BufferedReader reader = new BufferedReader(new StringReader(strWriter.toString()));
		String line = null;
		// Skips the frames before the first frame of this class, and then below consumes every
		// frame of this class.
		while ((line = reader.readLine()) != null && line.indexOf(AdminConsolePluginUtil.getPluginId() +".util.MbdaTools.") < 0){
		}

		while(line != null) {
			// The mark lets the first frame outside this class be pushed back so the caller reads
			// it first.
			reader.mark(256);
			line = reader.readLine();
			if (line.indexOf(AdminConsolePluginUtil.getPluginId() +".util.MbdaTools.") < 0) {
				reader.reset();
				break;
			}
			
		}

		return reader;
	}

	private static void storeTime(int mode) {
		switch (mode) {
			case TIME_INIT :
				m_times = new Vector();
				m_maxSize = 0;
				m_size = 0;
				break;
			case TIME_START :
			case TIME_STOP :
			case TIME_DELTA :
				// caller() resolves through stackTrace, which skips this class's frames, so the
				// recorded name is the method that called timeStart/timeStop/timeDelta.
				String caller = caller();
				long[] values = new long[2];
				values[0] = mode;
				values[1] = System.currentTimeMillis();
				Object[] tuple = new Object[2];
				tuple[0] = caller;
				tuple[1] = values;
				m_times.addElement(tuple);
				if (mode == TIME_START) {
					m_size++;
					if (m_size > m_maxSize)
						m_maxSize = m_size;
				} else if (mode == TIME_STOP)
					m_size--;

				break;
		}
	}

	/**
	 * Takes a delta on the time of the caller method. 
	 * @see #printElapsedTime(boolean)
	 */
	public static void timeDelta() {
		if (isTimeOn())
			storeTime(TIME_DELTA);
	}

	/**
	 * (Re-)initialises all stored time values. 
	 * @see #printElapsedTime(boolean)
	 */
	public static void timeInit() {
		if (isTimeOn()) {
			System.out.println("Initialise time measuring!");
			storeTime(TIME_INIT);
		}
	}

	/**
	 * Starts a time mark of the caller method. 
	 * @see #printElapsedTime(boolean)
	 */
	public static void timeStart() {
		if (isTimeOn())
			storeTime(TIME_START);
	}

	/**
	 * Stops a time mark started by the same caller method.
	 * @see #timeStart() 
	 */
	public static void timeStop() {
		if (isTimeOn())
			storeTime(TIME_STOP);
	} 
}
