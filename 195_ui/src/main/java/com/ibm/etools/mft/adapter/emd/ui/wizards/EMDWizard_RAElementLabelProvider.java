/*
 * Labels wizard tree elements: a resource adapter element shows its connector's display name, and
 * every other element gets the inherited label.
 */
package com.ibm.etools.mft.adapter.emd.ui.wizards;

import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.providers.RAElementLabelProvider;

/**
 * RAElementLabelProvider that shows the resource adapter display name in the UI. 
 *
 */
public class EMDWizard_RAElementLabelProvider extends RAElementLabelProvider {

	
	public EMDWizard_RAElementLabelProvider(J2CUIMessageBundle bundle) {
		super(bundle);
	}

	@Override
	public String getText(Object element) {
		
		// Only resource adapter elements are replaced; a null or other element falls through to
		// the superclass label.
		if (element instanceof ResourceAdapterElement) {
			return ((ResourceAdapterElement)element).getConnector().getDisplayName();

		}
		// defer
		return super.getText(element);
	}
	
}
