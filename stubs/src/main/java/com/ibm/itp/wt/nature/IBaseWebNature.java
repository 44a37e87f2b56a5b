// Stand-in for the older studio's older web project nature (com.ibm.itp.wt.nature, the maker's,
// which no registry serves): the runtime of a project's web nature; a J2EE web project's is J2EE
// (a static web project's is not).
package com.ibm.itp.wt.nature;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;

public interface IBaseWebNature {

	boolean isJ2EE();

	/** The folder published as the web module's root (WebContent). */
	IContainer getRootPublishableFolder();

	/** The web module's context root. */
	String getContextRoot();

	/** The ids of the web project features (tag libraries and the like) added to the project. */
	String[] getFeatureIds();

	/** Records the ids of the web project features added to the project. */
	void setFeatureIds(String[] featureIds) throws CoreException;
}
