/*
 * Lazily created singleton that constructs the SOAP, HTTP GET and HTTP POST bindings once. It
 * keeps two Hashtables keyed by binding id, one holding descriptors and one holding binding
 * instances. add links each binding to its descriptor, and lookups by an unknown id return null.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client;

import com.ibm.etools.webservice.consumption.soap.ui.plugin.WebServiceConsumptionSOAPUIPlugin;
import com.ibm.etools.webservice.consumption.ui.wizard.client.http.WebServiceHTTPGetBinding;
import com.ibm.etools.webservice.consumption.ui.wizard.client.http.WebServiceHTTPPostBinding;
import com.ibm.etools.webservice.consumption.ui.wizard.client.soap.WebServiceSOAPBinding;

import java.util.Enumeration;
import java.util.Hashtable;

public class WebServiceBindingRegistry
{
	public static final String copyright =
		"(c) Copyright Sample Vendor 2000, 2002.";

	/**
	 * Created on the first getInstance call; its constructor registers all bindings.
	 */
	private static WebServiceBindingRegistry instance_;
	
	private Hashtable descriptors_;
	private Hashtable bindings_;

	public static final String SOAP_BINDING = "soap";
	public static final String HTTPGET_BINDING = "httpget";
	public static final String HTTPPOST_BINDING = "httppost";

	private WebServiceBindingRegistry()
	{
		descriptors_ = new Hashtable();
		bindings_ = new Hashtable();

		loadBindings();
	}
	
	private void loadBindings()
	{
		add(new WebServiceSOAPBinding(), SOAP_BINDING,  WebServiceConsumptionSOAPUIPlugin.getMessage("%BINDING_NAME_SOAP"), WebServiceConsumptionSOAPUIPlugin.getMessage("%BINDING_DESC_SOAP"));

		add(new WebServiceHTTPGetBinding(), HTTPGET_BINDING,  WebServiceConsumptionSOAPUIPlugin.getMessage("%BINDING_NAME_HTTP_GET"), WebServiceConsumptionSOAPUIPlugin.getMessage("%BINDING_DESC_HTTP_GET"));

		add(new WebServiceHTTPPostBinding(), HTTPPOST_BINDING,  WebServiceConsumptionSOAPUIPlugin.getMessage("%BINDING_NAME_HTTP_POST"), WebServiceConsumptionSOAPUIPlugin.getMessage("%BINDING_DESC_HTTP_POST"));
	}
	
	/**
	 * Fills in missing values: id defaults to the class name, name to id, and description to name.
	 * With all three null, each becomes the binding's class name. Re-adding an id replaces both
	 * entries.
	 */
	private void add(WebServiceBinding binding, String id, String name, String description)
	{
		if (id == null)
		{
			id = binding.getClass().getName();
		}
		if (name == null)
		{
			name = id;
		}
		if (description == null)
		{
			description = name;
		}
		WebServiceBindingDescriptor desc = new WebServiceBindingDescriptor(this, binding, id, name, description);
		binding.setWebServiceBindingDescriptor(desc);
		descriptors_.put(id, desc);
		bindings_.put(id, binding);
	}

	public static WebServiceBindingRegistry getInstance()
	{
		if (instance_ == null)
		{
			instance_ = new WebServiceBindingRegistry();
		}
		return instance_;
	}

	/**
	 * Order follows Hashtable enumeration, not registration order, so callers should not rely on
	 * SOAP being first.
	 */
	public WebServiceBindingDescriptor[] getWebServiceBindingDescriptors()
	{
		// The array is sized from the table first, and the loop fills exactly that many slots.
		WebServiceBindingDescriptor[] descs = new WebServiceBindingDescriptor[descriptors_.size()];
		Enumeration elements = descriptors_.elements();
		int i = 0;
		while (elements.hasMoreElements())
		{
			descs[i] = (WebServiceBindingDescriptor) elements.nextElement();
			i++;
		}
		return descs;
	}

	public WebServiceBindingDescriptor getWebServiceBindingDescriptorByID(String id)
	{
		return (WebServiceBindingDescriptor) descriptors_.get(id);
	}

	public WebServiceBinding getWebServiceBindingByID(String id)
	{
		return (WebServiceBinding) bindings_.get(id);
	}
}
