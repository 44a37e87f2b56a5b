/*
 * Models one compiler option (a name, an optional literal or regex value, a category, an id,
 * levels, aliases, implied options and a negation pattern) and decides whether this option, given
 * later on a command line, cancels an earlier one. The option-taking shouldCancel overloads test
 * in one order. A different category never cancels, then isOverride matches by name or alias, then
 * negative and positive forms are paired through the negation pattern. Then aliases and implied
 * options are searched recursively, and a positive left option's alias names go through
 * shouldCancel(String). The Stack overload adds a step for the left option's implied options.
 * Lists are created lazily by the add methods and stay null until then.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionAlias;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionNegationPattern;
import com.ibm.etools.multicore.tuning.data.model.api.ILevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

public class CompilerOption implements ICompilerOption
{

    public static final String     copyright = "(c) Copyright IBM Corp 2011.";

    private String                               _name;
    /**
     * Null until setValue; when _isPattern is true it holds the regex source compiled into
     * _pattern, and toString, equals and hashCode still use this string.
     */
    private String                               _value;
    private boolean                                   _isPattern;
    private Pattern                                    _pattern;

    private String                               _category;

    private String _id;

    private ArrayList<ILevel>                    _levels;

    /*
     * _impliedOptions and _aliases might look redundant but they are NOT. In a 'known' setting, _impliedOptions are defined explicitly and they have
     * different meaning than _aliases. Though both define a set of multiple options, _impliedOptions are _implied_ by enabling some options. '
     * _aliases' is to define the synonyms of the current option itself, i.e. they all represent the same meaning, for instance, /qhalt=e, /w5 are all
     * the same.
     */
    private CompilerOptionList _impliedOptions;

    private ArrayList<ICompilerOptionAlias>      _aliases;

    private ICompilerOptionNegationPattern       _negationPattern;

    /**
     * Null means not yet computed; isNegativeOption fills it once, which holds because _name has
     * no setter.
     */
    private Boolean                                   _isNegativeOption  = null;

    /**
     * Cached positive form of a negative name; stays null for a positive option.
     */
    private String                               _positiveName;

	public CompilerOption(String name, String category, String id) 
	{
	    _name = name;
	    _category = category;
	    _id = id;
	}

	@Override
	public void setNegationPattern(ICompilerOptionNegationPattern negationPattern)
	{
	   _negationPattern = negationPattern;
	}
	

	@Override
	public String getCategory() {
		
		return _category;
	}
	

	@Override
	public String getID() {
		
		return _id;
	}
	
	@Override
	public CompilerOptionList getImpliedOptions() 
	{
		return _impliedOptions;
	}

	@Override
	public ArrayList<ILevel> getLevels() {
		return _levels;
	}

	@Override
	public ArrayList<ICompilerOptionAlias> getAliases() {
		return _aliases;
	}

	@Override
	public String getName() {
		return _name;
	}

	@Override
    public String getValue() 
	{
		return _value;
	}

	/**
	 * contains compares only name and value when both are CompilerOption, so an option with the
	 * same name and value is skipped even if its category or id differs.
	 */
	@Override
	public void addImpliedOption(ICompilerOption impliedOption)
	{
	    if (_impliedOptions == null)
	    {
	        _impliedOptions = new CompilerOptionList();
	    }

	    if (!_impliedOptions.contains(impliedOption))
	    {
	        _impliedOptions.add(impliedOption);
	    }
	}
	

	@Override
	public void addLevel(ILevel level) 
	{
	    // or should we return back the unmodifiablelist and provide an insert
	    // method in our interface
	    if (_levels == null)
	    {
	        _levels = new ArrayList<ILevel>();
	    }

	    if (!_levels.contains(level))
	    {
	        _levels.add(level);
	    }
	}
	
	/**
	 * With a value the result is name=value, e.g. name -O and value 3 give -O=3.
	 */
	@Override
	public String toString()
	{
	    if (_value == null)
	    {
	        return _name;
	    }
	    return (new StringBuilder(String.valueOf(_name)).append("=").append(_value)).toString();
	}

    /**
     * The name is negative when it fully matches the pattern's match regex; setNegationPattern
     * must have been called first, as the pattern is used without a null check.
     */
    @Override
    public boolean isNegativeOption() {
        if (_isNegativeOption == null)
        {
            _isNegativeOption = _negationPattern.isNegativeOption(_name);
        }
         return _isNegativeOption;
    }
	

    /**
     * A positive name is returned directly without caching; only the substituted form of a
     * negative name is cached.
     */
    private String getPositiveName()
    {
        if (_positiveName == null)
        {
            if (!isNegativeOption())
            {
                return _name;
            }
            _positiveName = _negationPattern.getSubstitutedOption(_name);
        }
        return _positiveName;
    }

    /**
     * Returns true when this option, appearing to the right, cancels leftOption. If the pattern
     * rewrites noX to X, a right X cancels a left noX at the first negative check, and a right noX
     * cancels a left X through getPositiveName.
     */
    @Override
    public boolean shouldCancel(ICompilerOption leftOption)
    {
        // Different categories never cancel; _category must be non-null here.
        if (!_category.equals(leftOption.getCategory()))
        {
            return false;
        }

        // Same name cancels whatever the values, so a right -O=2 cancels a left -O=3.
        if (isOverride(leftOption.getName(), leftOption.getValue()))
        {
            return true;
        }
        
        // The left name is made positive with this option's negation pattern, not the left
        // option's.
        if (leftOption.isNegativeOption())
        {
            String positiveLeftOptionName = _negationPattern.getSubstitutedOption(leftOption.getName());
            if (positiveLeftOptionName != null && positiveLeftOptionName.equals(_name))
            {
                return true;
            }

            //step (1)
            if (_aliases != null)
            {
                for (ICompilerOptionAlias alias : _aliases)
                {
                    // A null left value matches any alias value.
                    if (alias.isInstance(positiveLeftOptionName, leftOption.getValue()))
                    {
                        return true;
                    }
                }
            }

            // step (2)
            if (_impliedOptions != null)
            {
                // This option also cancels whatever an implied option would cancel; implied
                // options must not form a cycle, or this recursion does not end.
                for (ICompilerOption impliedOption : _impliedOptions)
                {
                    if (impliedOption.shouldCancel(leftOption))
                    {
                        return true;
                    }
                }

            }
        }
        else
        {
            // Only the positive form is compared here; aliases and implied options are not
            // consulted when this option is negative.
            if (isNegativeOption())
            {
                if (getPositiveName().equals(leftOption.getName()))
                {
                    return true;
                }
            }
            else
            {
                //step (1)
                if (_aliases != null)
                {
                    for (ICompilerOptionAlias alias : _aliases)
                    {
                        if (alias.isInstance(leftOption.getName(), leftOption.getValue()))
                        {
                            return true;
                        }
                    }
                }

                // step (2)
                if (_impliedOptions != null)
                {
                    for (ICompilerOption impliedOption : _impliedOptions)
                    {
                        if (impliedOption.shouldCancel(leftOption))
                        {
                            return true;
                        }
                    }

                }
            }

            // (3)
            ArrayList<ICompilerOptionAlias> leftOptionAliases = leftOption.getAliases();
            if (leftOptionAliases != null)
            {
                for (ICompilerOptionAlias alias : leftOptionAliases)
                {
                    if (shouldCancel(alias.getName())) {

                        return true;
                    }
                }
            }
        }
        
        return false;
    }


    /**
     * Same tests as shouldCancel(ICompilerOption), with survivedOptions passed down through
     * implied options, plus step (4). Options are pushed onto the stack only in step (4), at this
     * level or in a recursive call.
     */
    @Override
    public boolean shouldCancel(ICompilerOption leftOption, Stack<ICompilerOption> survivedOptions)
    {
        if (!_category.equals(leftOption.getCategory()))
        {
            return false;
        }

        if (isOverride(leftOption.getName(), leftOption.getValue()))
        {
            return true;
        }
        
        if (leftOption.isNegativeOption())
        {
            String positiveLeftOptionName = _negationPattern.getSubstitutedOption(leftOption.getName());
            if (positiveLeftOptionName != null && positiveLeftOptionName.equals(_name))
            {
                return true;
            }

            //step (1)
            if (_aliases != null)
            {
                for (ICompilerOptionAlias alias : _aliases)
                {
                    if (alias.isInstance(positiveLeftOptionName, leftOption.getValue()))
                    {
                        return true;
                    }
                }
            }

            // step (2)
            if (_impliedOptions != null)
            {
                for (ICompilerOption impliedOption : _impliedOptions)
                {
                    if (impliedOption.shouldCancel(leftOption, survivedOptions))
                    {
                        return true;
                    }
                }

            }
                
        }
        else
        {
            if (isNegativeOption())
            {
                if (getPositiveName().equals(leftOption.getName()))
                {
                    return true;
                }
            }
            else
            {
                //step (1)
                if (_aliases != null)
                {
                    for (ICompilerOptionAlias alias : _aliases)
                    {
                        if (alias.isInstance(leftOption.getName(), leftOption.getValue()))
                        {
                            return true;
                        }
                    }
                }

                // step (2)
                if (_impliedOptions != null)
                {
                    for (ICompilerOption impliedOption : _impliedOptions)
                    {
                        if (impliedOption.shouldCancel(leftOption, survivedOptions))
                        {
                            return true;
                        }
                    }

                }
            }

            // (3)
            ArrayList<ICompilerOptionAlias> leftOptionAliases = leftOption.getAliases();
            if (leftOptionAliases != null)
            {
                for (ICompilerOptionAlias alias : leftOptionAliases)
                {
                    if (shouldCancel(alias.getName())) {

                        return true;
                    }
                }
            }
        
            // (4)
            // Assumption : if a lefOption is statisfied, all impliedOptions could be omitted
            CompilerOptionList _leftOptionImpliedList = (CompilerOptionList) leftOption.getImpliedOptions();
            if (_leftOptionImpliedList != null)
            {
                boolean hasCancelledLeftImpliedOption = false;
                
                // Survivors are buffered so that they are pushed only when the left option is
                // cancelled.
                CompilerOptionList tmpList = new CompilerOptionList();
                for (ICompilerOption leftImpliedOption: _leftOptionImpliedList)
                {
                    if (shouldCancel(leftImpliedOption, survivedOptions))
                    {
                        hasCancelledLeftImpliedOption = true;
                    }
                    else
                    {
                        tmpList.add(leftImpliedOption);
                    }
                }
                
                if (hasCancelledLeftImpliedOption)
                {
                    if ( tmpList.size() > 0)
                    {
                        survivedOptions.addAll(tmpList);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    
    

    /**
     * Compares names only. Without a negation pattern it returns false for any name. Otherwise it
     * is true when the name is the opposite form of this option's name, equals or is the opposite
     * of an alias name, or is cancelled by an implied option. An exact match with this option's
     * own name is not tested.
     */
    @Override
    public boolean shouldCancel(String leftAliasName) 
    {
        if (_negationPattern != null)
        {
            if (isOppersite(leftAliasName, _name))
            {       
                return true;
            }

            // step (1)
            if (_aliases != null)
            {
                for (ICompilerOptionAlias alias : _aliases)
                {
                   String aliasName = alias.getName();

                    if (leftAliasName.equals(aliasName) || isOppersite(leftAliasName, aliasName) )
                    {
                        return true;
                    }
                }
            }

            // step (2)
            if (_impliedOptions != null)
            {
                for (ICompilerOption impliedOption : _impliedOptions)
                {
                    if (impliedOption.shouldCancel(leftAliasName))
                    {
                        return true;
                    }
                }

            }
        }
        
        return false;
    }
    
    /**
     * True only when exactly one name is negative and substituting it yields exactly the other;
     * with noX mapped to X, noX and X are opposite, while X and X, or noX and noY, are not.
     */
    private boolean isOppersite(String leftAliasName, String name)
    {
        String negativeName = null;
        String computedPositiveName = null;
        String positiveName = null;
        
        boolean isNegativeLeft = _negationPattern.isNegativeOption(leftAliasName);
        boolean isNegativeName = _negationPattern.isNegativeOption(name);

        if (isNegativeLeft == isNegativeName)
        {
            return false;
        }
        if (isNegativeLeft)
        {
            negativeName = leftAliasName;
            positiveName = name;
        }
        else 
        {
            negativeName = name;
            positiveName = leftAliasName;
        }
                
        computedPositiveName = _negationPattern.getSubstitutedOption(negativeName);
        if ( computedPositiveName != null && computedPositiveName.equals(positiveName))
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * With equal names a null query value matches, and a valueless option rejects a concrete value
     * at once without trying aliases. Otherwise the value is compared literally, or as a full
     * regex match when _isPattern is set. If the name differs or the value fails, each alias is
     * tried with the same pair.
     */
    @Override
    public boolean strictMatch(String name, String value) 
    {
        boolean match = false;
        
        if (_name != null && name != null && _name.equals(name))
        {
            if (value == null || _value == value)
            {
                return true;
            }

            if ((_value == null && value != null) || ( _value != null && value == null))
            {
               return false; 
            }
            
            if (_value != null && value != null)
            {
                if(!_isPattern) 
                {
                    match= _value.equals(value);
                }
                else 
                {                    
                    match=_pattern.matcher(value).matches();
                    
                }                 
            }
        }
                    

         if (!match && _aliases != null) {
            for (ICompilerOptionAlias alias: _aliases) {
               if (alias.isInstance(name, value)) {
                   match = true;
                   break;
               }
            }
         }

         return match;
    }
    

    /**
     * Looser than strictMatch: an equal name matches whatever the value, and only the alias check
     * looks at the value.
     */
    @Override
    public boolean isOverride(String name, String value) {

                    
        boolean match = false;
        
        if (_name != null && name != null && _name.equals(name)) {      

            return true;
        }

                    

         if (!match && _aliases != null) {
            for (ICompilerOptionAlias alias: _aliases) {
               if (alias.isInstance(name, value)) {
                   match = true;
                   break;
               }
            }
         }

         return match;
    }

	/**
	 * The list is created even for a null alias, so getAliases then returns an empty list rather
	 * than null.
	 */
	@Override
	public void addAlias(ICompilerOptionAlias alias) 
	{
	    if (_aliases == null)
	    {
	        _aliases = new ArrayList<ICompilerOptionAlias>();
	    }
	    
            if (alias != null && !_aliases.contains(alias))
	    {
	        _aliases.add(alias);
	    }
	}
	
	/**
	 * The regex is compiled at once, so an invalid pattern throws PatternSyntaxException here; an
	 * older _pattern is left when isPattern is false, and strictMatch does not read it then.
	 */
	@Override
    public void setValue(String value, boolean isPattern)
    {
        this._value = value;
        this._isPattern = isPattern;
        if(_isPattern) 
        {                            
           _pattern = Pattern.compile(value);
        }
    }
	
	/**
	 * Uses only name and value, like equals, so the same name and value in two categories are
	 * equal.
	 */
	@Override
	public int hashCode()
	{
	    final int prime = 31;
	    int result = 1;
	    result = prime * result + ((_name == null) ? 0 : _name.hashCode());
	    result = prime * result + ((_value == null) ? 0 : _value.hashCode());
	    return result;
	}
	
	@Override
	public boolean equals(Object obj)
	{
	    if (this == obj)
	    return true;
	    if (obj == null)
	    return false;
	    if (!(obj instanceof CompilerOption))
	    return false;
	    CompilerOption other = (CompilerOption) obj;
	    if (_name == null)
	    {
	       if (other._name != null)
	           return false;
	    }
	    else if (!_name.equals(other._name))
	    {
	          return false;
	    }
	    if (_value == null)
        {
           if (other._value != null)
               return false;
        }
        else if (!_value.equals(other._value))
        {
              return false;
        }
        return true;
	}

 
}
