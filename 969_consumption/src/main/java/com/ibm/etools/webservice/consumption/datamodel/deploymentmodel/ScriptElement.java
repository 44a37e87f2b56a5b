package com.ibm.etools.webservice.consumption.datamodel.deploymentmodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Element;
import com.ibm.etools.webservice.datamodel.Model;

/**
 * The script implementation of an ISD provider (&lt;isd:script&gt;); the ISD writer writes nothing
 * of it.
 */
public class ScriptElement extends BasicElement {

	public static final String SCRIPT_LABEL = "script";

	public static final String REL_PROVIDER = "provider";

	public ScriptElement(ProviderElement providerElement, String name) {
		super(name, providerElement, REL_PROVIDER, ProviderElement.REL_SCRIPT);
	}

	public ScriptElement(String name, Model model) {
		super(name, model);
	}

	public Element shallowClone() {
		return new ScriptElement(SCRIPT_LABEL, getModel());
	}
}
