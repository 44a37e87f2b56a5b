package com.ibm.etools.iwd.core.internal.server.util;

import com.ibm.etools.iwd.core.internal.common.IWDSyncResult;
import com.ibm.etools.iwd.core.internal.common.IWDVAPSyncResult;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.core.GetJSONAppModelFileOperation;
import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.server.MetadataManager;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.util.IWDSyncCheckUtil;

import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.codec.binary.Base64;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Helpers of the IWD server definitions: the stored password form, the comparison of the
 * appliance's time stamps and the one-time skip of resource changes the tools made themselves.
 */
public class IWDServerUtil {

	/** The forms the appliance writes its time stamps in, besides milliseconds since 1970. */
	private static final String[] TIMESTAMP_FORMATS = { "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ", //$NON-NLS-1$ //$NON-NLS-2$
			"yyyy-MM-dd HH:mm:ss.SSS", "yyyy-MM-dd HH:mm:ss" }; //$NON-NLS-1$ //$NON-NLS-2$

	private IWDServerUtil() {
	}

	/**
	 * The password as the server definition stores it (Base64 of its UTF-8 bytes) turned back into
	 * the password; a value that is not such a form is returned as it is.
	 */
	public static String getDecodedPassword(String encoded) {
		if (encoded == null || encoded.isEmpty() || !Base64.isBase64(encoded)) {
			return encoded;
		}
		try {
			return new String(Base64.decodeBase64(encoded), "UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			return encoded;
		}
	}

	/**
	 * Whether the first time stamp is later than the second. Both are the appliance's stamps:
	 * milliseconds since 1970 or a date and time; a stamp that can't be read is never later.
	 */
	public static boolean after(String timestamp, String otherTimestamp) {
		long first = toMillis(timestamp);
		long second = toMillis(otherTimestamp);
		if (first < 0 || second < 0) {
			return false;
		}
		return first > second;
	}

	private static long toMillis(String timestamp) {
		if (timestamp == null) {
			return -1;
		}
		String value = timestamp.trim();
		if (value.isEmpty()) {
			return -1;
		}
		try {
			return Long.parseLong(value);
		} catch (NumberFormatException e) {
			// a date form then
		}
		for (String format : TIMESTAMP_FORMATS) {
			try {
				SimpleDateFormat parser = new SimpleDateFormat(format);
				parser.setLenient(false);
				Date date = parser.parse(value);
				return date.getTime();
			} catch (ParseException e) {
				// next form
			}
		}
		return -1;
	}

	/**
	 * Whether the change of the resource at the path was marked by the tools (for the server's
	 * behaviour) to be skipped once; the mark is used up.
	 */
	public static boolean canSkipResourceChangeOnce(IServer server, IPath path) {
		if (server == null || path == null) {
			return false;
		}
		IWDServerBehaviour behaviour = (IWDServerBehaviour) server.loadAdapter(IWDServerBehaviour.class, null);
		return behaviour != null && behaviour.canSkipResourceChangeOnce(path);
	}

	/** The server modules the project makes (Web Tools' module factories asked), none when it makes none. */
	public static IModule[] getModules(IProject project) {
		return ServerUtil.getModules(project);
	}

	/**
	 * The password in the form the server definition stores it: Base64 of its UTF-8 bytes (the
	 * reverse of getDecodedPassword); null stays null.
	 */
	public static String getEncodedPassword(String password) {
		if (password == null) {
			return null;
		}
		try {
			return new String(Base64.encodeBase64(password.getBytes("UTF-8")), "US-ASCII"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (UnsupportedEncodingException e) {
			return password;
		}
	}

	/**
	 * The appliance's host name as the server definition should hold it: trimmed, without a
	 * scheme ("https://"), path or trailing slash; null when nothing of a host name is left or it
	 * holds characters no host name (or IPv4/IPv6 address) has.
	 */
	public static String validateHostName(String host) {
		if (host == null) {
			return null;
		}
		String name = host.trim();
		int scheme = name.indexOf("://"); //$NON-NLS-1$
		if (scheme >= 0) {
			name = name.substring(scheme + 3);
		}
		int slash = name.indexOf('/');
		if (slash >= 0) {
			name = name.substring(0, slash);
		}
		if (name.length() == 0) {
			return null;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == ':' || c == '[' || c == ']' || c == '_')) {
				return null;
			}
		}
		return name;
	}

	/** The appliance's status word (RUNNING, LAUNCHING, ...) in the user's language; others as they are. */
	public static String getTranslatedStatus(String status) {
		if (status == null) {
			return null;
		}
		String key = status.trim().toUpperCase();
		if ("RUNNING".equals(key)) { //$NON-NLS-1$
			return Messages.IWDServerUtil_STATUS_RUNNING;
		} else if ("LAUNCHING".equals(key)) { //$NON-NLS-1$
			return Messages.IWDServerUtil_STATUS_LAUNCHING;
		} else if ("STOPPED".equals(key)) { //$NON-NLS-1$
			return Messages.IWDServerUtil_STATUS_STOPPED;
		} else if ("TERMINATED".equals(key)) { //$NON-NLS-1$
			return Messages.IWDServerUtil_STATUS_TERMINATED;
		} else if ("TERMINATING".equals(key)) { //$NON-NLS-1$
			return Messages.IWDServerUtil_STATUS_TERMINATING;
		} else if ("ERROR".equals(key) || "FAILED".equals(key)) { //$NON-NLS-1$ //$NON-NLS-2$
			return Messages.IWDServerUtil_STATUS_ERROR;
		}
		return status;
	}

	/** The application id the appliance gave the module's cloud application on the server, or null. */
	public static String getApplicationID(IServer server, IModule module) {
		return MetadataManager.getInstance().getApplicationID(server.getId(), module.getId());
	}

	/** The id of the deployment of the module's cloud application on the server, or null. */
	public static String getDeploymentID(IServer server, IModule module) {
		return MetadataManager.getInstance().getDeploymentID(server.getId(), module.getId());
	}

	/**
	 * Asks the appliance whether the module's cloud application changed there since the workspace
	 * got it (its model or artifacts are newer there, or a synchronization check marked it); when
	 * so, the application model the appliance holds comes along. Null when the module has no
	 * application on the server or the check failed (logged); a failed request to the appliance (its
	 * licence check first) throws.
	 */
	public static SynchronizationCheckResult checkApplicationIncomingChangesFromServer(IServer server, IModule module,
			IProgressMonitor monitor) throws ExecutionException {
		String appID = getApplicationID(server, module);
		if (appID == null) {
			return null;
		}
		try {
			return checkIncomingChanges(server, module, appID, monitor);
		} catch (ExecutionException e) {
			throw e;
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
			return null;
		}
	}

	private static SynchronizationCheckResult checkIncomingChanges(IServer server, IModule module, String appID,
			IProgressMonitor monitor) throws Exception {
		IProgressMonitor pm = monitor == null ? new NullProgressMonitor() : monitor;
		boolean changed = IWDSyncCheckUtil.checkServerApplicationArtifactsSynchronization(server, module, pm);
		if (!changed) {
			IWDVAPSyncResult[] results = IWDSyncCheckUtil.checkServerApplicationsOnlySynchronization(server, pm);
			IModule[] modules = server.getModules();
			for (int i = 0; results != null && i < results.length && i < modules.length; i++) {
				if (modules[i].equals(module) && results[i] != null) {
					changed = results[i].getStatus() == IWDSyncResult.SYNC_STATUS_IS_CHANGED;
				}
			}
		}
		if (pm.isCanceled()) {
			throw new OperationCanceledException(Messages.IWDServerUtil_MSG_SYNC_CHECK_CANCELED);
		}
		String model = null;
		if (changed) {
			GetJSONAppModelFileOperation operation = new GetJSONAppModelFileOperation(
					ConnectionManager.getInstance().getConnection(server), appID);
			operation.execute(pm, null);
			if (operation.getResponse() != null && operation.getResponse().isGood()) {
				model = operation.getResponse().getContent();
			}
		}
		return new SynchronizationCheckResult(module, appID, changed, model);
	}

	/**
	 * Adds the cloud application of the model file (acquired from the appliance as appID, last
	 * modified then) to the server as a module, with the metadata of its artifacts; the server
	 * is left in serverState. Nothing happens when the file makes no module.
	 */
	public static void addCloudAppToServer(IPath modelFile, String appID, String lastModified,
			ApplicationArtifactMetadata[] aaData, IServer server, int serverState, IProgressMonitor monitor)
			throws CoreException {
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(modelFile);
		IModule module = null;
		for (IModule candidate : ServerUtil.getModules(file.getProject())) {
			if (candidate.getId().endsWith(modelFile.toString()) || candidate.getName().equals(modelFile.removeFileExtension().lastSegment())) {
				module = candidate;
			}
		}
		if (module == null) {
			return;
		}
		IWDServerBehaviour behaviour = (IWDServerBehaviour) server.loadAdapter(IWDServerBehaviour.class, monitor);
		if (behaviour != null) {
			behaviour.addAcquiredModule(module, appID, lastModified, aaData, serverState, monitor);
		}
	}
}
