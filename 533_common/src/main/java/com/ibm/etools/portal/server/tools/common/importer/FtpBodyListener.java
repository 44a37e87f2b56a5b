/*
 * Callback contract for a listener that receives each downloaded FTP body and holds the connection
 * factory it is registered with.
 */
package com.ibm.etools.portal.server.tools.common.importer;

import com.ibm.etools.ftp.core.internal.FTPRequest;
import com.ibm.etools.ftp.core.internal.FTPResponse;
import com.ibm.iwt.crawler.common.ConnectionFactory;

public abstract interface FtpBodyListener {
	public abstract ConnectionFactory getConnectionFactory();

	public abstract void setConnectionFactory(ConnectionFactory con);

	public abstract void bodyReceived(FtpConnection c, FTPRequest req,
			FTPResponse resp);
}
