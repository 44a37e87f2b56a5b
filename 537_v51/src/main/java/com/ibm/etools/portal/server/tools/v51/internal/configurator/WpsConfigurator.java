/*
 * Drives configuration of a portal test server through XML access requests. resetConfiguration
 * exports the server's current applications into serverAppContent, sends a reset request that
 * deletes producers, unlisted web apps and My Portal, then runs the "postReset" extensions.
 * setConfiguration installs the portlets of every EAR on the server and, when a portal project
 * exists, uploads placeholder and portal XML built from serverAppContent, so running a reset first
 * on the same instance supplies that state. Extensions are read from the plug-in registry once and
 * cached until clearXmlAccessExtensions. Failures are reported by returning false or by logging,
 * not by throwing.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.WpsModelUtil;
import com.ibm.etools.portal.server.tools.common.internal.PlaceholderManager;
import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessException;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.AddPortletPageXmlRequest51;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.ExportServerAppContentXmlRequest;
import com.ibm.etools.portal.server.tools.common.xmlaccess.request.InstallPredeployedPortletXmlRequest;
import com.ibm.etools.portal.server.tools.v51.Logger;
import com.ibm.etools.portal.server.tools.v51.WPSDebugPluginV51;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;
import com.ibm.etools.portal.server.tools.v51.WPServerConfiguration;
import com.ibm.etools.portal.server.tools.v51.WPTestServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WpsConfigurator
{
	protected WPTestServer server;
	protected boolean isSetConfiguration = false;

	/**
	 * Request channel used by setConfiguration, resetConfiguration and
	 * setOriginalPortalConfiguration; setServerInfo is called on it before each of the first two
	 * send anything.
	 */
	protected WpsXmlAccessV51 wpsXmlAccessV51 = null;
	private final static String TRACE_FILENAME_EXTENSION = "-XmlAccessExtension.xml";

	protected IPath utePortletsFile = null;
	/**
	 * Sorted extension descriptors, null until the first callXmlAccessExtensions call that finds
	 * the extension point.
	 */
	protected List xmlAccessExtensions = null;
	protected WpsXmlAccess wpsXmlAccess = null;
	/**
	 * Filled by resetConfiguration and later handed to the placeholder builder in
	 * setConfiguration; it stays null if no reset has run on this instance.
	 */
	protected ServerAppContent serverAppContent = null;

	public WpsConfigurator(WPTestServer serverInstance)
	{
		super();

		server = serverInstance;
		wpsXmlAccessV51 = new WpsXmlAccessV51();
	}

	/**
	 * Returns true only when every request succeeds. A failure returns false at once, and requests
	 * already sent stay applied on the server.
	 */
	public boolean setConfiguration()
	{
		//check for an initialized wpsxmlaccess
		if (wpsXmlAccessV51 == null)
		{
			return false;
		}
		else
		{
			// modifying Xml Trees
			WPServerConfiguration serverConfiguration = WPSDebugUtilV51.getPortalConfiguration(server);
			if (server != null && serverConfiguration != null)
			{
				wpsXmlAccessV51.setServerInfo(server, serverConfiguration);

				String portalInstallLocation = serverConfiguration.getWpsInfo().getPortalInstallLocation();

				IVirtualComponent portalComponent = null;
				List modules = WPSDebugUtil.getPortalModules(server.getServer());
				// Only the first portal module is used; any others are ignored.
				if (modules.size() > 0)
					portalComponent = (IVirtualComponent) modules.get(0);

				// Without a portal project, the original portal XML is restored, then each portlet
				// of each EAR is installed and given a page whose title, ordinal, anonymous access
				// and separate-page settings come from the server's WpsInfo.
				if (portalComponent == null)
				{
					// if no portal project is associated -> setOriginalPortalConfig and deploy portlets which are in
					// workspace and deployed to th server

					if (setOriginalPortalConfiguration(portalInstallLocation) != true)
						return false;

					List ears = WPSDebugUtil.getEarComponents(server.getIServer());
					for (Iterator earItr = ears.iterator(); earItr.hasNext();)
					{
						IVirtualComponent earComponent = (IVirtualComponent) earItr.next();
						List portlets = WPSDebugUtil.getPortletModules(earComponent);
						for (Iterator portletItr = portlets.iterator(); portletItr.hasNext();)
						{
							IVirtualComponent component = (IVirtualComponent) portletItr.next();
							try
							{
								InstallPredeployedPortletXmlRequest xmlRequest = new InstallPredeployedPortletXmlRequest();
								xmlRequest.setServer(server);
								xmlRequest.setComponent(component);
								xmlRequest.setEarComponent(earComponent);
								xmlRequest.setBooleanAttribute("anonymousAccess",  server.getWpsInfo()
										.getIsUseAnonymousUserAccess());
								xmlRequest.executeWithLogging();
							
								AddPortletPageXmlRequest51 addPortletPage = new AddPortletPageXmlRequest51();
								addPortletPage.setServer(server);
								addPortletPage.setComponent(component);
								addPortletPage.setEarComponent(earComponent);
								addPortletPage.setAttribute("labelTitle", server.getWpsInfo().getPlaceName());
								addPortletPage.setAttribute("labelOrdinal", server.getWpsInfo().getPlaceOrdinal());
								addPortletPage.setBooleanAttribute("anonymousAccess",  server.getWpsInfo()
										.getIsUseAnonymousUserAccess());
								addPortletPage.setBooleanAttribute("multiplePages", server.getWpsInfo().getIsUseSeparatePage());
								addPortletPage.executeWithLogging();

							}
							catch (XMLAccessException e)
							{
								// The first failing portlet stops both loops; portlets handled
								// before it remain installed.
								return false;
							}

						}
					}
					return true;
				}

				// With a portal project, portlets are only installed; no page request is sent for
				// them here.
				Iterator iter = WPSDebugUtil.getEarComponents(server.getIServer()).iterator();
				while (iter.hasNext())
				{
					IVirtualComponent earComponent = (IVirtualComponent) iter.next();
					List portlets = WPSDebugUtil.getPortletModules(earComponent);
					Iterator portletItr = portlets.iterator();
					while (portletItr.hasNext())
					{
						IVirtualComponent component = (IVirtualComponent) portletItr.next();
						try
						{
							InstallPredeployedPortletXmlRequest xmlRequest = new InstallPredeployedPortletXmlRequest();

							xmlRequest.setServer(server);
							xmlRequest.setComponent(component);
							xmlRequest.setEarComponent(earComponent);
							xmlRequest.executeWithLogging();
						}
						catch (XMLAccessException e)
						{
							return false;
						}
					}
				}

				// build the file
				boolean writePortalTree = true;
				// Uses serverAppContent from the last reset, which may be null.
				PlaceholderManager.createPlaceholderXml(portalComponent, server, serverAppContent, writePortalTree);
				
				// add placeholder portlets
				InstallPlaceholderXmlRequest req = new InstallPlaceholderXmlRequest();
				// init must run before executeWithLogging so the request knows its target server.
				req.init(server);
				try
				{
					req.executeWithLogging();
				}
				catch (XMLAccessException e1)
				{
					return false;
				}
				
				// build the portal xml and upload it
				try
				{
					boolean isAnonymous = serverConfiguration.getWpsInfo().getIsUseAnonymousUserAccess();
					ByteArrayOutputStream bout = WpsModelUtil.getWpsXmlAsStream(portalComponent, null,  null, true, false,
							true, isAnonymous);
					
					// A trace copy of the XML is saved before it is sent.
					WPSDebugUtil.saveBoutToFile(bout,  "5_portal.xml");

					String result = wpsXmlAccessV51.sendRequest(bout);
					bout.close();
					// A null result means success; any returned text is treated as an error
					// message.
					if (result != null)
					{
						return false;
					}
				}
				catch (Exception e)
				{
					// Any exception, including one raised while building the stream, becomes a
					// false result.
					return false;
				}
			}
			else
			{
				return false;
			}

			return true;
		}
	}

	/**
	 * Clearing the log first makes it cover this reset only. Returns false only when the access
	 * object, the server or its configuration is missing, or when the export fails; a failed reset
	 * request is logged, and the method still runs the extensions and returns true.
	 */
	public boolean resetConfiguration()
	{
		// Clear XmlAccess log list
		XMLAccessLoggingUtil.clearDefaultLog();

		// check for an initialized wpsxmlaccess
		if (wpsXmlAccessV51 == null)
		{
			return false;
		}
		{
			// modifying Xml Trees
			WPServerConfiguration wpsConfiguration = WPSDebugUtilV51.getPortalConfiguration(server);
			if (server != null && wpsConfiguration != null)
			{
				wpsXmlAccessV51.setServerInfo(server, wpsConfiguration);

				// Never assigned below, so the extensions always receive null here, which the
				// extension interface allows.
				IVirtualComponent[] modulesSet = null;
				List modules = WPSDebugUtil.getPortalModules(server.getServer());
				if (modules.size() > 0)
				{
					IVirtualComponent portalComponent = (IVirtualComponent) modules.get(0);
				}

				// export content from WPS-Server
				ExportServerAppContentXmlRequest exportRequest = new ExportServerAppContentXmlRequest();
				exportRequest.init(server);
				try
				{
					exportRequest.executeWithLogging();
				}
				catch (XMLAccessException xmlae)
				{
					return false;
				}

				// analyze result and find webApps to be deleted
				serverAppContent = exportRequest.getServerAppContent();

				// This request removes deleted web apps from serverAppContent, so afterwards the
				// field lists only the apps kept on the server.
				PortalResetXmlRequest resetRequest = new PortalResetXmlRequest();
				resetRequest.init(server);
				resetRequest.setServerAppContent(serverAppContent);
				try
				{
					resetRequest.executeWithLogging();
				}
				catch (XMLAccessException xmlae)
				{
					// Logged but not fatal, so the extensions still run.
					xmlae.log();
				}

				// The phase name is compared with each descriptor's when value.
				callXmlAccessExtensions(modulesSet, serverAppContent, "postReset");
			}
			else
			{
				return false;
			}

			return true;
		}
	}

	public void showErrDlg(String message)
	{
	}

	/**
	 * Returns false when the original XML cannot be loaded or when sending it yields an error.
	 */
	public boolean setOriginalPortalConfiguration(String portalInstallLocation)
	{
		// set original portal config -> if portal is installed on the server
		// read the original portal XML from the portal install location
		WpsLocalSetupPortalXml wpsLocalSetupPortalXml = new WpsLocalSetupPortalXml(portalInstallLocation);
		ByteArrayOutputStream bout = wpsLocalSetupPortalXml.load();
		if (bout == null)
			return false;

		WPSDebugUtil.saveBoutToFile(bout,  "3_setOriginal.xml");

		// write the original XML file to the portal
		String result = null;
		try
		{
			result = wpsXmlAccessV51.sendRequest(bout);
			bout.close();
		}
		catch (Exception e)
		{
			// Turning the exception into its text sends both kinds of failure through the same
			// logging path below.
			result = e.toString();
		}

		if (result != null)
		{
			if (Logger.isLog())
				Logger.println(4, this, "setOriginalPortalConfiguration()",
						"Cannot configure the server : " + result);
			return false;
		}
		return true;
	}

	/**
	 * Runs every cached extension whose phase equals when: if it reports itself applicable, its
	 * request body is written as a UTF-8 trace file to the plug-in state location and then sent.
	 * Each extension's failures are logged and do not stop the ones after it.
	 */
	protected void callXmlAccessExtensions(IVirtualComponent[] modulesSet, ServerAppContent appTracker, String when)
	{
		// when first time executed read in extension data
		if (xmlAccessExtensions == null)
		{
			// get extension point
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			final IExtensionPoint point = registry
					.getExtensionPoint("com.ibm.etools.portal.server.tools.common.XmlAccessConfig");
			// If the point is absent the list stays null, so the registry is queried again on the
			// next call.
			if (point != null)
			{
				IExtension[] extensions = point.getExtensions();
				// for all extensions
				for (int i = 0; i < extensions.length; i++)
				{
					IExtension extension = extensions[i];

					IConfigurationElement[] elements = extension.getConfigurationElements();
					// for all extensions create descriptors for later executing
					if (xmlAccessExtensions == null)
						xmlAccessExtensions = new LinkedList();
					for (int j = 0; j < elements.length; j++)
					{
						IConfigurationElement el = elements[j];
						String elName = el.getName();
						if ("xmlaccessExtension".equals(elName))
						{
							xmlAccessExtensions.add(new XmlAccessExtensionDescriptor(el));
						}
					}
					// Sorting after each extension still leaves the whole list in the descriptors'
					// natural order once the last extension has been added.
					Collections.sort(xmlAccessExtensions);
				}
			}
		}

		// execute the extensions
		if (xmlAccessExtensions != null)
		{
			for (Iterator itr = xmlAccessExtensions.iterator(); itr.hasNext();)
			{
				// get one descriptor and check if is for current phase
				XmlAccessExtensionDescriptor des = (XmlAccessExtensionDescriptor) itr.next();
				if (des.getWhen().equals(when))
				{
					// check if extension is applicable
					IXmlAccessExtension extension = des.getClassObject();
					ByteArrayOutputStream bout = null;
					// getXMLAccess is called only for applicable extensions, as the interface
					// promises.
					if (extension.isExtensionApplicable(modulesSet, appTracker))
					{
						// get extensions xmlaccess request body
						WPSDebugPluginV51.getInstance().log(
								"XmlAccess extension start for extension " + des.getName() + " at point '"
										+ des.getWhen() + "' with ordinal '" + des.getOrdinal() + "'");
						bout = extension.getXMLAccess();
						// A null body means the extension produced nothing, so no trace is written
						// and nothing is sent.
						if (bout != null)
						{
							// save current trace file
							IPath traceConfigPath = WPSDebugPlugin.getInstance().getStateLocation().append(
									des.getName() + TRACE_FILENAME_EXTENSION);
							File traceConfigFile = traceConfigPath.toFile();
							try
							{
								FileOutputStream fos = new FileOutputStream(traceConfigFile);
								OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
								osw.write(bout.toString("UTF8"));
								osw.close();
								fos.close();
							}
							catch (FileNotFoundException fnfe)
							{
								WPSDebugPluginV51
										.getInstance()
										.log(
												"File not found when saving XmlAccess extension trace file for extension "
														+ des.getName());
								WPSDebugPluginV51.getInstance().log(fnfe);
							}
							catch (IOException ioe)
							{
								WPSDebugPluginV51.getInstance().log(
										"Error saving XmlAccess extension trace file for extension " + des.getName());
								WPSDebugPluginV51.getInstance().log(ioe);
							}

							try
							{
								// use Xml access to configure
								String result = wpsXmlAccess.sendRequest(bout);
								if (des.isVerboseLogging())
								{
									// The result text is saved only with verbose logging and only
									// when it is non-null, named
									// "<name>Result-XmlAccessExtension.xml".
									if (result != null)
									{
										// save trace result file
										IPath traceConfigResultPath = WPSDebugPlugin.getInstance().getStateLocation()
												.append(
														des.getName() + "Result" + TRACE_FILENAME_EXTENSION);
										File traceConfigResultFile = traceConfigResultPath.toFile();
										try
										{
											FileOutputStream fos = new FileOutputStream(traceConfigResultFile);
											OutputStreamWriter osw = new OutputStreamWriter(fos, "UTF8");
											osw.write(result);
											osw.close();
											fos.close();
										}
										catch (FileNotFoundException fnfe)
										{
											WPSDebugPluginV51
													.getInstance()
													.log(
															"File not found when saving XmlAccess extension trace result file for extension "
																	+ des.getName());
											WPSDebugPluginV51.getInstance().log(fnfe);
										}
										catch (IOException ioe)
										{
											WPSDebugPluginV51
													.getInstance()
													.log(
															"Error saving XmlAccess extension trace result file for extension "
																	+ des.getName());
											WPSDebugPluginV51.getInstance().log(ioe);
										}
									}
								}
							}
							catch (Exception e)
							{
								// Logged so the loop continues with the next extension.
								WPSDebugPluginV51.getInstance().log(e);
							}
							finally
							{
								try
								{
									// Closing a ByteArrayOutputStream has no effect, so the empty
									// catch below loses nothing.
									bout.close();
								}
								catch (IOException ioe1)
								{
								}
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Drops the cache so the next callXmlAccessExtensions call reads the registry again.
	 */
	protected void clearXmlAccessExtensions()
	{
		xmlAccessExtensions = null;
	}

}
