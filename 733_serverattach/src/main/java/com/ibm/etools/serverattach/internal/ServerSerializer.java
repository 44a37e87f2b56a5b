package com.ibm.etools.serverattach.internal;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.XMLMemento;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Instantiates and loads remote attach servers.
 */
public class ServerSerializer
{
	/**
	 * The stored integer under this key is compared against the requested server type, so it
	 * doubles as the type marker, not a format version.
	 */
	protected static final String VERSION_PROPERTY = "version";

	/**
	 * Supported server types
	 */
	public static final int GENERIC       = 0;
	/**
	 * The type values double as registry keys: createInstance looks them up by their decimal
	 * string, so 4 becomes "4".
	 */
	public static final int WEBSPHERE_V4  = 4;
	public static final int WEBSPHERE_V5  = 5;

	/**
	 * ServerSerializer constructor
	 */
	protected ServerSerializer() {}

	/**
	 * Create an attach server from the extension registered under the given key.
	 * 
	 * @param index java.lang.String
	 * @return the server, or null if none is registered or it could not be created
	 */
	protected AbstractServer createInstance(String index) {
		// Registry keys are strings; callers pass the server type converted with type + "".
		IConfigurationElement element = (IConfigurationElement) RemoteServerAttachPlugin.serverHashtable.get(index);
		if (element == null)
			return null;
		
		// A CoreException while creating the extension is swallowed, so the caller sees the same
		// null as for an unregistered key.
		try {
			return (AbstractServer) element.createExecutableExtension("server");
		} catch (CoreException e) { }
		return null;
	}

	/**
	 * Load a server from a URL.
	 * 
	 * @param serverType int - server type
	 * @param filename java.net.URL - location to load the server from
	 * @param monitor IProgressMonitor - a progress monitor
	 * @return an AbstractServer, or null if the loaded file
	 *    was not compatible with the server type requested
	 * @exception ServerException
	 */
	public static AbstractServer load(int serverType, URL filename, IProgressMonitor monitor) throws ServerException {
		// Every failure inside, including the nulls returned below being ruled out, is wrapped in
		// a ServerException carrying the cause.
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			// Four units of work: parse, create, load state, finish; each worked(1) below accounts
			// for one.
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 4);
			
			IMemento mem = XMLMemento.loadMemento(filename);
			
			// A file whose stored type differs from the requested one yields null rather than an
			// error.
			int type = mem.getInteger(VERSION_PROPERTY);
			monitor.worked(1);
			
			if (serverType != type)
				return null;

			AbstractServer instance = null;
			ServerSerializer serializer = new ServerSerializer();
			// Builds the registry key from the stored type, e.g. 5 becomes "5".
			instance = serializer.createInstance(type + "");

			if (instance == null)
				return null;
	
			monitor.worked(1);
	
			// load instance state
			instance.loadState(mem);
	
			// Name and remote host are set after loadState, so they win over anything loadState
			// assigned to them.
			instance.setName(mem.getString("name"));
			instance.setRemoteHost(mem.getString("remoteHost"));
	
			monitor.worked(1);
			// Cancellation is only checked after state is loaded, so a cancelled load still did
			// the full parse but returns null.
			if (monitor.isCanceled())
				return null;
	
			monitor.worked(1);
			monitor.done();

			return instance;
		} catch (Exception e) {
			// log the exception
			Trace.trace("Could not load remote attach server from " + filename.toExternalForm(), e);
			// This path does not call monitor.done(), unlike the resource overload.
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), e));
		}
	}

	/**
	 * Load a server from a file resource.
	 * 
	 * @param serverType int - server type
	 * @param file org.eclipse.core.resources.IResource - location to load the server from
	 * @param monitor IProgressMonitor - a progress monitor
	 * @return an AbstractServer, or null if the loaded file
	 *    was not compatible with the server type requested
	 * @exception ServerException
	 */
	public static AbstractServer load(int serverType, IResource file, IProgressMonitor monitor) throws ServerException {
		// Same steps as the URL overload, but reads the contents of a workspace file.
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 4);
			
			// The resource must be a file; any other resource type fails the cast and ends as a
			// ServerException.
			IFile file2 = (IFile) file;
			
			// A missing file is reported as an error rather than returning null.
			if (!file2.exists())
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), null));
			
			IMemento mem = XMLMemento.loadMemento(file2.getContents());
	
			int type = mem.getInteger(VERSION_PROPERTY);
			monitor.worked(1);
			
			if (serverType != type)
				return null;

			AbstractServer instance = null;
			ServerSerializer serializer = new ServerSerializer();
			// Unlike the URL overload, a null here is not checked, so an unregistered type
			// surfaces as a ServerException from the next call.
			instance = serializer.createInstance(type + "");
	
			monitor.worked(1);
	
			// load instance state
			instance.loadState(mem);
	
			instance.setName(mem.getString("name"));
			instance.setRemoteHost(mem.getString("remoteHost"));
			
			monitor.worked(1);
			if (monitor.isCanceled())
				return null;
	
			monitor.worked(1);
			monitor.done();

			return instance;
		} catch (Exception e) {
			// Ends the task before rethrowing so the monitor is not left open.
			monitor.done();
			// log the exception
			Trace.trace("Could not load remote attach server from " + file.getLocation(), e);
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), e));
		}
	}

	/**
	 * Reload a server from a file resource.
	 * 
	 * @param serverType int - server type
	 * @param file org.eclipse.core.resources.IResource - location to load the server from
	 * @param monitor IProgressMonitor - a progress monitor
	 * @param server the server to reload
	 * @exception ServerException
	 */
	public static void reload(int serverType, IResource file, IProgressMonitor monitor, AbstractServer server) throws ServerException {
		// Updates an existing server in place instead of creating a new one; a type mismatch is an
		// error here, not a null.
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 4);
			
			IFile file2 = (IFile) file;
			
			if (!file2.exists())
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), null));
			
			IMemento mem = XMLMemento.loadMemento(file2.getContents());
	
			int type = mem.getInteger(VERSION_PROPERTY);
			monitor.worked(1);
			
			if (serverType != type)
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), null));
	
			// load instance state
			AbstractServer instance = server;
			// State is loaded into the caller's server, so a failure part way leaves it partly
			// updated.
			instance.loadState(mem);

			monitor.worked(1);
	
			instance.setName(mem.getString("name"));
			instance.setRemoteHost(mem.getString("remoteHost"));
	
			// Two units at once bring the total to the four begun above, since this path skips the
			// separate create step.
			monitor.worked(2);
			monitor.done();
		} catch (Exception e) {
			// Unlike load, failures here are not traced before being rethrown.
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), e));
		}
	}

	/**
	 * Reload a server from a URL.
	 * 
	 * @param serverType int - server type
	 * @param location java.net.URL - location to load the server from
	 * @param monitor IProgressMonitor - a progress monitor
	 * @param server the server to reload
	 * @exception ServerException
	 */
	public static void reload(int serverType, URL location, IProgressMonitor monitor, AbstractServer server) throws ServerException {
		// URL counterpart of the resource reload, with the same type check and update order.
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 4);
			
			IMemento mem = XMLMemento.loadMemento(location);
	
			int type = mem.getInteger(VERSION_PROPERTY);
			monitor.worked(1);
			
			if (serverType != type)
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), null));
	
			// load instance state
			AbstractServer instance = server;
			instance.loadState(mem);

			monitor.worked(1);
	
			instance.setName(mem.getString("name"));
			instance.setRemoteHost(mem.getString("remoteHost"));
	
			// Completes the four units begun above.
			monitor.worked(2);
			monitor.done();
		} catch (Exception e) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"), e));
		}
	}
}
