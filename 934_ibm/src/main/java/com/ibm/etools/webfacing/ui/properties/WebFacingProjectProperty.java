/*
 * Holds a project's host connection and runtime settings as strings and exposes them through the
 * property-source methods of IWebFacingPropertyData. The constructor asks ExtensionPointManager
 * for the registered authentication types. It builds a descriptor array with twenty fixed entries
 * followed by one entry per extension, and gives each extension a value slot that starts as
 * "false". getPropertyValue and setPropertyValue map a property id, compared ignoring case, to the
 * matching field, then fall back to scanning the extensions for one whose getPropertyName matches.
 * The descriptor array is static, so each construction replaces the array that every instance
 * returns.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAuthenticationType;
import com.ibm.etools.webfacing.messages.WebFacingView;

import java.util.MissingResourceException;
import java.util.Vector;

import org.eclipse.core.resources.IResource;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.PropertyDescriptor;

public class WebFacingProjectProperty implements IWebFacingPropertyData
{
	public static final String copyRight = new String("(C) Copyright Example Vendor 1999-2011"
			+ " all rights reserved");
	// Vector of all registered authentication type extensions
	protected Vector extensions = null;
	/**
	 * Stored by setPropertyFile and returned by getPropertyFile; no other method here reads it.
	 */
	private IResource propertyFile;

	/**
	 * These ids serve both as descriptor ids and as the keys that getPropertyValue and
	 * setPropertyValue compare ignoring case. They are public and non-final, so reassigning one
	 * changes which id those methods recognise.
	 */
	public static String P_AS400 = "webfacing.project.host";
	public static String P_USERID = "webfacing.project.userid";
	public static String P_PASSWORD = "webfacing.project.password";
	public static String P_PORT = "webfacing.project.port";
	public static String P_RETAIN_SESSION = "webfacing.project.retainsession";
	public static String P_PROMPT = "webfacing.project.prompt";
	public static String P_FORCE_DEFER_WRITE = "webfacing.project.forcedw";
	public static String P_USE_INSERT_MODE = "webfacing.project.useinsertmode";
	public static String P_INCLUDE_COMMAND_KEY_NAME = "webfacing.project.includecommandkeyname";
	/**
	 * The command key width and height ids get no descriptor in the constructor, so they can be
	 * reached only through getPropertyValue and setPropertyValue.
	 */
	public static String P_COMMAND_KEY_WIDTH = "webfacing.project.commandkeywidth";
	public static String P_COMMAND_KEY_HEIGHT = "webfacing.project.commandkeyheight";
    public static String P_ENABLE_WEBPAGE_COMPRESSION = "webfacing.project.enablewebpagecompression";
    public static String P_CHANGE_EXPIRED_PASSWORD = "webfacing.project.changeexpiredpassword";
    public static String P_SHOW_TIMEOUT_DIALOG = "webfacing.project.showtimeoutdialog";
    public static String P_FIELD_EXIT_KEY = "webfacing.project.fieldexitkey";
    public static String P_OVERRIDE_WAIT_TIME = "webfacing.project.overridewaittime";
    public static String P_PROJECT_TYPE = "webfacing.project.projecttype";
    public static String P_MIGRATION = "webfacing.project.migration";
    public static String P_J2EE_VERSION = "webfacing.project.j2eeversion";
    public static String P_ERROR = "webfacing.project.error";
    public static String P_CACHE_JOB_DATE = "webfacing.project.cachejobdate";
    public static String P_CONVERT_TO_UPPERCASE = "webfacing.project.converttouppercase";
    public static String P_DATE_PICKER = "webfacing.project.enabledatepicker";

	// project wide property values
	private String as400 = "";
	private String userid = "";
	private String password = "";
	private String error = "";
	private String port = "";
	/**
	 * Flag settings are kept as the strings "true" or "false", not as booleans. These initial
	 * strings are what getPropertyValue returns until setPropertyValue replaces them.
	 */
	private String retainsession = "false";
	private String prompt = "true";
	private String userdefinedsignon = "false";
	private String forcedw = "true";
	private String useinsertmode = "false"; // default is no insert mode
	private String includecommandkeyname = "false";
	private String commandkeywidth = "";
	private String commandkeyheight = "";
	private String enableCompression = "false";
	private String changeExpiredPassword = "true";
	private String showTimeOutDialog = "false";
	private String fieldExitKey = "";
	private String overrideWaitTime = "";
	private String cacheJobDate = "true";
	private String convertToUppercase = "true";
    private String projectType = "Web";
    private String migration = "up-to-date";
    private String j2EEVersion = "1.4";
    /**
     * No descriptor lists this value; getPropertyValue returns it under P_DATE_PICKER.
     */
    private String enableDatePicker = "true";

    /**
     * Holds one value per authentication extension, parallel to the extensions vector by index. It
     * stays null when there are no extensions, and both accessors index it only after checking
     * that extensions is non-null.
     */
    private String[] extPropertyValue = null;

	/**
	 * Static, so it is shared by all instances; getPropertyDescriptors on an older instance
	 * returns the layout built by the most recent constructor call.
	 */
	private static IPropertyDescriptor[] fgPropertyDescriptors;

	/**
	 * Like the command key sizes, this id has no descriptor, but getPropertyValue and
	 * setPropertyValue still handle it.
	 */
	public static String P_STYLE = "webfacing.project.style";
	private String style = "";

	public WebFacingProjectProperty()
	{
		PropertyDescriptor pd = null;
		String name = null;
        // Must equal the number of fixed descriptors written below at indices 0 to 19, because
        // extension descriptors are placed starting at this index and the array is sized from it.
        final int standardProperty = 20;
		
        // Get information about authentication type extensions
        extensions = ExtensionPointManager.getInstance().getAuthenticationTypes();
        if (extensions != null)
        {
        	// Every extension starts as "false" until setPropertyValue stores a value under its
        	// property name. For example, two extensions give slots ["false","false"] and a
        	// descriptor array of 22 entries.
        	extPropertyValue = new String[extensions.size()];
        	for (int i = 0; i < extensions.size(); i++)
        	{
        		extPropertyValue[i] = "false";
        	}
        	// Create PropertyDescriptor[] for base properties as well as extension properties
        	fgPropertyDescriptors = new IPropertyDescriptor[standardProperty + extensions.size()];
        }
        else
        {
        	// Create PropertyDescriptor for base properties
        	fgPropertyDescriptors = new IPropertyDescriptor[standardProperty];
        }

		// Each fixed property takes its label from WebFacingView and falls back to an English
		// default when the message is null or empty; the array index fixes its position in the
		// returned descriptor array.
		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop3;
		if (name == null || name.length() < 1)
		{
			name = "Host";
		}
		// A plain PropertyDescriptor supplies no cell editor, so in the Eclipse property sheet
		// these entries are shown but cannot be edited there.
		pd = new PropertyDescriptor(P_AS400, name);
		fgPropertyDescriptors[0] = pd;

		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop4;
		if (name == null || name.length() < 1)
		{
			name = "Port";
		}
		pd = new PropertyDescriptor(P_PORT, name);
		fgPropertyDescriptors[1] = pd;

		name = WebFacingView.WebFacing_Project_Props2;
		if (name == null || name.length() < 1)
		{
			name = "Prompt once";
		}
		pd = new PropertyDescriptor(P_RETAIN_SESSION, name);
		fgPropertyDescriptors[2] = pd;

		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop5;
		if (name == null || name.length() < 1)
		{
			name = "Prompt";
		}
		pd = new PropertyDescriptor(P_PROMPT, name);
		fgPropertyDescriptors[3] = pd;

		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop6;
		if (name == null || name.length() < 1)
		{
			name = "User ID";
		}
		pd = new PropertyDescriptor(P_USERID, name);
		fgPropertyDescriptors[4] = pd;

		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop7;
		if (name == null || name.length() < 1)
		{
			name = "Password";
		}
		pd = new PropertyDescriptor(P_PASSWORD, name);
		// The password descriptor alone gets a PasswordLabelProvider, so its value is rendered
		// through that provider instead of as plain text.
		pd.setLabelProvider(new PasswordLabelProvider());
		fgPropertyDescriptors[5] = pd;

		name = WebFacingView.WebFacing_Project_Props8;
		if (name == null || name.length() < 1)
		{
			name = "Change expired password";
		}
		pd = new PropertyDescriptor(P_CHANGE_EXPIRED_PASSWORD, name);
		fgPropertyDescriptors[6] = pd;

        name = WebFacingView.WebFacing_Project_Props3;
        if (name == null || name.length() < 1)
        {
            name = "Cache job date";
        }
        pd = new PropertyDescriptor(P_CACHE_JOB_DATE, name);
        fgPropertyDescriptors[7] = pd;

		name = WebFacingView.WebFacing_Project_Props1;
		if (name == null || name.length() < 1)
		{
			name = "Error detail level (1-3)";
		}
		pd = new PropertyDescriptor(P_ERROR, name);
		fgPropertyDescriptors[8] = pd;

        name = WebFacingView.WebFacing_Project_Props10;
        if (name == null || name.length() < 1)
        {
            name = "Convert to uppercase";
        }
        pd = new PropertyDescriptor(P_CONVERT_TO_UPPERCASE, name);
        fgPropertyDescriptors[9] = pd;

		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop9;
		if (name == null || name.length() < 1)
		{
			name = "Force DFRWRT(*YES)";
		}
		pd = new PropertyDescriptor(P_FORCE_DEFER_WRITE, name);
		fgPropertyDescriptors[10] = pd;

		name = WebFacingView.com_ibm_etools_webfacing_ui_properties_WebFacingCLProperty_prop10;
		if (name == null || name.length() < 1)
		{
			name = "Insert mode";
		}
		pd = new PropertyDescriptor(P_USE_INSERT_MODE, name);
		fgPropertyDescriptors[11] = pd;

		name = WebFacingView.WebFacing_Project_Props4;
		if (name == null || name.length() < 1)
		{
			name = "Include command key text";
		}
		pd = new PropertyDescriptor(P_INCLUDE_COMMAND_KEY_NAME, name);
		fgPropertyDescriptors[12] = pd;
		
        name = WebFacingView.WebFacing_Project_Props7;
        if (name == null || name.length() < 1)
        {
            name = "Web page compression";
        }
        pd = new PropertyDescriptor(P_ENABLE_WEBPAGE_COMPRESSION, name);
        fgPropertyDescriptors[13] = pd;

        name = WebFacingView.WebFacing_Project_Props9;
        if (name == null || name.length() < 1)
        {
            name = "Field exit key";
        }
        pd = new PropertyDescriptor(P_FIELD_EXIT_KEY, name);
        fgPropertyDescriptors[14] = pd;

        name = WebFacingView.WebFacing_Project_Props11;
        if (name == null || name.length() < 1)
        {
            name = "Override record wait time";
        }
        pd = new PropertyDescriptor(P_OVERRIDE_WAIT_TIME, name);
        fgPropertyDescriptors[15] = pd;
        
        name = WebFacingView.WebFacing_Project_Props12;
        if (name == null || name.length() < 1)
        {
            name = "Show time out dialog";
        }
        pd = new PropertyDescriptor(P_SHOW_TIMEOUT_DIALOG, name);
        fgPropertyDescriptors[16] = pd;
        
        name = WebFacingView.WebFacing_Project_Props13;
        if (name == null || name.length() < 1)
        {
            name = "Project type";
        }
        pd = new PropertyDescriptor(P_PROJECT_TYPE, name);
        fgPropertyDescriptors[17] = pd;
        
        name = WebFacingView.WebFacing_Project_Props14;
        if (name == null || name.length() < 1)
        {
            name = "Migration";
        }
        pd = new PropertyDescriptor(P_MIGRATION, name);
        fgPropertyDescriptors[18] = pd;
        
        name = WebFacingView.WebFacing_Project_Props15;
        if (name == null || name.length() < 1)
        {
            name = "Java EE version";
        }
        pd = new PropertyDescriptor(P_J2EE_VERSION, name);
        fgPropertyDescriptors[19] = pd;
        
        // If extensions exist, enumerate them and store names/labels from getPropertyName 
        // and getPropertyNameText in fgPropertyDescriptors
        if (extensions != null)
        {
        	// Extension i goes into slot standardProperty + i, which keeps each descriptor aligned
        	// with extPropertyValue[i] and with the lookup order used by the accessors.
        	for (int i = 0; i < extensions.size(); i++) 
        	{
        		// Each element is cast to IAuthenticationType, so an element of another type
        		// throws ClassCastException out of the constructor.
        		IAuthenticationType ext = (IAuthenticationType)extensions.elementAt(i);

        		try
        		{
        			// Only a missing message resource is caught and replaced by a default label;
        			// any other exception from the extension propagates out of the constructor.
        			name = ext.getPropertyNameText();
        		}
        		catch(MissingResourceException exception)
        		{
        			// If no label exists, default to "Single sign-on"
        			name = "Single sign-on";
        		}
        		
        		// The descriptor id is the extension's property name, which the accessors later
        		// compare against ignoring case.
        		pd = new PropertyDescriptor(ext.getPropertyName(), name);
        		fgPropertyDescriptors[standardProperty + i] = pd;
        	}
        }
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue()
	{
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
	 * Get the resource this property object is associated with.	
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
		// The cast assumes a String id, and a null id throws NullPointerException at the first
		// comparison. Ids are tested in a fixed order and the first match wins.
		String propId = (String) property;

		if (propId.equalsIgnoreCase(P_AS400))
		{
			return as400;
		}
		else if (propId.equalsIgnoreCase(P_PORT))
		{
			return port;
		}
		else if (propId.equalsIgnoreCase(P_USERID))
		{
			return userid;
		}
		else if (propId.equalsIgnoreCase(P_PASSWORD))
		{
			return password;
		}
		else if (propId.equalsIgnoreCase(P_STYLE))
		{
			return style;
		}
		else if (propId.equalsIgnoreCase(P_ERROR))
		{
			return error;
		}
		else if (propId.equalsIgnoreCase(P_CONVERT_TO_UPPERCASE))
		{
			return convertToUppercase;
		}
		else if (propId.equalsIgnoreCase(P_DATE_PICKER))
        {
            return enableDatePicker;
        }
		else if (propId.equalsIgnoreCase(P_RETAIN_SESSION))
		{
			return retainsession;
		}
		else if (propId.equalsIgnoreCase(P_PROMPT))
		{
			return prompt;
		}
		else if (propId.equalsIgnoreCase(P_CACHE_JOB_DATE))
		{
			return cacheJobDate;
		}
		else if (propId.equalsIgnoreCase(P_FORCE_DEFER_WRITE))
		{
			return forcedw;
		}
		else if (propId.equalsIgnoreCase(P_USE_INSERT_MODE))
		{
			return useinsertmode;
		}
		else if (propId.equalsIgnoreCase(P_INCLUDE_COMMAND_KEY_NAME))
		{
			return includecommandkeyname;
		}
		else if (propId.equalsIgnoreCase(P_COMMAND_KEY_WIDTH))
		{
			return commandkeywidth;
		}
		else if (propId.equalsIgnoreCase(P_COMMAND_KEY_HEIGHT))
		{
			return commandkeyheight;
		}
		else if (propId.equalsIgnoreCase(P_ENABLE_WEBPAGE_COMPRESSION))
		{
			return enableCompression;
		}
		else if (propId.equalsIgnoreCase(P_CHANGE_EXPIRED_PASSWORD))
      {
         return changeExpiredPassword;
      }
		else if (propId.equalsIgnoreCase(P_SHOW_TIMEOUT_DIALOG))
      {
         return showTimeOutDialog;
      }
		else if (propId.equalsIgnoreCase(P_FIELD_EXIT_KEY))
      {
         return fieldExitKey;
      }
		else if (propId.equalsIgnoreCase(P_OVERRIDE_WAIT_TIME))
      {
         return overrideWaitTime;
      }
		else if (propId.equalsIgnoreCase(P_PROJECT_TYPE))
		{
			return projectType;
		}
		else if (propId.equalsIgnoreCase(P_MIGRATION))
		{
			return migration;
		}
		else if (propId.equalsIgnoreCase(P_J2EE_VERSION))
		{
			return j2EEVersion;
		}
		else if (extensions != null)
		{
			for (int i = 0; i < extensions.size(); i++) 
        	{
        		IAuthenticationType ext = (IAuthenticationType)extensions.elementAt(i);
        		if (propId.equalsIgnoreCase(ext.getPropertyName()))
        		{
        			return extPropertyValue[i];
        		}
        	}
		}
		// Unknown ids yield null, as does every id outside the fixed set when no extensions are
		// registered.
		return null;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(Object)
	 */
	public boolean isPropertySet(Object id)
	{
		// Reports every property as not set, whatever its value.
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
	public void resetPropertyValue(Object id)
	{
	}
	/**
	 *  Set resource this property object is associated with.	
	 */
	public void setPropertyFile(IResource theFile)
	{
		propertyFile = theFile;
	}

	/**
	 *  @see com.ibm.etools.webfacing.ui.properties.IWebFacingPropertyData#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object property, Object value)
	{
		// A value that is not a String throws ClassCastException, while null is stored as it is
		// and later returned by getPropertyValue.
		String propId = (String) property;
		String propVal = (String) value;

		if (propId.equalsIgnoreCase(P_AS400))
		{
			as400 = propVal;
		}
		else if (propId.equalsIgnoreCase(P_USERID))
		{
			userid = propVal;
		}
		else if (propId.equalsIgnoreCase(P_PASSWORD))
		{
			password = propVal;
		}
		else if (propId.equalsIgnoreCase(P_STYLE))
		{
			style = propVal;
		}
		else if (propId.equalsIgnoreCase(P_ERROR))
		{
			error = propVal;
		}
		else if (propId.equalsIgnoreCase(P_PORT))
		{
			port = propVal;
		}
		else if (propId.equalsIgnoreCase(P_CONVERT_TO_UPPERCASE))
        {
            convertToUppercase = propVal;
        }
		else if (propId.equalsIgnoreCase(P_RETAIN_SESSION))
		{
			retainsession = propVal;
		}
		else if (propId.equalsIgnoreCase(P_PROMPT))
		{
			prompt = propVal;
		}
		else if (propId.equalsIgnoreCase(P_CACHE_JOB_DATE))
		{
			cacheJobDate = propVal;
		}
		else if (propId.equalsIgnoreCase(P_FORCE_DEFER_WRITE))
		{
			forcedw = propVal;
		}
		else if (propId.equalsIgnoreCase(P_USE_INSERT_MODE))
		{
			useinsertmode = propVal;
		}
		else if (propId.equalsIgnoreCase(P_INCLUDE_COMMAND_KEY_NAME))
		{
			includecommandkeyname = propVal;
		}
		else if (propId.equalsIgnoreCase(P_COMMAND_KEY_WIDTH))
		{
			commandkeywidth = propVal;
		}
		else if (propId.equalsIgnoreCase(P_COMMAND_KEY_HEIGHT))
		{
			commandkeyheight = propVal;
		}
		else if (propId.equalsIgnoreCase(P_ENABLE_WEBPAGE_COMPRESSION))
		{
			enableCompression = propVal;
		}
		else if (propId.equalsIgnoreCase(P_CHANGE_EXPIRED_PASSWORD))
		{
			changeExpiredPassword = propVal;
		}
		else if (propId.equalsIgnoreCase(P_SHOW_TIMEOUT_DIALOG))
		{
			showTimeOutDialog = propVal;
		}
		else if (propId.equalsIgnoreCase(P_FIELD_EXIT_KEY))
		{
			fieldExitKey = propVal;
		}
		else if (propId.equalsIgnoreCase(P_OVERRIDE_WAIT_TIME))
		{
			overrideWaitTime = propVal;
		}
		else if (propId.equalsIgnoreCase(P_PROJECT_TYPE))
		{
			projectType = propVal;
		}
		else if (propId.equalsIgnoreCase(P_MIGRATION))
		{
			migration = propVal;
		}
		else if (propId.equalsIgnoreCase(P_J2EE_VERSION))
		{
			j2EEVersion = propVal;
		}
		else if (extensions != null)
		{
			for (int i = 0; i < extensions.size(); i++) 
        	{
        		IAuthenticationType ext = (IAuthenticationType)extensions.elementAt(i);
        		if (propId.equalsIgnoreCase(ext.getPropertyName()))
        		{
        			extPropertyValue[i] = propVal;
        		}
        	}
		}
	}
}
