/*
 * Describes one object held in a save file through public fields set directly by callers; saveDate
 * holds a Date reference, and the numbers default to 0.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.util.Date;

public class ISeriesSavefileObjectInfo
{
    public String objName;
    public String objLibrary;
    public String objType;
    public String objAttr;
    public Date   saveDate;
    public int objSize;
    public int objSizeMult;
    public int  asp;
    public String dataSaved;
    public String objOwner;
    public String desc;
    
    public ISeriesSavefileObjectInfo()
    {    	
    }
}
