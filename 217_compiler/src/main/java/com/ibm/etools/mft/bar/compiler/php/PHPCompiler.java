/*
 * Sets up the inherited workspace-file-copy compiler for PHP files. It supplies the one accepted
 * extension, the message keys for a missing file and for a wrong file type, and an entry name
 * built by an inherited helper.
 */
package com.ibm.etools.mft.bar.compiler.php;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IResource;

public class PHPCompiler extends WorkspaceFileCopyCompiler {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015" //$NON-NLS-1$
			+ " - All Rights Reserved. US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	
	@Override
	public String getAddedBarEntryName(IResource baseResource, Properties runtimeProperties) {
		// The name is built by the inherited helper, not from the resource name alone.
		return getAddedBarEntryNameWithPathNoVersion(baseResource, runtimeProperties);
	}


	@Override
	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.PHPCompiler_BAR_canAdd_warning1;
	}
	
	@Override
	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.PHPCompiler_BAR_canAdd_notscdl;
	}

	@Override
	protected Set getWorkspaceExtensions() {
		// Each call builds a new set, so a caller that changes it does not affect later calls. The
		// extension is stored without a leading dot.
		Set extensions = new HashSet();
		extensions.add("php"); //$NON-NLS-1$
		return extensions;
	}

}
