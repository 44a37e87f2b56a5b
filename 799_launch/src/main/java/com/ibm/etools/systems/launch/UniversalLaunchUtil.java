/*
 * Static helpers for launching against RSE hosts: finding a host by profile and connection name,
 * detecting local Windows, building a source path string, finding the nearest non-virtual parent
 * of a remote file, getting the remote adapter of a selection, and adding separator labels to SWT
 * grid layouts.
 */
package com.ibm.etools.systems.launch;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class UniversalLaunchUtil {
	/**
	 * Constructor for UniversalLaunchUtil.
	 */
	public UniversalLaunchUtil() {
		super();
	}
	
	public static IHost getSystemConnection(String profileName, String connectionName) {
		ISystemRegistry theSystemRegistry = RSECorePlugin.getTheSystemRegistry();
		ISystemProfile systemProfile = theSystemRegistry.getSystemProfile(profileName);
		// Returns null when either the profile or the named host in it is not found.
		if (systemProfile == null) {
			return null;
		} else {
			IHost systemConnection = theSystemRegistry.getHost(systemProfile, connectionName);
			if (systemConnection == null) {
				return null;
			}
			return systemConnection;
		}
	}
	
	public static boolean isLocalWindows(IHost connection) {
		// A host that is not local is never treated as local Windows, whatever the workbench OS.
		if (!connection.getSystemType().isLocal()) {
			return false;
		}
		return isLocalWindows();
	}
	
	public static boolean isLocalWindows(){
		String osName = System.getProperty("os.name");
		                  
		// The match ignores case, so Windows 10 becomes windows 10 and matches.
		if (osName.toLowerCase().indexOf("win") != -1){
			return true; 
		}
		return false;
	}
	
	public static String createSourcePath(String directory, String connectionName, String profileName) {
		// The format is connection.profile:directory, so myhost, prof and /home/u give
		// myhost.prof:/home/u.
		return new StringBuffer().append(connectionName).append('.').append(profileName).append(":").append(directory).toString();
	}
	
	public static IRemoteFile getRealParentRemoteFile(IRemoteFile currentFile) {
		IRemoteFile parent = currentFile.getParentRemoteFile();
		// Climbs past virtual parents; the first parent must not be null and a non-virtual
		// ancestor must exist, because each parent is dereferenced without a check.
		while (parent.isVirtual()) {
			parent = parent.getParentRemoteFile();
		}
		return parent;
	}

	public static ISystemRemoteElementAdapter getRSESelection(IStructuredSelection selection) {
		// Only the first element of a multi-selection is adapted; a null selection yields null.
		if (null != selection)
			return LaunchPlugin.getRemoteAdapter(selection.getFirstElement());
		return null;
	}
	
	public static void installSeparator(Composite composite, int style,int heightHint) {
		Label separator = new Label(composite, style);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.BEGINNING;
		// The label fills horizontally and sits at the top, with heightHint setting its vertical
		// space.
		data.heightHint = heightHint;
		separator.setLayoutData(data);
	}

	public static void installSeparator(Composite composite,int heightHint) {
		installSeparator(composite,SWT.NONE,heightHint);
	}

}
