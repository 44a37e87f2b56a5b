/*
 * Finds the remote subsystem behind a workspace copy of a remote file and reads the operating
 * system name and version from its connector service. The subsystem comes from the attached
 * editable remote file when present, otherwise from the subsystem id stored in the file's
 * properties.
 */
package com.ibm.etools.unix.shdt.rsefileinformation;

import com.ibm.etools.unix.shdt.defaultfileinformation.FileInfo;

import org.eclipse.core.resources.IFile;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.files.ui.resources.SystemEditableRemoteFile;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;

public class RSEFileInfo extends FileInfo {

    protected IFile _file;
    protected String _osName;
    protected String _osVersion;

    public RSEFileInfo(IFile file) {
	super(file);
	SystemIFileProperties properties = new SystemIFileProperties(file);
	if (properties != null) {
	    Object f = properties.getRemoteFileObject();
	    if (f instanceof SystemEditableRemoteFile) {
		SystemEditableRemoteFile eFile = (SystemEditableRemoteFile) f;
		ISubSystem ss = eFile.getSubSystem();
		if (ss != null) {
		    setOSInfo(ss);
		}
	    } else {
		// Fallback path: look the subsystem up in the registry by its stored id, so the OS info
		// can be set even without an attached editable file.
		String id = properties.getRemoteFileSubSystem();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		if ((id != null) && (sr != null)) {
		    ISubSystem ss = sr.getSubSystem(id);
		    if (ss != null) {
			setOSInfo(ss);
		    }
		}
	    }
	}
    }

    private void setOSInfo(ISubSystem ss) {
	IConnectorService cs = ss.getConnectorService();
	if (cs != null) {
	    String osInfo = cs.getVersionReleaseModification();
	    // The OS name and version are separated by the last space
	    int index = osInfo.lastIndexOf(' ');
	    // Requiring index > 0 leaves the info unresolved when there is no space or only a leading
	    // one. For example, "my os 2.1" splits at 5 into name "my os" and version "2.1".
	    if (index > 0) {
		String osName = osInfo.substring(0, index).trim();
		String osVersion = osInfo.substring(index + 1).trim();
		setOSName(osName);
		setOSVersion(osVersion);
		setResolved(true);
	    }
	}
    }
}
