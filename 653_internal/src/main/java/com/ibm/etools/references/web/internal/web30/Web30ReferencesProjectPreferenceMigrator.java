/*
 * Acts as a step in the migration framework. It declares the project's reference settings file as
 * the resource it may change. When run, it applies the default that enables reference validation
 * at information severity.
 */
package com.ibm.etools.references.web.internal.web30;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.references.internal.friend.ReferencesProjectSettings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

public class Web30ReferencesProjectPreferenceMigrator extends AbstractMigration {

	@Override
	public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
		List<IFile> files = new ArrayList<IFile>();
		IFile projectSettingsFile = ReferencesProjectSettings.getProjectSettingsFile(project);
		// A project without a settings file yields an empty list.
		if (projectSettingsFile != null) {
			files.add(projectSettingsFile);
		}
		return files;
	}

	@Override
	public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {
		Web30PreferenceInitializationUtil.silenceValidationMarkersOnProject(project);
		// Success is reported whether or not the settings were reset.
		return new MigrationStatus(Status.OK_STATUS);
	}

}
