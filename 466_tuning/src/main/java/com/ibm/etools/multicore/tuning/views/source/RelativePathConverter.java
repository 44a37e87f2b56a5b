/*
 * Decides whether a local and a remote source path name the same file. Both are normalized first,
 * and then they match when they are equal, when a mapping's key prefixes the local path and its
 * value plus the rest gives the remote path, or when a path inside the project ends the remote
 * path by its project-relative part. mappings is filled only by loadPathMappings and written back
 * by savePathMappings.
 */
package com.ibm.etools.multicore.tuning.views.source;

import com.ibm.etools.multicore.tuning.data.model.api.IFilePathConverter;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Matches source paths of a profile with each other through the session's path mappings
 * (a properties file: local path prefix = remote path prefix) and the project's path.
 */
public class RelativePathConverter implements IFilePathConverter {

	private final IFile mappingFile;
	private final String projectPath;
	/**
	 * Empty until loadPathMappings; keys are local prefixes and values are remote prefixes.
	 */
	private final Properties mappings = new Properties();

	public RelativePathConverter(IFile mappingFile, String projectPath) {
		this.mappingFile = mappingFile;
		// Normalized once here, so the projectPath + "/" test in isCompatible compares like with
		// like.
		this.projectPath = projectPath == null ? null : normalize(projectPath);
	}

	public boolean isCompatible(String local, String remote) {
		if (local == null || remote == null)
			return false;
		String l = normalize(local), r = normalize(remote);
		if (l.equals(r))
			return true;
		for (Map.Entry<Object, Object> e : mappings.entrySet()) {
			String from = normalize((String) e.getKey());
			// Example: the mapping "C:\src\" = "/home/u/src" and local "C:\src\a\b.c" give the
			// rest "/a/b.c", so the remote path must be "/home/u/src/a/b.c".
			if (l.startsWith(from) && r.equals(normalize((String) e.getValue()) + l.substring(from.length())))
				return true;
		}
		// a path inside the project matches a remote path ending with its project-relative part
		if (projectPath != null && l.startsWith(projectPath + "/")) //$NON-NLS-1$
			return r.endsWith(l.substring(projectPath.length()));
		// Reached when no mapping matches and the project path is null.
		return false;
	}

	public void loadPathMappings() throws CoreException {
		// Cleared first so that entries gone from the file do not linger; a missing file leaves no
		// mappings.
		mappings.clear();
		if (mappingFile == null || !mappingFile.exists())
			return;
		// true forces the read even when the workspace is out of sync with the file system.
		InputStream in = mappingFile.getContents(true);
		try {
			mappings.load(in);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		} finally {
			// A failure on close is ignored.
			try { in.close(); } catch (IOException e) { /* closed anyway */ }
		}
	}

	public void savePathMappings() throws CoreException {
		if (mappingFile == null)
			return;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Written to memory first, so a failing store leaves the file untouched.
			mappings.store(out, null);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, e.getMessage(), e));
		}
		ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
		if (mappingFile.exists())
			mappingFile.setContents(in, true, false, null);
		else
			mappingFile.create(in, true, null);
	}

	private static String normalize(String path) {
		String p = path.replace('\\', '/');
		// "C:\dir\" becomes "C:/dir", while "/" stays "/" because of the length check.
		return p.endsWith("/") && p.length() > 1 ? p.substring(0, p.length() - 1) : p; //$NON-NLS-1$
	}
}
