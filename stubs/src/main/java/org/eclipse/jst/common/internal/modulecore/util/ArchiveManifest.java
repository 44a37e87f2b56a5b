// Stand-in for org.eclipse.jst.common.internal.modulecore.util.ArchiveManifest of Eclipse Web Tools 3.x
// (org.eclipse.jst.common.frameworks), which no registry serves: Maven Central has 2.0 only.
// A jar manifest whose Class-Path can be read as separate entries.
package org.eclipse.jst.common.internal.modulecore.util;

import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class ArchiveManifest extends Manifest {

	public ArchiveManifest() {
		super();
	}

	public ArchiveManifest(Manifest manifest) {
		super(manifest);
	}

	public String getClassPath() {
		return getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
	}

	/** The Class-Path entries split on white space; none when there is no Class-Path. */
	public String[] getClassPathTokenized() {
		String cp = getClassPath();
		if (cp == null || cp.trim().length() == 0)
			return new String[0];
		return cp.trim().split("\\s+"); //$NON-NLS-1$
	}

	public void setClassPath(String classPath) {
		getMainAttributes().put(Attributes.Name.CLASS_PATH, classPath);
	}
}
