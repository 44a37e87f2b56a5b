/*
 * Client type for Java proxies. init keeps only the web-service model from the preferences,
 * ignores the definition, project and selection, and always reports OK. getWizardFragment builds a
 * Java client proxy fragment for that stored model, so init must run first or the model is null.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.ctc.wsdl.Definition;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceClientFragmentFactory;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.etools.webservice.datamodel.common.WebServicePreferencesElement;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IStructuredSelection;

public class WebServiceJavaClientType implements WebServiceClientType 
{
	public static final String copyright = 
		"(c) Copyright Sample Vendor 2000, 2002.";

	private Model model_;

	public WebServiceJavaClientType() 
	{
		super();
	}

	public IStatus init(Definition definition, IProject project,	IStructuredSelection structuredSelection,
			WebServicePreferencesElement wsp) 
	{
		model_ = wsp.getWebServiceModel();

		// OK status tagged with the plugin id, with an empty message and no exception.
		return new Status(IStatus.OK, "com.ibm.etools.webservice.consumption.soap.ui", IStatus.OK, "", null); //$NON-NLS-1$ //$NON-NLS-2$
	}


	public WizardFragment getWizardFragment() 
	{
		return new WebServiceClientFragmentFactory().createJavaClientProxyFragment(model_);
	}

}
