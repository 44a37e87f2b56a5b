package com.ibm.etools.jsf.internal.wizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

import com.ibm.etools.jsf.JsfPlugin;
import com.ibm.etools.jsf.util.JsfProjectUtil;

/** Written for the build (in no part): the helper of the JSF wizard operations that callers name. */
public class WizardOperationUtils {
	/** The JSF reference implementation's jars, which a WAS 7.0 (or later) runtime provides itself. */
	static final String[] RI_JARS = { "jsf-api.jar", "jsf-impl.jar" }; //$NON-NLS-1$ //$NON-NLS-2$

	/** Deletes the reference implementation's jars from the project's WEB-INF/lib; a missing folder or jar is skipped. */
	public static void removeRiJarsFromWAS7Project(IProject project) {
		IContainer lib = JsfProjectUtil.getWebInfLibFolder(project);
		if (lib == null)
			return;
		for (int i = 0; i < RI_JARS.length; i++) {
			IFile jar = lib.getFile(new Path(RI_JARS[i]));
			if (jar.exists()) {
				try {
					jar.delete(true, null);
				} catch (CoreException e) {
					JsfPlugin.log(e);
				}
			}
		}
	}
}
