/*
 * Holds a save file's name and library together with one member's name and attribute as public
 * fields.
 */
package com.ibm.etools.iseries.comm.interfaces;

public class ISeriesSavefileMemberInfo
{
    public String fileName;
    public String fileLibrary;
    public String mbrName;
    public String mbrAttr;
    
    public ISeriesSavefileMemberInfo()
    {    	
    }
}
