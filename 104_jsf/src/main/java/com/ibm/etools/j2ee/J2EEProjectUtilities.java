package com.ibm.etools.j2ee;

import org.eclipse.core.resources.IFile;
import org.eclipse.jst.j2ee.commonarchivecore.internal.helpers.ArchiveManifest;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * J2EE project helpers: WTP's J2EEProjectUtilities plus reading the manifest of a component.
 * (Written for the build: in no part; only the member its callers add.)
 */
public class J2EEProjectUtilities extends org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities {

	/**
	 * Reads META-INF/MANIFEST.MF of the component's root folder (an empty manifest when the file
	 * does not exist).
	 */
	public static ArchiveManifest readManifest(IVirtualComponent component) {
		IFile manifestFile = component.getRootFolder().getFile("META-INF/MANIFEST.MF").getUnderlyingFile(); //$NON-NLS-1$
		return readManifest(manifestFile);
	}
}
