/*
 * Groups save file details as public fields that callers fill and read directly, with no accessors
 * or checks; the List fields and errMsgs stay null until assigned.
 */
package com.ibm.etools.iseries.comm.interfaces;

import com.ibm.as400.access.AS400Message;

import java.util.Date;
import java.util.List;

public class ISeriesSavefileInformation
{
    public String fileName;
    public String fileLibrary;
    public String libSaved;
    public String saveCmd;
    public Date   saveDate;
    public int  asp;
    public long      records;
    public String saveActive;
    public String  releaseLevel;
    public String compressed;
    public String sysSerial;
    public String privAuth;
    public int  objs;
    public int  accpaths;
    public int  mbrs;
    public int  splfs;
    public List objList;
    public List mbrList;
    public List splfList;
    /**
     * Message objects from the IBM Toolbox for Java are kept as an array, which is null until
     * assigned.
     */
    public AS400Message[] errMsgs;
    
    public ISeriesSavefileInformation()
    {    	
    }
}
