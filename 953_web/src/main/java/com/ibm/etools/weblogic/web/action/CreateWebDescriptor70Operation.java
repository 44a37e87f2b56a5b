package com.ibm.etools.weblogic.web.action;

import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;
import com.ibm.etools.weblogic.web.descriptor.wls70.Weblogic70WebDescriptor;

import org.eclipse.core.resources.IProject;

public class CreateWebDescriptor70Operation {
	private IProject forProject;
	/**
	 * Defaults to true, so an existing descriptor is overwritten unless the client sets it
	 * otherwise.
	 */
	private boolean overwriteExisting = true;

	public CreateWebDescriptor70Operation(IProject forProject) {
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

		AbstractDescriptor wls70Descriptor;
			
		wls70Descriptor = new Weblogic70WebDescriptor(forProject);
		// Saves when overwriting is allowed or no descriptor exists yet; otherwise the existing
		// 7.0 descriptor is kept.
		if (overwriteExisting || wls70Descriptor.exists() == false)
			wls70Descriptor.save();
	}
}
