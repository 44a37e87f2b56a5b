package com.ibm.etools.iseries.subsystems.qsys.comm;

import java.net.Socket;

/**
 * The purpose of this interface is to handle requests to the SystemCommunicationsDaemon.
 */

public interface ISystemCommunicationsDaemonHandler {
    String copyright = "(c) Copyright IBM Corporation 2002, 2003.";
    
	/**
	 * The socketNumber is passed along with the Socket to identify the request.
	 */
	public void handleRequest(Socket s, int socketNumber);

}
