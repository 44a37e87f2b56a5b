package com.ibm.etools.mft.bar.editor.internal.ui.deploy;

import com.ibm.etools.mft.bar.editor.internal.ui.tab.AbstractSectionDescriptor;
import com.ibm.xtools.common.ui.properties.ISection;

/**
 * Section descriptor for the deployment section of the BAR editor property sheet.
 *
 */
public class BrokerArchiveDeploymentSectionDescriptor extends
	AbstractSectionDescriptor {

	/** Target tab. */
	public final static String TARGET_TAB = "com.ibm.etools.mft.bar.editor.deploy"; //$NON-NLS-1$

	/**
	 * @see 
	 * com.ibm.xtools.common.ui.properties.ISectionDescriptor#getSectionClass()
	 */
	public ISection getSectionClass() {
		// A new section instance is built on each call, so no widget state is shared between
		// calls.
		return new BrokerArchiveDeploymentSection();
	}

	/**
	 * @see 
	 * com.ibm.xtools.common.ui.properties.ISectionDescriptor#getTargetTab()
	 */
	public String getTargetTab() {
		// Must match the id of the tab that is meant to host this section.
		return TARGET_TAB;
	}
}
