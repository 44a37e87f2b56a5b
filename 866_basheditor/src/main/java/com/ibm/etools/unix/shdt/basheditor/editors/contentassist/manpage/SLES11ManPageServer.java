/*
 * Hands its database file name to LinuxManPageServer and answers urlVersion with null.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class SLES11ManPageServer extends LinuxManPageServer
{
  public SLES11ManPageServer(String DBFileName)
  {
    super(DBFileName);
  }

  @Override
  public String urlVersion()
  {
    return null;
  }
}
