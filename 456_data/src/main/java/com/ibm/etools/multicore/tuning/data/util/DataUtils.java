package com.ibm.etools.multicore.tuning.data.util;

import com.ibm.etools.multicore.tuning.data.Activator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;

/** Helpers on the sources of a build. */
public final class DataUtils {
	private static final Set<String> C_CPP_EXTENSIONS = new HashSet<String>(Arrays.asList(
			"c", "C", "cc", "cpp", "cxx", "c++", "CC", "CPP", "cp")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

	private DataUtils() {}

	/** Whether a file name (or path) names a C or C++ source file, by its extension. */
	public static boolean isCORCPPSourceFile(String name) {
		if (name == null) return false;
		String base = UNIXPathUtils.baseName(name);
		int dot = base.lastIndexOf('.');
		return dot > 0 && C_CPP_EXTENSIONS.contains(base.substring(dot + 1));
	}

	/** Whether a name on a build command line names a C or C++ source file of the project's build. */
	public static boolean isCORCPPSourceFile(IProject project, String name) {
		return isCORCPPSourceFile(name);
	}

	/** The names of the C and C++ source files of a project. */
	public static List<String> getSourceFileNamesInProject(IProject project) {
		final List<String> names = new ArrayList<String>();
		if (project == null || !project.isAccessible()) return names;
		try {
			project.accept(new IResourceVisitor() {
				public boolean visit(IResource resource) {
					if (resource instanceof IFile && isCORCPPSourceFile(resource.getName())) {
						names.add(resource.getName());
					}
					return true;
				}
			});
		} catch (CoreException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}
		return names;
	}
}
