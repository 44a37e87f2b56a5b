/*
 * Prepares the RAR import page by presetting the target server property to its first valid value
 * and hiding it, then marking the page modified and displaying the given property group.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.ccl.discovery.ui.internal.messages.DiscUIMessageBundle;
import com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup;
import com.ibm.j2c.ui.internal.properties.TargetServerProperty;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ImportRARPage;

import org.eclipse.core.runtime.CoreException;

public class EMDWizard_ImportRARPage extends J2CWizard_ImportRARPage {

	/**
	 * Constructor.
	 * @param messageBundle the message bundle to use.
	 */
	public EMDWizard_ImportRARPage(String pageName, DiscUIMessageBundle messageBundle) {
		super(pageName, messageBundle);
	}

	public void initPage(ConnectorImportPropertyGroup connectorImportPprertyGroup) 
	{
		// A null group skips the preset, but it still reaches displayPage.
		if(connectorImportPprertyGroup!=null){
			TargetServerProperty targetServerProperty = connectorImportPprertyGroup.getTargetServerProperty();
			String [] validStrings = targetServerProperty.getPropertyType().getValidValuesAsStrings();
			// With no valid values the property keeps its current value, but it is still hidden.
			if (validStrings.length > 0) {
				try {
					// A CoreException from setting the value is ignored, which leaves the earlier
					// value in place.
					targetServerProperty.setValueAsString(validStrings[0]);
				} catch (CoreException e) {
					//Do nothing.
				}
			}
			targetServerProperty.setHidden(true);			
		}
		this.isModified(true);
		displayPage(connectorImportPprertyGroup);
	}

}
