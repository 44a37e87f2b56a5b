package com.ibm.etools.multicore.tuning.views.hotspots;

import com.ibm.vpa.common.util.UnsignedLong;

/**
 * Value object keyed on module, function, source name and offset; each constructor leaves one of
 * source name or offset null.
 */
public class ModuleFunctionNamePair {
    
    public static final String copyright = "(c) Copyright Example Corp 2011."; //$NON-NLS-1$
    
    /**
     * Module name.
     */
    private String _moduleName;
    
    /**
     * Function name.
     */
    private String _functionName;
    
    /**
     * Source file name.
     */
    private String _srcName;

    /**
     * Offset of match.
     */
    private UnsignedLong _offset;
    
    /**
     * Constructor with module name\function name pairs. 
     * 
     * @param moduleName
     * @param functionName
     * @param srcName
     */
    public ModuleFunctionNamePair(String moduleName,  String functionName, String srcName) {
        _moduleName = moduleName;
        _functionName = functionName;
        _srcName = srcName;
    }

    /**
     * Constructor with match record.
     * 
     * @param moduleName
     * @param functionName
     * @param offset
     */
    public ModuleFunctionNamePair(String moduleName, String functionName, UnsignedLong offset) {
        _moduleName = moduleName;
        _functionName = functionName;
        _offset = offset;
    }
    
    /**
     * Get the module name.
     * 
     * @return Module name.
     */
    public String getModuleName() {
        return _moduleName;
    }

    /**
     * Get the function name.
     * 
     * @return Function name.
     */
    public String geFunctionName() {
        return _functionName;
    }

    /**
     * Get source file name
     * 
     * @return Source file name.
     */
    public String geSrcName() {
        return _srcName;
    }

    /**
     * Get the offset of function symbol;
     * 
     * @return Offset of match.
     */
    public UnsignedLong getOffset() {
        return _offset;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Null fields contribute 0, matching equals, which treats two nulls as equal.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((_functionName == null) ? 0 : _functionName.hashCode());
        result = prime * result + ((_moduleName == null) ? 0 : _moduleName.hashCode());
        result = prime * result + ((_offset == null) ? 0 : _offset.hashCode());
        result = prime * result + ((_srcName == null) ? 0 : _srcName.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match, so a subclass instance never equals a base instance even with the
        // same fields.
        if (getClass() != obj.getClass())
            return false;
        ModuleFunctionNamePair other = (ModuleFunctionNamePair) obj;
        if (_functionName == null) {
            if (other._functionName != null)
                return false;
        } else if (!_functionName.equals(other._functionName))
            return false;
        if (_moduleName == null) {
            if (other._moduleName != null)
                return false;
        } else if (!_moduleName.equals(other._moduleName))
            return false;
        if (_offset == null) {
            if (other._offset != null)
                return false;
        } else if (!_offset.equals(other._offset))
            return false;
        if (_srcName == null) {
            if (other._srcName != null)
                return false;
        } else if (!_srcName.equals(other._srcName))
            return false;
        return true;
    }
}
