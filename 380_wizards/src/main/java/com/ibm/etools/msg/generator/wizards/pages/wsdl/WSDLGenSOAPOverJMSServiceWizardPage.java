package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.JMSServiceWizardPage;
import com.ibm.etools.msg.wsdl.WSDLMSGModelConstants;

import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * Wizard page for the SOAP over JMS service settings (service and port name) of the WSDL
 * generation wizard: the JMS service page for the SOAP over JMS binding, with the SOAP-over-JMS
 * default service name postfix and port name.
 */
public class WSDLGenSOAPOverJMSServiceWizardPage extends JMSServiceWizardPage {

	public WSDLGenSOAPOverJMSServiceWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}

	public WSDLGenSOAPOverJMSServiceWizardPage(String pageName) {
		super(pageName);
	}

	/** The binding the service is for, as the bindings page names it when it removes its names. */
	protected String getType() {
		return MSGGenWizardsPlugin.getMSGString("WSDLGen.WizardPage.SOAP.Over.JMS.Label"); //$NON-NLS-1$
	}

	protected String getServiceNamePostfix() {
		return WSDLMSGModelConstants.SOAP_OVER_JMS_DEFAULT_SERVICE_NAME_POSTFIX;
	}

	protected String getDefaultPortName() {
		return WSDLMSGModelConstants.SOAP_OVER_JMS_DEFAULT_PORT_NAME;
	}
}
