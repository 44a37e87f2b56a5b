package com.ibm.etools.unix.cobol.projects.builder;

import org.eclipse.rse.core.model.IHost;

/**
 * Exception thrown when a file is not found on the remote host.
 */
public class RemoteFileNotFound extends Exception {
	private IHost _host;
	private String _fileName;
	public RemoteFileNotFound(IHost host, String fileName) {
		super(fileName);
		_host = host;
		_fileName = fileName;
	}
	public IHost getHost() {
		return _host;
	}
	public String getFileName() {
		return _fileName;
	}
	/**
	 * The message quotes the file name and names the host through its toString.
	 */
	public String getMessage() {
		return new StringBuilder("'").append(_fileName).append("'")
			.append(" was not found on ").append(_host).toString();
	}
}
