package com.ibm.etools.portal.internal.resource;

import com.ibm.etools.portal.internal.project.ProjectUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.internal.utils.XMLDocumentUtil;
import com.ibm.ws.ast.st.core.model.IWASRuntime;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.model.RuntimeDelegate;
import org.osgi.framework.Bundle;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A Reader for the Portaledit extension point with point id "defaultPortalProject", to 
 * discover the pre-defined portal project information.
 * 
 */
public class PortaleditRegistryReader 
{
	
	/** The template sample point id: defaultPortalProject */
	public static final String PL_TEMPLATESAMPLE = "defaultPortalProject";
	
	// Attributes for the portal projects extension points
	/** The Attribute "portal-version" */
	public static final String ATT_VERSION = "portal-version";
	/** The Attribute "war-path" */
	public static final String ATT_WARPATH = "war-path";
	/** The Attribute "ear-path" */
	public static final String ATT_EARPATH = "ear-path";
	/** The Attribute "wps-path" */
	public static final String ATT_WPSPATH = "wps-path";
	/** The Attribute "admin-themes" */
	public static final String ATT_ADMINTHEMES = "admin-themes";
	/** The Attribute "admin-skins" */
	public static final String ATT_ADMINSKINS = "admin-skins";
	/** The Attribute "locales" */
	public static final String ATT_LOCALES = "locales";
	/** The Attribute "definition-path" */
	public static final String ATT_DEFINITIONPATH = "definition-path";
	/** The Attribute "jndi-name" */
	public static final String ATT_JNDI_NAME = "jndi-name";
	/** The attribute "nls-path" */
	public static final String ATT_NLSPATH = "nls-path";
	/** The Attribute "language-props-path" */
	public static final String ATT_LANGPROPSPATH = "language-props-path";

	private final static String[] defaultAdminThemes = new String[]{
		"wps.theme.admin",
		"wps.theme.adminLeftNavigation"
	};

	private final static String[] defaultAdminSkins = new String[]{
		"wps.skin.echo"
	};

	// The PortalProjectArchiveInfo list, initialized to be an empty list if no info is registered.
	private List itemList;

	/**
	 * Shared across all instances; filled lazily by readElement, created only when the first valid
	 * element is found.
	 */
	private static List registryItemList = null;

	private String profileName = null;

	private IPath installLoc = null;
	
	/**
	 * Retrieves the registered portal project info. 
	 * This method will return an empty {@link List} when no information is found
	 * instead of returning "null".
	 * 
	 * @return The not-null {@link List} of {@link PortalProjectArchiveInfo}
	 */
	public List getPortalProjectArchiveInfoList() {
		// itemList is built once per reader instance; later calls return the same list, so UTE
		// entries come before any extension-point entries in it.
		if (itemList == null) {
			itemList = new ArrayList();
			discoverUTEs();
			readRegistry(PL_TEMPLATESAMPLE);
		}
		return itemList;
	}

	/**
	 * Read portal file project info for a given point id.
	 * 
	 * @param extensionPointId
	 */
	private void readRegistry(String extensionPointId) {
		// registryItemList is static, so the extension registry is scanned at most once per class
		// load and its items are then shared by every reader; if the extension point is missing,
		// it stays null and the scan is retried on the next reader.
		if (registryItemList == null) {
			IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
			IExtensionPoint point = extensionRegistry.getExtensionPoint("com.ibm.etools.portal", extensionPointId);
			if (point == null) {
				return;
			}

			IExtension[] extensions = point.getExtensions();
			for (int i = 0; i < extensions.length; i++) {
				IConfigurationElement[] elements = extensions[i].getConfigurationElements();
				for (int j = 0; j < elements.length; j++) {
					readElement(elements[j]);
				}
			}
		}
		// The static list itself is never handed out; each reader copies its items into its own
		// itemList.
		if (registryItemList != null && !registryItemList.isEmpty())
			itemList.addAll(registryItemList);

	}

	/**
	 * Reads the element of portal project info, and adds the element into the
	 * list of {@link List}.
	 * 
	 * @param element The Portal project info element
	 */
	private void readElement(IConfigurationElement element) {
		// collect data ...
		String path = null;
		IPath earPath = null;
		IPath samplePath = null;
		IPath wpsPath = null;
		IPath nlsPath = null;
		IPath langPropsPath = null;
		File file = null;
		PortalProjectArchiveInfo item = null;

		// if a bundle can't be loaded from a plug-in ID, quit immediately
		Bundle bundle = Platform.getBundle(element.getDeclaringExtension().getNamespaceIdentifier());
		if (bundle == null)
			return;

		String version = element.getAttribute(ATT_VERSION);
		if (version == null)
			return;

		// The EAR and WAR paths have to be valid
		path = element.getAttribute(ATT_EARPATH);
		if (path == null)
			return;
		// getLocation returns null when the path is not found in the bundle, so toFile() here
		// would throw rather than return.
		earPath = getLocation(bundle, new Path(path));
		file = earPath.toFile();
		// Each required path is checked in order (EAR dir, WAR file, wps dir, nls dir); any
		// missing attribute or failed check drops the whole element with nothing added.
		if (file != null && file.isDirectory()) {
			path = element.getAttribute(ATT_WARPATH);
			if (path == null)
				return;
			samplePath = getLocation(bundle, new Path(path));

			file = samplePath.toFile();
			if (file != null && file.isFile()) {
				path = element.getAttribute(ATT_WPSPATH);
				if (path == null)
					return;
				wpsPath = getLocation(bundle, new Path(path));
				file = wpsPath.toFile();
				if (file != null && file.isDirectory()) {
					path = element.getAttribute(ATT_NLSPATH);
					if (path == null)
						return;
					nlsPath = getLocation(bundle, new Path(path));
					file = nlsPath.toFile();
					if (file != null && file.isDirectory()) {
						// Path for language.properties is only good for Portal 5.x
						if (VersionUtil.isLower(version, "6")) {
							path = element.getAttribute(ATT_LANGPROPSPATH);
							if (path == null)
								return;
							langPropsPath = getLocation(bundle, new Path(path));
							file = langPropsPath.toFile();
							if (file == null || file.isDirectory())
								return;
						}
						// Read out the themes and skins.
						List adminThemes = new ArrayList();
						// Themes and skins are whitespace-separated, while locales and definition
						// paths below are comma-separated.
						StringTokenizer strTok = new StringTokenizer(element.getAttribute(ATT_ADMINTHEMES));
						while (strTok.hasMoreTokens())
							adminThemes.add(strTok.nextToken());

						List adminSkins = new ArrayList();
						strTok = new StringTokenizer(element.getAttribute(ATT_ADMINSKINS));
						while (strTok.hasMoreTokens())
							adminSkins.add(strTok.nextToken());
						List locales = new ArrayList();
						String locAttr = ATT_LOCALES;
						strTok = new StringTokenizer(element.getAttribute(locAttr), ",");
						while (strTok.hasMoreTokens())
							locales.add(strTok.nextToken());
						List definitionPathList = new ArrayList();
						strTok = new StringTokenizer(element.getAttribute(ATT_DEFINITIONPATH), ",");
						// Every listed definition file has to exist; a single missing one rejects
						// the element.
						while (strTok.hasMoreTokens()) {
							IPath definitionPath = getLocation(bundle, new Path(strTok.nextToken()));
							file = definitionPath.toFile();
							if (file != null && file.isFile()) {
								definitionPathList.add(definitionPath);
							} else
								return;
						}
						String jndiName = element.getAttribute(ATT_JNDI_NAME);
						if (jndiName == null)
							return;
						item = new PortalProjectArchiveInfo(version, samplePath, earPath, definitionPathList, wpsPath, nlsPath, langPropsPath, (String[]) adminThemes.toArray(new String[0]), (String[]) adminSkins.toArray(new String[0]), (String[]) locales.toArray(new String[0]), jndiName);
						if (registryItemList == null)
							registryItemList = new ArrayList(2);
						registryItemList.add(item);
					}
				}
			}
		}
	}

	/**
	 * Gets the location for a bundle and a sub path.
	 * 
	 * @param bundle The bundle
	 * @param subPath The subpath of resource
	 * @return The location path.
	 */
	private static IPath getLocation(Bundle bundle, IPath subPath) {
		URL url = null;
		// Returns null if the sub path is not found in the bundle or cannot be converted to a file
		// URL.
		IPath defaultSample = subPath;
		url = FileLocator.find(bundle, defaultSample, null);
		if (url == null)
			return null;
		try {
			// toFileURL may extract the resource to a local cache so a real file path can be
			// returned.
			url = FileLocator.toFileURL(url);
		} catch (IOException e) {
			return null;
		}
		return new Path(url.getFile());
	}

	/**
	 * 
	 * @param wasRuntimeLoc : INPUT
	 * @return : IPath of the installed wps.ear directory, found below <profile path>/installedApps/<node dir>
	 * 
	 */
	private IPath getInstalledEARLocFromProfileRegXML(IPath wasRuntimeLoc) {
		// Returns null when no runtime location or registry document exists, and also when no
		// profile matches or no wps.ear directory is found.
		IPath wpProfileNodeLoc = null;
		if (wasRuntimeLoc != null) {
			IPath filePath = wasRuntimeLoc.append("properties/profileRegistry.xml");
			Document doc = XMLDocumentUtil.loadDocument(filePath);
			if (doc != null && filePath.toFile().exists()) {
				NodeList nodes = doc.getElementsByTagName("profile");
				for (int i = 0; i < nodes.getLength(); i++) {
					Element e = (Element) nodes.item(i);
					// Match is against the profile name from wps.properties, which getProfileName
					// reads on first use.
					if (getProfileName().equals(e.getAttribute("name"))) {
						String location = e.getAttribute("path");
						if ((location != null) && (location.length() > 0)) {
							IPath installedPath = new Path(location);
							File nodeFile = null;
							// walk the node dirs below installedApps to find the wps.ear dir.
							boolean isWpsEarFound = false;
							installedPath = installedPath.append("installedApps");
							File installedPathFile = installedPath.toFile();
							if (installedPathFile.exists()) {
								File[] children = installedPathFile.listFiles();
								// Searches exactly two levels below installedApps (node dir, then
								// wps.ear) and stops at the first match.
								for (int j = 0; j < children.length; j++) {
									if (children[j].isDirectory()) {
										File[] subChildren = children[j].listFiles();
										for (int k = 0; k < subChildren.length; k++) {
											if (subChildren[k].isDirectory() && "wps.ear".equals(subChildren[k].getName())) {
												isWpsEarFound = true;
												nodeFile = subChildren[k];
												break;
											}
										}
										if (isWpsEarFound)
											break;
									}
								}
							}
							if (nodeFile != null)
								wpProfileNodeLoc = new Path(nodeFile.getAbsolutePath());
						}
					}
				}
			} else
				return null;
		} else
			return null;
		return wpProfileNodeLoc;
	}

	/**
	 * Discovers the portal test environments among the server runtimes and
	 * adds their portal project info to the list.
	 * 
	 */
	private void discoverUTEs() {
		IRuntime[] runtimes = ServerCore.getRuntimes();
		RuntimeDelegate delegate = null;
		for (int i = 0; i < runtimes.length; i++) {
			delegate = (RuntimeDelegate) runtimes[i].loadAdapter(RuntimeDelegate.class, null);
			// Only WAS test environments whose runtime id begins with "wps" are treated as portal
			// runtimes.
			if (delegate instanceof IWASRuntime && ((IWASRuntime) delegate).isTestEnvironment() && runtimes[i].getId().startsWith("wps")) {
				String installType = null;
				IPath installedEARLocation = null;
				String temp = ((org.eclipse.wst.server.core.internal.Runtime) runtimes[i]).getAttribute("wps-location", (String) null);
				// installLoc is an instance field, so after this loop it keeps the location of the
				// last portal runtime handled; getProfileName falls back on it.
				installLoc = new Path(temp);

				IPath propertiesPath = installLoc.append("wps.properties");

				try {
					FileInputStream fileIn = new FileInputStream(propertiesPath.toFile());
					Properties wpsProps = new Properties();

					wpsProps.load(fileIn);
					fileIn.close();

					String portalVersion = wpsProps.getProperty("version");

					// Skip Portal 5.1
					if (!VersionUtil.isCompatible(portalVersion, "5.1")) {
						List<IPath> definitionFilePathList = new ArrayList<IPath>();
						String trailPath;
						IPath langPropsPath = null;
						IPath wpConfigPath = null;
						if (VersionUtil.isCompatible(portalVersion, "6.0")) {
							trailPath = "/config/templates/SetupPortal.xml";
							IPath definitionPath = installLoc.append(trailPath);
							definitionFilePathList.add(definitionPath);
							trailPath = "/shared/app/config/language.properties";
							langPropsPath = installLoc.append(trailPath);
							trailPath = "/config/wpconfig.properties";
							wpConfigPath = installLoc.append(trailPath);
						}
						// A 6.1 install overrides the 6.0 settings: the definition files are
						// appended to the list, and wpconfig comes from the profile's
						// wkplc.properties instead.
						if (VersionUtil.isCompatible(portalVersion, "6.1")) {
							// 1st setup definition file, a.k.a SetupAdmin.xml
							trailPath = "/installer/wp.oob.admin/config/templates/SetupAdmin.xml";
							IPath setupAdminPath = installLoc.append(trailPath);
							// Each setup file is looked for under installer first and then under
							// exp_inst; the second path is used even when it does not exist
							// either.
							if (!setupAdminPath.toFile().exists()) {
								// check other possible location
								trailPath = "/exp_inst/wp.oob.admin/config/templates/SetupAdmin.xml";
								setupAdminPath = installLoc.append(trailPath);
							}
							definitionFilePathList.add(setupAdminPath);
							// 2nd setup definition file, a.k.a SetupBasic.xml
							trailPath = "/installer/wp.oob.basic/config/templates/SetupBasic.xml";
							IPath setupBasicPath = installLoc.append(trailPath);
							if (!setupBasicPath.toFile().exists()) {
								// check other possible location
								trailPath = "/exp_inst/wp.oob.basic/config/templates/SetupBasic.xml";
								setupBasicPath = installLoc.append(trailPath);
							}
							definitionFilePathList.add(setupBasicPath);
							// 3rd setup definition file, a.k.a SetupFull.xml
							trailPath = "/installer/wp.oob.full/config/templates/SetupFull.xml";
							IPath setupFullPath = installLoc.append(trailPath);
							if (!setupFullPath.toFile().exists()) {
								// check other possible location
								trailPath = "/exp_inst/wp.oob.full/config/templates/SetupFull.xml";
								setupFullPath = installLoc.append(trailPath);
							}
							definitionFilePathList.add(setupFullPath);
							// Always include language.properties, even for Portal 6.1
							trailPath = "/shared/app/config/language.properties";
							langPropsPath = installLoc.append(trailPath);
							IPath profilePath = new Path(getPortalProfileDir(installLoc));
							wpConfigPath = profilePath.append("ConfigEngine/properties/wkplc.properties");
						}
						// For 7.0 and 8.0, and for versions matching neither 6.0 nor 6.1
						// (wpConfigPath null), no item is added.
						if (!VersionUtil.isCompatible(portalVersion, "7.0") && !VersionUtil.isCompatible(portalVersion, "8.0")) {
							if (wpConfigPath != null) {
								fileIn = new FileInputStream(wpConfigPath.toFile());
								Properties wpConfigProps = new Properties();
								wpConfigProps.load(fileIn);
								fileIn.close();
								String wasHome = wpConfigProps.getProperty("WasHome");
								IPath wasPath = new Path(wasHome);
								String wasVersion = ProjectUtil.getWASVersion(wasPath.toString());
								// JNDI name is "jdbc/" plus the configured data source name, e.g.
								// WpsDsName=wpsdb gives "jdbc/wpsdb".
								String jndiName = "jdbc/" + wpConfigProps.getProperty("WpsDsName");
								Properties langProps = new Properties();
								// langProps is never loaded, so locales is always an empty array
								// here.
								String[] locales = new String[langProps.size()];
								locales = langProps.values().toArray(locales);

								// Locate installed (not exploded) earPath
								trailPath = "/install/wps.ear";
								IPath earPath = installLoc.append(trailPath);
								// For 6.0 and 6.1 the EAR comes from installableApps rather than
								// install, and the deployed EAR is looked up via the profile
								// registry.
								if (VersionUtil.isCompatible(portalVersion, "6.0")) {
									installedEARLocation = getInstalledEARLocFromProfileRegXML(runtimes[i].getLocation());
									trailPath = "/installableApps/wps.ear";
									earPath = installLoc.append(trailPath);
								}
								if (VersionUtil.isCompatible(portalVersion, "6.1")) {
									installedEARLocation = getInstalledEARLocFromProfileRegXML(runtimes[i].getLocation());
									trailPath = "/installableApps/wps.ear";
									earPath = installLoc.append(trailPath);
									installType = wpsProps.getProperty("WPFamilyName");
								}
								// UTE items use the EAR as the sample path and the install root
								// for both the wps and nls paths.
								IPath samplePath = earPath;
								IPath wpsPath = installLoc;
								IPath nlsPath = installLoc;
								PortalProjectArchiveInfo item = new PortalProjectArchiveInfo(portalVersion, samplePath, earPath, definitionFilePathList, wpsPath, nlsPath, langPropsPath, defaultAdminThemes, defaultAdminSkins, locales, jndiName);
								item.setFromUTE(true);
								item.setInstallType(installType);
								item.setWasHome(wasHome);
								// The related facet follows the WAS version: 7.0 maps to 6.2, 6.1
								// to 6.1, 6.0 to 6.0; other versions leave it unset.
								if (null != wasVersion && wasVersion.startsWith("7.0"))
									item.setRelatedFacet("6.2");
								else if (null != wasVersion && wasVersion.startsWith("6.1"))
									item.setRelatedFacet("6.1");
								else if (null != wasVersion && wasVersion.startsWith("6.0"))
									item.setRelatedFacet("6.0");
								item.setInstalledEARLocation(installedEARLocation);
								itemList.add(item);
							}
						}
					}
				} catch (FileNotFoundException fnf) {
					// a properties file isn't found, UTE is not good, so move on
				} catch (IOException ioe) {
					// trouble reading a properties file, move on
				}

			}
		}
	}

	/**
	 * Find the location of Portal profile directory based on 'wps.properties' and return it
	 */
	public String getPortalProfileDir(IPath portalPath) {

		IPath wpsProperties = portalPath;
		wpsProperties = wpsProperties.append("wps.properties");
		File propsFile = wpsProperties.toFile();
		if (propsFile.exists() && propsFile.isFile()) {
			Properties props = new Properties();
			try {
				// The input stream opened here is not closed by this method.
				props.load(new FileInputStream(propsFile));
			} catch (FileNotFoundException e) {
				return null;
			} catch (IOException e) {
				return null;
			}

			String val = null;

			if (props != null) {
				// Sets the profileName field as a side effect; the directory is returned only when
				// a ProfileName is present.
				profileName = props.getProperty("ProfileName");
				if (profileName != null)
					val = props.getProperty("ProfileDirectory");
			}

			return val;

		} else
			return null;
	}

	private String getProfileName() {
		// Loads wps.properties from installLoc lazily; this can still return null if that file is
		// missing or has no ProfileName.
		if (profileName == null) {
			getPortalProfileDir(installLoc);
		}
		return profileName;
	}
}
