/*
 * Wraps one pageGroup configuration element from the extension registry: the id attribute is read
 * on each request, and the class named by the pageFactory attribute is instantiated on first
 * request and then reused.
 */
package com.ibm.etools.portlet.wizard.internal.ext.ui;

import com.ibm.etools.portlet.wizard.RegistryReader;
import com.ibm.etools.portlet.wizard.ext.IExtendedPageGroupFactory;

import org.eclipse.core.runtime.IConfigurationElement;

public class ExtendedPageGroupElement {
	public static final String ID = "id";
	public static final String PAGE_FACTORY = "pageFactory";
	private IConfigurationElement configurationElement;
	private IExtendedPageGroupFactory factory;
	
	public ExtendedPageGroupElement(IConfigurationElement element) {
		this.configurationElement = element;
	}
	
	public String getId() {
		return configurationElement.getAttribute(ID);
	}
	
	/**
	 * createClass is expected to fill slot 0 of the one-element array; if it leaves that slot
	 * null, the next call tries again because the cache check is on null.
	 */
	public IExtendedPageGroupFactory getPageFactory() {
		if (factory == null) {
			IExtendedPageGroupFactory[] instance = new IExtendedPageGroupFactory[1];
			RegistryReader.createClass(configurationElement, instance, PAGE_FACTORY);
			factory = instance[0];
		}
		return factory;
	}
}
