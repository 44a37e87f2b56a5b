/*
 * Labels resource adapter elements with their connector's display name, or with the wrapped
 * configuration's display name when there is no connector. Other elements get the inherited label.
 */
package com.ibm.etools.mft.connector.ui.wizard;

import com.ibm.adapter.framework.registry.IConfiguration;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.ResourceAdapterElement;
import com.ibm.j2c.ui.internal.providers.RAElementLabelProvider;

public class ConnectorWizard_RAElementLabelProvider extends RAElementLabelProvider {

	public ConnectorWizard_RAElementLabelProvider(J2CUIMessageBundle messageBundle) {
		super(messageBundle);
	}
	
	@Override
	public String getText(Object element) {
		if (element instanceof ResourceAdapterElement) {
			if (((ResourceAdapterElement)element).getConnector() != null) {
				return ((ResourceAdapterElement)element).getConnector().getDisplayName();
			}
			else {
				// With no connector, the wrapped element must be an IConfiguration, or this cast
				// throws.
				return ((IConfiguration)((ResourceAdapterElement)element).getElement()).getDisplayName();
			}
		}
		return super.getText(element);
	}
}
