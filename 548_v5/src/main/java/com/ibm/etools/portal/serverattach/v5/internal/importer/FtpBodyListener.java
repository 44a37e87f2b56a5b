package com.ibm.etools.portal.serverattach.v5.internal.importer;

import com.ibm.iwt.crawler.common.ConnectionFactory;
import com.ibm.iwt.ftp.FTPRequest;
import com.ibm.iwt.ftp.FTPResponse;

/**
 * The interface allows class to implement FtpConnectionListener.
 * Implemented classes will be added as listeners to FtpConnection<p>
 */
public abstract interface FtpBodyListener 
{
  /**
   * Called once the body of a requested file has been received on the connection.
   */
  public abstract void bodyReceived(FtpConnection fc,FTPRequest fr,FTPResponse response);

  /**
   * The factory whose URL filter and links the listener works with.
   */
  public abstract ConnectionFactory getConnectionFactory();

  public abstract void setConnectionFactory(ConnectionFactory factory);

}
