/*
 * Drives a portal server's XML configuration interface for portlet preview. Each public operation
 * builds a request document from WpsXmlAccessDocumentFactory and sends it through a WpsXmlAccess
 * set up with the stored base URL and administrator credentials. It then turns the reply or a
 * failure into a boolean, a list or a PortletPreviewException. setConfiguration pushes the setup
 * document for the project list, getConfiguration runs a full export and parses it for the
 * previewer, and resetConfiguration sends a delete document for given ids. The factory's static
 * version must be set first; until then it yields no documents, and the calls return false or
 * null.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsXmlAccess;
import com.ibm.etools.portal.serverattach.v5.internal.Logger;
import com.ibm.etools.portal.serverattach.v5.internal.ServerAttachV5Plugin;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.Messages;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator.WpsXmlAccessError;
import com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.PortletPreviewException;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.help.internal.appserver.AppserverPlugin;

/**
 * Configurator class for the portal server.
 */
public class WpsConfigurator {
	protected String baseUrl="";
	protected String adminId="";
	protected String adminPassword="";
	/**
	 * The previewer id becomes the debugger id of the setup and reset documents and the user id of
	 * the response parser; the four-argument constructor leaves it empty.
	 */
	protected String previewerId="";
	protected String previewerPassword="";

	protected IProject selectedProject=null;
	/**
	 * The list passed to a constructor is kept as it is, not copied, so addProject appends to the
	 * caller's list; when it is null, addProject creates a new one.
	 */
	protected List projectLst=null;
	protected int version=2;
	
	/**
	 * The previewer id and password stay empty, so the documents carry an empty debugger id.
	 */
	public WpsConfigurator(String baseUrl, String adminId, String adminPassword, List projectLst){
		this.baseUrl=adjustBaseUrl(baseUrl);
		this.adminId=adminId;
		this.adminPassword=adminPassword;
		this.previewerId="";
		this.previewerPassword="";
		this.projectLst=projectLst;
	}

	public WpsConfigurator(String baseUrl, String adminId, String adminPassword, String previewerId, String previewerPassword, List projectLst){
		this.baseUrl=adjustBaseUrl(baseUrl);
		this.adminId=adminId;
		this.adminPassword=adminPassword;
		this.previewerId=previewerId;
		this.previewerPassword=previewerPassword;
		this.projectLst=projectLst;
	}

	/**
	 * Starts from a null list so that addProject creates a fresh list holding only this project.
	 */
	public WpsConfigurator(String baseUrl, String adminId, String adminPassword, String previewerId, String previewerPassword, IProject project){
		this.baseUrl=adjustBaseUrl(baseUrl);
		this.adminId=adminId;
		this.adminPassword=adminPassword;
		this.previewerId=previewerId;
		this.previewerPassword=previewerPassword;
		this.projectLst=null;
		addProject(project);
	}
	
	public void setPortalVersion(int version){
		this.version=version;
	}
	
	public void addProject(IProject project){
		if(projectLst==null) projectLst=new ArrayList();
		projectLst.add(project);
	}
	
	/**
	 * setup the server config through XML access
	 * 
	 * 
	 * @return false if configure is failed
	 * @throws PortletPreviewException 
	 */
	public boolean setConfiguration(String placeName, String placeOrdinal, boolean isUseAnonymousUserAccess, boolean isUseSeparatePage) throws PortletPreviewException{
		String result=null;
		WpsXmlAccess wpsAccess=new WpsXmlAccess();
		if(wpsAccess!=null){
			wpsAccess.setAdminId(adminId);
			wpsAccess.setAdminPassword(adminPassword);
			wpsAccess.setBaseUrl(baseUrl);
		}
		// If the factory's static version is neither 2 nor 3, createSetupXml returns null and the
		// method falls through to return false without contacting the server.
		WpsXmlAccessDocumentFactory factory=WpsXmlAccessDocumentFactory.newInstance();
		if(factory==null ) return false;		
		WpsSetupXml xml=factory.createSetupXml();
		if(xml!=null){
			xml.setAdminId(adminId);
			xml.setDebuggerId(previewerId);
			xml.setProjectLst(projectLst);
			xml.setGlobalIdPrefix("");
			xml.setIsUseAnonymousUserAccess(isUseAnonymousUserAccess);
			xml.setIsUseSeparatePage(isUseSeparatePage);
			// An empty place name or ordinal keeps the setup document's defaults, PortletPreview
			// and 20; a null argument throws NullPointerException here.
			if(placeName.length()>0) xml.setPlaceName(placeName);
			if(placeOrdinal.length()>0) xml.setOrdinal(placeOrdinal);
		}
		
		if(wpsAccess!=null && xml!=null){
			String hostName=null;
			try {
				// The address goes into the export URLs of the setup document, so a loopback
				// answer is replaced below by a network interface address when one exists.
				hostName = InetAddress.getLocalHost().getHostAddress();
			} catch (UnknownHostException e1) {
				hostName = "127.0.0.1";
			}
			if(hostName.equals("127.0.0.1")){
				// use the first non-loopback address of the network interfaces
				try {
					Enumeration ifEnum=NetworkInterface.getNetworkInterfaces();
					while(ifEnum.hasMoreElements() && hostName.equals("127.0.0.1")){
						NetworkInterface networkInterface=(NetworkInterface)ifEnum.nextElement();
						Enumeration addressEnum=networkInterface.getInetAddresses();
						while(addressEnum.hasMoreElements()){
							InetAddress address=(InetAddress)addressEnum.nextElement();
							if(address.getHostAddress().equals("127.0.0.1")) continue;
							hostName = address.getHostAddress();
							break;
						}
					}
				} catch (SocketException e) {
				}
			}
			String servrevrPort=null;
			try {
				// This is the port of the help system's application server; on CoreException it
				// stays null and is still passed to setExportInfo.
				servrevrPort=String.valueOf(AppserverPlugin.getDefault().getAppServer().getPort());
			} catch (CoreException e) {
				if(Logger.isLog()) Logger.println(0, this, "setConfiguration()", e.getMessage() );
			}
			xml.setExportInfo(hostName, servrevrPort);
			
			// A null package means there is nothing to send, and it counts as success.
			ByteArrayOutputStream docStream=xml.updatePackage();
			if (docStream == null) {
				return true;
			}
			try {
				// Any non-null result from sendRequest is treated further down as an error report.
				result = wpsAccess.sendRequest(docStream);
				docStream.close();
			} catch(UnknownHostException e){
				ServerAttachV5Plugin.getInstance().log(e);
				try {
					// The exception is thrown inside the try block, so only a malformed base URL
					// reaches the catch below, and that case returns false instead.
					throw new PortletPreviewException( Messages.getString("_UI_WpsPortletConfigurator.31")+new URL(baseUrl).getHost() ); //$NON-NLS-1$				
				} catch (MalformedURLException e1) {
					return false;
				}				
			} catch(ConnectException e){
				ServerAttachV5Plugin.getInstance().log(e);
				try {
					String message = MessageFormat.format(Messages.getString("_UI_WpsPortletConfigurator.32"), new String[] {String.valueOf(new URL(baseUrl).getPort()), new URL(baseUrl).getHost()}); //$NON-NLS-1$				
					throw new PortletPreviewException( message );
				} catch (MalformedURLException e1) {
					return false;
				}				
			} catch(FileNotFoundException e){
				ServerAttachV5Plugin.getInstance().log(e);
				throw new PortletPreviewException( Messages.getString("_UI_WpsPortletConfigurator.34") + baseUrl ); //$NON-NLS-1$
			} catch (Exception e) {
				String info="server="+baseUrl+"\nadministrator Id="+adminId;
				if(Logger.isLog()) Logger.println(0, this, "setConfiguration()", "Cannot connect to the server : "+info );
				throw new PortletPreviewException(ServerAttachV5Plugin.getResourceStr("_UI_WpsConfigurator_ErrCannotConnect"), info);
			}
			if(result!=null ){
				if(Logger.isLog()) Logger.println(0, this, "setConfiguration()", "result : "+result );
				WpsXmlAccessError xmlAccessErrorUtils = null;
				if (this.version==2) {
					xmlAccessErrorUtils = WpsXmlAccessError.getInstance("5.0.2.2");
				}
				else if (this.version==3) {
					xmlAccessErrorUtils = WpsXmlAccessError.getInstance("5.1.0.0");
				}
				else xmlAccessErrorUtils = WpsXmlAccessError.getInstance("5.0.2.2");
				
				// Maps the raw result to a readable message; when the table has no entry, the raw
				// result itself is shown.
				String message = xmlAccessErrorUtils.getXmlAccessErrorMessage(result);
				if (message==null) message = result;				
				throw new PortletPreviewException(ServerAttachV5Plugin.getResourceStr("_UI_WpsConfugurator_ErrCannotConfigure"), message);
			}
			// success !
			return true;
		}
		return false;
		
	}

	/**
	 * Returns null when the factory cannot build the export document, when the package is null,
	 * when the response stream is null, or on any exception other than the three connection
	 * failures, which become PortletPreviewException.
	 */
	public List getConfiguration()throws PortletPreviewException{
		WpsXmlAccess wpsAccess=new WpsXmlAccess();
		if(wpsAccess!=null){
			wpsAccess.setAdminId(adminId);
			wpsAccess.setAdminPassword(adminPassword);
			wpsAccess.setBaseUrl(baseUrl);
		}
		WpsXmlAccessDocumentFactory factory=WpsXmlAccessDocumentFactory.newInstance();
		if(factory==null ) return null;		
		WpsFullExportXml xml=factory.createFullExportXml();
		if(wpsAccess!=null && xml!=null){
			ByteArrayOutputStream docStream=xml.create();
			if (docStream == null) {
				return null;
			}
			String info="server="+baseUrl+"\nadminid="+adminId;
			List result=null;
		    InputStream inStream = null;
			try {
				inStream = wpsAccess.getResponse(docStream);
				if(inStream!=null){
					WpsResponseParser parser=factory.createResponseParser(previewerId);
					// The parser comes from the same factory, so its server version matches that
					// of the export document.
					result=parser.parse(inStream);
					inStream.close();
				}
				docStream.close();
				return result;

			} catch(UnknownHostException e){
				if(Logger.isLog()) Logger.println(0, this, "getConfiguration()", "Cannot access to the server : "+baseUrl );
				throw new PortletPreviewException(ServerAttachV5Plugin.getResourceStr("_UI_WpsConfigurator_ErrCannotConnect"),info);
			} catch(FileNotFoundException e){
				if(Logger.isLog()) Logger.println(0, this, "getConfiguration()", "url not found : "+baseUrl );
				throw new PortletPreviewException(ServerAttachV5Plugin.getResourceStr("_UI_WpsConfigurator_ErrCannotConnect"),baseUrl+"/config");
			} catch (ConnectException e) {
				if(Logger.isLog()) Logger.println(0, this, "getConfiguration()", "connection time out : "+baseUrl );
				throw new PortletPreviewException(ServerAttachV5Plugin.getResourceStr("_UI_WpsConfigurator_ErrCannotConnect"),baseUrl+"/config");
			} catch (Exception e) {
				Logger.println(0, this, "exception : "+ e.toString() );
				return null;
			}
			
		}
		return null;
			
		
	}

	/**
	 * 
	 * @return
	 * 	false if plugin failed to reset the server
	 */
	public boolean resetConfiguration(List oidList){
		// Passes no place name, so the reset document keeps its default place; exceptions from the
		// call are only logged, not rethrown.
		boolean result=true;
		try{
			result=resetConfiguration(oidList, null);
		}catch(Exception e){
			if(Logger.isLog()) Logger.println(0, this, "resetConfiguration()", e.getMessage() );
		}
		return result;
	}

	/**
	 * 
	 * @return
	 * 	false if plugin failed to reset the server
	 */
	public boolean resetConfiguration(List oidList, String placeName) throws PortletPreviewException{
		WpsXmlAccess wpsAccess=new WpsXmlAccess();
		if(wpsAccess!=null){
			wpsAccess.setAdminId(adminId);
			wpsAccess.setAdminPassword(adminPassword);
			wpsAccess.setBaseUrl(baseUrl);
		}
		WpsXmlAccessDocumentFactory factory=WpsXmlAccessDocumentFactory.newInstance();
		if(factory==null ) return false;		
		// oidList goes straight into the reset document as the ids to delete; an unsupported
		// factory version gives null here, and the method returns false.
		WpsResetXml xml=factory.createResetXml(oidList);
		if(xml!=null){
			xml.setAdminId(adminId);
			xml.setDebuggerId(previewerId);
			if(placeName!=null && placeName.length()>0) xml.setPlaceName(placeName);
		}
		
		if(wpsAccess!=null && xml!=null){
			ByteArrayOutputStream docStream=xml.updatePackage();
			if (docStream == null) {
				// Unlike in setConfiguration, a null reset package counts as failure.
				return false;
			}

			String result=null;
			try {
				result = wpsAccess.sendRequest(docStream);
				docStream.close();
			} catch(Exception e){
				String info="server="+baseUrl+"\nadministrator Id="+adminId;
				if(Logger.isLog()) Logger.println(0, this, "resetConfiguration()", "Cannot connect to the server : "+info );
				throw new PortletPreviewException( ServerAttachV5Plugin.getResourceStr("_UI_WpsConfigurator_ErrCannotConnect"), info );
			}
			if(result!=null){
				if(Logger.isLog()){
					if(result.indexOf("fail")>=0){
						Logger.println(0, this, "resetConfiguration()", "Cannot reset configuration of the server : "+result );
						throw new PortletPreviewException( ServerAttachV5Plugin.getResourceStr("_UI_WpsConfugurator_ErrCannotConfigure"), result );
					}
					Logger.println(1, this, "resetConfiguration()", "result : "+result );
				}
			}
			return true;
		}
		return false;
	}
	
	private String adjustBaseUrl(String url){
		if(url.startsWith("http://")) return url;
		return "http://"+url;
	}
}
