package com.ibm.etools.sca.internal.server.websphere.core;

import java.io.File;
import java.util.HashMap;
import java.util.Hashtable;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 */
public class Activator extends Plugin {

	/**
	 * The plug-in ID.
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.sca.server.websphere.core"; //$NON-NLS-1$

	//The shared instance
	private static Activator plugin;
	
	private static DebugTrace trace;
	
	// Used to store temp dirs created for servers
	private static HashMap<String, String> serverTempDirs = new HashMap<String, String>();
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);

		plugin = this;

		
		// Clearing the state location here deletes any tmpN directories left from an earlier
		// session, so the in-memory map below starts empty and matches the disk.
		deleteTempDirectories(new NullProgressMonitor());
		// The trace listener is registered after super.start and after plugin is set, because
		// deleteTempDirectories and the trace calls read getDefault().
		Trace internalTrace = new Trace();
		Hashtable<String, String> properties = new Hashtable<String, String>(1);
		properties.put(DebugOptions.LISTENER_SYMBOLICNAME, PLUGIN_ID);
		context.registerService(DebugOptionsListener.class.getName(), internalTrace, properties);		
		// The trace is fetched after registration so that Trace.updateOptions has had a chance to
		// set its flags.
		trace = internalTrace.getDebugTrace();
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// After stop, getDefault returns null, so the static temp directory helpers must not be
		// called.
		plugin = null;
		super.stop(context);

	}

	/**
	 * Returns the shared instance.
	 */
	public static Activator getDefault() {
		return plugin;
	}
	
	/**
	 * Creates a temp directory for this server.
	 * 
	 * @param server
	 * @return whether the created directory is writable
	 */
	private static boolean createServerTempDirectory(IServer server) {

		String serverId = server.getId();

		// Create a temp directory to use for extracting projects
		IPath statePath = Activator.getDefault().getStateLocation();

		String tmpDirName = null;

		int i = 0;
		File tmpDirFile = null;

		// Probes tmp0, tmp1, ... until a name is free, so a directory already on disk is never
		// reused for another server.
		while (tmpDirFile == null || tmpDirFile.exists()) {
			tmpDirName = "tmp" + i; //$NON-NLS-1$
			tmpDirFile = statePath.append(tmpDirName).toFile();
			i++;
		}

		// The mkdirs result is not checked; the caller only learns of failure through canWrite.
		tmpDirFile.mkdirs();

		// Remember where the server temp directory is
		serverTempDirs.put(serverId, tmpDirFile.toString());

		// This returns false when the directory could not be created, but the map entry is still
		// kept.
		return tmpDirFile.canWrite();
	}

	/**
	 * Returns the temp directory for this server, creating it if needed.
	 * 
	 * @return
	 */
	public static IPath getServerTempDirectory(IServer server) {
		String serverId = server.getId();
		// Each server id gets one directory per session, so repeated calls for the same server
		// return the same path.
		if (!serverTempDirs.containsKey(serverId)) {
			createServerTempDirectory(server);
		}

		return new Path((String) serverTempDirs.get(serverId));
	}

	
	/**
	 * Delete all of the temp directories we have created so far.
	 */
	public static void deleteTempDirectories(IProgressMonitor monitor) {
		IPath statePath = Activator.getDefault().getStateLocation();
		File tmp_dir = statePath.toFile();

		if (tmp_dir.exists() && tmp_dir.isDirectory()) {

			try {
				File[] files = tmp_dir.listFiles();
				// listFiles returns null when the directory cannot be read; the catch below then
				// swallows the resulting exception.
				int size = files.length;
				// Each entry counts as 10 work units. For example, 3 entries give 30.
				monitor.beginTask(NLS.bind("", new String[]{tmp_dir.getAbsolutePath()}), size * 10);
				for (int i = 0; i < size; i++) {
					File current = files[i];
					if (current.isFile()) {
						current.delete();
						monitor.worked(10);
					} else if (current.isDirectory()) {
						monitor.subTask(NLS.bind("", new String[]{current.getAbsolutePath()}));
						// The recursive call starts its own beginTask on the same monitor.
						deleteDirectory(current, monitor);
					}
				}		
				monitor.done();
			} catch (Exception e) {
				if (Trace.DEBUG) {
					getTrace().trace(null, e.getMessage(), e);
				}

			}
		}
	}

	/**
	 * Recursively delete the provided directory.
	 * 
	 * @param dir
	 */
	public static void deleteDirectory(File dir, IProgressMonitor monitor) {
		if (dir.exists() && dir.isDirectory()) {

			try {
				File[] files = dir.listFiles();
				int size = files.length;
				monitor.beginTask(NLS.bind("", new String[]{dir.getAbsolutePath()}), size * 10);
				for (int i = 0; i < size; i++) {
					File current = files[i];
					if (current.isFile()) {
						current.delete();
						monitor.worked(10);
					} else if (current.isDirectory()) {
						monitor.subTask(NLS.bind("", new String[]{current.getAbsolutePath()}));
						deleteDirectory(current, monitor);
					}
				}
				// The directory is only removed after its contents, since File.delete fails on a
				// directory that is not empty.
				dir.delete();		
				monitor.done();
			} catch (Exception e) {
				if (Trace.DEBUG) {
					getTrace().trace(null, e.getMessage(), e);
				}

			}
		}
	}

	/**
	 * Delete all the files from the filepath.  It returns true if all of the  
	 * delete operations return true.  Returns false otherwise
	 * @param filepath
	 * @return
	 */
	public static boolean deleteFilesFromDirectory(String filepath) {
		boolean rc = false;
		
		if (filepath == null)
			return false;
			
		File workdir = new File(filepath);
		// This removes only the top-level entries. A subdirectory that is not empty fails to
		// delete and makes the result false.
		if (workdir.isDirectory()) {
			String fileList[] = workdir.list();
			
			rc = true;
			
			// File.list returns null on an I/O error; in that case the method still reports true.
			if (fileList == null)
				return rc;
			
		    for (int i=0;i<fileList.length;i++) {
		    	File aFile = new File(filepath + File.separator + fileList[i]);
		    	if (aFile.exists())
		  		    rc &= aFile.delete();
		    }
		}
		
		return rc;
	}
	/**
	 * Returns the trace
	 */
	public static DebugTrace getTrace() {
		return trace;
	}
	
}
