/*
 * Finds the remote file and file subsystem behind a workspace file, or behind a host-prefixed
 * location string. getIRemoteFileSubSystem tries three sources in turn: the editable object cached
 * in SystemIFileProperties, the stored subsystem id with remote path, and a ConnectionManager
 * lookup of the file's connection path; a disconnected result is swapped for a connected file
 * subsystem from another connection to the same host name. getRemoteFile(IFile, boolean) starts
 * from that subsystem, re-fetches the file and caches a new editable object when none was stored.
 * getRemoteFile(String) picks a subsystem by host name instead, connecting one if needed.
 */
package com.ibm.etools.remote.search;

import com.ibm.tpf.connectionmgr.core.ConnectionManager;
import com.ibm.tpf.connectionmgr.core.ConnectionManagerHelper;
import com.ibm.tpf.connectionmgr.core.ConnectionPath;
import com.ibm.tpf.connectionmgr.core.LocateRemoteFileResult;
import com.ibm.tpf.connectionmgr.core.RSETempProjectManager;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;

public class RemoteFileUtil {

	
	
	/**
	 * Reads the path recorded in the file's properties; the other methods here treat null as no
	 * recorded path.
	 */
	public static String getRemoteFilePath(IFile file)
	{
		SystemIFileProperties properties = new SystemIFileProperties(file);
		return properties.getRemoteFilePath();
	}
	
	
	/* see if there is an alternate version of this subsystem that is connected */
	public static IRemoteFileSubSystem findAlternateConnectedIRemoteFileSubSystem(IHost originalConnection){
		
		// Host names are compared case-sensitively here and the identity check below excludes the
		// original connection; the first connected file subsystem found is returned, otherwise
		// null.
		String hostName = originalConnection.getHostName();
		ISystemRegistry registry = RSECorePlugin.getTheSystemRegistry();
		IHost[] connections = registry.getHosts();
		for (int i = 0; i < connections.length; i++)
		{
			IHost con = connections[i];
			if (con == originalConnection)
				continue;
			if (con.getHostName().equals(hostName))
			{
				IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(con);
				if (ss.isConnected())
				{
					return ss;
				}
			}
		}
		return null;
	}
	
	public static IRemoteFileSubSystem getIRemoteFileSubSystem(IFile file){
		IRemoteFile remoteFile = null;
		IRemoteFileSubSystem subSystem = null;
		String path = null;
		SystemIFileProperties properties = new SystemIFileProperties(file);
		Object remoteObjectEditable = properties.getRemoteFileObject();
		SystemEditableRemoteFile remoteEditable = null;
		// A cached object that is not a SystemEditableRemoteFile is ignored, and the stored id and
		// path are used instead.
		if (remoteObjectEditable != null && (remoteObjectEditable instanceof SystemEditableRemoteFile))
			remoteEditable = (SystemEditableRemoteFile)remoteObjectEditable;

		if (remoteEditable != null)
		{
			remoteFile = remoteEditable.getRemoteFile();
			subSystem = remoteFile.getParentRemoteFileSubSystem();
		}
		else
		{
			String ssString = properties.getRemoteFileSubSystem();
			path = properties.getRemoteFilePath();
			if (path != null && ssString != null)
			{
				ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
				ISubSystem ss = sr.getSubSystem(ssString);		
				// A subsystem that is not a file subsystem leaves the result null.
				if (ss instanceof IRemoteFileSubSystem)
				{
					subSystem = (IRemoteFileSubSystem) ss;
				}
				ss.isConnected();
			}

			else
			{
				// With no stored id or path, the file's temp-project location is resolved through
				// ConnectionManager and only a connected result is used.
				ConnectionPath fileLocation = RSETempProjectManager.getConnectionPathRepresentation(file);
		    	LocateRemoteFileResult result = ConnectionManager.getIRemoteFileFromConnectionPath(fileLocation, false, true);
		   	
		    	remoteFile = result.getConnectedResult();
		    	if (remoteFile != null)
		    	{
		    		subSystem = remoteFile.getParentRemoteFileSubSystem();
		    	}
			}
		}
		// The swap also repoints the cached editable object at the same absolute path on the
		// alternate subsystem; if that fetch fails the subsystem is still swapped but the editable
		// keeps its old file.
		if (subSystem != null && !subSystem.isConnected()) {
			IRemoteFileSubSystem alternateSubSystem = findAlternateConnectedIRemoteFileSubSystem(subSystem.getHost());
			if (alternateSubSystem != null) {
				subSystem = alternateSubSystem;
				if (remoteEditable != null) {
					try {
						remoteFile = alternateSubSystem.getRemoteFileObject(remoteFile.getAbsolutePath(), null);
						remoteEditable.setRemoteFile(remoteFile);
					} catch (Exception e) {
						// did our best try
					}
				}
			}
		}
		return subSystem;	
	}
	
	public static IRemoteFile getRemoteFile(IFile file, boolean forceConnect)
	{
		IRemoteFile remoteFile = null;
		IRemoteFileSubSystem subSystem = getIRemoteFileSubSystem(file);
		if (subSystem != null){
			String path = null;
			SystemIFileProperties properties = new SystemIFileProperties(file);
			SystemEditableRemoteFile remoteEditable = (SystemEditableRemoteFile)properties.getRemoteFileObject();
			if (remoteEditable != null)
			{
				remoteFile = remoteEditable.getRemoteFile();
				// The subsystem may have been swapped by getIRemoteFileSubSystem, so the cached
				// file is moved onto it the same way.
				if (remoteFile.getParentRemoteFileSubSystem() != subSystem) {
					// attempt to set the remote file to the new subsystem
					try {
						remoteFile = subSystem.getRemoteFileObject(remoteFile.getAbsolutePath(), null);
						remoteEditable.setRemoteFile(remoteFile);
					} catch (Exception e) {
						// did our best try
					}
				}
				// Offline and not forced: the cached file is marked stale and returned without
				// contacting the remote system.
				if (!subSystem.isConnected() && !forceConnect){	
					remoteFile.markStale(true);
					return remoteEditable.getRemoteFile();
				}	

				try {
					// Fetches a fresh object for the same path; on failure the previously held
					// object is returned.
					remoteFile = subSystem.getRemoteFileObject(remoteFile.getAbsolutePath(), null);
				} catch (Exception e){

				}
			}
			else
			{
				path = properties.getRemoteFilePath();
				
				if (path != null){

					RSECorePlugin.getTheSystemRegistry();
					
					if (subSystem == null || (!subSystem.isConnected() && !forceConnect))
						return null;
					try {
						// Storing the new editable object means later calls for this file take the
						// cached branch above.
						remoteFile = subSystem.getRemoteFileObject(path, null);
						remoteEditable = new SystemEditableRemoteFile(remoteFile);
						properties.setRemoteFileObject(remoteEditable);
					}
					catch (Exception e){
						
					}
					
				}
				else
				{
					ConnectionPath fileLocation = RSETempProjectManager.getConnectionPathRepresentation(file);
			    	LocateRemoteFileResult result = ConnectionManager.getIRemoteFileFromConnectionPath(fileLocation, false, true);
			   	
			    	remoteFile = result.getConnectedResult();
			    	
				}
			
	
			}
		}
		return remoteFile;
	}
	
	/**
	 * Only a leading pair of backslashes is stripped, and the host must match a host name ignoring
	 * case; aliases are not checked.
	 */
	public static IRemoteFile getRemoteFile(String locationPath)
	{
		if (locationPath.startsWith("\\\\")) //$NON-NLS-1$
		{
			locationPath = locationPath.substring(2, locationPath.length());
		}
		
		String[] segs = locationPath.replace('\\', ',').replace('/', ',').split(","); //$NON-NLS-1$ //$NON-NLS-2$
		String hostname = segs[0];

		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		IRemoteFileSubSystem subSystem = null;
		IHost[] connections = sr.getHosts();
		List disconnectedSubsystems = new ArrayList();
		// Stops at the first connected file subsystem; disconnected file subsystems are queued in
		// case none is connected.
		for (int i = 0; i < connections.length && subSystem == null; i++)
		{
			IHost con = connections[i];
			if (con.getHostName().equalsIgnoreCase(hostname))
			{
				ISubSystem[] sses = con.getSubSystems();
				for (int s = 0; s < sses.length && subSystem == null; s++)
				{
					ISubSystem ss = sses[s];
					if (ss.isConnected())
					{
						if (ss instanceof IRemoteFileSubSystem)
						{
							subSystem = (IRemoteFileSubSystem) ss;
						}
					}
					else if (ss instanceof IRemoteFileSubSystem)
					{
						// add this subsystem to the queue of disconnected subsystems
						disconnectedSubsystems.add(ss);
					}
				}
			}
		}
	

// No connected file subsystem was found; connect the first disconnected one.
if (subSystem == null && disconnectedSubsystems.size() > 0)
{
	// Connection errors are ignored here; the isConnected check below returns null if the
	// subsystem is still offline.
	subSystem = (IRemoteFileSubSystem) disconnectedSubsystems.get(0);

	try
	{
		ConnectionManagerHelper.connectToSubSystem(subSystem);
	}
	catch (Exception e)
	{
		
	}
}
		
		if (subSystem != null){
			StringBuffer remotePathBuf = new StringBuffer();
			// Rebuilds the remote path from the segments after the host, each prefixed with the
			// subsystem's separator: host\a\b.c with '/' gives "/a/b.c".
			for (int i = 1; i < segs.length; i++)
			{
				remotePathBuf.append(subSystem.getSeparatorChar());
				remotePathBuf.append(segs[i]);
			}
			
			String pathStr = remotePathBuf.toString();
			try {
				if (!subSystem.isConnected())
					return null;
				IRemoteFile remoteFile = subSystem.getRemoteFileObject(pathStr, null);
				return remoteFile;
				
			} catch (Exception e){
				
			}
		}
		return null;
	}
	

}
