/*
 * Abstract wizard page for the binding wizard: subclasses read the service name and port type from
 * the owning NewBindingWizard and copy their widget values into a property map.
 */
package com.ibm.etools.mft.service.ui.wizards;

import java.util.Map;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.wst.wsdl.PortType;

public abstract class BindingWizardPage extends WizardPage {

	public BindingWizardPage(String pageName) {
		super(pageName);
	}
	
	protected String getServiceName(){
		return ((NewBindingWizard)getWizard()).getServiceName();
	}
	
	protected PortType getPortType(){
		return ((NewBindingWizard)getWizard()).getPortType();
	}
	
	public abstract void getBindingProperties(Map<String, Object> props);

}
