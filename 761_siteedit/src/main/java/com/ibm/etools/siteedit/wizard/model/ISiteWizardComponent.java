package com.ibm.etools.siteedit.wizard.model;

import org.eclipse.core.runtime.IPath;

/**
 * Common view of a wizard entry, so site parts and templates can fill the same table rows.
 */
public interface ISiteWizardComponent {
	// Returns the title for this part
	public String getTitle();
	// Returns the description of this part
	public String getDescription();
	// Returns the label String which will be shown in (SWTTable)row of this part
	public String getLabelString();
	// Returns the absolute path of this part.
	public IPath getPath();
}
