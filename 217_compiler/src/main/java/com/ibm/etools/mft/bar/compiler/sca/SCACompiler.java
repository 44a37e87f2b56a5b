package com.ibm.etools.mft.bar.compiler.sca;

import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.compiler.WorkspaceFileCopyCompiler;

import java.util.HashSet;
import java.util.Set;

/**
 * Compiler to support .insca and .outsca files;
 * just copies the files straight into the bar.
 * it's this compiler's job to verify that a potential BAR input is an
 * insca or outsca file
 *
 */
public class SCACompiler extends WorkspaceFileCopyCompiler {
	public static final String copyright =
		"Licensed Material - Property of IBM " + //$NON-NLS-1$
		"5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015" +  //$NON-NLS-1$
		" - All Rights Reserved. US Government Users Restricted Rights" +  //$NON-NLS-1$
		" - Use,duplication or disclosure restricted by GSA ADP " +  //$NON-NLS-1$
		"Schedule Contract with IBM Corp."; //$NON-NLS-1$

	@Override
	protected String getFileNotFoundMessageKey() {
		return BARCompilerMessages.SCACompiler_BAR_canAdd_warning1;
	}

	@Override
	protected String getInvalidFileTypeMessageKey() {
		return BARCompilerMessages.SCACompiler_BAR_canAdd_notscdl;
	}

	/**
	 * These extensions drive the file-type check in the inherited copy compiler. A new set is
	 * built on each call, so callers may change it without affecting later calls.
	 */
	@Override
	protected Set getWorkspaceExtensions() {
		// Compiler that copies .insca and .outsca files into the BAR unchanged.
		Set extensions = new HashSet();
		extensions.add("insca"); //$NON-NLS-1$
		extensions.add("outsca"); //$NON-NLS-1$
		return extensions;
	}

}
