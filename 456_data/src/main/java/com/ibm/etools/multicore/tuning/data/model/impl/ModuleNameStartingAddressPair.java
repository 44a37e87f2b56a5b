/*
 * Identifies a module as a hash map key by its name and starting address, and also carries a
 * file-address flag. getModuleName strips everything up to the last '/', and hashCode and equals
 * both go through it. Keys for the same file name under different directories therefore match when
 * their addresses match. The isFileAddress flag takes no part in equality or hashing.
 */
package com.ibm.etools.multicore.tuning.data.model.impl;

import com.ibm.vpa.common.util.UnsignedLong;

/**
 * Hash map key for identifying modules
 */
public class ModuleNameStartingAddressPair
{
    private String moduleName;
    private UnsignedLong startingAddress;
    private boolean isFileAddress;

    public ModuleNameStartingAddressPair(String moduleName, UnsignedLong startingAddress, boolean isFileAddress)
    {
        this.moduleName = moduleName;
        this.startingAddress = startingAddress;
        this.isFileAddress = isFileAddress;
    }

    /**
     * Defaults the file-address flag to false.
     */
    public ModuleNameStartingAddressPair(String moduleName, UnsignedLong startingAddress) {
    	this(moduleName, startingAddress, false);
    }

    public String getModuleName(){
        String tempName;
        if (moduleName != null) {
            // keep only the part after the last '/'
            int index = moduleName.lastIndexOf("/");
            if (index == -1) {
                tempName = moduleName;
            } else {
                tempName = moduleName.substring(index + 1);    
            }
        } else {
            tempName = moduleName;
        }
    return tempName;
    }

    public UnsignedLong getModuleStartingAddress(){
        return this.startingAddress;
    }
    
    public boolean isFileAddress() {
    	return isFileAddress;
    }

    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((getModuleName() == null) ? 0 : getModuleName().hashCode());
        result = prime * result + ((startingAddress == null) ? 0 : startingAddress.hashCode());
        return result;
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ModuleNameStartingAddressPair other = (ModuleNameStartingAddressPair) obj;
        if (getModuleName() == null)
        {
            if (other.getModuleName() != null)
                return false;
        }
        else if (!getModuleName().equals(other.getModuleName()))
            return false;
        if (startingAddress == null)
        {
            if (other.startingAddress != null)
                return false;
        }
        else if (!startingAddress.equals(other.startingAddress))
            return false;
        return true;
    }
    
    public String toString() {
    	// Prints the full stored name, not the stripped one; String.valueOf turns a null name into
    	// "null", but a null startingAddress throws here.
    	return new StringBuilder(String.valueOf(moduleName)).append(":").append(startingAddress.toString()).toString();
    }
    
}
