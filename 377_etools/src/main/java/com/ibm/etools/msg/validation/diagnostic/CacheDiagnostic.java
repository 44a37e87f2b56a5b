/*
 * Describes a validation problem found in a cached named component rather than in a loaded model
 * object. Its location URI is the cache entry's href, and it also records the workspace file the
 * entry came from, plus the entry's name and target namespace, which callers can read back; the
 * name doubles as the location label.
 */
package com.ibm.etools.msg.validation.diagnostic;

import com.ibm.etools.msg.msgmodel.utilities.cache.IMSGNamedComponent;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

public class CacheDiagnostic extends MSGDiagnostic {

	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Ltd. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd.";

	private IFile fMSDFile;

	private String fName;

	private String fTargetNamespace;

	public CacheDiagnostic(IFolder logicalModelProject, IMSGNamedComponent cacheEntry, String errorMsg, int severity) {
		// The entry's href becomes the location URI that DiagnosticHelper matches diagnostics
		// against.
		super(cacheEntry.getHref(), errorMsg, severity);
		// The entry's schema file href is resolved relative to the given folder.
		setCachedFile(MSGResourceHelper.getIFileFromURI(cacheEntry.getMXSDFileHref(), logicalModelProject));
		setName(cacheEntry.getName());
		setTargetNamespace(cacheEntry.getTargetNamespace());
	}

	public String getLocationName() {
		return getName();
	}

	public IFile getCachedFile() {
		return fMSDFile;
	}

	public void setCachedFile(IFile file) {
		fMSDFile = file;
	}

	public String getName() {
		return fName;
	}

	public String getTargetNamespace() {
		return fTargetNamespace;
	}

	public void setName(String string) {
		fName = string;
	}

	public void setTargetNamespace(String string) {
		fTargetNamespace = string;
	}

}
