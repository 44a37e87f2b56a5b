/*
 * Wizard fragment for the HTTP binding page. It carries only the verb byte, which picks the page's
 * GET, POST or generic title and description.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.http;

import com.ibm.etools.webservice.consumption.ui.wizard.PageFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.TaskWizardPage;
import com.ibm.etools.webservice.consumption.ui.wizard.WizardTaskFactory;

public class WebServiceHTTPBindingFragment extends PageFragment
{
	public static final String copyright = "(c) Copyright Example Corporation 2000, 2002.";

	/**
	 * Either one of the page's VERB_HTTP_ constants or any other byte, which gives the generic
	 * HTTP title.
	 */
	private byte kind_;

	public WebServiceHTTPBindingFragment(byte kind)
	{
		super();
		kind_ = kind;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#clone()
	 */
	public Object clone()
	{
		return new WebServiceHTTPBindingFragment(kind_);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.consumption.ui.wizard.PageFragment#getTaskFactory()
	 */
	public WizardTaskFactory getTaskFactory()
	{
		// No task factory is supplied for this fragment.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.consumption.ui.wizard.PageFragment#createPage()
	 */
	public TaskWizardPage createPage()
	{
		// Each call builds a new page from the stored verb.
		return new WebServiceHTTPBindingPage(kind_);
	}

}
