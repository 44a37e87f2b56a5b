/*
 * Thread that, once started, calls obtainExecGroupState on the server given to its constructor.
 */
package com.ibm.etools.mft.rad.model;

class ExecGrpServer$2 extends Thread {
	
	private final ExecGrpServer server;
	
	ExecGrpServer$2(final ExecGrpServer server) {
		this.server = server;
	}
	
	public void run() {
		server.obtainExecGroupState();
	}
}
