/*
 * Verifies a host callback to a client host name, port and timeout through RSEUtilWrapper, either
 * by calling checkHostCallback directly or by scheduling this Eclipse Job. For the job path, the
 * caller sets hostname, port and timeout with the setters first, because run() reads those fields.
 * run() stores the wrapper's return code, or RC_CLIENTCONN_ERROR plus the exception, and then sets
 * the done flag. The caller polls isDone() and reads getReturnCode() and getException(). Wrapper
 * failures are logged and turned into a SystemMessageException.
 */
package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.services.qsys.internal.RSEUtilWrapper;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;

/**
 * The fields fed by the setters are the job's inputs, and _returnCode, _exception and _done are
 * its outputs.
 */
public class CheckHostCallback extends Job {
	private RSEUtilWrapper wrapper;
	public static final byte RC_CLIENTCONN_ERROR = -1;
	public static final byte RC_CLIENTCONN_OK = 0;
	public static final byte RC_CLIENTCONN_FAILED = 1;
	public static final byte RC_CLIENTCONN_TIMEOUT = 2;
	public static final byte RC_CLIENTCONN_INVALID_HOSTNAME = 3;
	public static final byte RC_CLIENTCONN_ERR = 4;

	private int _port;
	private String _hostname;
	private int _timeout;
	private int _returnCode;
	private SystemMessageException _exception;
	private boolean _done;

	public CheckHostCallback(AS400 as400) {
		super(QSYSResources.ACTION_VERIFY_CONNECTION_CALLBACK_TITLE);
		wrapper = new RSEUtilWrapper(as400);
	}
	
	public int checkHostCallback(String clientHostname, int port, int timeout) throws SystemMessageException{
		int retval = RC_CLIENTCONN_ERROR;
		try {
			// Only a normal return from the wrapper reaches the return below; any exception is
			// rethrown as a SystemMessageException, so the initial RC_CLIENTCONN_ERROR is not
			// returned from here.
			retval = wrapper.checkHostCallback(clientHostname, port, timeout);
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("CheckHostCallback.checkHostCallback", e);
			SystemMessage msg;
			// Text containing CPF226E at an index above zero maps to the missing-PTF message
			// EVFC2040; any other text goes into the generic RSEO1012 message as its substitution.
			if (e.getMessage().indexOf("CPF226E")>0){
				msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys", "EVFC2040", IStatus.ERROR, QSYSResources.MSG_COMM_PTF_MISSING, QSYSResources.MSG_COMM_PTF_MISSING_DETAILS);
			}else{
				msg = RSEUIPlugin.getPluginMessage("RSEO1012");
				msg.makeSubstitution(e.getMessage());
			}
			throw new SystemMessageException(msg);
		}
		return retval;
	}
	
	/**
	 * Calls checkHostCallback with the hostname set as the local host
	 */
	public int checkHostCallback(int port, int timeout) throws SystemMessageException{
		try {
			// Only a failure to resolve the local host name is caught here; a
			// SystemMessageException from the three-argument overload passes through unchanged.
			return checkHostCallback(InetAddress.getLocalHost().getHostName(), port, timeout);
		} catch (UnknownHostException e) {
			QSYSSubSystemPlugin.logError("CheckHostCallback.checkHostCallback", e);
			SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012");
			msg.makeSubstitution(e.getMessage());
			throw new SystemMessageException(msg);
		}
	}

	protected IStatus run(IProgressMonitor monitor) {
		try {
			// The hostname, port and timeout must already have been set, since the job takes no
			// arguments of its own.
			_returnCode = checkHostCallback(_hostname, _port, _timeout);
		} catch (SystemMessageException e) {
			_returnCode = RC_CLIENTCONN_ERROR;
			_exception = e;
		}
		// The flag is set only after _returnCode or _exception has been written, so a poller that
		// sees true finds the outcome already stored.
		_done = true;
		// OK is returned even when the check failed; callers learn of failure from getException()
		// and getReturnCode(), not from the job status.
		return Status.OK_STATUS;
	}

	/**
	 * @return Returns the _exception.
	 */
	public SystemMessageException getException() {
	
		return _exception;
	}

	/**
	 * @param exception
	 *            The _exception to set.
	 */
	public void setException(SystemMessageException exception) {
	
		_exception = exception;
	}

	/**
	 * @return Returns the _hostname.
	 */
	public String getHostname() {
	
		return _hostname;
	}

	/**
	 * @param hostname
	 *            The _hostname to set.
	 */
	public void setHostname(String hostname) {
	
		_hostname = hostname;
	}

	/**
	 * @return Returns the _port.
	 */
	public int getPort() {
	
		return _port;
	}

	/**
	 * @param port
	 *            The _port to set.
	 */
	public void setPort(int port) {
	
		_port = port;
	}

	/**
	 * @return Returns the _returnCode.
	 */
	public int getReturnCode() {
	
		return _returnCode;
	}

	/**
	 * @param returnCode
	 *            The _returnCode to set.
	 */
	public void setReturnCode(int returnCode) {
	
		_returnCode = returnCode;
	}

	/**
	 * @return Returns the _timeout.
	 */
	public int getTimeout() {
	
		return _timeout;
	}

	/**
	 * @param timeout
	 *            The _timeout to set.
	 */
	public void setTimeout(int timeout) {
	
		_timeout = timeout;
	}

	/**
	 * @return Returns the _done.
	 */
	public boolean isDone() {
	
		return _done;
	}

	/**
	 * Set to initial state
	 */
	public void reset() {

		// _returnCode is not cleared here, so it keeps the previous run's value until run() or
		// setReturnCode overwrites it.
		_done = false;
		_exception = null;

	}

}
