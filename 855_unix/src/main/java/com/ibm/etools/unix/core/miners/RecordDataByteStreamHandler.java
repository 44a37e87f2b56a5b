package com.ibm.etools.unix.core.miners;

import org.eclipse.dstore.core.model.IByteStreamHandler;

//A ByteStreamHandler is used by the UDStore
public class RecordDataByteStreamHandler implements IByteStreamHandler {

	/**
	 * Must match the handler id passed to updateFile so the bytes are routed here.
	 */
	static final String ID = "com.ibm.etools.unix.core.miners.RecordDataByteStreamHandler";

	public String getId() {
		return ID;
	}

	public void receiveAppendedBytes(String remotePath, byte[] buffer, int size, boolean binary) {
		//Nothing to do
	}

	public void receiveBytes(String remotePath, byte[] buffer, int size, boolean binary) {
		//For the example, we'll just send the String to standard out
		System.out.println(new String(buffer));		
	}

}
