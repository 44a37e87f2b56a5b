package com.ibm.etools.common.internal.migration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

/**
 * Remembers, per project, the local timestamp of a metadata file the migration last wrote, so a
 * later run can tell whether the file changed since.
 */
public class CompatibilityUtils {

	private static QualifiedName key(IFile file) {
		return new QualifiedName(CompatibilityUtils.class.getName(), file.getProjectRelativePath().toString());
	}

	/** True when the file's local timestamp is the one recorded by the last updateTimestamp. */
	public static boolean isPersistedTimestampCurrent(IProject project, IFile file) throws CoreException {
		return String.valueOf(file.getLocalTimeStamp()).equals(project.getPersistentProperty(key(file)));
	}

	/** Records the file's current local timestamp on the project. */
	public static void updateTimestamp(IProject project, IFile file) throws CoreException {
		project.setPersistentProperty(key(file), String.valueOf(file.getLocalTimeStamp()));
	}
}
