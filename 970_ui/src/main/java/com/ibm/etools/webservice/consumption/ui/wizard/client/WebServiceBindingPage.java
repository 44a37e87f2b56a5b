/*
 * Abstract base for binding wizard pages; it only forwards name, title and description to
 * WebServiceSOAPPage.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceSOAPPage;

public abstract class WebServiceBindingPage extends WebServiceSOAPPage
{
	public WebServiceBindingPage(String name, String title, String messageDescription)
	{
		super(name, title, messageDescription);
	}
}
