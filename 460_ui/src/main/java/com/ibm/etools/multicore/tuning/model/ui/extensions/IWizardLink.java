/*
 * Describes a link that opens a wizard by ID, with its label and sort order.
 */
package com.ibm.etools.multicore.tuning.model.ui.extensions;

public interface IWizardLink {
	
	public String getLinkText();
	public String getWizardID();
	public int getOrder();
	
}
