package com.ibm.etools.weblogic.web.action;

import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;
import com.ibm.etools.weblogic.web.descriptor.wls61.Weblogic61WebDescriptor;

import org.eclipse.core.resources.IProject;

/**
 * Creates the Weblogic 6.1 Web deployment descriptor for a project.
 */
public class CreateWebDescriptor61Operation {
	private IProject forProject;
	/**
	 * Defaults to true, so an existing descriptor is replaced unless the client turns this off.
	 */
	private boolean overwriteExisting = true;

	public CreateWebDescriptor61Operation(IProject forProject) {
		this.forProject = forProject;
	}

	/**
	 * This may be configured by the client. If true, the existing descriptors
	 * will be overwritten; otherwise if there are existing descriptors, this
	 * operation does nothing.
	 */
	public void setShouldOverwriteExistingDescriptor(boolean overwriteExisting) {
		this.overwriteExisting = overwriteExisting;
	}

	/**
	 * Create and save the descriptor.
	 */
	public void createDescriptors() {

		AbstractDescriptor wlsDescriptor;
		wlsDescriptor = new Weblogic61WebDescriptor(forProject);
		// With overwriting off, an existing descriptor is left untouched and nothing is saved.
		if (overwriteExisting || wlsDescriptor.exists() == false)
			wlsDescriptor.save();
	}
}
