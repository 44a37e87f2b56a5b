package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.Collection;
import java.util.List;

/**
 * A compiler family represents a collection of
 * compiler options/versions/categories/command.  Following is the schema
 * of a compiler.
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
public interface ICompilerFamily {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/**
	 * Compiler family id.
	 */
	public static final String XLC = "xlc";
	/**
	 * Family ID for gcc. isXLC and isGCC on ICompilerModel tell the families apart.
	 */
	public static final String GCC = "gcc";
	
	/*
	 *  -------------------------------------------------
	 *  Getters
	 *  -------------------------------------------------
	 */
	
	/**
	 * the compiler name, like xlc/gcc
	 */
	public String getName();
	
	/**
	 * Option categories
	 */
	public List<ICompilerOptionCategory> getOptionCategories();
	
	/**
	 * Invocation commands
	 */
	public List<ICompilerInvocationCommand> getInvocationCommands();
	
	/**
	 * All compiler models. 
	 */
	public Collection<ICompilerModel> getCompilerModels();
	
	/**
	 * Get compiler by name
	 */
	public ICompilerModel getCompilerModelByName(String name);
	
	/**
	 * Get compiler by version
	 */
	public ICompilerModel getCompilerModelByVersion(String version);
	
	/*
	 *  -------------------------------------------------
	 *  Setters
	 *  -------------------------------------------------
	 */
	
	/**
	 * Add a compiler model. 
	 */
	public void addCompilerModel(ICompilerModel model);
	
	/**
	 * Add a option category.
	 */
	public void addOptionCategory(ICompilerOptionCategory category);
	
	/**
	 * Add a command invocation
	 */
	public void addInvocationCommand(ICompilerInvocationCommand command);
	
}
