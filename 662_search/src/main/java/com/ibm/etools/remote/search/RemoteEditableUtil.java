/*
 * Locates Remote System Explorer objects behind a workspace file or a host-prefixed location
 * string. The IFile methods first use the remote object cached in the file's SystemIFileProperties
 * and otherwise fall back to the subsystem id and remote path stored there. The string overloads
 * strip leading backslashes, take the first segment as host name and the rest as path, then hand
 * off to the host/path overload, which asks connected subsystems of matching hosts first and tries
 * disconnected ones only when forceConnect is set. isMVSPath and getHostPath are standalone string
 * helpers.
 */
package com.ibm.etools.remote.search;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileSubSystem;
import org.eclipse.rse.ui.view.ISystemEditableRemoteObject;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;

public class RemoteEditableUtil {


	
	/**
	 * Returns the subsystem of the cached editable object when one is stored; otherwise resolves
	 * the stored subsystem id through the registry, but only when both that id and a remote path
	 * are recorded, and returns null in every other case.
	 */
	public static ISubSystem getRemoteSubSystem(IFile file) {
		String path = null;
		SystemIFileProperties properties = new SystemIFileProperties(file);
		ISystemEditableRemoteObject remoteObjectEditable = (ISystemEditableRemoteObject) properties.getRemoteFileObject();
		if (remoteObjectEditable != null)
		{
			return remoteObjectEditable.getSubSystem();
		}
		else
		{
			String ssString = properties.getRemoteFileSubSystem();
			path = properties.getRemoteFilePath();
			if (path != null && ssString != null)
			{
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				ISubSystem ss = sr.getSubSystem(ssString);
				return ss;
			}
		}
		return null;
	}
	
	
	/**
	 * Synchronized on the class, so callers resolve one file at a time. Without a cached object
	 * only the host name of the stored subsystem is kept, so the host/path search may return an
	 * object from any matching subsystem on that host.
	 */
	public static synchronized ISystemEditableRemoteObject getRemoteEditable(IFile file, boolean forceConnect)
	{

		SystemIFileProperties properties = new SystemIFileProperties(file);
		ISystemEditableRemoteObject editable = (ISystemEditableRemoteObject) properties.getRemoteFileObject();
		if (editable != null)
		{
			return editable;
		}

		String subsystemPath = properties.getRemoteFileSubSystem();
		String path = properties.getRemoteFilePath();
		if (path != null){
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			ISubSystem subSystem = sr.getSubSystem(subsystemPath);
			String hostName = subSystem.getHost().getHostName();
			return getRemoteEditable(hostName, path, forceConnect);
		}
		return null;
	}
		
	
	/**
	 * Returns false at the first lowercase letter, or when the path does not begin with '/' and
	 * holds a second '/'; digits and punctuation are not checked. For example "SYS1.PARMLIB" gives
	 * true, "/u/user" gives false at 'u', "A/B/C" gives false at its second slash, and an empty
	 * string gives true.
	 */
	public static boolean isMVSPath(String path)
	{

		boolean isAllUpperCase = true;
		int numChars = 0;
		int numSlashes = 0;
		for (int i = 0; i < path.length() && isAllUpperCase; i++)
		{
			char c = path.charAt(i);
			if (Character.isLetter(c) && (numChars > 4 || Character.isLowerCase(c)))
			{
				numChars ++;
				isAllUpperCase = false;
			}
			else if (c == '/')
			{
				numSlashes++;
				if (!path.startsWith("/")) //$NON-NLS-1$
				{
					if (numSlashes > 1)
					{
						return false;
					}
				}
			}
		}

		return isAllUpperCase;
	
	}
	
	/**
	 * Treats the text up to the first slash, backslash or comma as the host and returns the rest
	 * with backslashes turned into slashes: \\myhost\dir\a.c becomes dir/a.c. Input with no
	 * separator makes the substring call throw StringIndexOutOfBoundsException.
	 */
	public static String getHostPath(String locationPath)
	{
		if (locationPath.startsWith("\\\\")) //$NON-NLS-1$
		{
			locationPath = locationPath.substring(2, locationPath.length());
		}
		String[] segs = locationPath.replace('\\', ',').replace('/', ',').split(","); //$NON-NLS-1$ //$NON-NLS-2$
		String s = segs[0];
		String path = locationPath.substring(segs[0].length() + 1).replace('\\', '/');
		return path;
	}
	
	
	/**
	 * Searches connected subsystems only, since forceConnect is passed as false.
	 */
	public static ISystemEditableRemoteObject getRemoteEditable(String locationPath)
	{
		return getRemoteEditable(locationPath, false);
	}
	
	
	/**
	 * Unlike getHostPath this also strips a single leading backslash, so \host\a\b.c splits into
	 * host "host" and path "a/b.c".
	 */
	public static ISystemEditableRemoteObject getRemoteEditable(String locationPath, boolean forceConnect)
	{
		if (locationPath.startsWith("\\\\"))		 //$NON-NLS-1$
		{
			locationPath = locationPath.substring(2, locationPath.length());
		}
		else if (locationPath.startsWith("\\")) //$NON-NLS-1$
		{
			locationPath = locationPath.substring(1, locationPath.length());
		}
		
		String[] segs = locationPath.replace('\\', ',').replace('/', ',').split(","); //$NON-NLS-1$ //$NON-NLS-2$
		String hostname = segs[0];
		String path = locationPath.substring(segs[0].length() + 1).replace('\\', '/');


		return getRemoteEditable(hostname, path, forceConnect);
	}
	
	
	public static ISystemEditableRemoteObject getRemoteEditable(String hostname, String path, boolean forceConnect){
		
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		IHost[] connections = sr.getHosts();
		List disconnectedSubsystems = new ArrayList();
		for (int i = 0; i < connections.length; i++)
		{
			IHost con = connections[i];
			// Host name and alias are both compared ignoring case, so a host can be reached under
			// either name.
			if (con.getHostName().equalsIgnoreCase(hostname) || (con.getAliasName().equalsIgnoreCase(hostname)))
			{
				ISubSystem[] sses = con.getSubSystems();
				for (int s = 0; s < sses.length; s++)
				{
					ISubSystem ss = sses[s];
					if (ss instanceof SubSystem || ss instanceof RemoteFileSubSystem)
					{
						if (ss.isConnected())
						{
							String filePath = path;
							if (ss instanceof RemoteFileSubSystem)
							{
								// File subsystems are asked for an absolute path, so "a/b.c"
								// becomes "/a/b.c"; other subsystems get the path unchanged.
								filePath = "/" + path; //$NON-NLS-1$
							}
							// Any exception from the lookup is printed and the search moves on to
							// the next subsystem.
							try 
							{
								ss.getClass().getName();
								
								IAdaptable adaptable = (IAdaptable) ss.getObjectWithAbsoluteName(filePath);
								
								if (adaptable == null)
									continue;
								ISystemRemoteElementAdapter elementAdapter = 
										(ISystemRemoteElementAdapter) adaptable.getAdapter(ISystemRemoteElementAdapter.class);
								// An element the adapter cannot edit, or a missing or non-existent
								// editable object, skips to the next subsystem rather than ending
								// the search.
								if (elementAdapter.canEdit(adaptable)) {
									ISystemEditableRemoteObject remoteObject = elementAdapter.getEditableRemoteObject(adaptable);
									if ((remoteObject == null) || (!remoteObject.exists()))
										continue;
									return remoteObject;
								}
							} catch (Exception e) {
								// element not found under this subsystem - skip it
								e.printStackTrace();
							}
						}
						else 
						{
							// add this subsystem to the queue of disconnected subsystems
							disconnectedSubsystems.add(ss);
						}
					}
				}
			}
		}

		// Did not find the file under a connected subsystem.  Go through the queue of disconnected
		// subsystems and see if the file is there.
		for (int d = 0; d < disconnectedSubsystems.size() && forceConnect; d++)
		{
			// Reached only when forceConnect is true; queued subsystems are tried in the order
			// found, with the same path and skip rules as above.
			SubSystem dss = (SubSystem)disconnectedSubsystems.get(d);
			String filePath = path;
			if (dss instanceof RemoteFileSubSystem)
			{
				filePath = "/" + path; //$NON-NLS-1$
			}
			try 
			{
				IAdaptable adaptable = (IAdaptable) dss.getObjectWithAbsoluteName(filePath);
				if (adaptable == null)
					continue;
				ISystemRemoteElementAdapter elementAdapter = 
						(ISystemRemoteElementAdapter) adaptable.getAdapter(ISystemRemoteElementAdapter.class);
				if (elementAdapter.canEdit(adaptable)) {
					ISystemEditableRemoteObject remoteObject = elementAdapter.getEditableRemoteObject(adaptable);
					if ((remoteObject == null) || (!remoteObject.exists()))
						continue;
					return elementAdapter.getEditableRemoteObject(adaptable);
				}
			} catch (Exception e) {
				// element not found under this subsystem - skip it
				e.printStackTrace();
			}
			
		}

		// Null when no subsystem on a matching host yields an existing editable object.
		return null;
	}

	
	
}
