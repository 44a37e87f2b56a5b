/*
 * Forwards its database file name to LinuxManPageServer and overrides urlVersion to return null.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class RHELAS5ManPageServer extends LinuxManPageServer
{
  public RHELAS5ManPageServer(String DBFileName)
  {
    super(DBFileName);
  }

  @Override
  public String urlVersion()
  {
    return null;
  }
}
