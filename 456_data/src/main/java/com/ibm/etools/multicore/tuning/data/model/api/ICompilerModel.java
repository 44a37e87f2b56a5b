package com.ibm.etools.multicore.tuning.data.model.api;

import com.ibm.etools.multicore.tuning.data.model.impl.CompilerOptionList;
import com.ibm.etools.multicore.tuning.data.model.impl.OptimizationLevelModelCollection;

import java.util.ArrayList;

/**
 * A compiler represents a collection of 
 * compiler options/versions/categories/command.  Following is the schema
 * of a compiler.
 * <compilers>
 * <compiler name="xlc"  />
 *    <command id="xlc">
 *        <value>xlc</value>
 *        <value>xlc_r</value>
 *    </command>
 *    
 *    <category id="PERF" name="Performance and Tuning Options" />
 *    <category id="DEBUG" name="Debugging Options" />
 *    <category id="INFO" name="Information Messages and Listings" />
 * 
 *    <compilerModel id="9.0" version="9.0">
 *        <option name="-qdebug" value="frame">
 *			<name>frame</name>
 *	        <name>dwarf</name>
 *	    </option>
 *    	
 *    	<option name="-O" negativeName="-qnoopt">
 *        <negatePatternName match=qhigh.custom.level.(.*)” substitution=”qhigh=$(1)” />
 *        <option name="-O2">
 *          <level value="0" />
 *          <implies>
 *             <option name=”-qnoprefetch” />
 *          </implies>
 *        </option>
 *        <alias name=”high.custom.level” />
 *      </option>
 *    </compilerModel>
 *    
 * </compilers>
 * 
 */
public interface ICompilerModel extends IDataModel {
	
	/**
	 * Result of compare(). HIGHER means the first option list gives the higher optimization.
	 */
	public enum CompareValue {HIGHER, EQUAL, LOWER};
	
	/**
	 * Compiler name, like xlc/gcc
	 */
	public String getName();
	
	/**
	 * Compiler model (or option table) match the version info provided by the user. For example,
	 * gcc 4.1 works with option table of gcc 4.1.2.
	 */
	public boolean matchVersionString(String versionString);
	
	/**
	 * Resolve the effective optimization level based on the input options.
	 *
	 * NOTE: Without taking liveness analysis into consideration, the result is only a best guidance.
	 * 
	 * NOTE: This method is applicable ONLY to an optimization options (-g, -On, -qopt, -qnoopt)
	 * 
	 *
	 * @param inputOptions the input option list, containing the complete list of options
	 * @param warnings collected warnings
	 * 
	 * @return the resolved optimization levels
	 */
	public OptimizationLevelModelCollection  getEffectiveOptimizationLevels(ICommandLineOptionModelList inputOptions,
			                                                                ArrayList<String> warnings);
	
    /**
	 * Resolve back the retained optimization options after removing all the others.
	 * 
	 * NOTE: When removing an option, all the implied options will also be removed.
	 * For example, "-O3" implies "-qhot", so "-qhot" will be removed from the list. 
	 * 
	 * @param options The combined option list before refinement
	 * 
	 * @return refined option list.
	 */	
	public CompilerOptionList getConvertedOptimizationOptions(ICommandLineOptionModelList options);
	
	
	
	/**
	 * Map a ICommandLineOptionModel into an option. 
	 * 
	 * @param inputOption The input option to map
	 * 
	 * @return return the converted option
	 */	
	public ICompilerOption mapToCompilerOption(ICommandLineOptionModel inputOption);
	
	
	/**
	 * Determine the debugger options.
	 */
	public CompilerOptionList getDebuggerOptions();
	
	
	/**
	 * Given the set of options, generate an array with the higher opt level options. 
	 * 
	 * @return the certain options with a higher opt level.  The original options are not returned.
	 */
	public CompilerOptionList getHigherOpLevelOptionCombination(ICommandLineOptionModelList options);
	
	/*
	 *  -------------------------------------------------
	 *  Queries
	 *  -------------------------------------------------
	 */
	
	/**
	 * The compiler is xlc type
	 */
	public boolean isXLC();
	
	/**
	 * The compiler is gcc type
	 */
	public boolean isGCC();
	
	/**
	 * Does the compiler supports an option
	 */
	public boolean supportOption(String option);
	
	/**
	 * Return Compiler model ID
	 */
	public String getID();
	
	/*
	 *  -------------------------------------------------
	 *  Compiler operations
	 *  -------------------------------------------------
	 */
	
	/**
	 * Compare two sets of options. Options can be legacy or non-legacy. Both
	 * list should contain only optimization options.
	 * 
	 * @param version1 first options to compare
	 * @param version2 second options to compare
	 * 
	 * @return higher, equal or lower
	 */
	public CompareValue compare(ICommandLineOptionModelList version1, ICommandLineOptionModelList version2);
}
