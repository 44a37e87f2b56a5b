package com.ibm.etools.multicore.tuning.data.model.api;

/**
 * An negation pattern converts a negative option 
 * into positive. For example,it maps -qnoopt to -qopt=NO
 * 
 *      <option name="-qnoopt" negativeName="-qopt" defaultvalue="0">
 *        <negatePatternName match="qno(.*)" substitution=”$(1)=NO” />
 *      <level value="NO"   merge="false" Flags.xlcoption="-qnoopt">-O0</level>
 *      </option>
 */
public interface ICompilerOptionNegationPattern {
	
	public static final String copyright = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$
	/**
	 * Decide if the option is a negative option.
	 * 
	 * @return true if the option is a negative option
	 */
	public boolean isNegativeOption(String option);
	
	/**
	 * Get the substituted option based on the current option
	 * name and the pattern. 
	 * For example, with match pattern “qno(.*)” and substitution pattern 
	 * “$(1)=NO”, option -qnoautostore is substituted as -qautostore=NO
	 */
	public String getSubstitutedOption(String option);
	
	/**
	 * Set the match pattern. 
	 */
	public void setMatchPattern(String pattern);
	
	/**
	 * Set the substitution pattern.
	 */
	public void setSubstitutionPattern(String pattern);
}
