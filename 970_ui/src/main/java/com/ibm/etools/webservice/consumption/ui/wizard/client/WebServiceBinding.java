/*
 * Abstract base for one selectable binding: each subclass builds a wizard fragment for a model.
 * The registry attaches a descriptor after constructing it, and a selection page can also be
 * attached.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.datamodel.Model;

public abstract class WebServiceBinding
{
	public static final String copyright =
		"(c) Copyright Sample Vendor 2000, 2002.";

	private WebServiceBindingDescriptor descriptor_;
	private WebServiceBindingSelectionPage selectionPage_;

	protected WebServiceBinding()
	{
		// do nothing by default
	}
 
	/**
	 * Final, so subclasses cannot change how the registry links a binding to its descriptor; the
	 * registry's add calls it.
	 */
	protected final void setWebServiceBindingDescriptor(WebServiceBindingDescriptor descriptor_) 
	{
		this.descriptor_ = descriptor_;
	}

	protected final WebServiceBindingDescriptor getWebServiceBindingDescriptor()
	{
		return descriptor_;
	}

	protected final void setWebServiceBindingSelectionPage(WebServiceBindingSelectionPage page)
	{
		this.selectionPage_ = page;
	}

	protected final WebServiceBindingSelectionPage getWebServiceBindingSelectionPage()
	{
		return selectionPage_;
	}

	/**
	 * Called per model, so each call can produce a fresh fragment bound to that model.
	 */
	public abstract WizardFragment createFragment(Model model);
}
