/*
 * Migration validator with three outcomes. It reports information for projects without the JSDT
 * web facet. It reports success when such a project has the Tern metadata file and an error when
 * it lacks it.
 */
package com.ibm.etools.tern.internal.core.support;

import com.ibm.etools.common.migration.validation.framework.AbstractMigrationValidator;
import com.ibm.etools.tern.internal.core.IConstants;
import com.ibm.etools.tern.internal.core.messages.Messages;
import com.ibm.etools.tern.internal.core.util.Utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class TernSupportMigrationValidator extends AbstractMigrationValidator{

	@Override
	public String getName() {
		return Messages.VALIDATOR_NAME;
	}
	


	@Override
	protected void doValidate(IProject project, IProgressMonitor monitor) {
		boolean hasJSFacet = Utils.hasFacet(project, IConstants.JSDT_FACET_ID);
		if (!hasJSFacet) {
			reportInformation(Messages.PROJECT_NOT_SUPPORTED_FOR_MIGRATION);
		} else {
			
			IFile ternFile = project.getFile(IConstants.TERN_METADATA_FILE);
			// Only the file's existence is checked, not its content.
			if (ternFile != null && ternFile.exists()) {
				reportSuccess(Messages.PROJECT_SUCCESSFULLY_MIGRATED);
			} else {
				reportError(Messages.CANT_MIGRATE_PROJECT);
			}
		}
		
	}

	@Override
	public boolean isLegacyValidator() {
		return false;
	}
}
