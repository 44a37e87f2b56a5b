package com.ibm.etools.mft.mapping.migration.ui;

import com.ibm.etools.mft.mapping.migration.log.MigrationLogger;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IPlatformRunnable;

/**
 * Processes the command line arguments for launching the map migration process.
 */
public class MigrationCommandProcessor {
		
	public static final String copyright =
        "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. US Government Users " + //$NON-NLS-1$
        "Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Examplesoft."; //$NON-NLS-1$
    
	private static final String ARG_DATA = "-wmbtData";
	private static final String ARG_P = "-p";
	private static final String ARG_ALL = "-all";
	private static final String ARG_LOG = "-log"; 
	private static final String ARG_O = "-o"; 

	/**
	 * Shared marker for a flag with no value, or an option whose value is missing; validation
	 * compares against it by identity.
	 */
	private static final Object EMPTY_ARG = new Object();


	private Map arguments = new HashMap();
	/**
	 * Once false it stays false, so later calls to validateArguments keep returning false.
	 */
	private boolean areArgumentsValid = true;

	private MigrationCommandProcessor() {
		
	}
	
	public MigrationCommandProcessor(Object args) {
		parseArguments(args);	
	}

	/**
	 * Returns null when the arguments break a rule, otherwise runs the migration and returns
	 * EXIT_OK.
	 */
	public Object process() {
		
		if (!validateArguments()) {
			MigrationLogger.printToConsole(113, null);
			return null;
		} 
		
		// All arguments are valid for the migration process, so just launch the migration process.
		
		List projects = (List) arguments.get(ARG_P);
		boolean allProjects = arguments.containsKey(ARG_ALL);
		String logPath = (String) arguments.get(ARG_LOG);
		boolean overwrite = arguments.containsKey(ARG_O);
						
		// Only one of projects and allProjects is meaningful here; validation rejects both or
		// neither.
		new MigrationEntryPoint(projects, allProjects, logPath, overwrite).migrate();
		
		return IPlatformRunnable.EXIT_OK;
	}
	
	/**
	 * Parses the command line arguments
	 * 
	 * @param args the command line arguments, expected as a <code>String[]</code>
	 */
	private void parseArguments(Object args) {
	
		if (args == null) {
			return;
		}
	
		// Anything but a String[] is ignored, leaving the map empty so validation fails on the
		// missing -wmbtData.
		if (!(args instanceof String[])) {
			return;
		}
		
		String[] argArray = (String[]) args;
		String currentArg;
		
		for (int i = 0, count = argArray.length; i < count; i++) {
			currentArg = argArray[i];
			if (ARG_DATA.equals(currentArg)) {
				arguments.put(ARG_DATA, EMPTY_ARG);
			} else if (ARG_P.equals(currentArg)) {
				// The returned index is the last value consumed, so the loop's increment moves on
				// to the next option.
				i = getAllValues(argArray, i, currentArg);
			} else if (ARG_ALL.equals(currentArg)) {
				arguments.put(ARG_ALL, EMPTY_ARG);
			} else if (ARG_LOG.equals(currentArg)) {
				i = getNextValue(argArray, i, currentArg);
			} else if (ARG_O.equals(currentArg)) {
				arguments.put(ARG_O, EMPTY_ARG);
			}
		}
	}
	
	/**
	 * Checks for command line arguments that are not in line with the validation rules.
	 * 
	 */
	private boolean validateArguments() {
		
		if (areArgumentsValid){
			
			boolean isWMBTDataValid = arguments.containsKey(ARG_DATA);
			boolean isPValid = arguments.containsKey(ARG_P);
			boolean isAllValid = arguments.containsKey(ARG_ALL);
			boolean isLogValid = arguments.containsKey(ARG_LOG);
			boolean isOValid = arguments.containsKey(ARG_O);
			
			// Absent keys give null, which is not EMPTY_ARG, so these hold true when the option
			// was never given.
			boolean isPArgValueValid = arguments.get(ARG_P) != EMPTY_ARG;
			boolean isLogArgValueValid = arguments.get(ARG_LOG) != EMPTY_ARG;
			
			if (!isWMBTDataValid) {
				areArgumentsValid = false;
			}
			
			if (isAllValid && isPValid) { // both -all and -p are specified.
				areArgumentsValid = false;
			}
			
			if (!isAllValid && !isPValid) { // neither -all nor -p is specified.
				areArgumentsValid = false;
			}
			
			if (isPValid && !isPArgValueValid) { // -p value not specified.
				areArgumentsValid = false;
			}
			
			if (isLogValid && !isLogArgValueValid) { // -log value not specified.
				areArgumentsValid = false;
			}
		}
		
		return areArgumentsValid;
	}
	
	/**
	 * <p>Maps the given option to the next command line argument, or to <code>EMPTY_ARG</code> if there is no
	 * further argument or the next one is another option. Returns the index of the last consumed argument.</p>
	 * <p>Example: In the command line <code>-log migration.log</code>, when the current index refers to
	 * <code>-log</code>, the value <code>migration.log</code> is set to the <code>-log</code> key.</p>
	 * @param argArray the command line arguments
	 * @param index the index of the option
	 * @param arg the option
	 * @return the index of the last consumed argument
	 */
	private int getNextValue(String[] argArray, int index, String arg) {
		arguments.put(arg, EMPTY_ARG);
		
		// Make sure there are more arguments
		if (index + 1 >= argArray.length) {
			// The option stays mapped to EMPTY_ARG, which validation reports as a missing value.
			return index;
		}
		
		String nextArg = argArray[index + 1];
		
		// Make sure the next token is not another option
		if (nextArg == null || nextArg.startsWith("-")) {
			return index;
		}
		
		arguments.put(arg, nextArg);
		
		return index + 1; 			
	}
	
	/**
	 * <p>Collects the arguments starting from the next index until another option (beginning with '-') is reached,
	 * and maps the given option to the list of them. Returns the index of the last consumed argument.</p>
	 * <p>Example: In the command line <code>-launcher map -o -p MyProject Project01 Project02</code> when,
	 * the current index refers to <code>-p</code>, The key '-p' will be mapped to value <code>[MyProject, Project01, Project02]</code>.
	 * @param argArray the command line arguments
	 * @param index the index of the option
	 * @param arg the option
	 * @return the index of the last consumed argument
	 */
	private int getAllValues(String[] argArray, int index, String arg) {
		// Predefine the mapping of <code>-p</code> to <code>EMPTY_ARG</code>
		arguments.put(arg, EMPTY_ARG);
		
		// Make sure there are more arguments
		if (index + 1 >= argArray.length) {
			return index;
		}
		
		// get the next argument
		String nextArg = argArray[index + 1];
		
		// Make sure the next token is not another option
		if (nextArg == null || nextArg.startsWith("-")) {
			return index;
		}
		
		// Continue to get the rest of the arguments for -p
		List argsP = new LinkedList();
		
		argsP.add(nextArg);
		// index now points at the first value; the loop advances it past each further value taken.
		index++;
		while (index + 1 < argArray.length) {
			nextArg = argArray[index + 1];
			
			// Make sure the next token is not another option
			if (nextArg ==  null || nextArg.startsWith("-")) {
				break;
			}
			
			argsP.add(nextArg);
			index++;
		}
		
		// A repeated -p replaces the earlier list rather than adding to it.
		arguments.put(arg, argsP);
		
		return index;
	}
}
