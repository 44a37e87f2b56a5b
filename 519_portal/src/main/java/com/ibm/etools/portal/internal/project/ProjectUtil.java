package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.PortalPlugin;
import com.ibm.etools.portal.internal.ConfigurationForPageDesigner;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;
import com.ibm.etools.portal.internal.model.topology.ApplicationElement;
import com.ibm.etools.portal.internal.model.topology.ApplicationElementType;
import com.ibm.etools.portal.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portal.internal.model.topology.LayoutElement;
import com.ibm.etools.portal.internal.model.topology.NavigationContent;
import com.ibm.etools.portal.internal.model.topology.NavigationElement;
import com.ibm.etools.portal.internal.model.topology.Window;
import com.ibm.etools.portal.internal.portlet.PortletInfo;
import com.ibm.etools.portal.internal.portlet.PortletUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portlet.cachecoordinator.MemoryListener;
import com.ibm.icu.util.StringTokenizer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.jsp.core.internal.Logger;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.osgi.framework.BundleContext;

public class ProjectUtil {

	public static final String PORTAL_502_VERSION = "5.0.2"; //$NON-NLS-1$

	public static final String PORTAL_5021_VERSION = "5.0.2.1"; //$NON-NLS-1$

	public static final String PORTAL_5022_VERSION = "5.0.2.2"; //$NON-NLS-1$

	public static final String PORTAL_5023_VERSION = "5.0.2.3"; //$NON-NLS-1$

	public static final String PORTAL_51_VERSION = "5.1"; //$NON-NLS-1$

	public static final String PORTAL_5100_VERSION = "5.1.0.0"; //$NON-NLS-1$

	public static final String PORTAL_5101_VERSION = "5.1.0.1"; //$NON-NLS-1$

	public static final String PORTAL_60_VERSION = "6.0"; //$NON-NLS-1$

	public static final String PORTAL_61_VERSION = "6.1"; //$NON-NLS-1$

	static {
		// clears the cached display languages on memory events
		ProjectUtilMemoryListener listener = new ProjectUtilMemoryListener();
		// Connects once, when the class is first loaded. Memory events then empty
		// displayLangsByProject for as long as the class stays loaded.
		listener.connect();
	}

	/**
	 * Clears the whole display-name cache under the same lock that getLanguageString holds, so a
	 * clear never runs while a lookup is filling or reading the cache. Every project then reloads
	 * its locale names file on its next lookup.
	 */
	private static class ProjectUtilMemoryListener extends MemoryListener {

		/**
		 * This is null when the plugin has no default instance, such as outside a running
		 * platform.
		 */
		protected static BundleContext CONTEXT = PortalPlugin.getDefault() != null ? PortalPlugin.getDefault().getBundle().getBundleContext() : null;

		public ProjectUtilMemoryListener() {
		}

		protected void handleMemoryEvent(Severity severity) {
			synchronized (displayLangsByProject) {
				displayLangsByProject.clear();
			}
		}
	}

	/**
	 * Splits on '_' into language, country and variant. "en" gives Locale("en"), and "fr_ca" gives
	 * Locale("fr", "ca"). Null or a one-character string returns null.
	 */
	public static Locale getLocale(final String localeString) {
		Locale locale = null;
		if (localeString != null && localeString.length() > 1) {
			StringTokenizer st = new StringTokenizer(localeString, "_"); //$NON-NLS-1$
			int i = 0;
			String[] tokens = new String[3];
			while (st.hasMoreTokens()) {
				tokens[i] = st.nextToken();
				i++;
			}
			switch (i) {
			case 1:
				locale = new Locale(tokens[0]);
				break;
			case 2:
				locale = new Locale(tokens[0], tokens[1]);
				break;
			case 3:
				locale = new Locale(tokens[0], tokens[1], tokens[2]);
				break;
			}
		}
		return locale;
	}

	public static ApplicationElement getApplicationElement(IVirtualComponent component, String uniqueName) {

		// Every lookup below opens a read-only edit model and disposes of it in finally, so it is
		// released even when the model call throws. Without an edit model these lookups return
		// null, and the name lookups return "".
		ApplicationElement element = null;

		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				element = ModelUtil.getApplicationElement(editModel.getIbmPortalTopology(), uniqueName);
			} finally {
				editModel.dispose();
			}
		}
		return element;
	}

	public static List getApplicationElements(IVirtualComponent component, ApplicationElementType type) {

		List list = null;

		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				list = ModelUtil.getApplicationElements(editModel.getIbmPortalTopology(), type);
			} finally {
				editModel.dispose();
			}
		}
		return list;
	}

	public static LayoutElement getLayoutElement(IVirtualComponent component, String uniqueName) {

		LayoutElement element = null;

		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				element = ModelUtil.getLayoutElement(editModel.getIbmPortalTopology(), uniqueName);
			} finally {
				editModel.dispose();
			}
		}
		return element;
	}

	public static NavigationElement getNavigationElement(IVirtualComponent component, String uniqueName) {

		NavigationElement element = null;
		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				element = ModelUtil.getNavigationElement(editModel.getIbmPortalTopology(), uniqueName);
			} finally {
				editModel.dispose();
			}
		}
		return element;
	}

	public static String getPortletName(final IVirtualComponent component, final String uid) {
		String name = ""; //$NON-NLS-1$
		final PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				name = ModelUtil.getPortletName(editModel.getIbmPortalTopology(), uid);
			} finally {
				editModel.dispose();
			}
		}
		return name;
	}

	public static String getTransformationName(final IVirtualComponent component, final String uid) {
		String name = ""; //$NON-NLS-1$
		final PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				name = ModelUtil.getTransformationName(editModel.getIbmPortalTopology(), uid);
			} finally {
				editModel.dispose();
			}
		}
		return name;
	}

	/**
	 * Collects the unique names of every application element in the application tree whose type
	 * value is 1, skipping null names. The returned set is never null. It is empty when no edit
	 * model or topology is available.
	 */
	public static Set getPortletRefList(final IVirtualComponent component) {
		Set list = new HashSet();
		final PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				IbmPortalTopology model = editModel.getIbmPortalTopology();
				if (model != null) {
					TreeIterator iter = model.getApplicationTree().eAllContents();
					Object obj;
					while (iter.hasNext()) {
						obj = iter.next();
						if (obj instanceof ApplicationElement) {
							ApplicationElement aet = (ApplicationElement) obj;
							if (aet.getType().getValue() == 1) {
								String uniqueName = aet.getUniqueName();
								if (uniqueName != null) {
									list.add(uniqueName);
								}
							}

						}
					}
				}
			} finally {
				editModel.dispose();
			}
		}
		return list;
	}

	/**
	 * Get the portlet component based on the portlet uid.
	 * 
	 * @param component
	 *            The current component
	 * @param uid
	 *            The unique id of the portlet
	 * 
	 * @return should return the portlet component
	 */
	public static IVirtualComponent getPortletComponent(final IVirtualComponent component, final String uid) {

		final PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForRead(component);
		if (editModel != null) {
			try {
				IbmPortalTopology model = editModel.getIbmPortalTopology();

				ApplicationElement ae = ModelUtil.getApplicationElement(model, uid);

				if (ae == null) {
					return null;
				}

				String webAppUID = (String) ModelUtil.getParameter(ae.getParameter(), "web-app-uid");
				String portletAppUID = (String) ModelUtil.getParameter(ae.getParameter(), "portlet-app-uid");
				String portletName = (String) ModelUtil.getParameter(ae.getParameter(), "portlet-name");
				if (webAppUID != null && portletAppUID != null && portletName != null) {
					Set projects = PortletUtil.getLocalPortletProject();
					Iterator iter = projects.iterator();

					while (iter.hasNext()) {
						String projectName = (String) iter.next();
						IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
						IVirtualComponent comp = ComponentCore.createComponent(proj);
						Set portlets = PortletUtil.getPortlets(comp);
						Iterator iter2 = portlets.iterator();
						while (iter2.hasNext()) {
							PortletInfo portletInfo = (PortletInfo) iter2.next();

							if (webAppUID.equals(portletInfo.getWebAppUID()) && portletAppUID.equals(portletInfo.getPortletAppUID())
									&& portletName.equals(portletInfo.getPortletReuserefName())) {
								return comp;
							}
						}
					}
				}
			} finally {
				editModel.dispose();
			}
		}
		return null;
	}

	/**
	 * Returns an absolute file-system path. It is null when the project has no local location.
	 */
	public static IPath getThemeJSPPath(final IVirtualComponent component, final ApplicationElement appElement) {
		IPath projectPath = component.getProject().getLocation();
		IPath path = getRelativeThemeJSPPath(component, appElement);
		return (projectPath != null && path != null ? projectPath.append(path) : null);
	}

	public static IPath getSkinJSPPath(final IVirtualComponent component, final ApplicationElement appElement) {
		IPath projectPath = component.getProject().getLocation();
		IPath path = getRelativeSkinJSPPath(component, appElement);
		return (projectPath != null && path != null ? projectPath.append(path) : null);
	}

	public static IPath getRelativeThemeJSPPath(final IVirtualComponent component, final ApplicationElement appElement) {

		String markup = "html"; //$NON-NLS-1$

		IPath themepath = getThemePath(component);
		themepath = themepath.append(markup);
		return getApplicationResourcePath(component.getProject(), themepath, "Default.jsp", appElement); //$NON-NLS-1$
	}

	public static IPath getRelativeSkinJSPPath(final IVirtualComponent component, final ApplicationElement appElement) {

		String markup = "html"; //$NON-NLS-1$

		IPath skinpath = getSkinPath(component);
		skinpath = skinpath.append(markup);
		return getApplicationResourcePath(component.getProject(), skinpath, "Control.jsp", appElement); //$NON-NLS-1$
	}

	/**
	 * Returns the path to the Themes directory for the portal app. This path is relative to the project.
	 * 
	 * @param component
	 *            the portal IVirtualComponent
	 * 
	 * @return the Theme path
	 */
	public static IPath getThemePath(final IVirtualComponent component) {
		IPath path = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		if (path != null) {
			return path.append("themes"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Returns the path to the Skins directory for the portal app. This path is relative to the project.
	 * 
	 * @param component
	 *            the portal IVirtualComponent
	 * 
	 * @return the Skins path
	 */
	public static IPath getSkinPath(final IVirtualComponent component) {
		IPath path = component.getRootFolder().getUnderlyingFolder().getProjectRelativePath();
		if (path != null) {
			return path.append("skins"); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Prefers path/resourceroot/filename when that file exists in the project, and otherwise uses
	 * path/filename, whether or not that file exists. For example, themes/html/<root>/Default.jsp
	 * is used if present, or themes/html/Default.jsp otherwise.
	 */
	private static IPath getApplicationResourcePath(final IProject project, IPath path, final String filename, final ApplicationElement appElement) {
		IPath tempPath = path;

		if (appElement != null) {
			// The directory for the supporting files can be overriden by the "resourceroot" property.
			String resourceRoot = (String) ModelUtil.getParameter(appElement.getParameter(), "resourceroot"); //$NON-NLS-1$
			if (resourceRoot != null) {
				tempPath = path.append(resourceRoot);
			}
		}

		tempPath = tempPath.append(filename);
		if (project.exists(tempPath)) {
			path = tempPath;
		} else {
			path = path.append(filename);
		}
		return path;
	}

	// cache of language display names, keyed by project name and display language
	private static Map displayLangsByProject = new HashMap();

	private static String LOCALE_NAMES_BASE = "JavaSource/nls/LocaleNames"; //$NON-NLS-1$
	private static String PROPERTIES_EXT = ".properties"; //$NON-NLS-1$
	private final static char UNDERSCORE = '_';

	/**
	 * Gets the actual displayable language string which corresponds to a given language represented by two characters standard code for language.
	 * 
	 * Example:: <code>language</code> (input): en <code>displayLanguage</code>: (input) fr_ca <code>return value</code>: Anglais
	 * 
	 * @param project
	 * @param language
	 *            This is a language code represented by two characters standard code for language.
	 * @param displayLanguage
	 *            A language code in which the <code>language</code> should be displayed. We use a variable type of String instead of Locale because some language codes are powerful enough (like fr_ca).
	 * @return actual language String
	 */
	public static String getLanguageString(IProject project, String language, String displayLanguage) {
		String val = null;

		// synchronized this to be sure that only one thread is able to read
		// the localized string at a time.
		synchronized (displayLangsByProject) {
			// try to get the proj hashmap
			HashMap displayLangs = (HashMap) displayLangsByProject.get(project.getName());
			if (displayLangs == null) {
				// the response for the next displayLangage
				// is not there...
				displayLangs = new HashMap();
				displayLangsByProject.put(project.getName(), displayLangs);
			}

			// load it from file...
			if (!displayLangs.containsKey(displayLanguage)) {
				InputStream localeNames = null;

				IFile localeNamesFile = null;
				IFile tempLocaleNamesFile = null;
				int offset = 0;
				int prevOffset = -1;
				boolean done = false;
				try {
					StringBuffer localeNamesFileBuffer = new StringBuffer(LOCALE_NAMES_BASE);

					// keep trying to find a file, for the available locale...
					while (!done) {
						// keep appending more and more locales...
						tempLocaleNamesFile = project.getFile(localeNamesFileBuffer + PROPERTIES_EXT);
						// ... and keep track of the one that actually is found.
						if (tempLocaleNamesFile.exists()) {
							localeNamesFile = tempLocaleNamesFile;
						}

						// still want to continue? We need there to be a locale to try
						// still, and an offset found.
						if ((offset == -1) || (displayLanguage == null)) {
							done = true;
						} else {
							// find the next locale bit...
							if (offset == 0) {
								// this is the first time, so put the initial '_'
								localeNamesFileBuffer.append(UNDERSCORE);
							}
							// The '_' before each further part comes from the substring itself.
							// From offset 2 in "fr_ca", substring(2) is "_ca". Only the first part
							// needs the '_' added by hand above.
							prevOffset = offset;
							offset = displayLanguage.indexOf(UNDERSCORE, prevOffset + 1);
							if (offset != -1) {
								localeNamesFileBuffer.append(displayLanguage.substring(prevOffset, offset));
							} else {
								localeNamesFileBuffer.append(displayLanguage.substring(prevOffset));
							}
						}
					}

					// finally, extract this file contents into the stream.
					localeNames = localeNamesFile.getContents();
				} catch (CoreException e) {
					closeInputStream(localeNames);
					return null;
				} catch (NullPointerException e) {
					// thrown when no locale names file was found
					closeInputStream(localeNames);
					return null;
				}

				if (localeNames != null) {
					Properties props = new Properties();
					try {
						props.load(localeNames);
					} catch (IOException e) {
						return null;
					} finally {
						closeInputStream(localeNames);
					}

					// create a mapping of language_code to the display string.
					Map displayName = new HashMap();
					Iterator keyIterator = props.keySet().iterator();
					String key;
					while (keyIterator.hasNext()) {
						key = (String) keyIterator.next();
						displayName.put(key, props.get(key));
					}

					// and stash this in the cache.
					displayLangs.put(displayLanguage, displayName);
				}
			}

			// now get what is there 
			// (this will represent nothing was found in the properties...)
			Map langMap = (Map) displayLangs.get(displayLanguage);
			if (langMap != null) {
				// fast case
				val = (String) langMap.get(language);
			}
			
			// check for the cz -> cs hack...
			if (val == null && "cz".equals(language)) { //$NON-NLS-1$
				language = "cs";				 //$NON-NLS-1$
				if (langMap != null) {
					val = (String) langMap.get(language);
				}
			}

			// slow case, using iso codes
			if (val == null) {
				Locale locale = ProjectUtil.getLocale(language);
				Locale displayLocale = ProjectUtil.getLocale(displayLanguage);
				val = locale.getDisplayLanguage(displayLocale);
			}

			return val;
		}
	}

	/**
	 * A failed close is logged and not rethrown, so cleanup never replaces the original outcome.
	 */
	private static void closeInputStream(InputStream is) {
		if (is != null) {
			try {
				is.close();
			} catch (IOException e) {
				PortalPlugin.getDefault().log(e);
			}
		}
	}

	/**
	 * Returns <code>true</code> when Portal version is 502x
	 * 
	 * @param EObject
	 *            object
	 * @return <code>true</code> when Portal version is 502x
	 */
	public static boolean isPortalVersion502x(final EObject object) {
		boolean retVal = false;
		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			// call isPortalVersion502x for component
			retVal = isPortalVersion502x(component);
		}
		return retVal;
	}

	/**
	 * Returns <code>true</code> when Portal version is 502x
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return <code>true</code> when Portal version is 502x
	 */
	public static boolean isPortalVersion502x(final IVirtualComponent component) {
		if (component == null) {
			return false;
		}
		String version = getPortalVersion(component);
		if ((version != null) && (version.startsWith(PORTAL_502_VERSION))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if Portal version is 5100
	 * 
	 * @param EObject
	 *            object
	 * @return <code>true</code> if Portal version is 5100
	 */
	public static boolean isPortalVersion5100(final EObject object) {
		boolean retVal = false;
		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			// call isPortalVersion5100 for component
			retVal = isPortalVersion5100(component);
		}
		return retVal;
	}

	/**
	 * Returns <code>true</code> if Portal version is 5100
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return <code>true</code> if Portal version is 5100
	 */
	public static boolean isPortalVersion5100(final IVirtualComponent component) {
		if (component == null) {
			return false;
		}
		String version = getPortalVersion(component);
		if ((version != null) && (version.startsWith(PORTAL_5100_VERSION))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if Portal version is 51xx
	 * 
	 * @param EObject
	 *            object
	 * @return <code>true</code> if Portal version is 51xx
	 */
	public static boolean isPortalVersion51xx(final EObject object) {
		boolean retVal = false;
		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			// call isPortalVersion51xx for component
			retVal = isPortalVersion51xx(component);
		}
		return retVal;
	}

	/**
	 * Returns <code>true</code> if Portal version is 51xx
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return <code>true</code> if Portal version is 51xx
	 */
	public static boolean isPortalVersion51xx(final IVirtualComponent component) {
		if (component == null) {
			return false;
		}
		String version = getPortalVersion(component);
		// This is a plain prefix test against "5.1".
		if ((version != null) && (version.startsWith(PORTAL_51_VERSION))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if Portal version is less than 6.0
	 * 
	 * @param EObject
	 *            object
	 * @return <code>true</code> when Portal version less than 6.0
	 */
	public static boolean isPortalVersionLessThan6(final EObject object) {
		boolean retVal = false;
		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			// call isPortalVersionLessThan6 for component
			retVal = isPortalVersionLessThan6(component);
		}
		return retVal;
	}

	/**
	 * Returns <code>true</code> if Portal version is less than 6.0
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return <code>true</code> when Portal version less than 6.0
	 */
	public static boolean isPortalVersionLessThan6(final IVirtualComponent component) {
		if (component == null) {
			return false;
		}
		String version = getPortalVersion(component);
		// VersionUtil compares the version against "6", so every 6.x version counts as not lower.
		if ((version != null) && (VersionUtil.isLower(version, "6"))) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * Returns <code>true</code> if Portal version is less than 6.1
	 * 
	 * @param EObject
	 *            object
	 * @return <code>true</code> when Portal version less than 6.1
	 */
	public static boolean isPortalVersionLessThan61(final EObject object) {
		boolean retVal = false;
		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			// call isPortalVersionLessThan61 for component
			retVal = isPortalVersionLessThan61(component);
		}
		return retVal;
	}

	/**
	 * Returns <code>true</code> if Portal version is less than 6.1
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return <code>true</code> when Portal version less than 6.1
	 */
	public static boolean isPortalVersionLessThan61(final IVirtualComponent component) {
		if (component == null) {
			return false;
		}
		String version = getPortalVersion(component);
		if ((version != null) && (VersionUtil.isLower(version, PORTAL_61_VERSION))) {
			return true;
		}
		return false;
	}

	/**
	 * Returns the portal version from Portal Settings project. I.e: 5.0.2.1
	 * 
	 * @param EObject
	 *            object
	 * @return The portal version, or null if it is not available
	 */
	public static String getPortalVersion(final EObject object) {
		String retVal = null;
		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			// call getPortalVersion for component
			retVal = getPortalVersion(component);
		}
		return retVal;
	}

	/**
	 * Get the portal version from the specified Portal Settings project. I.e: 5.0.2
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return The portal version, or null if it is not available
	 */
	public static String getPortalVersion(final IVirtualComponent component) {
		if (component != null) {
			PortalSettings settings = null;
			try {
				settings = PortalSettingsManager.getInstance().getPortalSettings(component);
				if (settings != null) {
					return settings.getPortalVersion();
				}
			} finally {
				if (settings != null) {
					settings.release();
				}
			}
		}
		return null;
	}

	/**
	 * Get the installed version of the portal facet.
	 * 
	 * @param component
	 * @return The portal facet version, an empty string if the facet is not installed, or null on error
	 */
	public static String getPortalFacetVersion(final IVirtualComponent component) {
		if (component != null) {
			IProject project = component.getProject();
			String version = ""; //$NON-NLS-1$
			try {
				IFacetedProject faceted = ProjectFacetsManager.create(project);
				IProjectFacet portalModuleFacet = ProjectFacetsManager.getProjectFacet("web.portal"); //$NON-NLS-1$
				if (faceted.hasProjectFacet(portalModuleFacet)) {
					version = faceted.getInstalledVersion(portalModuleFacet).getVersionString();
				}
				return version;
			} catch (CoreException e) {
				Logger.logException(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns the page designer configuration for the portal version of the component
	 * 
	 * @param component
	 * @return
	 */
	public static ConfigurationForPageDesigner getConfigurationForPageDesigner(final IVirtualComponent component) {
		return ConfigurationForPageDesignerImpl.getInstance(getPortalVersion(component));
	}

	/**
	 * Get the root level for the navigation element
	 * 
	 * @param IVirtualComponent
	 *            component
	 * @return 1 for 502x portals, otherwise 0
	 */
	public static int getNavigationRootLevel(final IVirtualComponent component) {
		if (isPortalVersion502x(component)) {
			return 1;
		}
		// default root level
		return 0;
	}

	/**
	 * Get the root level for the navigation element
	 * 
	 * @param EObject
	 *            object
	 * @return 1 for 502x portals, otherwise 0
	 */
	public static int getNavigationRootLevel(final EObject object) {
		if (isPortalVersion502x(object)) {
			return 1;
		}
		// default root level
		return 0;
	}

	/**
	 * Get the level for the navigation element, counted from the navigation root level.
	 * 
	 * @param navElement
	 * @return
	 */
	public static int getLevel(final NavigationElement navElement) {
		// Starting one below the root level offsets the count, because the loop also counts
		// navElement itself.
		int level = ProjectUtil.getNavigationRootLevel(navElement) - 1;
		EObject eObject = navElement;
		while (eObject instanceof NavigationElement) {
			level++;
			eObject = eObject.eContainer();
		}
		return level;
	}

	/**
	 * Checks whether the admin theme is allowed for the given page, portlet, navigation element or window. Not allowed on "home".
	 * 
	 * @param EObject
	 *            object
	 * @return <code>true</code> if the admin theme is allowed (otherwise, returns false)
	 */
	public static boolean isAdminThemeAllowed(final EObject object) {
		boolean retVal = false;

		if (isPortalVersionLessThan6(object) == false) {
			retVal = true;
		} else {
			if (isPortalVersion502x(object) == false) {
				String uniqueName = null;

				PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(object);

				EObject realObject = null;
				if (object instanceof NavigationElement) {
					EObject grandchild = null;
					EObject child = null;
					EObject current = object;
					// Climbs to the outermost NavigationElement. When the loop ends, grandchild
					// holds the element one level below the outermost one. A chain shorter than
					// two leaves grandchild null, and the result stays false.
					while (current instanceof NavigationElement) {
						grandchild = child;
						child = current;
						current = current.eContainer();
					}
					if (grandchild != null) {
						realObject = null;
						uniqueName = ((NavigationElement) grandchild).getLayoutElementRef();
						if ((uniqueName != null) && (uniqueName.length() > 0)) {
							realObject = ModelUtil.getLayoutElement(object, uniqueName);
						} else {
							// "live" page: get reference to portlets
							EList list = ((NavigationElement) grandchild).getNavigationContent();
							if (list != null) {
								boolean found = false;
								Object obj = null;
								Iterator iter = list.iterator();
								while ((found == false) && iter.hasNext()) {
									obj = iter.next();
									if (obj instanceof NavigationContent) {
										uniqueName = ((NavigationContent) obj).getApplicationElementRef();
										realObject = ModelUtil.getApplicationElement(object, uniqueName);
										found = true;
									}
								}
							}
						}
						// call isAdminThemeAllowedInternal for realObject
						retVal = isAdminThemeAllowedInternal(realObject);
					}
				} else if (object instanceof LayoutElement) {
					// Get the uniqueName
					uniqueName = ModelUtil.getUniqueName(object);
					if (helper.isAdminThemeAllowed(uniqueName)) {
						retVal = true;
					} else {
						// call isAdminThemeAllowedInternal for "Parent NavigationElement"
						NavigationElement ne = ModelUtil.getNavigationElementFor(object);
						retVal = isAdminThemeAllowedInternal(ne);
					}
				} else if (object instanceof ApplicationElement) {
					// Get the uniqueName
					uniqueName = ModelUtil.getUniqueName(object);
					if (helper.getHomeUniqueName().equals(uniqueName)) {
						retVal = false;
					} else {
						// call isAdminThemeAllowedInternal for "Parent NavigationElement"
						NavigationElement ne = ModelUtil.getNavigationElementFor(object);
						retVal = isAdminThemeAllowedInternal(ne);
					}
				} else if (object instanceof Window) {
					// retrieve the "Parent LayoutElement"
					EObject parent = object.eContainer();
					while (!(parent == null || parent instanceof LayoutElement)) {
						parent = parent.eContainer();
					}
					retVal = ProjectUtil.isAdminThemeAllowed(parent);
				}
			}
		}
		return retVal;
	}

	/**
	 * Resolves a navigation element to its layout page the same way as above. The result is true
	 * only when the helper allows the admin theme for a LayoutElement's unique name, and false for
	 * anything else, including null.
	 */
	private static boolean isAdminThemeAllowedInternal(final EObject object) {
		boolean retVal = false;
		String uniqueName = null;
		if (object instanceof NavigationElement) {
			EObject grandchild = null;
			EObject child = null;
			EObject current = object;
			while (current instanceof NavigationElement) {
				grandchild = child;
				child = current;
				current = current.eContainer();
			}
			if (grandchild != null) {
				EObject realObject = null;
				uniqueName = ((NavigationElement) grandchild).getLayoutElementRef();
				if ((uniqueName != null) && (uniqueName.length() > 0)) {
					realObject = ModelUtil.getLayoutElement(object, uniqueName);
					retVal = isAdminThemeAllowedInternal(realObject);
				}
			}
		} else if (object instanceof LayoutElement) {
			// Get the uniqueName
			uniqueName = ModelUtil.getUniqueName(object);
			PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(object);
			if (helper.isAdminThemeAllowed(uniqueName)) {
				retVal = true;
			}
		}
		return retVal;
	}

	/**
	 * @param page
	 * 
	 * @return true if the page is the designated task list page
	 */
	public static boolean isTaskListPage(final LayoutElement page) {
		String uniqueName = getTaskListPageUniqueName(page);
		if (!uniqueName.equals(ModelUtil.getUniqueName(page))) {
			return false;
		}
		return true;
	}

	public static boolean isTaskListPage(final NavigationElement navElement) {
		String elementRef = navElement.getLayoutElementRef();
		if (elementRef != null && elementRef.length() > 0) {
			LayoutElement page = ModelUtil.getLayoutElement(navElement, elementRef);
			if (page != null) {
				return ProjectUtil.isTaskListPage(page);
			}
		}
		return false;
	}

	public static LayoutElement getExistingTaskListPage(final EObject object) {

		String uniqueName = getTaskListPageUniqueName(object);

		LayoutElement page = ModelUtil.getLayoutElementByUniqueNameParam(object, uniqueName);
		if (page == null) {
			return null;
		}
		return page;
	}

	/**
	 * Returns "" when the object has no component or no portal settings.
	 */
	public static String getTaskListPageUniqueName(final EObject object) {

		if (object != null) {
			IProject project = ProjectUtilities.getProject(object);
			IVirtualComponent component = ComponentCore.createComponent(project);
			if (component != null) {
				return getTaskListPageUniqueName(component);
			}
		}

		return ""; //$NON-NLS-1$
	}

	private static String getTaskListPageUniqueName(final IVirtualComponent component) {
		if (component != null) {
			PortalSettings portalSettings = null;
			try {
				portalSettings = PortalSettingsManager.getInstance().getPortalSettings(component);
				if (portalSettings != null) {
					return portalSettings.getTaskListPageUniqueName();
				}
			} finally {
				if (portalSettings != null) {
					portalSettings.release();
				}
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Get the unique name of the task page definitions folder.
	 * 
	 * @param object
	 * @return the unique Name of the folder
	 */
	public static String getTaskPageDefinitionsUniqueName(final EObject object) {
		if (object != null) {
			String version = getPortalVersion(object);
			PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(version);
			if (helper != null) {
				return helper.getTaskPageDefinitionsUniqueName();
			}
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Get the preview image filename, using the right-to-left variant for bidi locales.
	 */
	public static String getPreviewGifFilename() {
		if (PortalPlugin.getDefault().isBidiLocale()) {
			return "preview_rtl.gif"; //$NON-NLS-1$
		}
		return "preview.gif"; //$NON-NLS-1$
	}

	/**
	 * Get the RAD preview image filename, using the right-to-left variant for bidi locales.
	 */
	public static String getRADPreviewGifFilename() {
		if (PortalPlugin.getDefault().isBidiLocale()) {
			return "RADpreview_rtl.gif"; //$NON-NLS-1$
		}
		return "RADpreview.gif"; //$NON-NLS-1$
	}

	/**
	 * Returns the context root of the component
	 * 
	 * @param component
	 * @return the context root.
	 */
	public static String getContextRoot(final IVirtualComponent component) {
		WebArtifactEdit model = WebArtifactEdit.getWebArtifactEditForRead(component);
		if (model != null) {
			try {
				return model.getServerContextRoot();
			} finally {
				model.dispose();
			}
		}
		return null;
	}

	/**
	 * Matches the runtime only by exact runtime type id.
	 */
	static boolean filterRuntime(IRuntime runtime, String runtimeId) {
		if (!runtime.getRuntimeType().getId().equals(runtimeId)) {
			return false;
		}
		return true;
	}

	/**
	 * Reads the properties/version/WAS.product file in the folder defined by the appServerPath parameter, and returns the version of the WAS runtime
	 * 
	 * @param appServerPath
	 * 
	 * @return the WAS runtime version or null if not found
	 */
	public static String getWASVersion(String appServerPath) {

		if (appServerPath == null) {
			return null;
		}
		IPath wasProperties = new Path(appServerPath);
		// The result is appServerPath/properties/version/WAS.product.
		wasProperties = wasProperties.append(File.separator).append("properties").append(File.separator).append("version"); //$NON-NLS-1$ //$NON-NLS-2$
		wasProperties = wasProperties.append("WAS.product"); //$NON-NLS-1$
		String version = null;
		new Properties();

		try {
			BufferedReader in = new BufferedReader(new FileReader(wasProperties.toFile()));
			String line;
			Boolean versionFound = false;
			while ((line = in.readLine()) != null) {
				int startIndex = line.indexOf("<version>"); //$NON-NLS-1$
				if (startIndex > 0) {
					int endIndex = line.indexOf("</version>"); //$NON-NLS-1$
					version = line.substring(startIndex + 9, endIndex);
					versionFound = true;
					break;
				}
			}
			if (versionFound) {
				in.close();
			}

			in.close();
		} catch (IOException e) {

		}
		return version;
	}
}
