package com.ibm.etools.wdt.server.core.utils;

import com.ibm.etools.wdt.server.core.Activator;
import com.ibm.etools.wdt.server.core.WDTServerRuntime;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IRuntime;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * File, monitor and configuration helpers for the WDT server runtime.
 */
public class WDTServerUtil {
	private static final String WEB_MODULE_ID = "jst.web"; //$NON-NLS-1$

	/**
	 * Get the location of the server runtime directory on the local system.
	 * 
	 * @return location of the server runtime directory.
	 */
	public static Path getRuntimeLocation() {

		URL url = FileLocator.find(Activator.getInstance().getBundle(), new Path("resources/server_runtime"), //$NON-NLS-1$
				null);

		URL runtimeLocation = null;
		try {
			runtimeLocation = FileLocator.toFileURL(url);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return new Path(runtimeLocation.getPath());
	}

	/**
	 * Create server folder hierarchy on the local system
	 * 
	 * @param serverFolderLocation
	 *            location of the temp server runtime folder
	 * @throws IOException
	 *             if the files could not be copied to the temp location
	 */
	public static void createServerFolderStructure(IPath serverFolderLocation) throws IOException {
		createFolder(serverFolderLocation, "apps"); //$NON-NLS-1$
		createFolder(serverFolderLocation, "logs"); //$NON-NLS-1$
		createFolder(serverFolderLocation, "workarea"); //$NON-NLS-1$

		// Security files are copied only once, so edits made to an existing securityRegistry.xml
		// survive later calls.
		if (!isWDTSecurityCreated(serverFolderLocation))
			createSecurityConfiguration(serverFolderLocation);
	}

	/**
	 * Creates the WDT security configuration files in the server runtime directory.
	 * 
	 * @param serverFolderLocation
	 *            location of the temp server runtime directory
	 * @throws IOException
	 *             if files could not be copied from this plug-in to the temp location
	 */
	private static void createSecurityConfiguration(IPath serverFolderLocation) throws IOException {
		createFolder(serverFolderLocation, "security"); //$NON-NLS-1$
		IPath securityLocation = serverFolderLocation.append("security"); //$NON-NLS-1$

		IPath templateLocation = new Path("templates").append("security"); //$NON-NLS-1$ //$NON-NLS-2$

		URL url = FileLocator.find(Activator.getInstance().getBundle(), templateLocation, null);

		URL resourcesLocation = FileLocator.toFileURL(url);

		File resourcesFiles = new File(resourcesLocation.getPath());
		File targetLocation = new File(securityLocation.toOSString());

		copyFilesToTemp(resourcesFiles, targetLocation);
	}

	/**
	 * Copy files from this plug-in to a temp location in the server's runtime directory.
	 * 
	 * @param sourceLocation
	 * @param targetLocation
	 * @throws IOException
	 *             if files could not be copied from this plug-in to the temp location
	 */
	public static void copyFilesToTemp(File sourceLocation, File targetLocation) throws IOException {

		// Copies a directory tree recursively; a plain file is copied byte for byte and overwrites
		// the target.
		if (sourceLocation.isDirectory()) {
			if (!targetLocation.exists()) {
				targetLocation.mkdir();
			}

			String[] children = sourceLocation.list();
			for (int i = 0; i < children.length; i++) {
				copyFilesToTemp(new File(sourceLocation, children[i]), new File(targetLocation, children[i]));
			}
		} else {
			InputStream in = new FileInputStream(sourceLocation);
			OutputStream out = new FileOutputStream(targetLocation);

			// Copy the bits from in stream to out stream
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();
		}
	}

	/**
	 * Create a new folder.
	 * 
	 * @param baseLocation
	 *            location where this folder will be created
	 * @param folder
	 *            name of the folder
	 */
	public static void createFolder(IPath baseLocation, String folder) {
		IPath folderLocation = new Path(baseLocation.toString());
		File dir = folderLocation.append(new Path(folder)).toFile();
		if (!dir.exists())
			dir.mkdirs();

	}

	/**
	 * Return a valid progress monitor for the given monitor
	 * 
	 * @param monitor
	 *            progress monitor or <code>null</code>.
	 * @return an instance of <code>IProgressMonitor</code>.
	 */
	public static IProgressMonitor getMonitorFor(IProgressMonitor monitor) {

		if (monitor == null) {
			return new NullProgressMonitor();
		}
		return monitor;
	}

	/**
	 * Return a valid sub progress monitor for the given monitor
	 * 
	 * @param monitor
	 *            progress monitor or <code>null</code>.
	 * @return an instance of <code>IProgressMonitor</code>.
	 */
	public static IProgressMonitor getSubMonitorFor(IProgressMonitor monitor, int ticks) {

		if (monitor == null)
			return new NullProgressMonitor();
		// A null monitor stays null, since wrapping it would only add overhead.
		if (monitor instanceof NullProgressMonitor)
			return monitor;

		// The sub-monitor consumes the given number of ticks of the parent's work.
		return new SubProgressMonitor(monitor, ticks);
	}

	public static IPath getServerLocation(String serverName) {
		IPath serverLocation = Activator.getInstance().getTempLocation(serverName, true);
		// Resulting layout is temp/usr/servers/name, matching the server.config.dir built in
		// getVMArguments.
		serverLocation = serverLocation.append("usr/servers"); //$NON-NLS-1$
		serverLocation = serverLocation.append(serverName);

		return serverLocation;
	}

	/**
	 * Builds space-separated property pairs only for folders that exist, e.g.
	 * "wlp.user.dir=/base/usr server.config.dir=/base/usr/servers/s1".
	 */
	public static String getVMArguments(IPath baseLocation, String serverName) {
		StringBuilder sb = new StringBuilder();

		File userFolder = new File(baseLocation.append("usr").toOSString()); //$NON-NLS-1$
		if (userFolder.exists()) {
			String userFolderArgument = "wlp.user.dir=" + userFolder.getAbsolutePath(); //$NON-NLS-1$
			sb.append(userFolderArgument);
		}

		IPath serversLocation = baseLocation.append("usr/servers"); //$NON-NLS-1$
		IPath serverLocation = serversLocation.append(serverName);
		File serverFolder = new File(serverLocation.toOSString());
		if (serverFolder.exists()) {
			String serverFolderArgument = " server.config.dir=" + serverLocation.toString(); //$NON-NLS-1$
			sb.append(serverFolderArgument);
		}

		return sb.toString();
	}

	/**
	 * @param serverRuntime
	 * @return true if the server has already been created false otherwise
	 */
	public static boolean isWDTServerRuntimeCreated(IPath serverRuntime) {
		// Check if the usr/lib folder exists
		File libFolder = new File(serverRuntime.append("usr/lib").toOSString()); //$NON-NLS-1$
		if (libFolder.exists()) {
			return true;
		}
		return false;
	}

	/**
	 * @return true if the WDT server should be created at startup
	 */
	public static boolean isWDTCreatedAtStartup() {
		IExtensionPoint extPt = Platform.getExtensionRegistry()
				.getExtensionPoint("com.ibm.etools.ajax.server.adapter.atsStartupCreation"); //$NON-NLS-1$

		// If the current product is configured with noStartupATS, prevent the WDT
		// server from being created.
		if (extPt != null) {
			IExtension[] extensions = extPt.getExtensions();
			String currProdID = Platform.getProduct().getId();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] confElements = extensions[i].getConfigurationElements();
				for (int j = 0; j < confElements.length; j++) {
					String noStartupWDT = confElements[j].getAttribute("noStartupATS"); //$NON-NLS-1$
					// An absent noStartupATS attribute counts as true, so a matching product entry
					// disables startup creation by default.
					noStartupWDT = noStartupWDT == null ? "true" : noStartupWDT; //$NON-NLS-1$
					String prodId = confElements[j].getAttribute("product-id"); //$NON-NLS-1$
					// Any entry without product-id ends the scan and allows creation.
					if (prodId == null) {
						Trace.trace((byte) 4, Messages.WDTError_OnCreationExtPt);
						return true;
					} else if (currProdID.equals(prodId)) {
						if ("true".equalsIgnoreCase(noStartupWDT)) { //$NON-NLS-1$
							Trace.trace((byte) 6,
									NLS.bind(Messages.WDTError_ServerNotCreatedAtStartup,
											new String[] { currProdID }));
							return false;
						}
					}
				}
			}

			Trace.trace((byte) 6, NLS.bind(Messages.WDTServerInfo_CreatedAtStartup,
					new String[] { currProdID }));
			return true;
		}
		return true;
	}

	/**
	 * Check if the module provided is of type WebModule
	 * 
	 * @param module
	 * @return true if the module is a WebModule false otherwise
	 */
	public static boolean isWebModule(IModule module) {
		if (module == null)
			return false;

		return WEB_MODULE_ID.equals(module.getModuleType().getId());
	}

	/**
	 * @param wdtServerRuntime
	 * @return new unique server name based on existing default server name(s)
	 */
	public static String getNewServerName(WDTServerRuntime wdtServerRuntime) {
		// Names are assumed to be "defaultServer" plus a number, and the last is taken as the
		// highest: with last "defaultServer3" the result is "defaultServer4".
		String[] existingNames = wdtServerRuntime.getServerNames();

		if (existingNames != null && existingNames.length > 0) {
			String lastValue = existingNames[existingNames.length - 1]
					.substring("defaultServer".length()); //$NON-NLS-1$
			int counter = new Integer(lastValue);
			counter++;
			return "defaultServer" + counter; //$NON-NLS-1$
		}

		// With no existing servers the numbering starts at 0.
		return "defaultServer0"; //$NON-NLS-1$
	}

	/**
	 * @param runtime
	 * @return true if the runtime is server runtime
	 */
	public static boolean isWebPreviewServerRuntime(IRuntime runtime) {
		if (runtime.getRuntimeType().getId().equals("com.ibm.etools.wdt.server.runtime.10")) //$NON-NLS-1$
			return true;

		return false;
	}

	/**
	 * Returns <code>true</code> if the given project has a runtime that implements the WDT Server.
	 * A runtime is a WDT Server if it corresponds to a Web Preview Runtime.
	 * 
	 * @param project
	 *            the project
	 * @return <code>true</code> if the runtime implements the Web Preview Server
	 */
	public static boolean isWebPreviewServerRuntime(IProject project) {
		final IFacetedProject facetProject;
		boolean result = false;
		try {
			facetProject = ProjectFacetsManager.create(project);
		} catch (CoreException e) {
			Trace.logError("Core Exception", e); //$NON-NLS-1$
			return result;
		}
		if (facetProject != null && facetProject.getPrimaryRuntime() != null) {
			final org.eclipse.wst.common.project.facet.core.runtime.IRuntime fRuntime =
					facetProject.getPrimaryRuntime();
			// Only runtimes with an id property are mapped to a server runtime; otherwise false is
			// returned.
			String id = (String) fRuntime.getProperty("id"); //$NON-NLS-1$
			if (id != null) {
				final IRuntime runtime = FacetUtil.getRuntime(fRuntime);
				if (runtime != null) {
					return isWebPreviewServerRuntime(runtime);
				}
			}
		}
		return result;
	}

	/**
	 * Check if security is enabled for a WDT server.
	 * 
	 * @param serverLocation
	 *            location of the server
	 * @return <code>true</code> if security is enabled.
	 */
	public static boolean getSecurityProperty(IPath serverLocation) {
		try {
			Properties secProps = new Properties();
			IPath propLocation = serverLocation.append("security/security.properties"); //$NON-NLS-1$
			// A missing file or unreadable property yields false, so security is treated as
			// disabled.
			secProps.load(new FileInputStream(propLocation.toOSString()));
			String propertyValue = secProps.getProperty("securityEnabled"); //$NON-NLS-1$
			return Boolean.parseBoolean(propertyValue);
		} catch (FileNotFoundException e) {
			Trace.trace((byte) 4, "Properties file not found", e); //$NON-NLS-1$
		} catch (IOException e) {
			Trace.trace((byte) 4, "Error reading properties", e); //$NON-NLS-1$
		}
		return false;
	}

	/**
	 * @param serverRuntime
	 * @return true if the security configuration has already been created false otherwise
	 */
	private static boolean isWDTSecurityCreated(IPath serverRuntime) {
		// Check if the securityRegistry.xml exists
		File securityFolder = new File(serverRuntime.append("security/securityRegistry.xml").toOSString()); //$NON-NLS-1$
		if (securityFolder.exists())
			return true;

		return false;
	}

	/*
	 * This utility API accepts 6 arguments (xml file's absolute file path, tag name, tag name's attribute name,
	 * current attribute value, new attribute value and OS considerations for file path). If the XML file entry has been
	 * changed successfully, it will return true otherwise, this will return false. NOTE: If the attribute value is a
	 * file path, set the osConsideration flag to true so that the utility converts the incoming file paths to local
	 * OS format before replacing.
	 */
	public static boolean changeXMLAttributeValue(IPath absoluteFilePath, String tagName, String tagNameAttribute,
			String tagAttributeValueCurrent, String tagAttributeValueNew, boolean osConsideration) {

		// Null path, tag or attribute name returns false without touching the file.
		if ((null == absoluteFilePath) || (null == tagName) || (null == tagNameAttribute)) {
			return false;
		} else {

			String tagAttributeValueCurrentTemp = tagAttributeValueCurrent;
			String tagAttributeValueNewTemp = tagAttributeValueNew;

			/** Convert to path for OS specific handled. */
			if (true == osConsideration) {
				// An empty value is left as given, since converting it to a path would not keep it
				// empty.
				if (false == tagAttributeValueCurrent.isEmpty()) {
					IPath sourceTokenIPath = new Path(tagAttributeValueCurrent);
					tagAttributeValueCurrentTemp = sourceTokenIPath.toOSString();
				}

				if (false == tagAttributeValueNew.isEmpty()) {
					IPath replaceTokenIPath = new Path(tagAttributeValueNew);
					tagAttributeValueNewTemp = replaceTokenIPath.toOSString();
				}
			}

			try {
				/** Validate if xml file path is valid/has write permission */
				File file = new File(absoluteFilePath.toOSString());
				// A missing or read-only file returns false before any parsing.
				if (file.canWrite() == false) {

					return false;
				}

				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// do not resolve external entities or DTDs
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
				factory.setXIncludeAware(false);
				factory.setExpandEntityReferences(false);
				DocumentBuilder parser = factory.newDocumentBuilder();

				Document doc = parser.parse(file);
				NodeList nList = doc.getElementsByTagName(tagName);
				boolean updateRequired = false;
				for (int temp = 0; temp < nList.getLength(); temp++) {
					Node nNode = nList.item(temp);

					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						Element eElement = (Element) nNode;
						String elementValue = eElement.getAttribute(tagNameAttribute);
						// Replaces every occurrence of the current value as a substring, in every
						// matching element, not just exact matches.
						if (!elementValue.isEmpty() && elementValue.contains(tagAttributeValueCurrentTemp)) {
							eElement.setAttribute(tagNameAttribute,
									elementValue.replace(tagAttributeValueCurrentTemp, tagAttributeValueNewTemp));
							updateRequired = true;
						}
					}
				}

				// The file is rewritten only when at least one attribute changed.
				if (!updateRequired)
					return false;

				Transformer transformer = TransformerFactory.newInstance().newTransformer();

				DOMSource source = new DOMSource(doc);
				StreamResult result = new StreamResult(new File(absoluteFilePath.toOSString()));

				transformer.transform(source, result);
				return true;
			} catch (Exception e) {
				// Any parse, I/O or transform error returns false after logging.
				Trace.logError("Failed to migrated loose config file proxy.war.xml.", e); //$NON-NLS-1$
				return false;
			}
		}
	}

}
