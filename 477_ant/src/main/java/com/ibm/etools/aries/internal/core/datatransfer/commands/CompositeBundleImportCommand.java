package com.ibm.etools.aries.internal.core.datatransfer.commands;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.aries.internal.core.datatransfer.EBAArchive;

/**
 * Imports a composite bundle archive (.cba, or a composite bundle inside an application archive):
 * as an application archive, its own project getting META-INF/COMPOSITEBUNDLE.MF and each of its
 * bundles a project of its own.
 */
public class CompositeBundleImportCommand extends ApplicationImportCommand {

	public CompositeBundleImportCommand(IProject project, EBAArchive archive, Object[] bundles) {
		super(project, archive, bundles);
	}
}
