/*
 * Holds the id, name and description of a registered binding, together with a back reference to
 * its registry.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

public class WebServiceBindingDescriptor
{
	private WebServiceBindingRegistry registry_;
	private WebServiceBinding binding_;
	private String id_;
	private String name_;
	private String description_;

	public WebServiceBindingDescriptor(WebServiceBindingRegistry registry, WebServiceBinding binding, String id, String name, String description)
	{
		this.registry_ = registry;
		this.binding_ = binding;
		this.id_ = id;
		this.name_ = name;
		this.description_ = description;
	}

	public WebServiceBindingRegistry getWebServiceBindingRegistry()
	{
		return registry_;
	}

	public WebServiceBinding getWebServiceBinding()
	{
		// A descriptor built with a null binding resolves it lazily by id from the registry and
		// caches the result; the result stays null if the id is unknown.
		if (binding_ == null)
		{
			binding_ = registry_.getWebServiceBindingByID(id_);
		}
		return binding_;
	}

	public String getID()
	{
		return id_;
	}

	public String getName()
	{
		return name_;
	}

	public String getDescription()
	{
		return description_;
	}
}
