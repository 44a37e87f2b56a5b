package com.ibm.etools.systems.launch;

import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.view.ISystemRemoteElementAdapter;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.model.SystemProfile;
import com.ibm.etools.systems.model.SystemRegistry;
import com.ibm.etools.systems.subsystems.IRemoteFile;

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
	
	public static SystemConnection getSystemConnection(String profileName, String connectionName) {
		SystemRegistry theSystemRegistry = SystemPlugin.getTheSystemRegistry();
		SystemProfile systemProfile = theSystemRegistry.getSystemProfile(profileName);
		if (systemProfile == null) {
			return null;
		} else {
			SystemConnection systemConnection = theSystemRegistry.getConnection(systemProfile, connectionName);
			if (systemConnection == null) {
				return null;
			}
			return systemConnection;
		}
	}
	
	public static boolean isLocalWindows(SystemConnection connection) {
		// Only the "Local" system type (case-insensitive) can count as local Windows; the check
		// then uses the host JVM's OS.
		if (!connection.getSystemType().equalsIgnoreCase("Local")) {
			return false;
		}
		return isLocalWindows();
	}
	
	public static boolean isLocalWindows(){
		String osName = System.getProperty("os.name");
		                  
		// Any os.name containing "win" matches, e.g. "Windows 10" -> true.
		if (osName.toLowerCase().indexOf("win") != -1){
			return true; 
		}
		return false;
	}
	
	public static String createSourcePath(String directory, String connectionName, String profileName) {
		// Produces "connection.profile:directory", e.g. ("/tmp", "c1", "p1") -> "c1.p1:/tmp".
		return new StringBuffer().append(connectionName).append('.').append(profileName).append(":").append(directory).toString();
	}
	
	public static IRemoteFile getRealParentRemoteFile(IRemoteFile currentFile) {
		IRemoteFile parent = currentFile.getParentRemoteFile();
		// Skips virtual ancestors until a real one is found; a null parent here throws
		// NullPointerException.
		while (parent.isVirtual()) {
			parent = parent.getParentRemoteFile();
		}
		return parent;
	}

	public static ISystemRemoteElementAdapter getRSESelection(IStructuredSelection selection) {
		// Only the first selected element is adapted; any others are ignored.
		if (null != selection)
			return LaunchPlugin.getRemoteAdapter(selection.getFirstElement());
		return null;
	}
	
	public static void installSeparator(Composite composite, int style,int heightHint) {
		Label separator = new Label(composite, style);
		GridData data = new GridData();
		// Fills horizontally; heightHint sets the separator's height in pixels.
		data.horizontalAlignment = GridData.FILL;
		data.verticalAlignment = GridData.BEGINNING;
		data.heightHint = heightHint;
		separator.setLayoutData(data);
	}

	public static void installSeparator(Composite composite,int heightHint) {
		installSeparator(composite,SWT.NONE,heightHint);
	}

}
