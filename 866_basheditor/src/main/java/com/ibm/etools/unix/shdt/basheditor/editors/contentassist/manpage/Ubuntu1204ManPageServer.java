/*
 * Hands the database file name to LinuxManPageServer unchanged and supplies a null URL version.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.contentassist.manpage;

public class Ubuntu1204ManPageServer extends LinuxManPageServer
{
  public Ubuntu1204ManPageServer(String DBFileName)
  {
    super(DBFileName);
  }

  @Override
  public String urlVersion()
  {
    return null;
  }
}
