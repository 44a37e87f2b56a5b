// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): finds the runtime of a project's web nature. A project carrying the J2EE
// web nature id (J2EEWebNatureRuntime.J2EE_NATURE_ID) has a J2EE one; others have none (null).
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IProject;

public class WebNatureRuntimeUtilities {

	public static IBaseWebNature getRuntime(IProject project) {
		if (J2EEWebNatureRuntime.getRuntime(project) == null)
			return null;
		return new IBaseWebNature() {
			public boolean isJ2EE() {
				return true;
			}

			public org.eclipse.core.resources.IContainer getRootPublishableFolder() {
				return J2EEWebNatureRuntime.getRuntime(project).getRootPublishableFolder();
			}

			public String getContextRoot() {
				return J2EEWebNatureRuntime.getRuntime(project).getContextRoot();
			}

			public String[] getFeatureIds() {
				return J2EEWebNatureRuntime.getRuntime(project).getFeatureIds();
			}

			public void setFeatureIds(String[] featureIds) throws org.eclipse.core.runtime.CoreException {
				J2EEWebNatureRuntime.getRuntime(project).setFeatureIds(featureIds);
			}
		};
	}

	/** The J2EE web nature runtime of the project, or null when it has none. */
	public static J2EEWebNatureRuntime getJ2EERuntime(IProject project) {
		return J2EEWebNatureRuntime.getRuntime(project);
	}
}
