package com.ibm.etools.systems.pushtoclient.core.extensions;

import com.ibm.etools.systems.pushtoclient.core.Activator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

/**
 * Moves configurations between this workbench and hosts. An exported configuration is a zip file
 * (.cfg) holding a folder per extension (named by its id), filled by the extension's
 * exportToCache, and a pushtoclient.properties file (forceUpdate). Both directions go through a
 * cache folder in the workspace's RemoteSystemsTempFiles project.
 */
public class ConfigurationExtensionManager {

	public static final String TEMP_PROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$
	public static final String CACHE_FOLDER = "pushtoclient"; //$NON-NLS-1$
	public static final String PROPERTIES_FILE = "pushtoclient.properties"; //$NON-NLS-1$

	private static ConfigurationExtensionManager _instance;

	public static synchronized ConfigurationExtensionManager getInstance() {
		if (_instance == null) {
			_instance = new ConfigurationExtensionManager();
		}
		return _instance;
	}

	/** The extension whose folder in a configuration has this name (its id); null if none. */
	public IConfigurationExtension getConfigurationExtension(String id) {
		return ConfigurationExtensionRegistry.getInstance().getExtension(id);
	}

	/**
	 * Exports the chosen elements of an export tree to a file on a host, in the folder remotePath
	 * (created if missing). Returns the uploaded file, or null when the host could not take it.
	 */
	public IRemoteFile exportConfiguration(ConfigurationRoot root, IHost host, String remotePath, String filename,
			boolean forceUpdate, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		File zip = null;
		try {
			IFolder cache = freshCacheFolder("export", monitor); //$NON-NLS-1$
			for (IConfigurationElement element : root.getChildren()) {
				IConfigurationExtension extension = extensionOf(element);
				if (element.isSetToExport() && extension != null) {
					IFolder folder = cache.getFolder(extension.getId());
					folder.create(true, true, monitor);
					extension.exportToCache(element, folder, monitor);
				}
			}
			Properties properties = new Properties();
			properties.setProperty("forceUpdate", Boolean.toString(forceUpdate)); //$NON-NLS-1$
			OutputStream out = new FileOutputStream(new File(cache.getLocation().toFile(), PROPERTIES_FILE));
			try {
				properties.store(out, null);
			} finally {
				out.close();
			}
			cache.refreshLocal(IResource.DEPTH_INFINITE, monitor);

			zip = File.createTempFile("pushtoclient", ".cfg"); //$NON-NLS-1$ //$NON-NLS-2$
			zip(cache.getLocation().toFile(), zip);

			IRemoteFileSubSystem fs = RemoteFileUtility.getFileSubSystem(host);
			IRemoteFile folder = fs.getRemoteFileObject(remotePath, monitor);
			if (!folder.exists()) {
				fs.createFolders(folder, monitor);
			}
			String separator = remotePath.indexOf('\\') >= 0 ? "\\" : "/"; //$NON-NLS-1$ //$NON-NLS-2$
			String target = remotePath.endsWith(separator) ? remotePath + filename : remotePath + separator + filename;
			fs.upload(zip.getAbsolutePath(), null, target, null, monitor);
			return fs.getRemoteFileObject(target, monitor);
		} catch (SystemMessageException e) {
			log("Export to " + host.getAliasName() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			log("Export failed", e); //$NON-NLS-1$
		} catch (IOException e) {
			log("Export failed", e); //$NON-NLS-1$
		} finally {
			if (zip != null) {
				zip.delete();
			}
		}
		return null;
	}

	/** Unpacks a configuration file into the import cache folder and returns that folder. */
	public IFolder importToCache(File configuration, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		try {
			IFolder cache = freshCacheFolder("import", monitor); //$NON-NLS-1$
			unzip(configuration, cache.getLocation().toFile());
			cache.refreshLocal(IResource.DEPTH_INFINITE, monitor);
			return cache;
		} catch (CoreException e) {
			log("Import of " + configuration + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IOException e) {
			log("Import of " + configuration + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return null;
	}

	/** Fetches a configuration file from its host and unpacks it into the import cache folder. */
	public IFolder importToCache(IRemoteFile configuration, IProgressMonitor monitor) {
		File local = null;
		try {
			local = File.createTempFile("pushtoclient", ".cfg"); //$NON-NLS-1$ //$NON-NLS-2$
			configuration.getParentRemoteFileSubSystem().download(configuration, local.getAbsolutePath(), null, monitor);
			return importToCache(local, monitor);
		} catch (SystemMessageException e) {
			log("Download of " + configuration.getAbsolutePath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IOException e) {
			log("Download of " + configuration.getAbsolutePath() + " failed", e); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			if (local != null) {
				local.delete();
			}
		}
		return null;
	}

	/** Applies the chosen elements of an import tree, each through its extension. */
	public void importConfiguration(ConfigurationRoot root, IProgressMonitor monitor) {
		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}
		for (IConfigurationElement element : root.getChildren()) {
			IConfigurationExtension extension = extensionOf(element);
			if (element.isSetToExport() && extension != null) {
				extension.importToWorkspace(element, monitor);
			}
		}
	}

	private static IConfigurationExtension extensionOf(IConfigurationElement element) {
		return element instanceof ConfigurationElement ? ((ConfigurationElement) element).getExtension() : null;
	}

	/** An empty folder pushtoclient/name in the temporary files project (made if missing). */
	private static IFolder freshCacheFolder(String name, IProgressMonitor monitor) throws CoreException {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(TEMP_PROJECT);
		if (!project.exists()) {
			project.create(monitor);
		}
		if (!project.isOpen()) {
			project.open(monitor);
		}
		IFolder parent = project.getFolder(CACHE_FOLDER);
		if (!parent.exists()) {
			parent.create(true, true, monitor);
		}
		IFolder folder = parent.getFolder(name);
		if (folder.exists()) {
			folder.delete(true, monitor);
		}
		folder.create(true, true, monitor);
		return folder;
	}

	static void zip(File folder, File zipFile) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile));
		try {
			addToZip(out, folder, ""); //$NON-NLS-1$
		} finally {
			out.close();
		}
	}

	private static void addToZip(ZipOutputStream out, File folder, String prefix) throws IOException {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			String name = prefix + f.getName();
			if (f.isDirectory()) {
				out.putNextEntry(new ZipEntry(name + "/")); //$NON-NLS-1$
				out.closeEntry();
				addToZip(out, f, name + "/"); //$NON-NLS-1$
			} else {
				out.putNextEntry(new ZipEntry(name));
				InputStream in = new FileInputStream(f);
				try {
					copy(in, out);
				} finally {
					in.close();
				}
				out.closeEntry();
			}
		}
	}

	/** Unpacks a zip file into a folder; entries that would land outside it are refused. */
	static void unzip(File zipFile, File folder) throws IOException {
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			String root = folder.getCanonicalPath() + File.separator;
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(folder, entry.getName());
				if (!target.getCanonicalPath().startsWith(root)) {
					throw new IOException("Entry outside the configuration: " + entry.getName()); //$NON-NLS-1$
				}
				if (entry.isDirectory()) {
					target.mkdirs();
				} else {
					target.getParentFile().mkdirs();
					OutputStream out = new FileOutputStream(target);
					try {
						copy(in, out);
					} finally {
						out.close();
					}
				}
			}
		} finally {
			in.close();
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[64 * 1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	private static void log(String message, Throwable t) {
		Activator.log(new Status(Status.ERROR, Activator.PLUGIN_ID, message, t));
	}
}
