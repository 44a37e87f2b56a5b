/*
 * Turns command-line tokens into a map keyed by flag, checks that the flags form a valid
 * combination, and then hands the project list, the all flag, the log path and the overwrite flag
 * to MigrationEntryPoint. A flag given without a value maps to the shared EMPTY_ARG sentinel. A -p
 * flag maps to the list of non-dash tokens that follow it, and -log maps to the single token after
 * it. Tokens that are not recognised are skipped. If validation fails, process prints a console
 * message and returns null instead of EXIT_OK.
 */
package com.ibm.etools.mft.mapping.migration.ui;

import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPlatformRunnable;

public class MigrationCommandProcessor {

    public static final String copyright =
        "Licensed Material - Property of IBM "
            + "5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	
    private static final String ARG_DATA = "-wmbtData";
    private static final String ARG_P    = "-p";
    private static final String ARG_ALL  = "-all";
    private static final String ARG_LOG  = "-log";
    private static final String ARG_O    = "-o";
    
    /**
     * This sentinel marks a flag that is present but has no value. validateArguments compares
     * against it by identity, so no parsed string can ever equal it.
     */
    private static final Object EMPTY_ARG = new Object();
    
    /**
     * Each value is EMPTY_ARG, a String (for -log) or a List of Strings (for -p). If a flag is
     * repeated, the later occurrence overwrites the earlier one.
     */
    private Map arguments = new HashMap();
    /**
     * Only validateArguments clears this flag. Once it is false, later calls return false straight
     * away.
     */
    private boolean areArgumentsValid = true;
    
    @SuppressWarnings("unused")
    private MigrationCommandProcessor() {
    }
    
    public MigrationCommandProcessor(Object args) {
    	parseArguments(args);
    }
    
    public Object process() {
    	if (!validateArguments()) {
    		MigrationLogger.printToConsole(113, null);
    		return null;
    	}
    	
		List projects = (List)arguments.get(ARG_P);
		boolean all = arguments.containsKey(ARG_ALL);
		String logFile = (String)arguments.get(ARG_LOG);
		boolean overwrite = arguments.containsKey(ARG_O);
    	
		MigrationEntryPoint migrateEntry = new MigrationEntryPoint(projects, all, logFile, overwrite);
		migrateEntry.migrate();
		
    	return IPlatformRunnable.EXIT_OK;
    }

	@SuppressWarnings("unchecked")
	private void parseArguments(Object args) {
		// For any input other than a String array the map stays empty, so validation later fails
		// because -wmbtData is absent.
		if ((args == null) || !(args instanceof String[])) {
			return;
		}
		String[] argsArray = (String[])args;
		int size = argsArray.length;
		for (int i = 0; i < size; i++) {
			String arg = argsArray[i];
			if (ARG_DATA.equals(arg)) {
				arguments.put(ARG_DATA, EMPTY_ARG);
			} else if (ARG_P.equals(arg)) {
				// Both helpers return the index of the last token they consumed, and the loop's
				// i++ then moves past it. For example, with {"-p","a","b","-all"} getAllValues
				// returns 2 and the loop resumes at index 3.
				i = getAllValues(argsArray, i, arg);
			} else if (ARG_ALL.equals(arg)) {
				arguments.put(ARG_ALL, EMPTY_ARG);
			} else if (ARG_LOG.equals(arg)) {
				i = getNextValue(argsArray, i, arg);
			} else if (ARG_O.equals(arg)) {
				arguments.put(ARG_O, EMPTY_ARG);
			}
		}
	}
	
	private boolean validateArguments() {
		if (!areArgumentsValid) {
			return false;
		}
		
		boolean hasData = arguments.containsKey(ARG_DATA);
		boolean hasP    = arguments.containsKey(ARG_P);
		boolean hasAll  = arguments.containsKey(ARG_ALL);
		boolean hasLog  = arguments.containsKey(ARG_LOG);
		@SuppressWarnings("unused")
		boolean hasO = arguments.containsKey(ARG_O);
		
		// An absent key gives null, which is not EMPTY_ARG. So a missing flag counts as having a
		// value, and only a flag given with nothing after it fails.
		boolean hasPValue = !(arguments.get(ARG_P) == EMPTY_ARG);
		boolean hasLogValue = !(arguments.get(ARG_LOG) == EMPTY_ARG);
		
		// The arguments are rejected when -wmbtData is missing, when both or neither of -p and
		// -all are given, or when -p or -log has no value. The -o flag never affects the outcome.
		if ((!hasData)
				|| (hasAll && hasP)
				|| ((!hasAll) && (!hasP))
				|| (hasP && (!hasPValue))
				|| (hasLog && (!hasLogValue))) {
			
			areArgumentsValid = false;
		}
		
		return areArgumentsValid;
	}
	
	@SuppressWarnings("unchecked")
	private int getNextValue(String[] argsArray, int currentIndex, String key) {
		arguments.put(key, MigrationCommandProcessor.EMPTY_ARG);
		
		if (currentIndex + 1 >= argsArray.length) {
			return currentIndex;
		}
		
		String value = argsArray[currentIndex + 1];
		
		// A token that starts with "-" is taken as the next flag and is left unconsumed, so a
		// value can never begin with a dash.
		if ((value == null) || value.startsWith("-")) {
			return currentIndex;
		}
		
		arguments.put(key, value);
		return currentIndex + 1;
	}

	@SuppressWarnings("unchecked")
	private int getAllValues(String[] argsArray, int currentIndex, String key) {
		arguments.put(key, EMPTY_ARG);

		if (currentIndex + 1 >= argsArray.length) {
			return currentIndex;
		}

		String value = argsArray[currentIndex + 1];
		
		if ((value == null) || value.startsWith("-")) {
			return currentIndex;
		}
		
		List values = new LinkedList();
		values.add(value);
		// currentIndex now points at the first value. The loop advances it while the next token is
		// a value, so it ends on the last value consumed. For example, {"-p","a","b"} yields [a,
		// b] and returns 2.
		currentIndex++;
		// add extras
		for ( ; (currentIndex + 1 < argsArray.length); currentIndex++) {
			value = argsArray[currentIndex + 1];
			if ((value == null) || value.startsWith("-")) {
				break;
			} else {
				values.add(value);
			}
		}
		
		arguments.put(key, values);
		return currentIndex;
	}

}
