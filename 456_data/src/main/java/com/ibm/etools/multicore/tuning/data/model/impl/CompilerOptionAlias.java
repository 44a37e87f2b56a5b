/*
 * Models an alternative name, with an optional literal or regex value, under which a compiler
 * option may appear. CompilerOption tests a name and value pair against it through isInstance, and
 * setPrimaryOption links it back to the option it stands for.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOption;
import com.ibm.etools.multicore.tuning.data.model.api.ICompilerOptionAlias;

import java.util.regex.Pattern;

public class CompilerOptionAlias implements ICompilerOptionAlias {

    public static final String     copyright = "(c) Copyright IBM Corp 2011.";
    
    private String                 _name;

    private String                 _value;

    /**
     * When true, _value is a regex source compiled once into _valuePattern and matched in full.
     */
    private boolean                _hasValuePattern = false;
    
    private Pattern                _valuePattern = null;

    private ICompilerOption        _primaryOption   = null;


        public CompilerOptionAlias(String name)
    {
        this(name, null, false);
    }

    public CompilerOptionAlias(String name, String value)
    {
        this(name, value, false);
    }

    /**
     * The regex is compiled here, so an invalid pattern throws PatternSyntaxException at
     * construction.
     */
    public CompilerOptionAlias(String name, String value, boolean hasValuePattern)
    {
        _name = name;
        _value = value;
        _hasValuePattern = hasValuePattern;
        if (_hasValuePattern)
        {
            _valuePattern = Pattern.compile(value);
        }
    }

    public void setPrimaryOption(ICompilerOption primaryOption)
    {
        _primaryOption = primaryOption;
    }

    @Override
    public String getName()
    {
        return _name;
    }

    @Override
    public String getValue()
    {
        return _value;
    }

    @Override
    public boolean hasValuePattern()
    {
        return _hasValuePattern;
    }

    /**
     * Names must be equal, with two nulls counting as equal, and a null query value matches any
     * value. A valueless alias rejects any concrete value, and otherwise the value is compared
     * literally or as a full regex match. For example, alias x with pattern [0-5] accepts x with 3
     * or null, but not x with 7.
     */
    @Override
    public boolean isInstance(String name, String value)
    {
        if (_name == null)
        {
            if (name != null)
                return false;
        }
        else if (!_name.equals(name))
        {
            return false;
        }

        if (value == null)
        {
            // a missing value matches any value of this alias
            return true;
        }

        if (_value == null)
        {
            if (value != null)
                return false;
        }
        else if (_hasValuePattern == false)
        {
            if (!_value.equals(value))
                return false;
        }
        else if (!_valuePattern.matcher(value).matches())
        {
            return false;
        }

        return true;
    }

    @Override
    public ICompilerOption getPrimaryOption()
    {
        return _primaryOption;
    }


    /**
     * 1231 and 1237 are the hash codes Boolean gives true and false; the primary option is ignored
     * here and in equals.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (_hasValuePattern ? 1231 : 1237);
        result = prime * result + ((_name == null) ? 0 : _name.hashCode());
        result = prime * result + ((_value == null) ? 0 : _value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof CompilerOptionAlias))
            return false;
        CompilerOptionAlias other = (CompilerOptionAlias) obj;
        if (_hasValuePattern != other._hasValuePattern)
            return false;
        if (_name == null) {
            if (other._name != null)
                return false;
        } else if (!_name.equals(other._name))
            return false;
        if (_value == null) {
            if (other._value != null)
                return false;
        } else if (!_value.equals(other._value))
            return false;
        return true;
    }

}
