/*
 * Resolves a local file, or a host-qualified location string, to an RSE editable remote object or
 * to the subsystem that owns it. The IFile entry points first use the remote object recorded in
 * the file's SystemIFileProperties, then fall back to the subsystem and path stored there.
 * Location strings of the form \\host\path are split into a host name and a path. The
 * host-and-path getRemoteEditable then searches each registered connection whose host or alias
 * name matches. It asks connected subsystems first, and asks disconnected ones afterwards only
 * when forceConnect is set. isMVSPath and getHostPath are standalone string helpers.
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

	public static ISubSystem getRemoteSubSystem(IFile file) {
		String path = null;
		SystemIFileProperties properties = new SystemIFileProperties(file);
		ISystemEditableRemoteObject remoteObjectEditable = (ISystemEditableRemoteObject) properties.getRemoteFileObject();
		// A recorded editable object already knows its subsystem, so no registry lookup is needed.
		if (remoteObjectEditable != null) 
			return remoteObjectEditable.getSubSystem();
		
		String ssString = properties.getRemoteFileSubSystem();
		if (path != null && ssString != null){
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			ISubSystem ss = sr.getSubSystem(ssString);
			return ss;
		}
		return null;
	}

	/**
	 * Synchronized on the class, so concurrent callers are serialized. When the properties hold no
	 * editable object, the host name comes from the subsystem named in the properties. The stored
	 * remote path is then passed, with forceConnect, to the host-and-path overload.
	 */
	public static synchronized ISystemEditableRemoteObject getRemoteEditable(
			IFile file, boolean forceConnect) {
		SystemIFileProperties properties = new SystemIFileProperties(file);
		ISystemEditableRemoteObject editable = (ISystemEditableRemoteObject) properties
				.getRemoteFileObject();
		if (editable != null)
			return editable;
		// try to create new One
		String subsystemPath = properties.getRemoteFileSubSystem();
		String path = properties.getRemoteFilePath();
		if (path != null) {
			ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
			ISubSystem subSystem = sr.getSubSystem(subsystemPath);
			String hostName = subSystem.getHost().getHostName();
			return getRemoteEditable(hostName, path, forceConnect);
		}
		return null;
	}

	/**
	 * Treats a path as MVS only if it has no lower-case letter and, when it does not start with
	 * '/', at most one '/'. "USER.COBOL(PROG1)" and "USER.PDS/MEMBER" give true. "A/B/C" gives
	 * false at its second slash, and "/u/home" gives false at its first lower-case letter. An
	 * empty string gives true.
	 */
	public static boolean isMVSPath(String path) {
		// MVS paths are always all upper-case
		boolean isAllUpperCase = true;
		int numChars = 0;
		int numSlashes = 0;
		for (int i = 0; i < path.length() && isAllUpperCase; i++) {
			char c = path.charAt(i);
			if (Character.isLetter(c) && (numChars > 4 || Character.isLowerCase(c))) {
				numChars++;
				isAllUpperCase = false;
			}
			else if (c == '/') {	// more than one '/' in a relative path rules out MVS
				numSlashes++;
				if (!path.startsWith("/") && numSlashes > 1)
					return false;
			}
		}
		return isAllUpperCase;
	}
	
	/**
	 * Drops a leading double backslash and the first segment, which is the host, then returns the
	 * rest with backslashes turned into slashes: \\sys1\dir\a.txt becomes dir/a.txt. The input
	 * needs a separator after the host; otherwise substring runs past the end and throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String getHostPath(String locationPath) {
		if(locationPath.startsWith("\\\\")) //$NON-NLS-1$
			locationPath = locationPath.substring(2, locationPath.length());
		String segs[] = locationPath.replace('\\', ',').replace('/',',').split(","); //$NON-NLS-1$ //$NON-NLS-2$
		String hostname = segs[0];
		String path = locationPath.substring(segs[0].length()+1).replace('\\', '/');
		return path;
	}
	
	public static ISystemEditableRemoteObject getRemoteEditable(String locationPath) {
		return RemoteEditableUtil.getRemoteEditable(locationPath, false);
	}
	
	/**
	 * Also accepts a single leading backslash. For \\sys1\dir\a.txt, hostname is sys1 and path is
	 * dir/a.txt with no leading slash; the host-and-path overload adds one for RemoteFileSubSystem
	 * lookups.
	 */
	public static ISystemEditableRemoteObject getRemoteEditable(
			String locationPath, boolean forceConnect) {
		if(locationPath.startsWith("\\\\")) //$NON-NLS-1$
			locationPath = locationPath.substring(2, locationPath.length());
		else if(locationPath.startsWith("\\")) //$NON-NLS-1$
			locationPath = locationPath.substring(1, locationPath.length());
		String segs[] = locationPath.replace('\\', ',').replace('/', ',').split(
				","); //$NON-NLS-1$ //$NON-NLS-2$
		String hostname = segs[0];
		String path = locationPath.substring(segs[0].length() + 1).replace('\\',
				'/');		
		return RemoteEditableUtil.getRemoteEditable(hostname, path, forceConnect);
	}
	
	/**
	 * Returns the first existing editable remote object found among subsystems of hosts whose host
	 * or alias name matches hostname, ignoring case, or null when none is found.
	 */
	public static ISystemEditableRemoteObject getRemoteEditable(String hostname, String path, boolean forceConnect){
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		IHost[] connections = sr.getHosts();
		List disconnectedSubsystems = new ArrayList();
		for (int i = 0; i < connections.length; i++) {
			IHost con = connections[i];
			if (con.getHostName().equalsIgnoreCase(hostname) || con.getAliasName().equalsIgnoreCase(hostname)) {
				ISubSystem sses[] = con.getSubSystems();
				for (int s = 0; s < sses.length; s++) {
					ISubSystem ss = sses[s];
					// Connected subsystems are queried right away; disconnected ones are only
					// collected for the second loop.
					if (ss instanceof SubSystem || ss instanceof RemoteFileSubSystem){
						if(ss.isConnected()){
							String filePath = path;
							if (ss instanceof RemoteFileSubSystem)
								filePath = "/" + path; //$NON-NLS-1$
							try {
								String subSysName = ss.getClass().getName();
								IAdaptable adaptable = (IAdaptable) ss
										.getObjectWithAbsoluteName(filePath);
								// A subsystem that cannot resolve the name is skipped, so the next
								// subsystem gets a chance, and so is an object its adapter reports
								// as not editable. Exceptions are printed and likewise skipped.
								if (adaptable == null)
									continue;
								ISystemRemoteElementAdapter elementAdapter = (ISystemRemoteElementAdapter) adaptable
										.getAdapter(ISystemRemoteElementAdapter.class);
								if (!elementAdapter.canEdit(adaptable)){
									continue;
								}
								ISystemEditableRemoteObject remoteObject = (ISystemEditableRemoteObject) elementAdapter
										.getEditableRemoteObject(adaptable);
								if (remoteObject != null && remoteObject.exists()) {
									return remoteObject;
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else
							disconnectedSubsystems.add(ss);
					}
				}
			}
		}
		// try to connect
		for(int d = 0; d < disconnectedSubsystems.size() && forceConnect; d++){
			// Runs only when forceConnect is true, since the loop condition checks it on each
			// pass; with false nothing here executes and null is returned.
			SubSystem dss =  (SubSystem)disconnectedSubsystems.get(d);
			String filePath = path;
			if (dss instanceof RemoteFileSubSystem)
				filePath = "/" + path; //$NON-NLS-1$
			try {
				IAdaptable adaptable = (IAdaptable) dss.getObjectWithAbsoluteName(filePath);
				if (adaptable == null)
					continue;
				ISystemRemoteElementAdapter elementAdapter = (ISystemRemoteElementAdapter) adaptable
						.getAdapter(ISystemRemoteElementAdapter.class);
				if (!elementAdapter.canEdit(adaptable)){
					continue;
				}
				ISystemEditableRemoteObject remoteObject = (ISystemEditableRemoteObject) elementAdapter
						.getEditableRemoteObject(adaptable);
				if (remoteObject != null  && remoteObject.exists()) {
					return elementAdapter.getEditableRemoteObject(adaptable);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}			
		}
		return null;
	}
}
