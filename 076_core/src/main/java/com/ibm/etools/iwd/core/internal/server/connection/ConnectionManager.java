package com.ibm.etools.iwd.core.internal.server.connection;

import com.ibm.etools.iwd.core.internal.server.IWDServer;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Server;

/**
 * Keeps one connection per IWD server definition, made from the server's attributes (host,
 * credentials, deployment target, timings) and the appliance version of the host's signature.
 * When the definition is saved, connectionChanged makes the connection anew if anything differs.
 */
public class ConnectionManager {

	private static final ConnectionManager instance = new ConnectionManager();

	/** Server id to its connection. */
	private final Map<String, IWDConnection> connections = new HashMap<String, IWDConnection>();

	/** Server id to the synchronization check interval last asked of needRestartSynchronizationCheck. */
	private final Map<String, Integer> syncCheckIntervals = new HashMap<String, Integer>();

	private ConnectionManager() {
	}

	public static ConnectionManager getInstance() {
		return instance;
	}

	/**
	 * The connection of the server definition, made from it on first use.
	 */
	public synchronized IWDConnection getConnection(IServer server) {
		IWDConnection connection = connections.get(server.getId());
		if (connection == null) {
			connection = createConnection(server);
			connections.put(server.getId(), connection);
		}
		return connection;
	}

	/**
	 * Compares the server definition with its connection; when they differ (or there was none),
	 * the old connection is dropped and a new one made. Returns whether it changed.
	 */
	public synchronized boolean connectionChanged(IServer server) {
		IWDConnection old = connections.get(server.getId());
		IWDConnection fresh = createConnection(server);
		if (old != null && sameConnection(old, fresh)) {
			return false;
		}
		if (old != null) {
			old.disconnect();
		}
		connections.put(server.getId(), fresh);
		return true;
	}

	/**
	 * Whether the server definition's application synchronization check interval differs from the
	 * one this asked last (the check then restarts at the new interval); the first asking only
	 * notes it.
	 */
	public synchronized boolean needRestartSynchronizationCheck(IServer server) {
		int interval = intAttribute(server, IWDServer.PROPERTY_APPLICATION_SYNCHRONIZATION_CHECK_INTERVAL);
		Integer last = syncCheckIntervals.put(server.getId(), Integer.valueOf(interval));
		return last != null && last.intValue() != interval;
	}

	/** Forgets the connection of a server definition (when it is deleted). */
	public synchronized void removeConnection(IServer server) {
		IWDConnection old = connections.remove(server.getId());
		if (old != null) {
			old.disconnect();
		}
	}

	static IWDConnection createConnection(IServer server) {
		String password = attribute(server, IWDServer.PROPERTY_SECURITY_PASSWD, ""); //$NON-NLS-1$
		if (!password.isEmpty()) {
			password = IWDServerUtil.getDecodedPassword(password);
		}
		IWDConnection connection = new IWDConnection(server.getHost(),
				attribute(server, IWDServer.PROPERTY_SECURITY_USER_ID, null), password);
		IWDSignature signature = IWDSignatureRegistry.getInstance().getSignature(server.getHost());
		if (signature != null) {
			connection.setVersion(signature.getVersion());
		}
		connection.setDeployTo(attribute(server, IWDServer.PROPERTY_DEPLOY_TO, null));
		connection.setCloudGroupID(attribute(server, IWDServer.PROPERTY_CLOUD_GROUP_ID, null));
		connection.setEnvironmentProfileID(attribute(server, IWDServer.PROPERTY_ENVIRONMENT_PROFILE_ID, null));
		connection.setEnvironmentProfileConstrainedID(
				attribute(server, IWDServer.PROPERTY_ENVIRONMENT_PROFILE_CONSTRAINED_CLOUD_GROUP_ID, null));
		connection.setIpGroup(attribute(server, IWDServer.PROPERTY_IP_GROUP_ID, null));
		connection.setIpVersion(attribute(server, IWDServer.PROPERTY_IP_VERSION, null));
		connection.setPingTimeout(intAttribute(server, IWDServer.PROPERTY_SERVER_PING_TIMEOUT));
		connection.setPingInterval(intAttribute(server, IWDServer.PROPERTY_SERVER_PING_INTERVAL));
		connection.setSynchronizationCheckInterval(intAttribute(server, IWDServer.PROPERTY_APPLICATION_SYNCHRONIZATION_CHECK_INTERVAL));
		connection.setHTTPCallTimeout(intAttribute(server, IWDServer.PROPERTY_HTTP_OPERATION_TIMEOUT));
		return connection;
	}

	private static boolean sameConnection(IWDConnection a, IWDConnection b) {
		return same(a.getHostname(), b.getHostname()) && same(a.getUserName(), b.getUserName())
				&& same(a.getPassword(), b.getPassword()) && same(a.getVersion(), b.getVersion())
				&& same(a.getDeployTo(), b.getDeployTo()) && same(a.getCloudGroupID(), b.getCloudGroupID())
				&& same(a.getEnvironmentProfileID(), b.getEnvironmentProfileID())
				&& same(a.getEnvironmentProfileConstrainedID(), b.getEnvironmentProfileConstrainedID())
				&& same(a.getIpGroup(), b.getIpGroup()) && a.isUsingIPv4() == b.isUsingIPv4()
				&& a.isUsingIPv6() == b.isUsingIPv6() && a.getPingTimeout() == b.getPingTimeout()
				&& a.getPingInterval() == b.getPingInterval()
				&& a.getSynchronizationCheckInterval() == b.getSynchronizationCheckInterval()
				&& a.getHTTPCallTimeout() == b.getHTTPCallTimeout();
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	private static String attribute(IServer server, String name, String defaultValue) {
		if (server instanceof Server) {
			return ((Server) server).getAttribute(name, defaultValue);
		}
		return defaultValue;
	}

	private static int intAttribute(IServer server, String name) {
		if (server instanceof Server) {
			return ((Server) server).getAttribute(name, -1);
		}
		return -1;
	}
}
