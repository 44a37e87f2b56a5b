/*
 * Holds the identity of a spool file: its file name, the owning job's name, user and number, and a
 * spool file number. Each is set and read back unchanged through plain setters and getters.
 * ISeriesHostSpoolFileBasic extends this class. toString returns a fixed tag rather than any
 * field, and writeObjectInfo writes nothing itself and only flushes the writer.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

public class ISeriesHostSpoolFileNameOnly implements IISeriesHostSpoolFileNameOnly
{  
    public static final String Copyright = "(C) Copyright IBM Corp. 2009.  All Rights Reserved.";
    
    // Members
    protected String  fileName;
    protected String  jobName;
    protected String  jobUser;
    protected String  jobNumber;
    /**
     * Defaults to 0 until setSplfNumber is called.
     */
    protected int     splfNumber;
    
    
//  Setters
     public void setFileName(String name)
     {
         fileName = name;
     }
     public void setJobName(String name)
     {
         jobName = name;
     }
     public void setJobUser(String jobuser)
     {
         jobUser = jobuser;
     }
     public void setJobNumber(String jobnum)
     {
         jobNumber = jobnum;
     }
     public void setSplfNumber(int name)
     {
         splfNumber = name;
     }
    
  //  Getters
    
     public String getFileName()
    {
        return fileName;
    }
    
     public String getJobName()
    {
        return jobName;
    }
     public String getJobUser()
    {
        return jobUser;
    }
     public String getJobNumber()
    {
        return jobNumber;
    }
     public int getSplfNumber()
    {
        return splfNumber;
    }
 
    
    public String toString ()    {    return "<SpoolFileNameOnly>";  }
    
    public void writeObjectInfo( PrintWriter writer )
    {
      writer.flush ();
    }  
}
