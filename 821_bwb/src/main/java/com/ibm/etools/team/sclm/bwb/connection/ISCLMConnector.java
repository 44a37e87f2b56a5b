package com.ibm.etools.team.sclm.bwb.connection;

import com.ibm.etools.team.sclm.bwb.SCLMException;

import java.io.File;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One conversation with the SCLM host for an operation: connect with the connection's
 * properties, send the function properties (or a file), read back the answer into the
 * properties (or a file), end.
 */
public interface ISCLMConnector {

	public void setMonitor(IProgressMonitor monitor);

	public void connect(Properties sclmProperties) throws SCLMException, InterruptedException;

	public void connect(Properties sclmProperties, String serviceName) throws SCLMException, InterruptedException;

	public void doPut(Properties func) throws SCLMException, InterruptedException;

	public void doPut(File inFile) throws SCLMException, InterruptedException;

	public void doGet(Properties func) throws SCLMException, InterruptedException;

	public void doGet(File outFile) throws SCLMException, InterruptedException;

	public void disconnect();

	public void end();

	public void checkCancel() throws InterruptedException;
}
