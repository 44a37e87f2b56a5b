package com.ibm.etools.mft.bar.editor.internal.ui.tab;

import com.ibm.etools.mft.bar.editor.internal.ui.deploy.BrokerArchiveDeploymentSectionDescriptor;
import com.ibm.xtools.common.ui.properties.ISectionDescriptor;
import com.ibm.xtools.common.ui.properties.ISectionDescriptorProvider;

/**
 * This class provides section descriptors.
 *
 */
public class BAREditorSectionDescriptorProvider implements
		ISectionDescriptorProvider {

	/** Default constructor. */
	public BAREditorSectionDescriptorProvider() {
		super();
	}

	/**
	 * Returns the section descriptors of the BAR editor property sheet.
	 *
	 * @see com.ibm.xtools.common.ui.properties.ISectionDescriptorProvider
	 *      #getSectionDescriptors()
	 */
	public ISectionDescriptor[] getSectionDescriptors() {
		// The deployment section is the only descriptor. A new array and descriptor are made on
		// each call.
		return new ISectionDescriptor[] { 
				new BrokerArchiveDeploymentSectionDescriptor()
		};
	}
}
