/*
 * Reads and edits a fixed set of WDT_-named context parameters in a web project's deployment
 * descriptor. The constructor calls init, which opens the web artifact for read; restoreParams
 * then matches each existing context parameter by its trimmed name and keeps that parameter object
 * in the matching field before the edit model is disposed. Getters read values from those held
 * objects and fall back to defaults, and setters create a parameter object on first use and change
 * its value only in memory. save reopens the artifact for write, and saveParams adds each held
 * parameter whose value is non-null and removes each whose value is null, before the descriptor is
 * written. Parameters are ParamValue objects for J2EE 1.4 or later projects and ContextParam
 * objects otherwise, and every read or write goes through WebXMLUtil with the project.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.util.WebXMLUtil;
import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;
import com.ibm.etools.iseries.subsystems.qsys.objects.InitialLibraryListEntry;

import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.j2ee.common.CommonFactory;
import org.eclipse.jst.j2ee.common.ParamValue;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.ContextParam;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;

public class HostInfoModel 
{
	
	public static final String Copyright =
		"(C) Copyright Acme Widgets 2003,2004,2005  All Rights Reserved."; //$NON-NLS-1$

    /**
     * Project whose deployment descriptor is read in init and written in save; every WebXMLUtil
     * call is given it so the helper can handle either parameter kind.
     */
    private IProject _webProject; 
	/**
	 * Each _ctxp field holds one parameter object, either found by restoreParams or created by a
	 * setter; null means the descriptor had no such parameter and no setter has created one yet.
	 */
	private Object _ctxpHostname = null;
	private Object _ctxpUserId = null;
	private Object _ctxpPassword = null;
	private Object _ctxpRuntimeLib = null;
	/**
	 * Holds the ';'-prefixed list of positions that pairs by index with the library list in
	 * _ctxpRuntimeLib.
	 */
	private Object _ctxpRuntimeLibPositions = null;
	private Object _ctxpRuntimeCurLib = null;
	private Object _ctxpRuntimeInitCmd = null;
	private Object _ctxpRuntimeTrace = null;
	private Object _ctxpUseJCA = null;
	private Object _ctxpPgmcallJndiName = null;
	private Object _ctxpSignonPrompt = null;
	private Object _ctxpPasswordEncodingEnable = null;
	/**
	 * Reassigned by init and by save and disposed at the end of each, so between calls it holds a
	 * model that has already been disposed.
	 */
	private WebArtifactEdit _editModel = null;
	
	/**
	 * Parameters for the procedure library, service program, entry point, program type, message
	 * resource, message file flag, WDD flag and the SSO and EIM settings, held the same way as the
	 * fields above.
	 */
	private Object _ctxpProcedureLibName = null;
	private Object _ctxpServiceProgName = null;
	private Object _ctxpEntryPointName = null;
	private Object _ctxpProgramType = null;
	private Object _ctxpMsgResource = null;
	private Object _ctxpUseISeriesMsgf = null;
	private Object _ctxpUseWDD = null;  
	private Object _ctxpUseSSO = null;  
	private Object _ctxpSSOHOST = null;
	private Object _ctxpSSOJNDI = null;
	private Object _ctxpSSOEIMDomain = null;
	private Object _ctxpSSOEIMSourceReg = null;
	private Object _ctxpSSOEIMDestReg = null;
	private Object _ctxpSSOAPPEID = null;




	/**
	 * Reads the descriptor at once, so getters show what the file held at construction; later
	 * changes to the file are not picked up by this instance.
	 */
	public HostInfoModel(IProject webProject) {
		super();
		_webProject = webProject;
		init();
	}

	/**
	 * The private helpers below each forward one call to WebXMLUtil and pass the project along, so
	 * callers need not know whether the object is a ParamValue or a ContextParam.
	 */
	private void setParamName(Object param, String name)
	{
		WebXMLUtil.setParamName(param, name, _webProject);
	}
	private void setParamDescription(Object param, String descr)
	{
		WebXMLUtil.setParamDescription(param, descr, _webProject);
	}

	private String getParamValue(Object param)
	{
		return WebXMLUtil.getParamValue(param, _webProject);
	}
	private void addParamToList(WebApp app, Object param)
	{
		WebXMLUtil.addParamToList(app, param, _webProject);
	}
	private void removeParamFromList(WebApp app, Object param)
	{
		WebXMLUtil.removeParamFromList(app, param, _webProject);
	}
	/**
	 * Method createWDTParamValue.
	 * @param type
	 * @return ContextParam or ParamValue
	 */
	private Object createWDTParamValue(int type)
	{
	    // Builds a new, unattached parameter object for one of the numeric codes below; it enters
	    // the descriptor only when saveParams passes it to addParamToList.
	    Object param = null;
	    // J2EE 1.4 and later descriptors hold ParamValue entries, while earlier ones hold
	    // ContextParam entries, so the same check also picks the list in restoreParams.
	    if (PluginUtil.j2ee14OrGreater(_webProject))
	    	param = CommonFactory.eINSTANCE.createParamValue();
	    else
	    	param = WebapplicationFactory.eINSTANCE.createContextParam();
		// The codes are tested in no numeric order; for example, code 3 gives WDT_RUNTIMELIB and
		// code 7 gives WDT_RUNTIMELIBPOSITIONS, the two halves of the library list.
		if (type == 0) {
			setParamName(param, "WDT_HOSTNAME");					 //$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_HostnameContextParamDesc);
		}
		else if (type == 1) {
			setParamName(param, "WDT_USERID");					     //$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_UserIdContextParamDesc);
		}
		else if (type == 2) {
			setParamName(param, "WDT_PASSWORD");					 //$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_PasswordContextParamDesc);
		}
		else if (type == 3) {
			setParamName(param, "WDT_RUNTIMELIB");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_RuntimeLibContextParamDesc);
		}
		else if (type == 7) {
			setParamName(param, "WDT_RUNTIMELIBPOSITIONS");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_RuntimeLibPosContextParamDesc);
		}
		else if (type == 8) {
			setParamName(param, "WDT_RUNTIMECURLIB");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_RuntimeCurLibParamDesc);
		}
		else if (type == 9) {
			setParamName(param, "WDT_RUNTIMEINITCMD");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_RuntimeInitCmdContextParamDesc);
		}
		else if (type == 4) {
			// Code 4 is the parameter that setRuntimeTrace and getRuntimeTrace use, although it is
			// named WDT_FLGERRORDETAILS.
			setParamName(param, "WDT_FLGERRORDETAILS");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_RuntimeLibTraceParamDesc);
		}
		else if (type == 5) {
			setParamName(param, "WDT_USEPGMCALLJCA");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_UseJ2C__UI_);
		}
		else if (type == 6) {
			setParamName(param, "WDT_PGMCALLJNDI");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_JNDIName__UI_);
		}
		else if (type == 10) {
			setParamName(param, "WDT_USESIGNONPROMPT");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_UseSignonPrompt__UI_);
		}
		else if (type == 11) {
			setParamName(param, "WDT_PASSWORDENCODING_ENABLE");					//$NON-NLS-1$
			// Unlike the other branches, this description is a literal string rather than a
			// WebIntResources entry.
			setParamDescription(param, "Enable the password-encoding");
		}
		else if (type == 12) {
			setParamName(param, "WDT_PROCEDURELIB");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_library);
		}
		else if (type == 13) {
			setParamName(param, "WDT_SERVICEPROG");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_programObject);
		}
		else if (type == 14) {
			setParamName(param, "WDT_ENTRYPOINT");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_entryPoint);
		}
		else if (type == 15) {
			setParamName(param, "WDT_PROGRAMTYPE");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_programType);
		}
		else if (type == 16) {
			setParamName(param, "WDT_MSGRESOURCE");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_messageResource_Desc);
		}
		else if (type == 17) {
			setParamName(param, "WDT_USEISERIESMSGF");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.RTConfigPage_useISeriesMessageFile_Desc);
		}
		else if (type == 19) {
			setParamName(param, "WDT_USESSO");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.AuthenticationPage_useSSO_desc);
		}
		else if (type == 20) {
			// The SSO host reuses the hostname description resource.
			setParamName(param, "WDT_SSOHOST");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.HostInfoPage_HostnameContextParamDesc);
		}
		else if (type == 21) {
			setParamName(param, "WDT_SSOJNDI");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.AuthenticationPage_SSO_EIM_jndi_ref_desc);
		}
		else if (type == 25) {
			setParamName(param, "WDT_SSOAPPEID");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.AuthenticationPage_SSO_app_identifier_desc);
		}
		else if (type == 22) {
			setParamName(param, "WDT_SSOEIMDOMAIN");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.AuthenticationPage_SSO_EIM_domain_desc);
		}
		else if (type == 24) {
			setParamName(param, "WDT_SSOEIMDESTREG");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.AuthenticationPage_SSO_target_registry_desc);
		}
		else if (type == 23) {
			setParamName(param, "WDT_SSOEIMSOURCEREG");					//$NON-NLS-1$
			setParamDescription(param, WebIntResources.AuthenticationPage_SSO_source_registry_desc);
		}
		// The caller stores the result in its _ctxp field so that later sets reuse the same object
		// rather than creating another.
		return param;
	}
	

	
	/**
	 * Trims the input; for a non-empty result it creates the parameter if needed and stores the
	 * value, so "  host1 " is stored as "host1". For null or blank input an existing parameter
	 * gets a null value, which saveParams turns into removal; with no parameter held nothing
	 * happens.
	 */
	public void setSSOHost(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			// A non-zero compareTo against "" means the trimmed string is not empty.
			if (name.compareTo("") != 0)
			{
				bReset = false;
				if (_ctxpSSOHOST == null)
				{
					_ctxpSSOHOST = createWDTParamValue(20);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSSOHOST,(Object)name, _webProject);
			}
		}
		// bReset stays true only for null or blank input; a null value is the signal saveParams
		// uses to drop the entry.
		if (bReset)
		{
			if (_ctxpSSOHOST != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSSOHOST,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" both when no parameter is held and when its value is null, so callers never
	 * receive null.
	 */
	public String getSSOHost()
	{
		String name = null;
		
		if (_ctxpSSOHOST != null)
		{
			name = getParamValue(_ctxpSSOHOST);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Same trim, create-on-first-use and null-on-blank pattern as setSSOHost, using code 21.
	 */
	public void setSSOJNDI(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpSSOJNDI == null)
				{
					_ctxpSSOJNDI = createWDTParamValue(21);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSSOJNDI,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpSSOJNDI != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSSOJNDI,(Object)null, _webProject);
			}
		}
	}
	/**
	 * After setSSOJNDI("") sets the value to null, this getter reports the default reference name
	 * again rather than an empty string.
	 */
	public String getSSOJNDI()
	{
		String name = null;
		
		if (_ctxpSSOJNDI != null)
		{
			name = getParamValue(_ctxpSSOJNDI);
		}
		if (name == null)
		{
			name = "eis/IdentityToken_Resource_Reference";  //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Same pattern as setSSOHost with code 25; blank input clears the value, and the getter then
	 * returns its built-in identifier.
	 */
	public void setSSOAPPEID(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpSSOAPPEID == null)
				{
					_ctxpSSOAPPEID = createWDTParamValue(25);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSSOAPPEID,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpSSOAPPEID != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSSOAPPEID,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Falls back to a fixed application identifier when the parameter or its value is missing.
	 */
	public String getSSOAPPEID()
	{
		String name = null;
		
		if (_ctxpSSOAPPEID != null)
		{
			name = getParamValue(_ctxpSSOAPPEID);
		}
		if (name == null)
		{
			name = "iSeriesWebToolsSSOApplicationIdentifier";  //$NON-NLS-1$
		}
		return name;
	}
	
	
	/**
	 * Same pattern as setSSOHost with code 22 for the EIM domain.
	 */
	public void setSSOEIMDomain(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpSSOEIMDomain == null)
				{
					_ctxpSSOEIMDomain = createWDTParamValue(22);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSSOEIMDomain,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpSSOEIMDomain != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSSOEIMDomain,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no domain is held or its value is null.
	 */
	public String getSSOEIMDomain()
	{
		String name = null;
		
		if (_ctxpSSOEIMDomain != null)
		{
			name = getParamValue(_ctxpSSOEIMDomain);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	
	/**
	 * Same pattern as setSSOHost with code 24 for the target registry.
	 */
	public void setSSOEIMDestReg(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpSSOEIMDestReg == null)
				{
					_ctxpSSOEIMDestReg = createWDTParamValue(24);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSSOEIMDestReg,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpSSOEIMDestReg != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSSOEIMDestReg,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no target registry is held or its value is null.
	 */
	public String getSSOEIMDestReg()
	{
		String name = null;
		
		if (_ctxpSSOEIMDestReg != null)
		{
			name = getParamValue(_ctxpSSOEIMDestReg);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	
	/**
	 * Same pattern as setSSOHost with code 23 for the source registry.
	 */
	public void setSSOEIMSourceReg(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpSSOEIMSourceReg == null)
				{
					_ctxpSSOEIMSourceReg = createWDTParamValue(23);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSSOEIMSourceReg,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpSSOEIMSourceReg != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSSOEIMSourceReg,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no source registry is held or its value is null.
	 */
	public String getSSOEIMSourceReg()
	{
		String name = null;
		
		if (_ctxpSSOEIMSourceReg != null)
		{
			name = getParamValue(_ctxpSSOEIMSourceReg);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	
	
	
		
	/**
	 * Only the exact text "true" gives true; "TRUE", " true" or a missing parameter all give
	 * false.
	 */
	public boolean getUseWDD()
	{
		String name = null;
		
		if (_ctxpUseWDD != null)
		{
			name = getParamValue(_ctxpUseWDD);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}
	
	/**
	 * The flag becomes the text "true" or "false", which is never null or blank, so this always
	 * stores a value and keeps the parameter in the descriptor on save.
	 */
	public void setUseWDD(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpUseWDD == null)
				{
					_ctxpUseWDD = createWDTParamValue(18);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpUseWDD,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpUseWDD != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpUseWDD,(Object)null, _webProject);
			}
		}
	}
	
	
	/**
	 * Only the exact text "true" counts as enabled; saveParams also reads this to decide whether
	 * the password is written.
	 */
	public boolean getUseSSO()
	{
		String name = null;
		
		if (_ctxpUseSSO != null)
		{
			name = getParamValue(_ctxpUseSSO);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}
	
	/**
	 * Always stores "true" or "false" in the parameter made with code 19, creating it on first
	 * use.
	 */
	public void setUseSSO(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpUseSSO == null)
				{
					_ctxpUseSSO = createWDTParamValue(19);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpUseSSO,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpUseSSO != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpUseSSO,(Object)null, _webProject);
			}
		}
	}
	
	
	/**
	 * Same pattern as setSSOHost with code 0; blank input on an existing parameter clears it so
	 * save removes WDT_HOSTNAME.
	 */
	public void setHostname(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpHostname == null)
				{
					_ctxpHostname = createWDTParamValue(0);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpHostname,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpHostname != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpHostname,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no hostname is held or its value is null.
	 */
	public String getHostname()
	{
		String name = null;
		
		if (_ctxpHostname != null)
		{
			name = getParamValue(_ctxpHostname);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Same pattern as setSSOHost with code 1 for WDT_USERID.
	 */
	public void setUserId(String name)
	{
		boolean bReset = true;
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpUserId == null)
				{
					_ctxpUserId = createWDTParamValue(1);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpUserId,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpUserId != null)
			{
				WebXMLUtil.setParamValue(_ctxpUserId,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no user ID is held or its value is null.
	 */
	public String getUserId()
	{
		String name = null;
		if (_ctxpUserId != null)
		{
			name = getParamValue(_ctxpUserId);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Trimming applies to the password too, so leading or trailing spaces are not kept; whether it
	 * is written on save also depends on the signon prompt, JCA and SSO flags.
	 */
	public void setPassword(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpPassword == null)
				{
					_ctxpPassword = createWDTParamValue(2);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpPassword,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpPassword != null)
			{
				WebXMLUtil.setParamValue(_ctxpPassword,(Object)null, _webProject);
			}
		}
	}
	
	/**
	 * Returns the in-memory value, which may be set even when saveParams will leave WDT_PASSWORD
	 * out of the descriptor.
	 */
	public String getPassword()
	{
		String name = null;
		if (_ctxpPassword != null)
		{
			name = getParamValue(_ctxpPassword);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}

	/**
	 * Stores the libraries and their positions as two parallel parameters. For two entries LIBA at
	 * *FIRST and LIBB at *LAST the values become ";LIBA;LIBB" and ";*FIRST;*LAST". An empty array
	 * keeps an existing library parameter with value "", while null clears it; neither case
	 * touches the positions parameter.
	 */
	public void setRuntimeLibraryList(
		IInitialLibraryListEntry[] libList)
	{
		boolean bReset = true;
		
		if (libList != null)
		{
			// Both parameters are created before any value is built, so a later failure can leave
			// a positions parameter that was never given a value.
			if (libList.length > 0)
			{
				try
				{
					if (_ctxpRuntimeLib == null)
					{
						_ctxpRuntimeLib = createWDTParamValue(3);
					}
					if (_ctxpRuntimeLibPositions == null)
					{
						_ctxpRuntimeLibPositions = createWDTParamValue(7);
					}
					// Cleared before the loops so that a normal finish skips the reset below; the
					// catch sets it again so that a failure clears the library value.
					bReset = false;
					// Libraries and their positions are stored as ';'-prefixed lists
					StringBuffer llBuffer = new StringBuffer();
					// Each entry adds ';' before its library name, so the value starts with ';'
					// and getRuntimeLibraryList's tokenizer still yields exactly one token per
					// library.
					for (int idx=0; idx<libList.length; idx++)
					{
						llBuffer.append(new StringBuffer(";").append(libList[idx].getLibrary()).toString()); //$NON-NLS-1$
					}
					String value = llBuffer.toString();
					WebXMLUtil.setParamValue(_ctxpRuntimeLib,(Object)value, _webProject);
					// Positions are built in the same order as the libraries, which is what lets
					// the reader pair them by index.
					StringBuffer llpBuffer = new StringBuffer();
					for (int idx=0; idx<libList.length; idx++)
					{
						llpBuffer.append(new StringBuffer(";").append(libList[idx].getPosition()).toString()); //$NON-NLS-1$
					}
					value = llpBuffer.toString();
					WebXMLUtil.setParamValue(_ctxpRuntimeLibPositions,(Object)value, _webProject);
				}
				catch (Throwable ex)
				{
					// On any failure the library value is set to null below, so save removes
					// WDT_RUNTIMELIB rather than writing a partial list.
					bReset = true;
					WebIntPlugin.logExceptionError("IWTL0006", ex);
				}
			}
			else if (_ctxpRuntimeLib != null)
			{
				// An empty array with an existing parameter stores "" rather than null, so the
				// entry stays in the descriptor with no libraries.
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpRuntimeLib,(Object)"", _webProject);
			}
		}
		// Reached for null input, for an empty array when no library parameter exists, and after a
		// failure in the try block.
		if (bReset)
		{
			if (_ctxpRuntimeLib != null)
			{
				WebXMLUtil.setParamValue(_ctxpRuntimeLib,(Object)null, _webProject);
			}
		}
	}
	
	/**
	 * Rebuilds entries from the two stored strings: ";LIBA;LIBB" with ";*FIRST;*LAST" gives LIBA
	 * at *FIRST and LIBB at *LAST. With no positions parameter, or one with no tokens, every entry
	 * gets *LAST. The array length follows the library count alone.
	 */
	public IInitialLibraryListEntry[] getRuntimeLibraryList()
	{
		Vector vRTLL = new Vector();
		Vector vRTLLPos = new Vector();
		try
		{
			if (_ctxpRuntimeLib != null)
			{
				String name = getParamValue(_ctxpRuntimeLib);
				// StringTokenizer skips empty tokens, so the leading ';' adds no blank entry and a
				// value of "" yields zero libraries.
				StringTokenizer st = new StringTokenizer(name, ";"); //$NON-NLS-1$
				while (st.hasMoreTokens())
				{
					String strVal = st.nextToken();
					vRTLL.addElement(strVal);
				}
			}
			if (_ctxpRuntimeLibPositions != null)
			{
				String name = getParamValue(_ctxpRuntimeLibPositions);
				StringTokenizer st = new StringTokenizer(name, ";"); //$NON-NLS-1$
				while (st.hasMoreTokens())
				{
					String strVal = st.nextToken();
					vRTLLPos.addElement(strVal);
				}
			}
		}
		catch (Throwable ex)
		{
			// A failure part way through leaves whatever tokens were already collected, and the
			// array below is built from those.
			WebIntPlugin.logExceptionError("IWTL0006", ex);
		}
		IInitialLibraryListEntry[] libList = new IInitialLibraryListEntry[vRTLL.size()];
		for (int idx=0; idx<libList.length; idx++)
		{
			libList[idx] = new InitialLibraryListEntry();
			libList[idx].setLibrary((String)vRTLL.elementAt(idx));
			// Positions are used whenever at least one was read and are then taken by the same
			// index as the library.
			if (vRTLLPos.size() > 0)
			{
				libList[idx].setPosition((String)vRTLLPos.elementAt(idx));
			}
			else
			{
				libList[idx].setPosition("*LAST"); //$NON-NLS-1$
			}
		}
		return libList;
	}
	
	/**
	 * Unlike the trimmed setters, this stores the value as given and creates the parameter even
	 * for null; a null value makes saveParams remove WDT_RUNTIMECURLIB.
	 */
	public void setRuntimeCurrentLibrary(String curlib)
	{
		if (_ctxpRuntimeCurLib == null)
		{
			_ctxpRuntimeCurLib = createWDTParamValue(8);
		}
		WebXMLUtil.setParamValue(_ctxpRuntimeCurLib,(Object)curlib, _webProject);
	}
	/**
	 * Returns null, not "", when no parameter is held, so callers must handle null here.
	 */
	public String getRuntimeCurrentLibrary()
	{
		if (_ctxpRuntimeCurLib != null)
		{
			return getParamValue(_ctxpRuntimeCurLib);
		}
		return null;
	}
	
	/**
	 * Stores the command as given, without trimming; a null value makes saveParams remove
	 * WDT_RUNTIMEINITCMD.
	 */
	public void setRuntimeInitialCommand(String initCmd)
	{
		if (_ctxpRuntimeInitCmd == null)
		{
			_ctxpRuntimeInitCmd = createWDTParamValue(9);
		}
		WebXMLUtil.setParamValue(_ctxpRuntimeInitCmd,(Object)initCmd, _webProject);
	}
	/**
	 * Returns null when no initial command parameter is held, unlike most getters here.
	 */
	public String getRuntimeInitialCommand()
	{
		if (_ctxpRuntimeInitCmd != null)
		{
			return getParamValue(_ctxpRuntimeInitCmd);
		}
		return null;
	}
	
	/**
	 * Writes "true" or "false" to the WDT_FLGERRORDETAILS parameter made with code 4, creating it
	 * on first use.
	 */
	public void setRuntimeTrace(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpRuntimeTrace == null)
				{
					_ctxpRuntimeTrace = createWDTParamValue(4);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpRuntimeTrace,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpRuntimeTrace != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpRuntimeTrace,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Only the exact text "true" counts; a missing parameter reads as false.
	 */
	public boolean getRuntimeTrace()
	{
		String name = null;
		
		if (_ctxpRuntimeTrace != null)
		{
			name = getParamValue(_ctxpRuntimeTrace);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}
	
	/**
	 * Stores "true" or "false" in WDT_USEPGMCALLJCA; a true value also keeps WDT_PASSWORD out of
	 * the descriptor on save.
	 */
	public void setUseJCA(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpUseJCA == null)
				{
					_ctxpUseJCA = createWDTParamValue(5);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpUseJCA,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpUseJCA != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpUseJCA,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Only the exact text "true" counts as enabled.
	 */
	public boolean getUseJCA()
	{
		String name = null;
		
		if (_ctxpUseJCA != null)
		{
			name = getParamValue(_ctxpUseJCA);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}

	/**
	 * Always stores "true" or "false" in WDT_PASSWORDENCODING_ENABLE, creating it with code 11 on
	 * first use.
	 */
	public void setPasswordEncodingEnable(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpPasswordEncodingEnable == null)
				{
					_ctxpPasswordEncodingEnable = createWDTParamValue(11);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpPasswordEncodingEnable,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpPasswordEncodingEnable != null)
			{
				// Reset to the default value
				WebXMLUtil.setParamValue(_ctxpPasswordEncodingEnable,(Object)"true", _webProject);
			}
		}
	}
	/**
	 * A stored value wins; with none, the answer depends on whether a WDT_PASSWORD parameter is
	 * held, as worked below.
	 */
	public boolean isPasswordEncodingEnabled()
	{
		String name = null;
		
		if (_ctxpPasswordEncodingEnable != null)
		{
			name = getParamValue(_ctxpPasswordEncodingEnable);
		}
		if (name == null)
		{
			// If the WDT_PASSWORD is not defined, the password encoding enable is defaulted to true.
			name = "false";
			// For example, a descriptor with WDT_PASSWORD but no encoding parameter gives false,
			// while one with neither gives true.
			if (_ctxpPassword == null)
			{
				name = "true";                                //$NON-NLS-1$
			}
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}

	/**
	 * Stores "true" or "false" in WDT_USESIGNONPROMPT; when true, saveParams removes WDT_PASSWORD.
	 */
	public void setSignonPrompt(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpSignonPrompt == null)
				{
					_ctxpSignonPrompt = createWDTParamValue(10);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpSignonPrompt,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpSignonPrompt != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpSignonPrompt,(Object)null, _webProject);
			}
		}
	}
		
	
	/**
	 * Only the exact text "true" counts; saveParams calls this when deciding whether to write the
	 * password.
	 */
	public boolean isSignonPrompt()
	{
		String name = null;
		
		if (_ctxpSignonPrompt != null)
		{
			name = getParamValue(_ctxpSignonPrompt);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}
	
	
	/**
	 * Same pattern as setSSOHost with code 6 for WDT_PGMCALLJNDI.
	 */
	public void setPgmcallJndiName(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0)                    //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpPgmcallJndiName == null)
				{
					_ctxpPgmcallJndiName = createWDTParamValue(6);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpPgmcallJndiName,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpPgmcallJndiName != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpPgmcallJndiName,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no JNDI name is held or its value is null.
	 */
	public String getPgmcallJndiName()
	{
		String name = null;
		
		if (_ctxpPgmcallJndiName != null)
		{
			name = getParamValue(_ctxpPgmcallJndiName);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}

	
	/**
	 * Unlike setHostname, blank input on an existing parameter stores "" rather than null, so the
	 * entry stays in the descriptor with an empty value; only null input clears it for removal,
	 * and blank input with no parameter held does nothing.
	 */
	public void setProcedureLibName(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0)
			{
				if (_ctxpProcedureLibName == null)
				{
					_ctxpProcedureLibName = createWDTParamValue(12);
				}	
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpProcedureLibName,(Object)name, _webProject);
			}
			else if (name.compareTo("") == 0 && _ctxpProcedureLibName != null)
			{
				// Keeping "" here rather than null is what stops saveParams from removing
				// WDT_PROCEDURELIB.
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpProcedureLibName,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpProcedureLibName != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpProcedureLibName,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no procedure library is held or its value is null.
	 */
	public String getProcedureLibName()
	{
		String name = null;
		
		if (_ctxpProcedureLibName != null)
		{
			name = getParamValue(_ctxpProcedureLibName);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Follows setProcedureLibName: blank keeps an existing WDT_SERVICEPROG with "", and null
	 * clears it for removal.
	 */
	public void setServiceProgName(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0)
			{
				if (_ctxpServiceProgName == null)
				{
					_ctxpServiceProgName = createWDTParamValue(13);
				}	
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpServiceProgName,(Object)name, _webProject);
			}
			else if (name.compareTo("") == 0 && _ctxpServiceProgName != null)
			{
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpServiceProgName,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpServiceProgName != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpServiceProgName,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no service program is held or its value is null.
	 */
	public String getServiceProgName()
	{
		String name = null;
		
		if (_ctxpServiceProgName != null)
		{
			name = getParamValue(_ctxpServiceProgName);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	
	
	/**
	 * Follows setProcedureLibName: blank keeps an existing WDT_ENTRYPOINT with "", and null clears
	 * it for removal.
	 */
	public void setEntryPointName(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0)
			{
				if (_ctxpEntryPointName == null)
				{
					_ctxpEntryPointName = createWDTParamValue(14);
				}	
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpEntryPointName,(Object)name, _webProject);
			}
			else if (name.compareTo("") == 0 && _ctxpEntryPointName != null)
			{
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpEntryPointName,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpEntryPointName != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpEntryPointName,(Object)null, _webProject);
			}
		}
	}
	/**
	 * Returns "" when no entry point is held or its value is null.
	 */
	public String getEntryPointName()
	{
		String name = null;
		
		if (_ctxpEntryPointName != null)
		{
			name = getParamValue(_ctxpEntryPointName);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Defaults to *SRVPGM when no program type is held or its value is null.
	 */
	public String getProgramType()
	{
		String name = null;
		
		if (_ctxpProgramType != null)
		{
			name = getParamValue(_ctxpProgramType);
		}
		if (name == null)
		{
			name = "*SRVPGM"; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Null or blank input on an existing parameter writes *SRVPGM instead of clearing it, so
	 * WDT_PROGRAMTYPE stays in the descriptor; with no parameter held, blank input does nothing
	 * and the getter still reports *SRVPGM.
	 */
	public void setProgramType(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpProgramType == null)
				{
					_ctxpProgramType = createWDTParamValue(15);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpProgramType,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpProgramType != null)
			{
				// Reset to the default value
				WebXMLUtil.setParamValue(_ctxpProgramType,(Object)"*SRVPGM", _webProject); //$NON-NLS-1$
			}
		}
	}
	
	/**
	 * Returns "" when no message resource is held or its value is null.
	 */
	public String getMessageResource()
	{
		String name = null;
		
		if (_ctxpMsgResource != null)
		{
			name = getParamValue(_ctxpMsgResource);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		return name;
	}
	
	/**
	 * Follows setProcedureLibName: blank keeps an existing WDT_MSGRESOURCE with "", and null
	 * clears it for removal.
	 */
	public void setMessageResouce(String name)
	{
		boolean bReset = true;
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0)
			{
				if (_ctxpMsgResource == null)
				{
					_ctxpMsgResource = createWDTParamValue(16);
				}	
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpMsgResource,(Object)name, _webProject);
			}
			else if (name.compareTo("") == 0 && _ctxpMsgResource != null)
			{
				bReset = false;
				WebXMLUtil.setParamValue(_ctxpMsgResource,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpMsgResource != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpMsgResource,(Object)null, _webProject);
			}
		}
	}

	/**
	 * Only the exact text "true" counts as enabled.
	 */
	public boolean getUseISeriesMsgf()
	{
		String name = null;
		
		if (_ctxpUseISeriesMsgf != null)
		{
			name = getParamValue(_ctxpUseISeriesMsgf);
		}
		if (name == null)
		{
			name = ""; //$NON-NLS-1$
		}
		boolean bFlag = false;
		if (name.compareTo("true") == 0)                      //$NON-NLS-1$
		{
			bFlag = true;
		}
		return bFlag;
	}
	
	/**
	 * Always stores "true" or "false" in WDT_USEISERIESMSGF, creating it with code 17 on first
	 * use.
	 */
	public void setUseISeriesMsgf(boolean flag)
	{
		boolean bReset = true;
		
		String name = "false";                                //$NON-NLS-1$
		if (flag)
		{
			name = "true";                                    //$NON-NLS-1$
		}
		
		if (name != null)
		{
			name = name.trim();
			if (name.compareTo("") != 0) //$NON-NLS-1$
			{
				bReset = false;
				if (_ctxpUseISeriesMsgf == null)
				{
					_ctxpUseISeriesMsgf = createWDTParamValue(17);
				}
				// Set the value
				WebXMLUtil.setParamValue(_ctxpUseISeriesMsgf,(Object)name, _webProject);
			}
		}
		if (bReset)
		{
			if (_ctxpUseISeriesMsgf != null)
			{
				// User wants to remove this value
				WebXMLUtil.setParamValue(_ctxpUseISeriesMsgf,(Object)null, _webProject);
			}
		}
	}
	

	
	/**
	 * Any failure is logged, not thrown, leaving fields unset so getters return their defaults; a
	 * null edit model has the same effect.
	 */
	private void init() {
		try
		{
			_editModel = WebArtifactEdit.getWebArtifactEditForRead(_webProject);
			if (_editModel != null)
			{
				WebApp app = (WebApp)_editModel.getWebApp();
				// Fills the _ctxp fields from the parameters that already exist, so setters change
				// those objects rather than adding duplicates.
				restoreParams(app);
			}
		}
		catch (Throwable e)
		{
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}
		finally
		{
			// The model is disposed even after a failure; the parameter objects kept in the fields
			// are still used afterwards by the getters and setters.
			if (_editModel != null)
			{
				_editModel.dispose();
			}
		}
	}
	

	/**
	 * Applies the in-memory values to a writable copy of the descriptor and saves it. Failures are
	 * only logged, so the caller gets no sign that the save did not happen.
	 */
	public void save() {
		try
		{
			_editModel = WebArtifactEdit.getWebArtifactEditForWrite(_webProject);
			if (_editModel != null)
			{
				WebApp app = (WebApp)_editModel.getWebApp();
				saveParams(app);
				// Writes only if the model reports changes; null is passed as the progress
				// monitor.
				_editModel.saveIfNecessary(null);				
			}
		}
		catch (Throwable e)
		{
			WebIntPlugin.logExceptionError("IWTL0006", e);
		}
		finally
		{
			if (_editModel != null)
			{
				_editModel.dispose();
			}
		}
	}
	
	

	/**
	 * Walks the version-specific parameter list and keeps each recognised parameter object in its
	 * field; names it does not recognise are left in place and not tracked.
	 */
	private void restoreParams(WebApp app) {
		EList ctxs = null;
		if (PluginUtil.j2ee14OrGreater(_webProject))
			ctxs = app.getContextParams();
		else
			ctxs = app.getContexts();
		
		// When a name appears twice, the later entry overwrites the field, so only the last one is
		// tracked.
		for (Iterator iterator = ctxs.iterator(); iterator.hasNext();)
		{
		    Object cparam = null;
		    if (PluginUtil.j2ee14OrGreater(_webProject))
			    cparam = (ParamValue) iterator.next();
		    else
			    cparam = (ContextParam) iterator.next();
			// Names are trimmed before comparison, so " WDT_HOSTNAME " still matches.
			String strName = WebXMLUtil.getParamName(cparam, _webProject);
			
			if (strName.trim().compareTo("WDT_HOSTNAME") == 0)       //$NON-NLS-1$
			{
				_ctxpHostname = cparam;
			}
			else if (strName.trim().compareTo("WDT_USERID") == 0)    //$NON-NLS-1$
			{
				_ctxpUserId = cparam;
			}
			else if (strName.trim().compareTo("WDT_PASSWORD") == 0)  //$NON-NLS-1$
			{
				_ctxpPassword = cparam;
			}
			else if (strName.trim().compareTo("WDT_RUNTIMELIB") == 0)  //$NON-NLS-1$
			{
				_ctxpRuntimeLib = cparam;
			}
			else if (strName.trim().compareTo("WDT_RUNTIMELIBPOSITIONS") == 0)  //$NON-NLS-1$
			{
				_ctxpRuntimeLibPositions = cparam;
			}
			else if (strName.trim().compareTo("WDT_RUNTIMECURLIB") == 0)  //$NON-NLS-1$
			{
				_ctxpRuntimeCurLib = cparam;
			}
			else if (strName.trim().compareTo("WDT_RUNTIMEINITCMD") == 0)  //$NON-NLS-1$
			{
				_ctxpRuntimeInitCmd = cparam;
			}
			else if (strName.trim().compareTo("WDT_FLGERRORDETAILS") == 0)  //$NON-NLS-1$
			{
				_ctxpRuntimeTrace = cparam;
			}
			else if (strName.trim().compareTo("WDT_USEPGMCALLJCA") == 0)   //$NON-NLS-1$
			{
				_ctxpUseJCA = cparam;
			}
			else if (strName.trim().compareTo("WDT_PGMCALLJNDI") == 0)   //$NON-NLS-1$
			{
				_ctxpPgmcallJndiName = cparam;
			}
			else if (strName.trim().compareTo("WDT_USESIGNONPROMPT") == 0)   //$NON-NLS-1$
			{
				_ctxpSignonPrompt = cparam;
			}
			else if (strName.trim().compareTo("WDT_PASSWORDENCODING_ENABLE") == 0)   //$NON-NLS-1$
			{
				_ctxpPasswordEncodingEnable = cparam;
			}
			else if (strName.trim().compareTo("WDT_PROCEDURELIB") == 0)   //$NON-NLS-1$
			{
				_ctxpProcedureLibName = cparam;
			}
			else if (strName.trim().compareTo("WDT_SERVICEPROG") == 0)   //$NON-NLS-1$
			{
				_ctxpServiceProgName = cparam;
			}
			else if (strName.trim().compareTo("WDT_ENTRYPOINT") == 0)   //$NON-NLS-1$
			{
				_ctxpEntryPointName = cparam;
			}
			else if (strName.trim().compareTo("WDT_PROGRAMTYPE") == 0)   //$NON-NLS-1$
			{
				_ctxpProgramType = cparam;
			}
			else if (strName.trim().compareTo("WDT_MSGRESOURCE") == 0)   //$NON-NLS-1$
			{
				_ctxpMsgResource = cparam;
			}
			else if (strName.trim().compareTo("WDT_USEISERIESMSGF") == 0)   //$NON-NLS-1$
			{
				_ctxpUseISeriesMsgf = cparam;
			}
			else if (strName.trim().compareTo("WDT_USEWDD") == 0)       //$NON-NLS-1$
			{
				_ctxpUseWDD = cparam;
			}
			else if (strName.trim().compareTo("WDT_USESSO") == 0)       //$NON-NLS-1$
			{
				_ctxpUseSSO = cparam;
			}
			else if (strName.trim().compareTo("WDT_SSOHOST") == 0)       //$NON-NLS-1$
			{
				_ctxpSSOHOST = cparam;
			}
			else if (strName.trim().compareTo("WDT_SSOJNDI") == 0)       //$NON-NLS-1$
			{
				_ctxpSSOJNDI = cparam;
			}
			else if (strName.trim().compareTo("WDT_SSOAPPEID") == 0)       //$NON-NLS-1$
			{
				_ctxpSSOAPPEID = cparam;
			}
			else if (strName.trim().compareTo("WDT_SSOEIMDOMAIN") == 0)       //$NON-NLS-1$
			{
				_ctxpSSOEIMDomain = cparam;
			}
			else if (strName.trim().compareTo("WDT_SSOEIMDESTREG") == 0)       //$NON-NLS-1$
			{
				_ctxpSSOEIMDestReg = cparam;
			}
			else if (strName.trim().compareTo("WDT_SSOEIMSOURCEREG") == 0)       //$NON-NLS-1$
			{
				_ctxpSSOEIMSourceReg = cparam;
			}
		}
	}
	
	
	/**
	 * A null value means the setter cleared the parameter, so it is removed; any other value,
	 * including "", keeps it in the list.
	 */
	private void saveParam(Object c, WebApp app)
	{
		if (c != null)
		{
			if (getParamValue(c) != null)
			{
				addParamToList(app, c);
			}
			else
			{
				removeParamFromList(app, c);
			}
		}
	}


	/**
	 * Applies the add-or-remove rule to each held parameter; parameters never created or restored
	 * are skipped and left as they are in the descriptor.
	 */
	private void saveParams(WebApp app) {
		// If the descriptor has no parameter list, nothing is changed here, although save still
		// calls saveIfNecessary afterwards.
		if(WebXMLUtil.ctxtsIsNull(app, _webProject))
		{
			return;
		}

		if (_ctxpHostname != null)
		{
			if (getParamValue(_ctxpHostname)!= null)
			{
				addParamToList(app, _ctxpHostname);
			}
			else
			{
				removeParamFromList(app, _ctxpHostname);
			}
		}
		if (_ctxpUserId != null)
		{
			if (getParamValue(_ctxpUserId) != null)
			{
			    // Only the user ID add is wrapped, so a failure here is logged and the remaining
			    // parameters are still saved.
			    try
				{
			    	addParamToList(app, _ctxpUserId);
				}
			    catch (Throwable t)
				{
					WebIntPlugin.logExceptionError("IWTL0006", t);
				}
			}
			else
			{
				removeParamFromList(app, _ctxpUserId);
			}
		}
		if (_ctxpPassword != null)
		{
			// The password is written only when it has a value and signon prompt, JCA and SSO are
			// all off; with any of them on, it is removed from the descriptor while the in-memory
			// value stays.
			if (getParamValue(_ctxpPassword) != null && !isSignonPrompt() && !getUseJCA() && !getUseSSO())
			{
				addParamToList(app, _ctxpPassword);
			}
			else
			{
				removeParamFromList(app, _ctxpPassword);
			}
		}
		if (_ctxpRuntimeLib != null)
		{
			if (getParamValue(_ctxpRuntimeLib) != null)
			{
				addParamToList(app, _ctxpRuntimeLib);
			}
			else
			{
				removeParamFromList(app, _ctxpRuntimeLib);
			}
		}
		// Handled apart from the library list: the positions value is never set to null by
		// setRuntimeLibraryList, so it is not removed when the libraries are cleared.
		if (_ctxpRuntimeLibPositions != null)
		{
			if (getParamValue(_ctxpRuntimeLibPositions) != null)
			{
				addParamToList(app, _ctxpRuntimeLibPositions);
			}
			else
			{
				removeParamFromList(app, _ctxpRuntimeLibPositions);
			}
		}
		if (_ctxpRuntimeCurLib != null)
		{
			if (getParamValue(_ctxpRuntimeCurLib) != null)
			{
				addParamToList(app, _ctxpRuntimeCurLib);
			}
			else
			{
				removeParamFromList(app, _ctxpRuntimeCurLib);
			}
		}
		if (_ctxpRuntimeInitCmd != null)
		{
			if (getParamValue(_ctxpRuntimeInitCmd) != null)
			{
				addParamToList(app, _ctxpRuntimeInitCmd);
			}
			else
			{
				removeParamFromList(app, _ctxpRuntimeInitCmd);
			}
		}
		if (_ctxpRuntimeTrace != null)
		{
			if (getParamValue(_ctxpRuntimeTrace) != null)
			{
				addParamToList(app, _ctxpRuntimeTrace);
			}
			else
			{
				removeParamFromList(app, _ctxpRuntimeTrace);
			}
		}
		if (_ctxpUseJCA != null)
		{
			if (getParamValue(_ctxpUseJCA) != null)
			{
				addParamToList(app, _ctxpUseJCA);
			}
			else
			{
				removeParamFromList(app, _ctxpUseJCA);
			}
		}
		if (_ctxpSignonPrompt != null)
		{
			if (getParamValue(_ctxpSignonPrompt) != null)
			{
				addParamToList(app, _ctxpSignonPrompt);
			}
			else
			{
				removeParamFromList(app, _ctxpSignonPrompt);
			}
		}
		if (_ctxpPasswordEncodingEnable != null)
		{
			if (getParamValue(_ctxpPasswordEncodingEnable) != null)
			{
				addParamToList(app, _ctxpPasswordEncodingEnable);
			}
			else
			{
				removeParamFromList(app, _ctxpPasswordEncodingEnable);
			}
		}
		if (_ctxpPgmcallJndiName != null)
		{
			if (getParamValue(_ctxpPgmcallJndiName) != null)
			{
				addParamToList(app, _ctxpPgmcallJndiName);
			}
			else
			{
				removeParamFromList(app, _ctxpPgmcallJndiName);
			}
		}
		if (_ctxpProcedureLibName != null)
		{
			if (getParamValue(_ctxpProcedureLibName) != null)
			{
				addParamToList(app, _ctxpProcedureLibName);
			}
			else
			{
				removeParamFromList(app, _ctxpProcedureLibName);
			}
		}
		if (_ctxpServiceProgName != null)
		{
			if (getParamValue(_ctxpServiceProgName) != null)
			{
				addParamToList(app, _ctxpServiceProgName);
			}
			else
			{
				removeParamFromList(app, _ctxpServiceProgName);
			}
		}
		if (_ctxpEntryPointName != null)
		{
			if (getParamValue(_ctxpEntryPointName) != null)
			{
				addParamToList(app, _ctxpEntryPointName);
			}
			else
			{
				removeParamFromList(app, _ctxpEntryPointName);
			}
		}
		if (_ctxpProgramType != null)
		{
			if (getParamValue(_ctxpProgramType) != null)
			{
				addParamToList(app, _ctxpProgramType);
			}
			else
			{
				removeParamFromList(app, _ctxpProgramType);
			}
		}
		if (_ctxpMsgResource != null)
		{
			if (getParamValue(_ctxpMsgResource) != null)
			{
				addParamToList(app, _ctxpMsgResource);
			}
			else
			{
				removeParamFromList(app, _ctxpMsgResource);
			}
		}
		if (_ctxpUseISeriesMsgf != null)
		{
			if (getParamValue(_ctxpUseISeriesMsgf) != null)
			{
				addParamToList(app, _ctxpUseISeriesMsgf);
			}
			else
			{
				removeParamFromList(app, _ctxpUseISeriesMsgf);
			}
		}
		
		
		// The remaining parameters go through saveParam, which applies the same null-means-remove
		// rule as the blocks above.
		saveParam(_ctxpUseWDD, app);
		saveParam(_ctxpUseSSO, app);
		
		saveParam(_ctxpSSOHOST, app);
		saveParam(_ctxpSSOJNDI, app);
		saveParam(_ctxpSSOAPPEID, app);
		
		saveParam(_ctxpSSOEIMSourceReg, app);
		saveParam(_ctxpSSOEIMDestReg, app);
		saveParam(_ctxpSSOEIMDomain, app);
	}

}
