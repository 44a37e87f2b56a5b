package com.ibm.etools.unix.ui.widgets;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.internal.files.ui.dialogs.SystemSelectRemoteFileOrFolderDialog;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.swt.widgets.Shell;

/**
 * Remote browsing helpers of the UNIX tools' forms and dialogs.
 */
public class UnixUIUtil {

	private UnixUIUtil() {
	}

	/**
	 * Lets the user pick a remote folder on any connection, starting from initialLocation.
	 * @return the absolute path chosen, or null when cancelled
	 */
	public static String browseRemoteLocation(Shell shell, String initialLocation) {
		return browse(shell, null, initialLocation, false);
	}

	/**
	 * Lets the user pick a remote folder (or a file when fileMode) on the given connection,
	 * starting from initialLocation.
	 * @return the absolute path chosen, or null when cancelled
	 */
	public static String browseRemoteLocationOneConnection(Shell shell, IHost host, String initialLocation, boolean fileMode) {
		return browse(shell, host, initialLocation, fileMode);
	}

	private static String browse(Shell shell, IHost host, String initialLocation, boolean fileMode) {
		SystemSelectRemoteFileOrFolderDialog dialog = new SystemSelectRemoteFileOrFolderDialog(shell, fileMode);
		String path = stripHostName(initialLocation);
		if (host != null && path != null && path.length() > 0) {
			IRemoteFileSubSystem subsystem = RemoteFileUtility.getFileSubSystem(host);
			if (subsystem != null) {
				try {
					IRemoteFile start = subsystem.getRemoteFileObject(path, new NullProgressMonitor());
					if (start != null) {
						dialog.setPreSelection(start);
					}
				} catch (Exception e) {
					// no pre-selection: the dialog starts empty
				}
			}
		}
		if (dialog.open() != Window.OK) {
			return null;
		}
		Object output = dialog.getOutputObject();
		if (output instanceof IRemoteFile) {
			return ((IRemoteFile) output).getAbsolutePath();
		}
		return null;
	}

	/** The connection of the alias (ignoring case); null if none is defined. */
	public static IHost getHostForConnectionName(String connectionName) {
		if (connectionName == null) {
			return null;
		}
		IHost[] hosts = RSECorePlugin.getTheSystemRegistry().getHosts();
		for (int i = 0; i < hosts.length; i++) {
			if (connectionName.equalsIgnoreCase(hosts[i].getAliasName())) {
				return hosts[i];
			}
		}
		return null;
	}

	/** The connections to Unix systems (Unix, Linux, AIX system types). */
	public static IHost[] getUnixHosts() {
		List<IHost> result = new ArrayList<IHost>();
		IHost[] hosts = RSECorePlugin.getTheSystemRegistry().getHosts();
		for (int i = 0; i < hosts.length; i++) {
			IRSESystemType type = hosts[i].getSystemType();
			String id = type == null ? null : type.getId();
			if (IRSESystemType.SYSTEMTYPE_UNIX_ID.equals(id) || IRSESystemType.SYSTEMTYPE_LINUX_ID.equals(id)
					|| IRSESystemType.SYSTEMTYPE_AIX_ID.equals(id)) {
				result.add(hosts[i]);
			}
		}
		return result.toArray(new IHost[result.size()]);
	}

	/** Whether remote programs can be launched on a system type (Unix, Linux, AIX). */
	public static boolean isValidLaunchSystemType(IRSESystemType type) {
		String id = type == null ? null : type.getId();
		return IRSESystemType.SYSTEMTYPE_UNIX_ID.equals(id) || IRSESystemType.SYSTEMTYPE_LINUX_ID.equals(id)
				|| IRSESystemType.SYSTEMTYPE_AIX_ID.equals(id);
	}

	/** "(connection) /path" → "/path"; other text unchanged. */
	private static String stripHostName(String location) {
		if (location != null && location.startsWith("(")) { //$NON-NLS-1$
			int end = location.indexOf(')');
			if (end > 0) {
				return location.substring(end + 1).trim();
			}
		}
		return location;
	}
}
