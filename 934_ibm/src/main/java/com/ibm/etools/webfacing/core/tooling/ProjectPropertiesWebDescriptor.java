/*
 * Reads and writes the context-param settings of a web.xml DOM held in webDoc. getAllContextParam
 * walks every context-param once and passes each name and value to setInitialProjectVariables.
 * That method sorts them into string fields and Properties tables for hosts, ports, user IDs,
 * passwords, command keys, CL command invocations and authentication extensions. Once the pass
 * succeeds, the initialized flag makes the getters answer from those caches; before that, each
 * getter scans the DOM again through getParam. Setters work only on the DOM: they try
 * WebDescriptor.setContextParamValue and, when it returns false, insert a new context-param before
 * getBeforeNode(), so the caches keep the values as they were loaded.
 */
package com.ibm.etools.webfacing.core.tooling;

import com.ibm.as400ad.webfacing.common.InvocationProperties;
import com.ibm.as400ad.webfacing.common.WFAppProperties;
import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.core.extensions.ExtensionPointManager;
import com.ibm.etools.webfacing.core.extensions.IAuthenticationType;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.core.model.impl.CLCommand;
import com.ibm.etools.webfacing.definition.WebFacingProjectDefinition;
import com.ibm.etools.webfacing.ui.properties.Encoder;
import com.ibm.etools.webfacing.ui.util.XMLUtils;
import com.ibm.etools.webfacing.wizard.common.WebFacingPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.DOMSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

/**
 * Reads and updates the context parameters of the web.xml file of a WebFacing project.
 * NOTE:  the setters create the context-param elements when they are missing.  If you pass an empty
 * string or a single blank to them, they will NOT create the XML element.
 */
public class ProjectPropertiesWebDescriptor extends WebDescriptor {
	public static final String copyRight = new String("© Copyright IBM Corporation 2003-2015 all rights reserved");//$NON-NLS-1$

/* constants defined for these properties can be found in the WFAppProperties class */
	private NodeList contextParam = null;
	/**
	 * Set to true only after getAllContextParam has passed every context-param to
	 * setInitialProjectVariables without an exception. While it is false, the getters fall back to
	 * scanning the DOM with getParam, and getAllContextParam will run its full pass again.
	 */
	private boolean initialized = false;	
	/**
	 * Holds the absolute path of the first web.xml that checkDir finds in its depth-first walk; it
	 * stays null until then.
	 */
	private String pathToWebxml = null;	

	/**
	 * Suffixes of command-key parameter names. setInitialProjectVariables stores a name ending in
	 * one of these in commandKeyActionsProp only if the name starts with F, a key number from 1 to
	 * 24 and an underscore.
	 */
	public static final String ACTION_PROPERTY_KEY = "_Action";//$NON-NLS-1$
	public static final String URI_PROPERTY_KEY = "_URI";//$NON-NLS-1$
	public static final String TARGET_PROPERTY_KEY = "_TargetFrame";//$NON-NLS-1$
	public static final String LABEL_PROPERTY_KEY = "_Label";//$NON-NLS-1$
	public static final String ENABLED_PROPERTY_KEY = "_EnabledWhenKeyActive";//$NON-NLS-1$

	/**
	 * Description text written into the description element that setDefaultHost creates when no
	 * default-host context-param exists yet.
	 */
	public static final String WF_DEFAULT_HOST_DESP 				= "WebFacing default host";//$NON-NLS-1$

	/**
	 * These host templates are not final. The %1 in each is replaced with the host ID through
	 * WebFacingPage.formatMessage when a host, user ID, password or port context-param is created.
	 */
	public static String HOST_DESP                      			= "%1 IP name or address";//$NON-NLS-1$
	public static String HOST_USER_ID_DESP                			= "%1 user ID";//$NON-NLS-1$
	public static String HOST_PASSWORD_DESP               			= "%1 password";//$NON-NLS-1$
	public static String HOST_PORT_DESP              				= "%1 port number";		  //$NON-NLS-1$
	
	public static final String CONTACT_ADMIN_EMAIL_DESP 	        = "Contact administrative e-mail";//$NON-NLS-1$
	public static final String WF_ERROR_JSP_DETAIL_DESP 		= "JSP error detail level";//$NON-NLS-1$
	public static final String WF_FIXED_LINE_HEIGHT_DESP 		= "Use fixed line height for converted Web pages";//$NON-NLS-1$
	public static final String WF_UTF8_DESP             			= "Force UTF-8 data stream";//$NON-NLS-1$
	public static final String WF_RETAIN_PROMPT_CREDENTIALS_DESP = "Prompt once for user ID and password";//$NON-NLS-1$
	public static final String WF_PROMPT_DESP 					= "Prompt for user sign on";//$NON-NLS-1$
	public static final String WF_CHANGE_EXPIRED_PASSWORD_DESP	= "Enable expired password changes";//$NON-NLS-1$
	public static final String WF_SHOW_TIMEOUT_DIALOG_DESP		= "Show time-out dialog for INVITE";						  //$NON-NLS-1$
	public static final String WF_USER_DEFINED_SIGNON_DESP 		= "Use a user-defined sign on screen";//$NON-NLS-1$
	public static final String WF_DEFER_WRITE_DESP 				= "Handle as if DDS files are compiled with DFRWRT(*YES) option";//$NON-NLS-1$
	public static final String WF_SHOW_COMMAND_KEY_NAME_DESP 	= "Prefix command key labels with key name";		//$NON-NLS-1$
	public static final String WF_COMMAND_KEY_WIDTH_DESP 		= "Default width for command key buttons";									//$NON-NLS-1$
	public static final String WF_COMMAND_KEY_HEIGHT_DESP 		= "Default height for command key buttons";									//$NON-NLS-1$
	public static final String WF_INSERT_MODE_DESP 				= "Use insert mode when editing data";						   //$NON-NLS-1$
	public static final String WF_FIELD_EXIT_KEY_DESP 			= "Field exit key code";						  //$NON-NLS-1$
	public static final String WF_INITIAL_W_FONT_WIDTH			= "Initial font width for character W";//$NON-NLS-1$
	public static final String WF_IGNORE_BROWSER_TYPE_CHECK 	= "Ignore checking of browser type";//$NON-NLS-1$
	public static final String WF_CACHE_JOB_DATE                = "Cache job date in tier 2";//$NON-NLS-1$

	public static final String WF_CONVERT_TO_UPPERCASE_DESP 	= "Convert text to uppercase for Katakana (W) keyboard shift";	//$NON-NLS-1$
	public static final String WF_RECORD_WAIT_TIME_DESP		= "The maximum record wait time (WAITRCD) specified for DDS files";		//$NON-NLS-1$
	public static final String WF_CLCMD_Allowed_ALL 			= "Prefix of allowed CL commands, *ALL = allow all CL commands"; //$NON-NLS-1$																	
	public static final String WF_NATURAL_LANGUAGE_DESP 	    = "The primary natural language used in the WebFacing application"; //$NON-NLS-1$	
	public static final String WF_ENABLE_DATE_PICKER_DESP 	    = "Enable date picker for date and timestamp field data types"; //$NON-NLS-1$	
	public static final String WF_ENABLE_TIME_SPINNER_DESP 	    = "Enable time spinner to time field data types"; //$NON-NLS-1$	

	/**
	 * Host ID that getDefaultHostName looks up first, before any configured default host ID
	 * replaces it.
	 */
	private static final String WF_DEFAULT_HOST = "Host1";						  //$NON-NLS-1$
	/**
	 * Port returned by getDefaultPortName when no default host ID is set.
	 */
	private static final String WF_DEFAULT_PORT = "4004";						  //$NON-NLS-1$
	
	/**
	 * Cached single-value settings, filled by setInitialProjectVariables. A parameter missing from
	 * web.xml leaves its field as the empty string, and the setters never update these fields.
	 */
	private String adminURL = "";//$NON-NLS-1$
	private String buttonHeight = "";//$NON-NLS-1$
	private String buttonWidth = "";//$NON-NLS-1$
	private String errorJSPDetail = "";//$NON-NLS-1$
	private String defaultHost = "";//$NON-NLS-1$
	private String includeCommandKeyName = "";//$NON-NLS-1$
	private String useFixedHeight = "";//$NON-NLS-1$
	private String useInsertMode = "";//$NON-NLS-1$
	private String prompt = "";//$NON-NLS-1$
	private String forceUTF8 = "";//$NON-NLS-1$
	private String forceDFRWRT = "";//$NON-NLS-1$
	private String retainPromptCredentials = "";//$NON-NLS-1$
	private String useUserDefinedLogon = "";//$NON-NLS-1$
	private String webPageCompression = "";//$NON-NLS-1$
	private String changeExpiredPassword = "";//$NON-NLS-1$
	private String fieldExitKey = "";//$NON-NLS-1$
	private String cacheJobDate = "";//$NON-NLS-1$
	private String showTimeoutdialog = "";//$NON-NLS-1$
	private String convertToUppercase = "";//$NON-NLS-1$					
	private String recordWaitTime = "";	//$NON-NLS-1$		
	private String enableDatePicker = "";//$NON-NLS-1$	
	private String enableTimeSpinner = "";//$NON-NLS-1$	
	/**
	 * Authentication types from ExtensionPointManager, fetched on the first
	 * setInitialProjectVariables call. extensionPropertyValue has one slot per type at the same
	 * index, and a slot holds that type's context params once any is loaded.
	 */
	private Vector extensions = null;
	private Properties[] extensionPropertyValue = null; 
	/**
	 * Command-key settings keyed by their full parameter name, such as F12_Label, with the trimmed
	 * value.
	 */
	private Properties commandKeyActionsProp = new Properties();
	/**
	 * CL command invocation settings, keyed by the full parameter name: the invocation name
	 * followed by one of the InvocationProperties suffixes.
	 */
	private Properties clCommandProp = new Properties();
	/**
	 * Invocation names that have a command parameter, in the order their first command entry was
	 * read. addCLCommandsToProjectDefinition builds its command chain in this order.
	 */
	private Vector clKeys = new Vector();
	/**
	 * Reverse of hostProp: host name to host parameter name. When two hosts share a name, the one
	 * read last wins, because setProperty overwrites.
	 */
	private Properties hostIDProp = new Properties();
	/**
	 * Host parameter name (the host ID) to host name, stored only for host numbers above zero.
	 */
	private Properties hostProp = new Properties();
	/**
	 * Port, user ID and decoded password for each host, keyed by the host ID. The ID is taken from
	 * the parameter name by cutting off the port, user-ID or password suffix.
	 */
	private Properties portProp = new Properties();
	private Properties hostUserIDProp = new Properties();
	private Properties hostPwdProp = new Properties();

	/**
	 * Leaves the document unset. Call parseWebDescriptorFile and then getAllContextParam before
	 * relying on the getters' caches.
	 */
	public ProjectPropertiesWebDescriptor() {
	}
	
	/**
	 * Fills the caches at once from the given document; if the document is null,
	 * getAllContextParam returns without marking the object initialized.
	 */
	public ProjectPropertiesWebDescriptor(Document webIDOMDocument) {
		super(webIDOMDocument);
		getAllContextParam();
	}

	/**
	 * The string-named overload does not use "servlet" to place the element. It inserts the new
	 * element before the first welcome-file-list element.
	 */
	public void createContextParamForNewProject(String name, String value, String desp) {
		createContextParam("servlet", name, value, desp);//$NON-NLS-1$
	}

	/**
	 * An empty description means no description element is written.
	 */
	public void createContextParam(String beforeNodeName, String name, String value) {
		createContextParam(beforeNodeName, name, value, "");//$NON-NLS-1$
	}

	// We use the welcome-file-list node as the beforeNode for inserting context-param nodes
	public void createContextParam(String beforeNodeName, String name, String value, String desp) {
		Node beforeNode = null;
		// Only this overload checks for a null value; the Node overload calls value.length()
		// straight away.
		if (webDoc == null || value == null) {
			return;
		}
		if (value.length() == 0 || (value.length() > 0 && value.equals(" "))) {//$NON-NLS-1$
			return;
		}
		NodeList nodeList = this.webDoc.getElementsByTagName("welcome-file-list");//$NON-NLS-1$
		// If the document has no welcome-file-list, beforeNode stays null and the Node overload
		// adds nothing.
		if (nodeList.getLength() > 0)
		{
			beforeNode = nodeList.item(0);
		}
		createContextParam(beforeNode, name, value, desp);
	}

	public void createContextParam(Node beforeNode, String name, String value) {
		createContextParam(beforeNode, name, value, "");//$NON-NLS-1$
	}
	
	/**
	 * Adds nothing when there is no document, when the value is empty or a single blank, when
	 * there is no web-app element, or when beforeNode is null. desp must not be null whenever an
	 * element is built, because its length is read.
	 */
	public void createContextParam(Node beforeNode, String name, String value, String desp) {
		boolean addDescriptionFirst = false;

		if (this.webDoc == null) {
			return;
		}
		if (value.length() == 0 || (value.length() > 0 && value.equals(" "))) {//$NON-NLS-1$
			return;
		}
		NodeList nodeList1 = this.webDoc.getElementsByTagName("web-app");//$NON-NLS-1$
		Element element = null;
		if (nodeList1.getLength() > 0) {
			Node webapp = nodeList1.item(0);
			if (beforeNode != null) {
				NamedNodeMap nodeMap = webapp.getAttributes();
				Node version = nodeMap.getNamedItem("version");//$NON-NLS-1$
				// Only the descriptor versions 2.4, 2.5 and 3.0 get the description first. For
				// example, version "2.5" with desp "x" gives description, param-name, param-value,
				// while a missing version or "2.3" gives param-name, param-value, description.
				if(version != null && (version.getNodeValue().equals("2.4") ||//$NON-NLS-1$
				   version.getNodeValue().equals("2.5") || version.getNodeValue().equals("3.0"))) {//$NON-NLS-1$ //$NON-NLS-2$
					addDescriptionFirst = true;
				}
				element = this.webDoc.createElement("context-param");//$NON-NLS-1$
				// insertBefore is called on the first web-app element, so beforeNode must be a
				// direct child of it, or the DOM raises a NOT_FOUND_ERR exception.
				webapp.insertBefore(element, beforeNode);				
				if (addDescriptionFirst) {
					if (desp.length() > 0) {
	    				Element paramDesp = this.webDoc.createElement("description");//$NON-NLS-1$
		    			element.appendChild(paramDesp);
		    			Text despNode = this.webDoc.createTextNode(desp);
		    			paramDesp.appendChild(despNode);
					}
				}
				Element paramName = this.webDoc.createElement("param-name");//$NON-NLS-1$
				element.appendChild(paramName);
				Element paramValue = this.webDoc.createElement("param-value");//$NON-NLS-1$
				element.appendChild(paramValue);
    			Text textNode = this.webDoc.createTextNode(name);
    			paramName.appendChild(textNode);
    			Text valueNode = this.webDoc.createTextNode(value);
    			paramValue.appendChild(valueNode);
				if (!addDescriptionFirst) {
					if (desp.length() > 0) {
	    				Element paramDesp = this.webDoc.createElement("description");//$NON-NLS-1$
		    			element.appendChild(paramDesp);
		    			Text despNode = this.webDoc.createTextNode(desp);
		    			paramDesp.appendChild(despNode);
					}
				}
			}
		}		
	}

	/**
	 * Once initialized, returns the cached value, which is "" when the parameter was absent at
	 * load time; otherwise getParam reads the current document. The other single-value getters
	 * below follow the same pattern.
	 */
	public String getButtonHeight() {
		if (initialized)
			return buttonHeight;
		else
			return getParam(WFAppProperties.WFAPPBUTTONHEIGHT);
	}

	public String getButtonWidth() {
		if (initialized)
			return buttonWidth;
		else
			return getParam(WFAppProperties.WFAPPBUTTONWIDTH);
	}
	
	public String getAdminURL() {
		if (initialized)
			return adminURL;
		else 
			return getParam(WFAppProperties.WFAPPCONTACTADMINURL);
	}
	
	/**
	 * Returns the internal table itself, so a caller's changes show up in the CL getters that
	 * answer from the cache.
	 */
	public Properties getCLCommandProperties() {
		return clCommandProp;
	}
	
	/**
	 * Returns the internal command-key table itself, keyed by full parameter names such as
	 * F3_Action.
	 */
	public Properties getCommandKeyActionsProperties() {
		return commandKeyActionsProp;
	}
	
	public String getFieldExitKey() {
		if (initialized)
			return fieldExitKey;
		else
			return getParam(WFAppProperties.WFFIELDEXITKEYCODE);
	}

	public String getRecordWaitTime() {
		if (initialized)
			return recordWaitTime;
		else
			return getParam(WFAppProperties.WFRECORDWAITTIME);
	}
	
	public String getCacheJobDate() {
		if (initialized)
			return cacheJobDate;
		else
			return getParam(WFAppProperties.WFCACHEJOBDATE);
	}
	
	public String getShowTimeoutDialog() {
		if (initialized)
			return showTimeoutdialog;
		else
			return getParam(WFAppProperties.WFSHOWTIMEOUTDIALOG);
	}

	public String getConvertToUppercase() {
		if (initialized)
			return convertToUppercase;
		else
			return getParam(WFAppProperties.WFCONVERTTOUPPERCASE);
	}

	public String getErrorJSPDetail() {
		if (initialized)
			return errorJSPDetail;
		else
			return getParam(WFAppProperties.WFAPPERRORJSPDETAIL);
	}
	
	public String getUseFixedHeight() {
		if (initialized)
			return useFixedHeight;
		else
			return getParam(WFAppProperties.WFAPPFIXEDHEIGHT);
	}

	/**
	 * Enumerates host IDs, the parameter names of the loaded hosts, not the host names.
	 */
	public Enumeration getAllHostIDs() {
		if(hostProp != null) {
			return hostProp.propertyNames();
		} else {
			return null;
		}
	}
	
	public String getDefaultHost() {
		if (initialized)
			return defaultHost;
		else
			return getParam(WFAppProperties.WFDEFAULTHOST);
	}
	
	/**
	 * Starts from the name loaded for WF_DEFAULT_HOST and replaces it with the name for the
	 * configured default host ID when one is set. For example, with a default host ID of Host2,
	 * the result is hostProp's entry for Host2, or null if that host was not loaded.
	 */
	public String getDefaultHostName() {
		String name = "";//$NON-NLS-1$
		name = getHostName(WF_DEFAULT_HOST);
		String hostID = getDefaultHost();
        if (hostID != null && hostID.length() > 0) {
			name = getHostName(hostID);
		}
		return name;
	}

	/**
	 * Returns the loaded port for the default host ID, which is null if that host has no port
	 * entry. WF_DEFAULT_PORT is returned only when no default host ID is set.
	 */
	public String getDefaultPortName() {
	    String id = getDefaultHost();
	    if (id != null && id.length() > 0) {
	        return getPortName(id);
	    }
	    return WF_DEFAULT_PORT;
	}
	
	/**
	 * Looks up the loaded table only; a host ID not read by getAllContextParam gives null.
	 */
	public String getHostName(String hostId) {
		if(hostProp != null) {
			return hostProp.getProperty(hostId);			
		} else {
			return getParam(WFAppProperties.DEFAULTHOSTNAME);
		}
	}
	
	/**
	 * Host name to host ID, from the table built at load time; an unknown name gives null.
	 */
	public String getHostID(String hostName) {
		if(hostIDProp != null) {
			return hostIDProp.getProperty(hostName);
		}
		return "";//$NON-NLS-1$
	}
	
	public Properties getHostIDProperty() {
		return hostIDProp;
	}

	/**
	 * A host without a port parameter gives null, not WF_DEFAULT_PORT.
	 */
	public String getPortName(String hostId) {
	    if(portProp != null) {
	        return portProp.getProperty(hostId);         
	    } else {
	        return WF_DEFAULT_PORT;
	    }
	}


	public String getIncludeCommandKeyName() {
		if (initialized)
			return includeCommandKeyName;
		else
			return getParam(WFAppProperties.WFAPPINCLUDECOMMANDKEYNAME);
	}
	
	public String getUseInsertMode() {
		if (initialized)
			return useInsertMode;
		else
			return getParam(WFAppProperties.WFAPPINSERTMODE);
	}
	
	public String getPrompt() {
		if (initialized)
			return prompt;
		else
			return getParam(WFAppProperties.WFAPPPROMPT);
	}
	
	/**
	 * The table holds passwords already decoded with Encoder.decodePassword at load time, so the
	 * result is plain text.
	 */
	public String getPassword(String hostId) {
		if(hostPwdProp != null) {
			return hostPwdProp.getProperty(hostId);						
		} else {
			String pwd = getParam(hostId + WFAppProperties.WFPWD);
			if(pwd.length() > 0) {
				pwd = Encoder.decodePassword(pwd);
			}
			return pwd;
		}
	}
	
	public String getUserID(String hostId) {
		if(hostUserIDProp != null) {
			return hostUserIDProp.getProperty(hostId);			
		} else {
			return getParam(hostId + WFAppProperties.WFUID);
		}
	}
	
	public String getForceUTF8() {
		if (initialized)
			return forceUTF8;
		else
			return getParam(WFAppProperties.WFFORCE_UTF8);
	}

	public String getForceDFRWRT() {
		if (initialized)
			return forceDFRWRT;
		else
			return getParam(WFAppProperties.WFFORCEDFRWRT);
	}

	public String getRetainPromptCredentials() {
		if (initialized)
			return retainPromptCredentials;
		else
			return getParam(WFAppProperties.WFRETAINPROMPTCREDENTIALS);
	}

	public String getChangeExpiredPassword() {
		if (initialized)
			return changeExpiredPassword;
		else
			return getParam(WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD);
	}
	
	public String getUseUserDefinedLogon() {
		if (initialized)
			return useUserDefinedLogon;
		else
			return getParam(WFAppProperties.WFUSERDEFINEDLOGON);
	}

	
	/**
	 * True as soon as any filter element has a filter-name child whose text is exactly
	 * CompressionFilter. The break leaves only the inner loop, but found never goes back to false.
	 */
	public boolean hasCompressionFilter() {
		boolean found = false;
		if (webDoc == null) {
			return found;
		}
		NodeList filterList = webDoc.getElementsByTagName("filter");//$NON-NLS-1$
    	int length = 0;
    	if (filterList != null) {
			length = filterList.getLength();
		}
    	if((length > 0)) {
			for (int i=0; i<length; i++) {
				String filterNameText = "";		//$NON-NLS-1$				
    			Element filter = (Element) filterList.item(i);
    			NodeList filterChild = filter.getChildNodes();
       			Node kid = null;
				for (int j=0; j< filterChild.getLength(); j++) {
   					kid = filterChild.item(j);
   					if (kid.getNodeType() == Node.ELEMENT_NODE) {
						if (kid.getNodeName().equalsIgnoreCase("filter-name")) {//$NON-NLS-1$
							filterNameText = getTextNodeValue(kid);
							if(filterNameText.equals("CompressionFilter"))
							{
								found = true;
								break;
							}
						}
					}
				}
			}
    	}
		return found;
	}

	/**
	 * Pairs each param-value with the param-name read before it in the same element; paramNameText
	 * is reset for every element, so a value that comes before its name is passed with an empty
	 * name. Values are trimmed, names are not. Once initialized, a second call does nothing, even
	 * if the document has changed since.
	 */
	public void getAllContextParam() {
		if (this.webDoc == null || initialized) {
			return;
		}
		NodeList nodeList = this.webDoc.getElementsByTagName("context-param");//$NON-NLS-1$
    	int length = 0;
    	if (nodeList != null) {
			length = nodeList.getLength();
		}
    	String paramNameText = "";//$NON-NLS-1$
		String paramValueText = "";//$NON-NLS-1$
		for (int i=0; i<length; i++) {
			paramNameText = "";//$NON-NLS-1$
   			Element contextParam = (Element) nodeList.item(i);
        	NodeList params = contextParam.getChildNodes();
       		Node kid = null;
        	for (int j=0; j< params.getLength(); j++) {
       			kid = params.item(j);
       			if (kid.getNodeType() == Node.ELEMENT_NODE) {
       				if (kid.getNodeName().equalsIgnoreCase("param-name")) {//$NON-NLS-1$
						paramNameText = getTextNodeValue(kid);
					}
       				else if (kid.getNodeName().equalsIgnoreCase("param-value")) {//$NON-NLS-1$
						paramValueText = getTextNodeValue(kid);
						try {
							setInitialProjectVariables(paramNameText, paramValueText.trim());
						}
						catch (Throwable e) {
							// An exception, for example from Integer.valueOf on a host number that
							// is not numeric, stops the pass. Fields and tables filled so far keep
							// their values, and a later call reads everything again into the same
							// tables.
							initialized = false;// a context-param could not be read
							return;
						}							
					}       				
				}
       		}
       	}
		initialized = true;
	}
	
    /**
     * Scans all context-params on every call, so it is slower than the cached getters. It returns
     * the value of the first element whose param-name matches according to
     * WebDescriptor.findMatchingTextNode, or "" when none matches.
     */
    public String getParam(String name) {
       		String rv = "";//$NON-NLS-1$
       		if (webDoc == null) {			
       			return rv;
       		}
			NodeList nodeList = this.webDoc.getElementsByTagName("context-param");//$NON-NLS-1$
         	int length = 0;
         	if (nodeList != null) {
				length = nodeList.getLength();
			}
         	boolean found = false;
        	// found ends the outer loop only after the matching element has been fully read, so
        	// its param-value is picked up whether it comes before or after the name check ends.
        	for (int i=0; i< length && !found; i++) {
       			Element contextParam = (Element) nodeList.item(i);
             	NodeList params = contextParam.getChildNodes();
            	Node kid = null;
       			for (int j=0; j< params.getLength(); j++) {
           			kid = params.item(j);
           			if (kid.getNodeType() == Node.ELEMENT_NODE) {
           				if (kid.getNodeName().equalsIgnoreCase("param-name")) {//$NON-NLS-1$
							found = WebDescriptor.findMatchingTextNode(kid, name);
						}
           				else if (kid.getNodeName().equalsIgnoreCase("param-value") && found) {//$NON-NLS-1$
           					rv = getTextNodeValue(kid);
						}
					}			
           		}
          	}
      	return rv;
    }

	private void getContextParam() {
		if (this.webDoc != null) {
			contextParam = this.webDoc.getElementsByTagName("context-param");//$NON-NLS-1$
		}
	}

	/**
	 * The order of the tests decides where a name ends up: exact property names first, then the
	 * host prefix, then the command-key suffixes, then the invocation suffixes, and finally the
	 * context-param names that the authentication extensions declare. A name matching none of
	 * these is dropped.
	 */
	private void setInitialProjectVariables(String paramName, String paramValue) {
		
		// The extension list and its parallel slot array are fetched once. If
		// ExtensionPointManager returns null, the array stays null and the lookup is tried again
		// on the next call.
		if(extensionPropertyValue == null) {
			extensions = ExtensionPointManager.getInstance().getAuthenticationTypes();
			if(extensions != null) {
				extensionPropertyValue = new Properties[extensions.size()];
			}
		}
		
		if (paramName.equals(WFAppProperties.WFAPPBUTTONHEIGHT)) {
			buttonHeight = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPBUTTONWIDTH)) {
			buttonWidth = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPCONTACTADMINURL)) {
			adminURL = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPERRORJSPDETAIL)) {
			errorJSPDetail = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPFIXEDHEIGHT)) {
			useFixedHeight = paramValue;
		}
		else if (paramName.startsWith(WFAppProperties.WFHOST))
		{
			int len = WFAppProperties.WFHOST.length();
			int indexPort = paramName.indexOf(WFAppProperties.WFPORT);
			int indexUserId = paramName.indexOf(WFAppProperties.WFUID);
			int indexPwd = paramName.indexOf(WFAppProperties.WFPWD);
			// A name that equals WFHOST exactly makes charAt throw, and getAllContextParam stops
			// its pass.
			if(Character.isDigit(paramName.charAt(len))) {
				if(indexPort > -1) {
				    portProp.setProperty(paramName.substring(0, indexPort), paramValue);
				} else if(indexUserId > -1) {
					String hostname = paramName.substring(0, indexUserId);				
					hostUserIDProp.setProperty(paramName.substring(0, indexUserId), paramValue);
				} else if(indexPwd > -1) {
					String pwdStr = paramName.substring(0, indexPwd);
					if(paramValue.length() > 0) {
						// Host passwords are stored encoded in web.xml and decoded once here, so
						// getPassword returns plain text.
						paramValue = Encoder.decodePassword(paramValue);
					}
					hostPwdProp.setProperty(paramName.substring(0, indexPwd), paramValue);
				} else {				
					// The whole suffix after WFHOST must be a number: Integer.valueOf throws
					// otherwise, which ends the load. Host number 0 passes the digit check but is
					// not stored.
					String hostnum = paramName.substring(len);
					int iHostnum = Integer.valueOf(hostnum).intValue();
					if (iHostnum > 0) {
					    hostProp.setProperty(paramName, paramValue);
						hostIDProp.setProperty(paramValue, paramName);
					}
				}
			}
		}
		else if (paramName.equals(WFAppProperties.WFDEFAULTHOST)) {
			defaultHost = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPINCLUDECOMMANDKEYNAME)) {
			includeCommandKeyName = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPINSERTMODE)) {
			useInsertMode = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPPROMPT)) {
			prompt = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFFORCE_UTF8)) {
			forceUTF8 = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFFORCEDFRWRT)) {
			forceDFRWRT = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFRETAINPROMPTCREDENTIALS)) {
			retainPromptCredentials = paramValue;
		}
		
		else if (paramName.equals(WFAppProperties.WFCACHEJOBDATE)) {
			cacheJobDate = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFSHOWTIMEOUTDIALOG)) {
			showTimeoutdialog = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD)) {
			changeExpiredPassword = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFFIELDEXITKEYCODE)) {
			fieldExitKey = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFRECORDWAITTIME)) {
			recordWaitTime = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFCONVERTTOUPPERCASE)) {
			convertToUppercase = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFENABLEDATEPICKER)) {
			enableDatePicker = paramValue;
		}
		else if (paramName.equals(WFAppProperties.WFENABLETIMESPINNER)) {
			enableTimeSpinner = paramValue;
		}
		// command key settings such as F3_Label, kept for keys F1 to F24
		else if ((paramName.endsWith(ACTION_PROPERTY_KEY) || 
				paramName.endsWith(ENABLED_PROPERTY_KEY) ||
				paramName.endsWith(LABEL_PROPERTY_KEY) ||
				paramName.endsWith(TARGET_PROPERTY_KEY) ||
				paramName.endsWith(URI_PROPERTY_KEY)) &&
				 paramName.charAt(0) == 'F' && Character.isDigit(paramName.charAt(1)) ) {
			// The first underscore must be at index 2 or 3, which fits F1_ to F24_. For example,
			// F12_Label gives key 12 and is kept, F25_Label gives 25 and is dropped, and F1X_Label
			// has a second character that is not a digit, so only 1 is parsed and the name is
			// kept.
			int index = paramName.indexOf("_");//$NON-NLS-1$
			if((index == 2) || (index == 3)) {
				int iKey = 0;
				String key = paramName.substring(1, index);
				if(index == 3 && Character.isDigit(key.charAt(1))) {					
					iKey = Integer.valueOf(key.substring(0,2)).intValue();
				} else {
					iKey = Integer.valueOf(key.substring(0,1)).intValue();
				}
				if(iKey >= 1 && iKey <= 24) {
					commandKeyActionsProp.setProperty(paramName, paramValue);				
				}
			}
		}
		else if ( paramName.endsWith(InvocationProperties.INVOCATIONCLC) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONFIXEDHEIGHT) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONFORCEDFRWRT) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONHOSTNAME) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONINSERTMODE) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONPASSWORD) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONPROMPT) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONTITLE) ||
				  paramName.endsWith(InvocationProperties.INVOCATIONUSERID )) {
			// An invocation name is PREFIX plus digits, or any text before the last underscore. In
			// both cases the part from that underscore on must start with "_WF". Only command
			// (INVOCATIONCLC) entries add the invocation name to clKeys, and contains() keeps a
			// name from being added twice when the load is repeated.
			boolean allNumeric = false;
			if(paramName.startsWith(InvocationProperties.PREFIX)) {
			    int prefixLength = InvocationProperties.PREFIX.length();
			    int paramLength = paramName.length();
			    int index = paramName.lastIndexOf("_");//$NON-NLS-1$
				if ( index >= prefixLength && index < paramLength-1 && 
					 paramName.substring(index).startsWith("_WF")) {//$NON-NLS-1$
				    String key = paramName.substring(prefixLength, index);
					allNumeric = true;
					for(int i=0; i<key.length();i++) {
					    if(!Character.isDigit(key.charAt(i))) {
					        allNumeric = false;
					        break;
					    }
					}
					// With the numeric form, PREFIX+"3"+INVOCATIONCLC stores the value and adds
					// PREFIX+"3" to clKeys. A number of 0 is still stored in clCommandProp but
					// never becomes an invocation in clKeys.
					if(allNumeric) {
					   int iKey = Integer.valueOf(key.substring(0,key.length())).intValue();
				       if(iKey >= 1 && paramName.endsWith(InvocationProperties.INVOCATIONCLC)) {
				           if(!clKeys.contains(InvocationProperties.PREFIX + key)) 
				               clKeys.addElement(InvocationProperties.PREFIX + key);
				       }
				       clCommandProp.setProperty(paramName, paramValue);				
				   }
				}
			}
			// Used when the name lacks PREFIX or its key is not all digits. The invocation name is
			// everything before the last underscore, so a name such as MyCmd followed by a suffix
			// that starts with "_WF" is kept under MyCmd.
			if(!allNumeric || !paramName.startsWith(InvocationProperties.PREFIX)) {
				int index = paramName.lastIndexOf("_");//$NON-NLS-1$
				if (index > -1 && paramName.substring(index).startsWith("_WF")) {			//$NON-NLS-1$	
				    if(!clKeys.contains(paramName.substring(0,index))) {
				        if(paramName.endsWith(InvocationProperties.INVOCATIONCLC)) {
				            clKeys.addElement(paramName.substring(0,index));
				        }
				    }
				    clCommandProp.setProperty(paramName, paramValue);				
				}
			}

		}
		else {
			// The first extension whose getContextParamNames list contains the name gets the
			// value. A slot is created only for extensions with a non-empty list, so slots of the
			// others stay null.
			if(extensions != null) {
				IAuthenticationType type = null;
				String key;
				String keys[];
				boolean found = false;
				for(int i=0; i < extensions.size() && !found; i++) {
					type = (IAuthenticationType) extensions.elementAt(i);
					keys = type.getContextParamNames();
					if(keys != null && keys.length > 0) {
						if(extensionPropertyValue[i] == null) {
							extensionPropertyValue[i] = new Properties();
						}
						for(int j=0; j < keys.length && !found; j++) {
							key = keys[j];
							if(paramName.equals(key)) {
								found = true;
								extensionPropertyValue[i].setProperty(paramName, paramValue);
							}						
						}					
					}
				}
			}
		}
	}

	/**
	 * Updates the existing context-param when WebDescriptor.setContextParamValue finds one;
	 * otherwise creates one with its description before getBeforeNode(). The cached field is not
	 * changed, so the getter keeps returning the loaded value once initialized. The other
	 * single-value setters work the same way.
	 */
	public void setAdminURL(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPCONTACTADMINURL, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPCONTACTADMINURL, value, CONTACT_ADMIN_EMAIL_DESP);
		}
	}

	public void setButtonHeight(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPBUTTONHEIGHT, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPBUTTONHEIGHT, value, WF_COMMAND_KEY_HEIGHT_DESP);
		}
	}
	
	public void setButtonWidth(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPBUTTONWIDTH, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPBUTTONWIDTH, value, WF_COMMAND_KEY_WIDTH_DESP);
		}
	}
	
	public void setErrorJSPDetail(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPERRORJSPDETAIL, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPERRORJSPDETAIL, value, WF_ERROR_JSP_DETAIL_DESP);
		}
	}
	
	public void setForceUTF8(String value) {
		if (!setContextParamValue(WFAppProperties.WFFORCE_UTF8, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFFORCE_UTF8, value, WF_UTF8_DESP);
		}
	}

	public void setForceDFRWRT(String value) {
		if (!setContextParamValue(WFAppProperties.WFFORCEDFRWRT, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFFORCEDFRWRT, value, WF_DEFER_WRITE_DESP);
		}
	}
	
	/**
	 * The key is the invocation name from clKeys plus the suffix; a missing entry gives null when
	 * cached and "" from getParam.
	 */
	public String getCLForceDFRWRT(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONFORCEDFRWRT);
		else
			return getParam(clname + InvocationProperties.INVOCATIONFORCEDFRWRT);
	}

	/**
	 * Creates a new element only for a non-empty value, and without a description; value must not
	 * be null.
	 */
	public void setCLForceDFRWRT(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONFORCEDFRWRT, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONFORCEDFRWRT, value);
			}
		}
	}
	
	public String getCLLabel(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONTITLE);
		else
			return getParam(clname + InvocationProperties.INVOCATIONTITLE);
	}
		
	public void setCLLabel(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONTITLE, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONTITLE, value);
			}
		}
	}

	public String getCLCommand(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONCLC);
		else
			return getParam(clname + InvocationProperties.INVOCATIONCLC);
	}
	
	public void setCLCommand(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONCLC, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONCLC, value);
			}
		}
	}

	/**
	 * An invocation stores a host ID, not a host name, so the ID is translated through hostProp.
	 */
	public String getCLHostName(String clname) {
		String hostid = getCLHostID(clname);
		if(hostid != null) {
			hostid = getHostName(hostid);
		}
		return hostid;
	}

	public String getCLHostID(String clname) {
		String hostid = null;
		if (initialized) {
			hostid = clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONHOSTNAME);
		}
		else {
			hostid = getParam(clname + InvocationProperties.INVOCATIONHOSTNAME);
		}
		return hostid;
	}
	
	/**
	 * Goes through the invocation's host ID to the loaded port table; null when the invocation or
	 * the host has no entry.
	 */
	public String getCLPortName(String clname) {
		String port = null;
		String hostid = getCLHostID(clname);
		if(hostid != null) {
			if(portProp != null) {
				port = portProp.getProperty(hostid);
			}
		}	
		return port;
	}
	

	/**
	 * Takes a host name and writes the matching host ID from the loaded hostIDProp. A null or
	 * empty name writes "", which updates an existing entry but never creates one.
	 */
	public void setCLHostName(String clName, String value) {
		String hostId = "";//$NON-NLS-1$
		if (value != null && value.length() > 0) {
			hostId = getHostID(value);
		}
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONHOSTNAME, hostId)) {
			createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONHOSTNAME, hostId);
		}
	}

	/**
	 * Invocation passwords stay encoded in both the cache and the document, so they are decoded on
	 * every read, unlike host passwords, which are decoded at load time.
	 */
	public String getCLPassword(String clname) {
		String pwd;
		if (initialized) {
			pwd = clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONPASSWORD);
		}
		else {
			pwd = getParam(clname + InvocationProperties.INVOCATIONPASSWORD);
		}
		if(pwd != null && pwd.length() > 0) {
			pwd = Encoder.decodePassword(pwd);
		}
		return pwd;
	}
		
	/**
	 * Encodes a non-empty password first, so both the updated and the newly created param-value
	 * hold the encoded form; value must not be null.
	 */
	public void setCLPassword(String clName, String value) {
		if(value.length() > 0) {
			value = Encoder.encodePassword(value);
		}
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONPASSWORD, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONPASSWORD, value);
			}
		}
	}

	public String getCLPrompt(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONPROMPT);
		else
			return getParam(clname + InvocationProperties.INVOCATIONPROMPT);
	}

	public void setCLPrompt(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONPROMPT, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONPROMPT, value);
			}
		}
	}
	
	public String getCLUseFixedHeight(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONFIXEDHEIGHT);
		else
			return getParam(clname + InvocationProperties.INVOCATIONFIXEDHEIGHT);
	}

	public void setCLUseFixedHeight(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONFIXEDHEIGHT, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONFIXEDHEIGHT, value);
			}
		}
	}

	public String getCLUserID(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONUSERID);
		else
			return getParam(clname + InvocationProperties.INVOCATIONUSERID);
	}
	
	public void setCLUserID(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONUSERID, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONUSERID, value);
			}
		}
	}

	public String getCLUseInsertMode(String clname) {
		if (initialized)
			return clCommandProp.getProperty(clname + InvocationProperties.INVOCATIONINSERTMODE);
		else
			return getParam(clname + InvocationProperties.INVOCATIONINSERTMODE);
	}
	
	public void setCLUseInsertMode(String clName, String value) {
		if (!setContextParamValue(clName + InvocationProperties.INVOCATIONINSERTMODE, value)) {
			if (value.length() > 0) {
				createContextParam(getBeforeNode(), clName + InvocationProperties.INVOCATIONINSERTMODE, value);
			}
		}
	}

	/**
	 * Takes a host name and stores its host ID. Only hosts present when getAllContextParam ran can
	 * be found, so a host just added with setHostName gives a null ID until the document is
	 * reloaded.
	 */
	public void setDefaultHost(String value) {
		String hostId = getHostID(value);
		if (!setContextParamValue(WFAppProperties.WFDEFAULTHOST, hostId)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFDEFAULTHOST, hostId, WF_DEFAULT_HOST_DESP);
		}
	}
	
	/**
	 * The host ID is itself the parameter name, and the host name is its value.
	 */
	public void setHostName(String hostId, String value) {
		if (!setContextParamValue(hostId, value)) {
			createContextParam(getBeforeNode(), hostId, value, WebFacingPage.formatMessage(HOST_DESP, hostId));
		}
	}

	/**
	 * String.valueOf turns a null hostId into "null", so the key is never built from null.
	 */
	public void setPortName(String hostId, String value) {
	    String key = new StringBuffer(String.valueOf(hostId)).append(WFAppProperties.WFPORT).toString();
	    if (!setContextParamValue(key, value)) {
	        createContextParam(getBeforeNode(), key, value, WebFacingPage.formatMessage(HOST_PORT_DESP, hostId));
	    }
	}
	
	public void setIncludeCommandKeyName(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPINCLUDECOMMANDKEYNAME, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPINCLUDECOMMANDKEYNAME, value, WF_SHOW_COMMAND_KEY_NAME_DESP);
		}
	}
	
	public void setRecordWaitTime(String value) {
		if (!setContextParamValue(WFAppProperties.WFRECORDWAITTIME, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFRECORDWAITTIME, value, WF_RECORD_WAIT_TIME_DESP);
		}
	}
	

	public void setFieldExitKey(String value) {
		if (!setContextParamValue(WFAppProperties.WFFIELDEXITKEYCODE, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFFIELDEXITKEYCODE, value, WF_FIELD_EXIT_KEY_DESP);
		}
	}	
	
	public void setCacheJobDate(String value) {
		if (!setContextParamValue(WFAppProperties.WFCACHEJOBDATE, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFCACHEJOBDATE, value, WF_CACHE_JOB_DATE);
		}
	}
	
	public void setShowTimeoutDialog(String value) {
		if (!setContextParamValue(WFAppProperties.WFSHOWTIMEOUTDIALOG, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFSHOWTIMEOUTDIALOG, value, WF_SHOW_TIMEOUT_DIALOG_DESP);
		}
	}

	public void setConvertToUppercase(String value) {
		if (!setContextParamValue(WFAppProperties.WFCONVERTTOUPPERCASE, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFCONVERTTOUPPERCASE, value, WF_CONVERT_TO_UPPERCASE_DESP);
		}
	}
	
	/**
	 * Encodes a non-empty password first, so both the update and the create store the encoded
	 * text; value must not be null.
	 */
	public void setPassword(String hostId,  String value) {
	    String key = new StringBuffer(String.valueOf(hostId)).append(WFAppProperties.WFPWD).toString();
	    if(value.length() > 0) {
			value = Encoder.encodePassword(value);
		}
		if (!setContextParamValue(key, value)) {
			createContextParam(getBeforeNode(), key, value, WebFacingPage.formatMessage(HOST_PASSWORD_DESP, hostId));
		}		
	}

	public void setChangeExpiredPassword(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD, value, WebFacingPage.formatMessage(WF_CHANGE_EXPIRED_PASSWORD_DESP, WFAppProperties.WFAPPCHANGEEXPIREDPASSWORD));
		}
	}
	
	/**
	 * Compares the name with each extension's authentication parameter name and reads the value
	 * from that extension's slot. The result is "" before initialization or when no extension
	 * matches, and null if the matching slot lacks the property.
	 */
	public String getAuthentication(String name) {
		String value = "";//$NON-NLS-1$
		if(initialized && extensions != null) {
			String key;
			boolean found = false;
			for(int i=0; i < extensions.size() && !found; i++) {
				IAuthenticationType type = (IAuthenticationType) extensions.elementAt(i);
				key = type.getAuthenticationContextParamName();
				if(name.equals(key)) {
					found = true;
					value = extensionPropertyValue[i].getProperty(name);
				}
			}
		}
		return value;
	}

	/**
	 * The caller supplies the description; as with the other setters, an empty or single-blank
	 * value creates nothing.
	 */
	public void setAuthenticationValue(String name, String value, String desp) {
		if (!setContextParamValue(name, value)) {
			createContextParam(getBeforeNode(), name, value, desp);
		}		
	}
	
	/**
	 * Writes every entry with a non-empty key. New elements get no description, and entries with
	 * empty values are updated only if they already exist.
	 */
	public void setCommandKeyActionsProperties(Properties prop) {
		Enumeration e = prop.propertyNames();
		String key;
		String value;
		while(e.hasMoreElements()) {
			key = (String) e.nextElement();
			if(key.length() > 0) {
				value = prop.getProperty(key);
				if (!setContextParamValue(key, value)) {
					createContextParam(getBeforeNode(), key, value);
				}		
			}
		}
	}
		
	public void setUseFixedHeight(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPFIXEDHEIGHT, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPFIXEDHEIGHT, value, WF_FIXED_LINE_HEIGHT_DESP);
		}
	}

	public void setUseInsertMode(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPINSERTMODE, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPINSERTMODE, value, WF_INSERT_MODE_DESP);
		}
	}

	public void setPrompt(String value) {
		if (!setContextParamValue(WFAppProperties.WFAPPPROMPT, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFAPPPROMPT, value, WF_PROMPT_DESP);
		}	
	}

	public void setRetainPromptCredentials(String value) {
		if (!setContextParamValue(WFAppProperties.WFRETAINPROMPTCREDENTIALS, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFRETAINPROMPTCREDENTIALS, value, WF_RETAIN_PROMPT_CREDENTIALS_DESP);
		}
	}

	public void setUserID(String hostId, String value) {
		String key = new StringBuffer(String.valueOf(hostId)).append(WFAppProperties.WFUID).toString();
		if (!setContextParamValue(key, value)) {
			createContextParam(getBeforeNode(), key, value, WebFacingPage.formatMessage(HOST_USER_ID_DESP, hostId));
		}
		
	}

	public void setUseUserDefinedLogon(String value) {
		if (!setContextParamValue(WFAppProperties.WFUSERDEFINEDLOGON, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFUSERDEFINEDLOGON, value, WF_USER_DEFINED_SIGNON_DESP);
		}
	}

	/**
	 * Returns false when there is no document or the static helper reports no change. Each public
	 * setter takes false to mean that it must create the element.
	 */
	private boolean setContextParamValue(String name, String value) {
		if (this.webDoc == null) {			
			return false;
		}
		return WebDescriptor.setContextParamValue(this.webDoc, name, value);
	}

	/**
	 * Replaces webDoc with the project's WEB-INF/web.xml from its web content folder; if the file
	 * is missing, the old document stays and false is returned. initialized is not reset, so on an
	 * instance that has already loaded, a following getAllContextParam reuses the earlier caches.
	 */
	public boolean parseWebDescriptorFile(IWebFacingProject wfProject) {
		boolean rv = false;
		if(wfProject == null) {
			return rv;
		}
		IProject project = wfProject.getProject();
		IFolder webContent = WebFacingPlugin.getPlugin().getWebContentFolder(project);
		IFile file = webContent.getFolder("WEB-INF").getFile("web.xml");//$NON-NLS-1$ //$NON-NLS-2$
		if(file!= null && file.exists()) {
			this.webDoc = XMLUtils.parseDocument(file);
			rv = true;

		}
		return rv;
	}
	
	// Searches parentPath recursively for a web.xml file and remembers its path
	private boolean checkDir(String parentPath){
	    	boolean test = false;
			try {
				File f = new File(parentPath);
            	// Depth-first: the first web.xml found, directory entries taken in listFiles
            	// order, ends the whole search. Any other file counts as a miss.
            	if (f.isFile() && f.getName().equals("web.xml")) { //$NON-NLS-1$
            		pathToWebxml = f.getAbsolutePath();
            		return true;
            	} else if (f.isFile() && !f.getName().equals("web.xml")){//$NON-NLS-1$
            		return false;
            	} else if (f.isDirectory()) {
                	File[] files = f.listFiles();
                	for(int i =0; i< files.length; i++) {
                		test = checkDir(files[i].getAbsolutePath());
                		if (test) {
						    return test;
						}
                		continue;
                	}
                	return test;
                }
            }
            catch (Exception e) {
                e.printStackTrace(System.out);
            }
			return test;
    	}

	/**
	 * Returns false only when web.xml cannot be found. Otherwise the CL command list in wfDef is
	 * always replaced, and it is empty when clKeys is empty.
	 */
	public boolean addCLCommandsToProjectDefinition(IWebFacingProject wfProject, WebFacingProjectDefinition wfDef) {
		boolean rv = false;	
		
		if (!parseWebDescriptorFile(wfProject)) {
			return rv;
		}

		getAllContextParam();
		
		int prefixLength = InvocationProperties.PREFIX.length();
		
		Vector clVector = new Vector(10,10);
	    Enumeration propertyNames = clCommandProp.propertyNames();
	    int CLs = clKeys.size();
	    CLCommand comm;
	    String name;
	    String nextInvName = null;
	    // Walks clKeys backwards so each command can be linked to the one after it, and inserts at
	    // index 0 to keep the original order. For example, [A, B, C] gives C→null, B→C, A→B in the
	    // list [A, B, C].
	    for(int i = CLs -1 ; i >= 0; i--) {
    		comm  = new CLCommand();
    		name = (String) clKeys.elementAt(i);
    		comm.setWebfacingProject(wfProject);

	        comm.setInvocationName(name);
	        comm.setNextInvocationName(nextInvName);
	        comm.setClCommand(this.getCLCommand(name));
	        comm.setHtmlPrompt(this.getCLLabel(name));
	        clVector.add(0, comm);
	        nextInvName = name;
	    }
		wfDef.setClCommands(clVector);
	    rv = true;	
		return rv;
	}

	/**
	 * Compression and gathering filters are used one at a time: enabling compression removes the
	 * gathering filter entries before adding compression entries, and disabling does the reverse
	 * with the same level.
	 */
	public void updateWebPageCompression(boolean on, String level) {
		if(on) {
			WebDescriptorUpdater.removeFilterEntries(webDoc,"GatheringFilter");//$NON-NLS-1$			
			WebDescriptorUpdater.createCompressionFilterEntries(webDoc, level);
		}
		else {
			WebDescriptorUpdater.removeFilterEntries(webDoc,"CompressionFilter");//$NON-NLS-1$			
			WebDescriptorUpdater.createGatheringFilterEntries(webDoc, level);
		}
	}


	/**
	 * Standalone run: parses a fixed web.xml as UTF-8 with Xerces, sets the fixed-height parameter
	 * and writes the file back in place.
	 */
	public static void main(String[] args) {
		String filename = "d:\\devuser\\test\\web.xml";//$NON-NLS-1$
		Document document = null;
		try {
            DOMParser domParser = new DOMParser();
            InputSource inSrc = new InputSource(new java.io.InputStreamReader(
                		new java.io.FileInputStream(filename), "UTF8"));//$NON-NLS-1$
            inSrc.setEncoding("UTF8");//$NON-NLS-1$
            domParser.parse(inSrc);
            document = domParser.getDocument();
            if (document == null) {
            	System.out.println("null document");//$NON-NLS-1$
            }
		}
		catch (Exception e) {
			System.out.println("ProjectPropertiesParser.readDocument() " + e);//$NON-NLS-1$
		}
		ProjectPropertiesWebDescriptor descriptor = new ProjectPropertiesWebDescriptor(document);
		// Calls the private setter directly, so it only updates an existing parameter and never
		// creates one.
		descriptor.setContextParamValue(WFAppProperties.WFAPPFIXEDHEIGHT, "true");//$NON-NLS-1$
		try {
            FileOutputStream xmlOut = new FileOutputStream(filename, false);
            OutputFormat format = new OutputFormat(document, "UTF8", true); //$NON-NLS-1$
            // Comments in the original file are dropped from the rewritten output.
            format.setOmitComments(true);
            XMLSerializer out = new XMLSerializer(xmlOut, format);
            DOMSerializer docWriter = out.asDOMSerializer();
            docWriter.serialize(document);
            xmlOut.flush();
            xmlOut.close();
    	}
    	catch (Exception e) {
    		System.out.println("ProjectProperties.save() " + e);//$NON-NLS-1$
    	}
	}

	/**
	 * Returns the internal list itself; addCLCommandsToProjectDefinition relies on its order.
	 */
	public Vector getCLKeys() {
		return clKeys;
	}
	
	/**
	 * The index must be below the number of authentication extensions, or the array access throws.
	 * A slot is null when that extension declared no context params or none was loaded.
	 */
	public Properties getExtensionProperty(int extension_number) {
		if((extensionPropertyValue != null) && (extension_number > -1)) {
			return extensionPropertyValue[extension_number];
		}
		return null;
	}
	
	/**
	 * Same cached-or-scan rule as the other getters: "" when the parameter was absent at load
	 * time.
	 */
	public String getEnableDatePicker() {
		if (initialized)
			return enableDatePicker;
		else
			return getParam(WFAppProperties.WFENABLEDATEPICKER);
	}

	public void setEnableDatePicker(String value) {
		if (!setContextParamValue(WFAppProperties.WFENABLEDATEPICKER, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFENABLEDATEPICKER, value, WF_ENABLE_DATE_PICKER_DESP);
		}
	}

	public String getEnableTimeSpinner() {
		if (initialized)
			return enableTimeSpinner;
		else
			return getParam(WFAppProperties.WFENABLETIMESPINNER);
	}

	public void setEnableTimeSpinner(String value) {
		if (!setContextParamValue(WFAppProperties.WFENABLETIMESPINNER, value)) {
			createContextParam(getBeforeNode(), WFAppProperties.WFENABLETIMESPINNER, value, WF_ENABLE_TIME_SPINNER_DESP);
		}
	}

}
