package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.model2.faces.FacesHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;

/**
 * Gives read and write access to the project's faces configuration through the shared edit model.
 */
public class FacesConfigHelper extends FacesHelper {
	public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2000,2002\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	public FacesConfigHelper(IProject proj) {
		super(proj);
	}

	public void performRelease() {
		// Releases the faces configuration edit model held by this helper.
		releaseFacesConfig();
	}

	/**
	 * Get the FacesConfig object to read from
	 * 
	 * @return the faces configuration opened for reading
	 */
	public FacesConfig getFacesConfigForRead() {
		FacesConfig facesConfig = super.getFacesConfig(false);
		// The edit model must exist once the configuration is obtained; a null edit model fails
		// the assertion.
		Assert.isNotNull(this.facesConfigEditModel);
		return facesConfig;

	}

	/**
	 * Get the FacesConfig object to write to
	 * 
	 * @return the faces configuration opened for writing
	 */
	public FacesConfig getFacesConfigForWrite() {
		// Opening for write requests the editable form of the configuration; the same non-null
		// edit model rule applies.
		FacesConfig facesConfig = super.getFacesConfig(true);
		Assert.isNotNull(this.facesConfigEditModel);
		return facesConfig;

	}

	public String toString() {
		// Each field is printed as name=value, with "null" written for absent fields so that
		// toString never fails on them.
		StringBuffer strBuf = new StringBuffer(super.toString());
		strBuf.append(": "); //$NON-NLS-1$

		strBuf.append("facesConfigEditModel="); //$NON-NLS-1$
		strBuf.append(this.facesConfigEditModel == null ? "null" : this.facesConfigEditModel.toString()); //$NON-NLS-1$
		strBuf.append(", "); //$NON-NLS-1$

		strBuf.append("project="); //$NON-NLS-1$
		strBuf.append(this.project == null ? "null" : this.project.toString()); //$NON-NLS-1$

		return strBuf.toString();
	}

}
