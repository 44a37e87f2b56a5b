package com.ibm.etools.websphere.tools.validation;

import com.ibm.etools.websphere.tools.WebSpherePlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;

/**
 * Holds one validation problem. The constructor that is used determines which name fields are
 * filled in; the rest stay null.
 */
public class ValidationError
{
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	private String earName = null;
	private String moduleName = null;	
	private String EJBName = null;	
	private String dataSourceJNDI = null;	

	public final static int UNKNOWN_ERR = 0;
	public final static int EAR_REMOVED = 1;	
	public final static int MODULE_REMOVED = 2;
	public final static int MODULE_NOT_DEFINED = 3;
	public final static int EJB_DATASOURCE_NOT_DEFINED = 4;
	public final static int EJB_JAR_DATASOURCE_NOT_DEFINED = 5;

	private int errType = UNKNOWN_ERR;
	/**
	 * Defaults to 1 for errors built with the EAR/module constructor.
	 */
	private int severity = 1;
/**
 * Constructor ValidationError.
 */

public ValidationError(int anErrType, String anEarName, String aModuleName)
{
	super();
	errType = anErrType;
	earName = anEarName;
	moduleName = aModuleName;	
}

/**
 * Constructor ValidationError for EJB and data source definition errors
 */
public ValidationError(int anErrType, int aSeverity, String aDataSourceJNDI, String aEJBName)
{
	super();
	errType = anErrType;
	severity = aSeverity;
	dataSourceJNDI = aDataSourceJNDI;
	EJBName = aEJBName;	
}
protected String getDataSourceJNDI()
{
	return dataSourceJNDI;
}

/**
 * Get the EAR project name which this validation error is related to.
 */
public String getEarName()
{
	return earName;
}

protected String getEJBName()
{
	return EJBName;
}
/**
 * Get the message id corresponding to the error type.
 */
String getErrorMessageId()
{
	String messageId = null;

	// Any type code not listed here, including UNKNOWN_ERR, maps to the generic message.
	switch (errType)
	{			
	case EAR_REMOVED :
		messageId = "E-EarProjectRemove";
		break;
	case MODULE_REMOVED :
		messageId = "E-ModuleProjectRemove";
		break;
	case MODULE_NOT_DEFINED :
		messageId = "E-ModuleProjectNotDefined";
		break;
	case EJB_DATASOURCE_NOT_DEFINED:
		messageId = "E-EJBdataSrcNotDefined";
		break;
	case EJB_JAR_DATASOURCE_NOT_DEFINED:
		messageId = "E-EJBJARdataSrcNotDefined";
 		break;
	default :
		messageId = "E-ValidationUnknownErr";
		break;
	}

	return messageId;
}
/**
 * Get the array of strings to be replace  the {0} {1}.. in the message string
 * corresponding to the error type.
 */
String[] getErrorMessageParameters()
{
	// Values are wrapped in double quotes. A field that was never set shows up as "null" inside
	// the quotes.
	String[] str = null;
	String symbol = "";
	symbol = "\"";	

	switch (errType)
	{	
	case EAR_REMOVED :
		// "EAR project name" is paramter
		str = new String[] { symbol + earName + symbol };		
		break;
	case MODULE_REMOVED :
		// "Module project name" & "EAR project name" is paramter		
		str = new String[] { symbol + moduleName + symbol, symbol + earName + symbol };
		break;
	case MODULE_NOT_DEFINED :
		// "Module project name" & "EAR project name" is paramter		
		str = new String[] { symbol + moduleName + symbol, symbol + earName + symbol };
		break;
	case EJB_DATASOURCE_NOT_DEFINED:
		// The data source JNDI and the EJB name are parameters
		str = new String[] {symbol + getDataSourceJNDI()+symbol, symbol + getEJBName()+symbol};
		break;
	case EJB_JAR_DATASOURCE_NOT_DEFINED:
		// The data source JNDI and the EJB name are parameters
		str = new String[] {symbol + getDataSourceJNDI()+symbol, symbol + getEJBName()+symbol};
		break;
	default :
		// The unknown type gets no arguments, to match its message that has no placeholders.
		str = new String[] { };
		break;
	}

	return str;	
}


/**
 * Get an error messager corresponding to this error type.
 */
public String getErrorMsg()
{
	String msg = null;
	String[] paramStr = null;
 	
	// This assumes the plugin instance exists; a null here would throw before any message is
	// built.
	org.osgi.framework.Bundle ps = ((Plugin) WebSpherePlugin.getInstance()).getBundle();
	switch (errType)
	{		
	case EAR_REMOVED :
		// The key is looked up with a leading "%" so that the descriptor resolves it from the
		// plugin's resource bundle.
		msg = MessageFormat.format(
					Platform.getResourceString(ps, "%"+getErrorMessageId()), getErrorMessageParameters());
		break;
	case MODULE_REMOVED :
		msg = MessageFormat.format(
					Platform.getResourceString(ps, "%"+getErrorMessageId()), getErrorMessageParameters());
		break;
	case MODULE_NOT_DEFINED :
		msg = MessageFormat.format(
					Platform.getResourceString(ps, "%"+getErrorMessageId()), getErrorMessageParameters());
		break;
	case EJB_DATASOURCE_NOT_DEFINED:
		msg = MessageFormat.format(
					Platform.getResourceString(ps, "%"+getErrorMessageId()), getErrorMessageParameters());
		break;
	case EJB_JAR_DATASOURCE_NOT_DEFINED:
		msg = MessageFormat.format(
					Platform.getResourceString(ps, "%"+getErrorMessageId()), getErrorMessageParameters());
		break;
	default:
		// The default case skips MessageFormat, so an apostrophe or brace in this message is shown
		// literally.
		msg = Platform.getResourceString(ps, "%"+getErrorMessageId());
		break;
	}
	return msg;
}
/**
 * Get the error type for this object.
 */
public int getErrorType()
{
	return errType;
}
/**
 * Get the WEB or J2EE project name which this validation error is related to.
 */
public String getModuleName()
{
	return moduleName ;
}
/**
 * Get the error severity.
 */
int getSeverity()
{
	return severity;
}
public void setDataSourceJNDI(String string)
{
	dataSourceJNDI = string;
}
public void setEJBName(String string)
{
	EJBName = string;
}
}
