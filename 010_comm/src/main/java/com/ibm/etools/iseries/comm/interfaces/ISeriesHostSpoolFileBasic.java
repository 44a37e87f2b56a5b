/*
 * Adds the output queue location, user data, a page count and a numeric status code to the job and
 * spool file identity inherited from ISeriesHostSpoolFileNameOnly. The status is stored as an int
 * and turned into text only when getStatus looks it up in STATUS_VALUES. The other members are
 * stored and returned unchanged. toString and writeObjectInfo produce fixed text that includes no
 * member values.
 */
package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

public class ISeriesHostSpoolFileBasic extends ISeriesHostSpoolFileNameOnly implements IISeriesHostSpoolFileBasic
{  
     public static final String Copyright = "(C) Copyright IBM Corp. 2009.  All Rights Reserved.";
    
    /**
     * Indexed by the numeric status code: index 0 is an empty filler and codes 1 to 12 map to the
     * abbreviations below, so the table has 13 entries.
     */
    public static final String[] STATUS_VALUES =
                             { "",              // filler: nothing for x'00'
                               "RDY",           // Ready
                               "OPN",           // Being opened
                               "CLO",           // Being closed
                               "SAV",           // Saved
                               "WTR",           // Writing
                               "HLD",           // Held
                               "MSGW",          // Message Waiting
                               "PND",           // Pending
                               "PRT",           // Printing
                               "FIN",           // Finished (ended writing before it was printed)
                               "SND",           // Sending
                               "DFR"            // Deferred
                             };

    // Members
    protected String  outqName;
    protected String  outqLibrary;
    protected String  userData;
    protected int     totalPages;
    protected int     status;
    
  
    
  //  Getters
   
    
     public String getOutqLibrary ()
    {
        return outqLibrary;
    }
    
     public String getOutqName ()
    {
        return outqName;
    }
    
     public String getStatus ()
    {
        // Codes at or above the table length yield an empty string, as does code 0; for example,
        // setStatus(6) makes this return "HLD", and setStatus(20) makes it return "".
        if (status>=STATUS_VALUES.length) return "";
        else return STATUS_VALUES[status];
    }
    
     public int getTotalPages ()
    {
        return totalPages;
    }
    
     public String getUserData ()
    {
        return userData;
    }
 
//  Setters   
    
     public void setOutqLibrary (String name)
     {
         outqLibrary = name;
     }
     public void setOutqName (String name)
     {
         outqName = name;
     }
     public void setStatus (int sts)
     {
         status = sts;
     }
     public void setTotalPages (int name)
     {
         totalPages = name;
     }
     public void setUserData (String name)
     {
         userData = name;
     }
     // Miscellaneous methods
     public String toString ()    {    return "<SpoolFileBasic>";   }
     
     public void writeObjectInfo( PrintWriter writer )
     {
       // Writes only a heading and a separator line and prints no member values.
       writer.println ("SpoolFile FORMAT INFO") ;
       writer.println ("------------------") ;
       
       writer.flush ();
     } 
}
