/*
 * One-page wizard that creates an HTTP binding for a service input node. The BindingType chosen at
 * construction decides both the window title and whether a SOAP/HTTP or a JSON/HTTP page is added.
 * The pages read the service name, port type and SOAP URL suffix back from this wizard. On finish,
 * the page's values are collected into bindingProperties, which callers read through
 * getBindingProperties.
 */
package com.ibm.etools.mft.service.ui.wizards;

import com.ibm.etools.mft.service.ui.Messages;
import com.ibm.etools.mft.service.ui.model.SOAPHTTPBinding;
import com.ibm.etools.mft.service.ui.model.ServiceInputNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.wst.wsdl.PortType;

public class NewBindingWizard extends Wizard {

	public enum BindingType {
		SOAPHTTP, JSONHTTP
	}

	private ServiceInputNode serviceInput;
	private BindingType bindingType;

	protected String serviceName;
	protected PortType portType;
	protected BindingWizardPage bindingPage;

	/*
	 * Map containing the binding configuration parameter name/value pairs used to configure
	 * the input node (specifically the binding properties). Filled in on finish.
	 */
	protected Map<String, Object> bindingProperties;

	public NewBindingWizard(ServiceInputNode serviceInput, BindingType bindingType, String serviceName, PortType portType) {
		this.serviceInput = serviceInput;
		this.bindingType = bindingType;
		this.serviceName = serviceName;
		this.portType = portType;

		bindingProperties = new HashMap<String, Object>(2);

		setWindowTitle((bindingType == BindingType.JSONHTTP) ? Messages.NewJSONHTTPBindingWizard_Title : Messages.NewSOAPHTTPBindingWizard_Title);
	}

	@Override
	public void addPages() {
		// Any type other than SOAPHTTP gets the JSON page.
		if (bindingType == BindingType.SOAPHTTP)
			bindingPage = new SOAPHTTPBindingPage("soapHttpBindingPage");
		else
			bindingPage = new JSONHTTPBindingPage("jsonHttpBindingPage");

		addPage(bindingPage);
	}

	/**
	 * Always true, so Finish stays enabled even while the page reports itself incomplete.
	 */
	@Override
	public boolean canFinish() {
		return true;
	}

	public boolean performFinish() {
		
		// retrieve settings from page
		bindingProperties.clear();
		bindingPage.getBindingProperties(bindingProperties);

		return true; 
	}

	public String getServiceName() {
		return serviceName;
	}

	public PortType getPortType() {
		return portType;
	}

	public Map<String, Object> getBindingProperties() {
		return bindingProperties;
	}

	public String getSOAPURLPathSuffix() {

		// Only the first SOAP/HTTP binding is consulted, and with none the suffix is empty.
		List bindings = serviceInput.getSOAPHTTPBindings();
		if (bindings.isEmpty())
			return ""; //$NON-NLS-1$

		SOAPHTTPBinding binding = (SOAPHTTPBinding) bindings.get(0);
		return binding.getURLSuffix();
	}
}
