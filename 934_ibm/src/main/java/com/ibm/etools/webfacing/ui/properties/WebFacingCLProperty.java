/*
 * Holds the settings of a CL command as an Eclipse property source: eleven string fields, each
 * tied to a key constant and a read-only PropertyDescriptor built in the constructor.
 * getPropertyValue and setPropertyValue map a key to its field with a case-insensitive chain of
 * comparisons, and the descriptor array fixes the order in which the properties are offered. The
 * associated workspace resource is kept separately through setPropertyFile and getPropertyFile.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class WebFacingCLProperty implements IWebFacingPropertyData {
	private static final String copyRight = new String("(C) Copyright Example Company 1999-2003 all rights reserved");

	private IResource propertyFile;
	
	/**
	 * Keys are compared with equalsIgnoreCase, so callers may pass them in any letter case.
	 */
	public static String P_AS400 = "webfacing.cl.host", P_USERID = "webfacing.cl.userid", P_PASSWORD = "webfacing.cl.password", P_TITLE = "webfacing.cl.title",
	P_COMMAND = "webfacing.cl.command", P_PORT = "webfacing.cl.port", P_FIXHT = "webfacing.cl.fixht", P_PROMPT = "webfacing.cl.prompt",
	P_FORCE_DEFER_WRITE = "webfacing.cl.forcedw",P_USE_INSERT_MODE = "webfacing.cl.useinsertmode", P_INVOCATION_NAME = "webfacing.cl.invocationname";
	/**
	 * Every value starts empty except prompt, which defaults to "true".
	 */
	private String as400 = "", userid = "", password = "", title = "",
			command = "", port = "", fixht = "", prompt = "true", forcedw = "", useinsertmode = "", invocationname = "";
			
	/**
	 * Sized for exactly the eleven keys; the constructor fills every slot, in an order that
	 * differs from the key declaration order.
	 */
	private IPropertyDescriptor[] fgPropertyDescriptors = new IPropertyDescriptor[11];

	public WebFacingCLProperty() {
		PropertyDescriptor descriptor;
		descriptor = new PropertyDescriptor(P_TITLE,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop0);
		fgPropertyDescriptors[0] = descriptor;

		descriptor = new PropertyDescriptor(P_COMMAND,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop1);
		fgPropertyDescriptors[1] = descriptor;

		descriptor = new PropertyDescriptor(P_INVOCATION_NAME,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop2);
		fgPropertyDescriptors[2] = descriptor;
		
		descriptor = new PropertyDescriptor(P_PROMPT,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop5);
		fgPropertyDescriptors[3] = descriptor;

		descriptor = new PropertyDescriptor(P_AS400,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop3);
		fgPropertyDescriptors[4] = descriptor;

		descriptor = new PropertyDescriptor(P_PORT,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop4);
		fgPropertyDescriptors[5] = descriptor;
				
		descriptor = new PropertyDescriptor(P_USERID,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop6);
		fgPropertyDescriptors[6] = descriptor;
		
		descriptor = new PropertyDescriptor(P_PASSWORD,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop7);
		// The password descriptor gets its own label provider, so its value is rendered through
		// PasswordLabelProvider instead of the default label text.
		descriptor.setLabelProvider(new PasswordLabelProvider());
		fgPropertyDescriptors[7] = descriptor;

		descriptor = new PropertyDescriptor(P_FIXHT,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop8);
		fgPropertyDescriptors[8] = descriptor;

		descriptor = new PropertyDescriptor(P_FORCE_DEFER_WRITE,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop9);
		fgPropertyDescriptors[9] = descriptor;

		descriptor = new PropertyDescriptor(P_USE_INSERT_MODE,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop10);
		fgPropertyDescriptors[10] = descriptor;
	}

	/*
	 * @see IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return null;
	}

	/*
	 * @see IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return fgPropertyDescriptors;
	}


	public IResource getPropertyFile() {
		return propertyFile;
	}

	/*
	 * @see IPropertySource#getPropertyValue()
	 */
	public Object getPropertyValue(Object property) {
		String key = (String) property;
		if (key.equalsIgnoreCase(P_TITLE))
			return title;

		if (key.equalsIgnoreCase(P_COMMAND))
			return command;

		if (key.equalsIgnoreCase(P_INVOCATION_NAME))
				return invocationname;
				
		if (key.equalsIgnoreCase(P_AS400))
			return as400;

		if (key.equalsIgnoreCase(P_PORT))
			return port;

		if (key.equalsIgnoreCase(P_PROMPT))
			return prompt;
		
		if (key.equalsIgnoreCase(P_USERID))
			return userid;

		if (key.equalsIgnoreCase(P_PASSWORD))
			return password;

		if (key.equalsIgnoreCase(P_FIXHT))
			return fixht;

		if (key.equalsIgnoreCase(P_FORCE_DEFER_WRITE))
			return forcedw;
			
		if (key.equalsIgnoreCase(P_USE_INSERT_MODE))
			return useinsertmode;
			
		return null;
	}

	/**
	 * A Property is a setting if it is explicitly set in the DomainClass
	 */
	public boolean isPropertySet(Object property) {
		return false;
	}

	public boolean isReady() {
		return false;
	}

	public void resetPropertyValue(Object property) {
	}

	public void setPropertyFile(IResource resource) {
		propertyFile = resource;
	}
	/*
	 * @see IPropertySource#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object property, Object value) {
		String key = (String) property;
		String propertyValue = (String) value;
		if (key.equalsIgnoreCase(P_AS400))
			as400 = propertyValue;
		else if (key.equalsIgnoreCase(P_INVOCATION_NAME))
			invocationname = propertyValue;
		else if (key.equalsIgnoreCase(P_USERID))
			userid = propertyValue;
		else if (key.equalsIgnoreCase(P_PASSWORD))
			password = propertyValue;
		else if (key.equalsIgnoreCase(P_PORT) )
			port = propertyValue;
		else if (key.equalsIgnoreCase(P_TITLE))
			title = propertyValue;
		else if (key.equalsIgnoreCase(P_COMMAND))
			command = propertyValue;
		else if (key.equalsIgnoreCase(P_FIXHT))
			fixht = propertyValue;
		else if (key.equalsIgnoreCase(P_PROMPT))
			prompt = propertyValue;
		else if (key.equalsIgnoreCase(P_FORCE_DEFER_WRITE))
			forcedw = propertyValue;
		else if (key.equalsIgnoreCase(P_USE_INSERT_MODE))
			useinsertmode = propertyValue;
	}
}
