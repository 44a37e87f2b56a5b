/*
 * Describes one spool file in a save file through public fields; the creation date and time are
 * kept as separate strings rather than as a Date.
 */
package com.ibm.etools.iseries.comm.interfaces;

public class ISeriesSavefileSplfInfo
{
    public String jobName;
    public String userName;
    public String jobNum;
    public String splfName;
    public int  splfNum;
    public String sysName;
    public String crtDate;
    public String crtTime;
    public String outqName;
    public String outqLib;
    
    public ISeriesSavefileSplfInfo()
    {    	
    }
}
