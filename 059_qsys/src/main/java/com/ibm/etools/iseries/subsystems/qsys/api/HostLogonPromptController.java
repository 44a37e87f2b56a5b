/*
 * Decides whether a connection can be used, connecting on demand and remembering, by connection
 * name in a shared static wait pool, when a connect attempt failed. isConnected first checks for
 * cancellation and a live connection, then consults the pool. For 120 seconds after a failure it
 * answers false without retrying. After that the entry is dropped and a new connect is tried.
 */
package com.ibm.etools.iseries.subsystems.qsys.api;

import java.util.Date;
import java.util.HashMap;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;

public class HostLogonPromptController {

	private static HostLogonPromptController _controller;

	private static HashMap<String, Long> _connectionWaitPool;

	private HostLogonPromptController() {
		_controller = this;
	}

	public static HostLogonPromptController getInstance() {
		if (_controller == null) {
			_controller = new HostLogonPromptController();
		}

		RSECorePlugin.isInitComplete(0);

		return _controller;
	}

	public synchronized boolean isConnected(IBMiConnection connection) {
		if (connection == null) {
			// A null connection counts as connected.
			return true;
		} else if (connection.isCancelled()) {
			return false;
		} else if (connection.isConnected()) {
			return true;
		} else if (waitFurtherInPool(connection)) {
			return false;
		} else {
			try {
				if (connection.connect()) {
					return true;
				}
			} catch (SystemMessageException e) {
				SystemBasePlugin.logWarning("Connect failed: "+e.getMessage()); //$NON-NLS-1$
			}
			// Only a failure that was not a cancel starts a wait period, so a cancelled connection
			// is kept out of the pool.
			if (!connection.isCancelled()) { // Check again in case of user
												// cancel
				addWaitPool(connection);
			}
		}
		return false;
	}

	private boolean waitFurtherInPool(IBMiConnection connection) {
	    // default timeout value
	    final long WAIT_TIME = 120000L;

		if (_connectionWaitPool == null) {
			return false;
		}
		if (connection.isCancelled()) {
			_connectionWaitPool.remove(connection.getConnectionName());
			return false;
		}

		Long qryTime = _connectionWaitPool.get(connection.getConnectionName());
		if (qryTime != null) {
			long currTime = new Date().getTime();
			// Example: a failure recorded at T ms keeps returning true until T+120000 ms. At or
			// after that point the entry is removed and a reconnect is allowed.
			if (currTime >= (qryTime + WAIT_TIME)) {
				_connectionWaitPool.remove(connection.getConnectionName());
				return false;
			}
			return true;
		}
		return false;
	}

	private void addWaitPool(IBMiConnection connection) {
		if (connection == null || connection.isCancelled()) {
			return;
		}

		if (_connectionWaitPool == null) {
			_connectionWaitPool = new HashMap<String, Long>();
		}
		_connectionWaitPool.put(connection.getConnectionName(), new Long(new Date().getTime()));
	}
}
