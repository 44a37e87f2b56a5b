/*
 * Binding for HTTP POST. Its fragment builds the HTTP binding page with the POST verb, so the page
 * shows the POST title and description; the model argument is not used.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.http;

import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBinding;
import com.ibm.etools.webservice.datamodel.Model;

public final class WebServiceHTTPPostBinding extends WebServiceBinding
{
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";
	public static final String ID = "httppost";

	public WizardFragment createFragment(Model model)
	{
		return new WebServiceHTTPBindingFragment(WebServiceHTTPBindingPage.VERB_HTTP_POST);
	}
}
