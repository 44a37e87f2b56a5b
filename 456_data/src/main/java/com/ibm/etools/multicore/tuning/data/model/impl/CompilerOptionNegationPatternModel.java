/*
 * Holds a match regex and a substitution string that decide which option names are negative and
 * how to turn one into its positive form. It also exposes both strings as Dictionary fields for
 * generic get, set and listing. isNegativeOption needs a full match of the whole name, while
 * getSubstitutedOption rewrites only the first match. Until both strings are set, no name counts
 * as negative and substitution returns null.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.api.Dictionary;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionNegationPattern;
import com.ibm.etools.multicore.tuning.data.model.api.IDataModel;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CompilerOptionNegationPatternModel implements ICompilerOptionNegationPattern,IDataModel
{
    private HashSet<Dictionary.DictionaryEntry>	applicableFields = null;
    
    String matchPatternStr;
    String substitutionPatternStr;
    /**
     * Compiled lazily from matchPatternStr on the first isNegativeOption call and reused
     * afterwards.
     */
    Pattern matchPattern;
    
    
    
	/**
	 * Returns null for a known field that is unset, and throws for any other name.
	 */
	@Override
	public Object getFieldByName(String name) throws NoSuchFieldException {
		if (Dictionary.optionNegationMatchPattern.nameEquals(name))
		{
			return matchPatternStr;
		}
		if (Dictionary.optionNegationSubstitutionPattern.nameEquals(name))
		{
			return substitutionPatternStr;
		}
		
		throw new NoSuchFieldException(name);	
	}

	/**
	 * Unset strings are skipped because Hashtable rejects null values.
	 */
	@Override
	public Hashtable<Dictionary.DictionaryEntry, Object> getValidFields() {
        Hashtable<Dictionary.DictionaryEntry, Object> validFields = new Hashtable<Dictionary.DictionaryEntry, Object>();
        
        if (matchPatternStr != null)
        {
        	validFields.put(Dictionary.optionNegationMatchPattern, matchPatternStr);
		}
 
        if (substitutionPatternStr != null)
        {
        	validFields.put(Dictionary.optionNegationSubstitutionPattern, substitutionPatternStr);
		}
         
        return validFields;
	}

	/**
	 * A value that is not a String fails the cast with ClassCastException.
	 */
	@Override
	public void setFieldByName(String name, Object value)
			throws NoSuchFieldException {
		if (Dictionary.optionNegationMatchPattern.nameEquals(name))
		{
			this.matchPatternStr = (String)value;
		}
		else if (Dictionary.optionNegationSubstitutionPattern.nameEquals(name))
		{
			substitutionPatternStr = (String)value;
		}
		else
		throw new NoSuchFieldException(name);
	}

	@Override
	public void updateDataModel(Object provider) {
		//nothing to do derived now 
	}
	
    public String getMatchPattern() {return matchPatternStr;}

    public String getSubstitutionPattern() {return substitutionPatternStr;}

	@Override
	public void setMatchPattern(String matchPattern) 
	{
		this.matchPatternStr = matchPattern;
	}

	@Override
	public void setSubstitutionPattern(String substitutionPattern) {
		this.substitutionPatternStr = substitutionPattern;
	}

	/**
	 * Uses String.replaceFirst, so the substitution may refer to groups such as $1, and a name
	 * with no match comes back unchanged.
	 */
	@Override
	public String getSubstitutedOption(String negativeOption) 
	{
	    if (hasPattern())
	    {
	        return negativeOption.replaceFirst(matchPatternStr, substitutionPatternStr);
	    }
	
	    return null;
	}
	
	public boolean hasPattern()
	{
	    if (matchPatternStr == null || substitutionPatternStr == null)
	    {
	        return false;
	    }
	    return true;
	}

	@Override
	public boolean isNegativeOption(String option) 
	{
	    if (hasPattern())
	    {
	        if (matchPattern == null)
	        {
	            matchPattern = Pattern.compile(matchPatternStr);
	        }
	        Matcher m = matchPattern.matcher(option);
	        return m.matches();
	    }
	    return false;
	}

    /**
     * Built once; later calls return the same set.
     */
    @Override
    public HashSet<Dictionary.DictionaryEntry> getApplicableFields()
    {
        if (applicableFields == null)
        {
            applicableFields = new HashSet<Dictionary.DictionaryEntry>();

            applicableFields.add(com.ibm.etools.multicore.tuning.data.api.Dictionary.optionNegationMatchPattern);
            applicableFields.add(com.ibm.etools.multicore.tuning.data.api.Dictionary.optionNegationSubstitutionPattern);
        }
        return applicableFields;
    }



}
