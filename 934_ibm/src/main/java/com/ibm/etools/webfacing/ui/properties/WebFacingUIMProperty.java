/*
 * Holds a single UIM mapping value and exposes it through IWebFacingPropertyData with one
 * descriptor, P_MAP. The constructor fills a static one-element descriptor array, so all instances
 * return the same array. getPropertyValue returns the stored mapping, or the text "Advanced
 * settings" while it is empty, and setPropertyValue stores it. UIMHEADER holds comment lines that
 * describe the mapping file's rule syntax and search order.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.messages.WebFacingView;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class WebFacingUIMProperty implements IWebFacingPropertyData
{
	private static final String copyRight = new String("(C) Copyright Example Vendor 1999-2003"
			+ " all rights reserved");
	/**
	 * Stored by setPropertyFile and returned by getPropertyFile; nothing else here reads it.
	 */
	private IResource propertyFile;

	public static String P_MAP = "webfacing.uim.map";
	/**
	 * Starts empty. getPropertyValue calls equalsIgnoreCase on it, so it must not be null when
	 * that method runs.
	 */
	private String map = "";

	/**
	 * Each line begins with '#', so the text reads as comments in a properties file. It describes
	 * rules of the form UIM object = source member, the &LIB and &UIM wildcards, the four lookup
	 * steps and the built-in default rule. The array is public and non-final, so callers can
	 * replace it or change its elements.
	 */
	public static String[] UIMHEADER = {"# ",
		"# The purpose of this file is to provide WebFacing a mapping between the",
		"# UIM objects that the WebFaced host application uses and the UIM",
		"# source the WebFacing wizard converted.  The mapping is done using",
		"# rules in this properties file.  The rules are all of the form:",
		"# <UIM Object> = <UIM Source member>",
		"# The values can either be explicit constants such as:",
		"# MYLIB/MYUIMOBJ = /MYSRCLIB/MYSRCPF/MYUIMMBR",
		"# or they can contain wildcards for the library &LIB or uim name &UIM.",
		"# If a wildcard is used on left hand side for the UIM object, it will",
		"# match any library or UIM object name.  If the wildcard is used on the",
		"# right hand side it will be replaced with the library and UIM object name",
		"# being resolved.",
		"#  ",
		"# For example let's consider the rule:",
		"# &LIB/MYUIM = /&LIB/QDDSSRC/MYUIM",
		"# This rule will match a write to the UIM object with the name MYUIM no",
		"# matter what library it is in.   Let's say the application writes to a",
		"# UIM named MYUIM in the PRODLIB library.  This rule will look for the",
		"# conversion output of UIM source member MYUIM in the source PF PRODLIB/QDDSSRC.",
		"# If the rule was:",
		"# &LIB/MYUIM = /SRCLIB/QDDSSRC/MYUIM",
		"# it would resolve to MYUIM in SRCLIB/QDDSSRC no matter what library the UIM",
		"# object was in. Using this form of the rule gives you the flexibility of moving",
		"# the compiled objects anywhere on the host and having them still resolve to",
		"# the SRCLIB library source.",
		"#  ",
		"# Now let's consider the rule:",
		"# PRODLIB/&UIM = /PRODLIB/QDDSSRC/&UIM",
		"# This rule will match a write to any UIM object in the PRODLIB library and map",
		"# it to the corresponding source member in PRODLIB/QDDSSRC.   Let's say the",
		"# application writes to a UIM named MYUIM2 in the PRODLIB library.  This rule",
		"# will look for the conversion output of UIM source member MYUIM2 in the",
		"# source PF PRODLIB/QDDSSRC.   This rule would be useful if you want your vendor",
		"# supplied UIMs in the vendor library to be overridden by customized UIMs in",
		"# a customer library.  In such a case you would want 2 such rules.  One for the",
		"# vendor library and one for the customer library.",
		"#  ",
		"# Finally the rule:",
		"# &LIB/&UIM = /&LIB/QDDSSRC/&UIM", 
		"# says to map any library and UIM object to the source member with the same name",
		"# as the UIM object in the QDDSSRC source physical file in the same library as",
		"# the UIM object.  It turns out that this is WebFacing's default rule when we",
		"# cannot find any other rule that applies.",
		"#  ",
		"# Now that we know what each rule does, we need to discuss how WebFacing figures",
		"# out which rule to apply.   The algorithm is very simple.  For the UIM being",
		"# written to or read from, we search through the left hand sides of the rules",
		"# that match this UIM object until we find conversion output that satisfies",
		"# the right hand side of a match rule.  The order in which we search through",
		"# rules is NOT necessarily the order that they appear in this file.  Rather we",
		"# index into the file for up to four rules based on their left hand sides.",
		"# 1. Look for an exact match of library and UIM object (i.e. MYLIB/MYUIM)",
		"# 2. Look for a wildcard library and specific UIM object (i.e. &LIB/MYUIM)",
		"# 3. Look for the specific library and wildcard UIM object (i.e. MYLIB/&UIM)",
		"# 4. Look for a wildcard library and wildcard UIM object (i.e. &LIB/&UIM)",
		"# If none of these rules find a converted output we use the built in",
		"# rule (&LIB/&UIM = /&LIB/QDDSSRC/&UIM) and if that fails an error page is ",
		"# issued showing which UIM could not be found.",
		"# " };

	/**
	 * Static and sized for one entry. Each constructor call overwrites slot 0 with a new P_MAP
	 * descriptor that all instances share.
	 */
	private static IPropertyDescriptor[] fgPropertyDescriptors = new IPropertyDescriptor[1];

	/**
	 * Creates the descriptor for the UIM mapping property.
	 */
	public WebFacingUIMProperty()
	{
		// The label comes straight from WebFacingView with no fallback when the message is
		// missing.
		PropertyDescriptor pd = new PropertyDescriptor(P_MAP,
				WebFacingView.com_ibm_etools_webfacing_ui_properties_MappingProperty_prop1);
		fgPropertyDescriptors[0] = pd;
	}
	/**
	 * 
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue()
	{
		// not supported
		return null;
	}
	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors()
	{
		return fgPropertyDescriptors;
	}
	/**
	 * Get resource this property object is associated with.	
	 */
	public IResource getPropertyFile()
	{
		return propertyFile;
	}
	/**
	 * @see com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData#getPropertyValue(Object)
	 */
	public Object getPropertyValue(Object property)
	{
		// A null id throws NullPointerException, and any id other than P_MAP, compared ignoring
		// case, yields null.
		String propId = (String) property;

		if (propId.equalsIgnoreCase(P_MAP))
		{
			// An empty mapping is shown as placeholder text instead of blank. A fresh instance
			// returns "Advanced settings", while after setPropertyValue(P_MAP, "X") it returns
			// "X".
			if (map.equalsIgnoreCase(""))
			{
				return "Advanced settings";
			}
			else
			{
				return map;
			}
		}
		return null;
	}
	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(Object)
	 */
	public boolean isPropertySet(Object property)
	{
		// not supported
		return false;
	}

	/**
	 * @see com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData#isReady()
	 */
	public boolean isReady()
	{
		return false;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(Object)
	 */
	public void resetPropertyValue(Object property)
	{
		// not supported
	}
	/**
	 *  Set resource this property object is associated with.	
	 */
	public void setPropertyFile(IResource theFile)
	{
		propertyFile = theFile;
	}
	
	/**
	 * @see com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object property, Object value)
	{
		// The value must be a String or null. Storing null makes the next getPropertyValue(P_MAP)
		// throw NullPointerException.
		String propId = (String) property;
		String propVal = (String) value;

		// Ids other than P_MAP are ignored without error.
		if (propId.equalsIgnoreCase(P_MAP))
		{
			map = propVal;
		}
	}
}
