package com.ibm.etools.portal.server.tools.common.admin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Comparator;
import java.util.stream.Stream;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

import com.ibm.etools.portal.server.tools.common.IWPServer;
import com.ibm.etools.portal.server.tools.common.WPSDebugConstants;

/**
 * An administrative command on one enterprise application of the portal server. The server's applications are
 * those of its profile: an application is installed when &lt;profile&gt;/installedApps/&lt;cell&gt;/&lt;name&gt;.ear
 * exists.
 */
public abstract class RemoteEARCommand {
	protected final String appName;
	protected final IWPServer server;

	protected RemoteEARCommand(String appName, IWPServer server) {
		this.appName = appName;
		this.server = server;
	}

	public abstract void execute() throws CoreException;

	/** The application's folder in the profile's installedApps. */
	protected File getInstalledEar() {
		return new File(new File(new File(server.getPortalProfileLocation(), "installedApps"), //$NON-NLS-1$
				WPSRemoteAdmin.getInstance().getCell(server)), appName + ".ear"); //$NON-NLS-1$
	}

	/** Copies a file or folder tree to target, replacing what is there. */
	protected static void copy(File source, File target) throws CoreException {
		try {
			delete(target);
			Path from = source.toPath();
			try (Stream<Path> paths = Files.walk(from)) {
				for (Path p : (Iterable<Path>) paths::iterator) {
					Path to = target.toPath().resolve(from.relativize(p).toString());
					if (Files.isDirectory(p)) {
						Files.createDirectories(to);
					} else {
						Files.createDirectories(to.getParent());
						Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
					}
				}
			}
		} catch (IOException e) {
			throw error(e.toString(), e);
		}
	}

	protected static void delete(File target) throws CoreException {
		if (!target.exists()) return;
		try (Stream<Path> paths = Files.walk(target.toPath())) {
			for (Path p : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator) {
				Files.delete(p);
			}
		} catch (IOException e) {
			throw error(e.toString(), e);
		}
	}

	protected static CoreException error(String message, Throwable e) {
		return new CoreException(new Status(IStatus.ERROR, WPSDebugConstants.WPSDEBUG_PLUGIN_ID, message, e));
	}
}
