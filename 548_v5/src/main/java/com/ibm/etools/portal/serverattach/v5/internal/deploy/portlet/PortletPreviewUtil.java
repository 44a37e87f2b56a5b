/*
 * Chooses the portal login command for portlet preview, keeps one shared preview result, and
 * offers helpers for the status line and for URL and space encoding. getLoginCmd first reads
 * "wpsLogin" extensions registered under the plugin id. If a "force" attribute equals "true", the
 * registered "cmd" wins; otherwise the credential flag picks between the authenticated and
 * unauthenticated commands. Both setPreviewResult overloads create one static result object on
 * first use and then overwrite it, and getPreviewResult returns null until one of them has run.
 * convertSpaceChar and restoreSpaceChar reverse each other.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet;

import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IStatusLineManager;

public class PortletPreviewUtil 
{
	final static String AuthCmd        = "/!ut/p/.cmd/LoginUserAuth";
	final static String NoAuthCmd      = "/!ut/p/.cmd/LoginUserNoAuth";
	final static String AutoDetectCmd = "!ut/p/.cmd/li";
	static PortletPreviewResult result = null;
	
	private static IStatusLineManager status = null;		
	
	/**
	 * Returns the first non-null "cmd" attribute across the wpsLogin elements, skipping any
	 * element whose read throws, or null if none has one.
	 */
	private static String getRegLoginCmd()
	{
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] checkLoginExts = reg.getConfigurationElementsFor("com.ibm.etools.portal.serverattach.v5","wpsLogin");
		for (int i = 0; i < checkLoginExts.length; i++)
		{
			try 
			{
				IConfigurationElement element = checkLoginExts[i];
				String checkCmd = element.getAttribute("cmd");
				if (checkCmd == null)
					continue;
				else
					return checkCmd;
			}
			catch (Throwable t) 
			{
				continue;
			}
		}
		return null;	
	}	

	/**
	 * Runs the same scan as getRegLoginCmd but for the "force" attribute, so the element that
	 * supplies it need not be the one that supplies "cmd".
	 */
	private static String getRegLoginCmdForce()
	{
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		IConfigurationElement[] checkLoginExts = reg.getConfigurationElementsFor("com.ibm.etools.portal.serverattach.v5","wpsLogin");
		for (int i = 0; i < checkLoginExts.length; i++)
		{
			try 
			{
				IConfigurationElement element = checkLoginExts[i];
				String checkCmd = element.getAttribute("force");
				if (checkCmd == null)
					continue;
				else
					return checkCmd;
			}
			catch (Throwable t) 
			{
				continue;
			}
		}
		return null;		
	}	
	
	public static String getLoginCmd(boolean useCredential)
	{
		String cmd = null;

		// 1. Check the registered force flag
		String _force = getRegLoginCmdForce();		
		// The match ignores case, so force="TRUE" with no cmd attribute anywhere yields NoAuthCmd
		// whatever useCredential is.
		if ( _force != null && _force.equalsIgnoreCase("true") )
		{
			cmd = getRegLoginCmd();
			if ( cmd != null)
				return cmd;
			else
				return NoAuthCmd;
		}
		
		// 2. Check the credential setting
		if (useCredential)
			cmd = AuthCmd;
		else
			cmd = NoAuthCmd;
		
		return cmd;		
	}

	/**
	 * Changes the single shared result in place, so a caller still holding an earlier
	 * getPreviewResult reference sees these new values.
	 */
	public static void setPreviewResult (boolean bResult, String dialogTitle, String dialogMsg)
	{
		if ( result == null)
			 result = new PortletPreviewResult(); 
		
		result.setResult(bResult);
		result.setDlgTitle(dialogTitle);
		result.setDlgMessage(dialogMsg);		
		return;		
	}

	public static void setPreviewResult (boolean bResult, String dialogMsg)
	{
		if ( result == null)
			 result = new PortletPreviewResult(); 
		
		result.setResult(bResult);
		// The title comes from the plugin resource bundle key, not from the caller.
		result.setDlgTitle(ServerAttachV5Plugin.getResourceStr( "Label_PortletPreview") );			
		result.setDlgMessage(dialogMsg);		
		return;		
	}

	public static PortletPreviewResult getPreviewResult ()
	{
		return result;
		
	}
	
	/**
	 * Does nothing while status is null; otherwise update(true) forces the status line to redraw.
	 */
	public static void setStatusLineMessage (String message)
	{
		if ( status == null)
			return;
		
		status.setMessage(message);
		status.update(true);		
	}
	public static void setStatusLineErrorMessage (String message)
	{
		if ( status == null)
			return;
		
		status.setErrorMessage(message);
		status.update(true);		
	}
	
	public static String encodeUTF8(String value) {
		String returnStr = null;
		try {
			returnStr = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// If the charset is rejected, the unencoded value is returned.
			returnStr = value;
		}
		return returnStr;
	}

	// Encodes spaces as '_' and escapes existing '_' as '__'
	public static String convertSpaceChar(String targetStr){
	    
		StringBuffer sb = new StringBuffer();
		char[] cstr = targetStr.toCharArray();
		int strLength = cstr.length;
		for( int i=0; i < strLength; i++ ){
			if( cstr[i] == ' ' ){
				sb = sb.append("_");
			}else if( cstr[i] == '_' ){
				sb = sb.append("__");
			}else{
			    sb = sb.append(cstr[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * "__" becomes "_", and i+1 skips the second underscore; a lone "_" becomes a space. For
	 * example, "a_b__c" becomes "a b_c".
	 */
	public static String restoreSpaceChar(String targetStr){
		StringBuffer sb = new StringBuffer();
		char[] cStr = targetStr.toCharArray();
		int strLength = cStr.length;
		for( int i=0; i < strLength; i++ ){				
			if( i < strLength-1 ){
				if( cStr[i] == '_' ){
					if( cStr[i+1] == '_' ){
						sb =sb.append("_");
						i=i+1;
					}else{
						sb = sb.append(" ");
					}
				}else{
					sb = sb.append(cStr[i]);
				}
			}else{			//for last element of targetStr
				// A trailing single "_" has no following character to pair with, so it maps to a
				// space.
				if( cStr[i] == '_' ){
					sb = sb.append(" ");
				}else{
					sb = sb.append(cStr[i]);				
				}
			}
		}
		return sb.toString();
	}
}
