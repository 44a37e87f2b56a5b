package com.ibm.etools.multicore.tuning.data.model.api;

import java.util.ArrayList;
import java.util.Stack;

/**
 * A ICompilerOption represents any generic compiler 
 * option. All command line options can be mapped into
 * a compiler option. It is used by compiler module
 * for all internal computations, including conflict
 * resolution, implication, and negated option processing.
 * 
 * For example, -O2 is mapped to ICompilerOption with
 * name=-qopt and value=2
 * 
 *     <option name="-qopt" defaultValue="9">
 *          <alias name=”-qoptimize” />
 *          <level value="0"  merge="false" 
 *              Flags.xlcoption="-qnoopt"> -O0 ...-qnoopt </level>
 *              <impliedOptions>".."</impliedOptions>...
 *          <level value="1"  merge="false"> -O1 </level>
 *          <level value="2"  merge="false"> -O2 ...-qnostrict</level>
 *          <level value="3"  merge="false"> -O3 ...-qnostrict</level>
 *          <level value="4"  merge="false"> -O4 </level>
 *          <level value="5"  merge="false"> -O5 ...-qipa=level=2</level>
 *      </option>
 *      
 *  <option name="-qnoopt" negativeName="-qopt" defaultvalue="0">
 *  	<level>-qnoopt... </level>
 *  </option>
 */
public interface ICompilerOption {
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	
	/*
	 *  -------------------------------------------------
	 *  Getters
	 *  -------------------------------------------------
	 */
	
	/**
	 * Option name, like -qopt/-qcompact
	 */
	public String getName();
	
	/*
	 * The effective value of this compiler option.
	 */
	
	public String getValue();
	
	/**
	 * This uniquely identifies the option.
	 */
	public String getID();
	
	/**
	 * Category the option belongs to.
	 */
	public String getCategory();
	
	/**
	 * Option levels
	 */
	public ArrayList<ILevel> getLevels();
	
	/**
	 * Options implied on this option
	 */
	public ArrayList<ICompilerOption> getImpliedOptions();
	
	/**
	 * Option aliases.
	 */
	public ArrayList<ICompilerOptionAlias> getAliases();

	/**
	 * A negative option is an option which is the "NO"
	 * or "OFF" for another option.  In that case, the negative
	 * option is said to cancel out a previous one.
	 * For example, -qnoci is -qci with "NO" argument.
	 */
	public boolean isNegativeOption();
	
	
	/**
	 * In scenario of merging Legacy options with an Rpm option, decide whether
	 * the legacy option is overridden by the rpm option.
	 * 
	 * @param legacyValue the value of the legacy option
	 * @param rpmValue the value of the rpm option
	 * 
	 * @return <code>true</code> if the two values can be merged; <code>false</code> otherwise.
	 */
	public boolean isOverride(String legacyValue, String rpmValue);
	
	/**
	 * A strict matcher compares
	 * using the names and the values (exact match).
	 */
	public boolean strictMatch(String name, String value);

	
	/**
	 * Add a alias to the option
	 */
	public void addAlias(ICompilerOptionAlias alias);
	
	/**
	 * Add a level to the option
	 */
	public void addLevel(ILevel level);
	
	/**
	 * Add a implied option to the option
	 */
	public void addImpliedOption(ICompilerOption option);
	
	
	/*
	 *  -------------------------------------------------
	 *  Setters
	 *  -------------------------------------------------
	 */
	
	/**
	 * Set the value of an option.
	 * 
	 * @value the value to set
	 * 
	 * @noPattern set the value without
	 * pattern matching. For example, we should
	 * set the value for xlcoptLevel = "0" to
	 * unify the implied options without doing 
	 * a pattern matching for 0.
	 */
	public void setValue(String value, boolean noPattern);
	
	/**
	 * Set the negation pattern
	 */
	public void setNegationPattern(ICompilerOptionNegationPattern pattern);
	
	/**
	 * Decide if this option should cancel the input option.
	 * This method is used when there is a merge of a custom
	 * option into a full option table.
	 * 
	 * @param option the input option to match
	 * 
	 * @return true if this option cancels out to whatever value
	 * the input opt had. For example, -qnoopt/-qipa=slevel=1 
	 * would cancel out -qrtti/-qipa=level=1 for all values.
	 * In constrast, -qNOCHSETCHECK cancels out -qCHSETCHECK
	 * only if the value is 0. -qCHSETCHECK=1 therefore would
	 * not be cancelled.
	 */
	public boolean shouldCancel(ICompilerOption option);
	
	/**
	 * Decide if this option should define a non empty canceled list.
	 * This method is used when there is a merge of a custom
	 * option into a full option table.
	 * 
	 * @param option the input option to match
	 * @param list will contain an ordered list who should be removed for
	 * the option / value to work properly.
	 * 
	 * @return true if this option cancels out to whatever value
	 * the another options has.  The usage of the list is 
	 * undefined if not the empty list.
	 */
	public boolean shouldCancel(ICompilerOption option, Stack<ICompilerOption> list);
	
	
	/**
	 * The same as shouldCancel, but with value
	 * unset for an option name.
	 */
	public boolean shouldCancel(String name);
}
