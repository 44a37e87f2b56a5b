/*
 * Describes one portal version's resource locations and looks them up among the registered infos.
 * The full list is read lazily from PortaleditRegistryReader once, under the class lock, and every
 * static lookup scans it in list order and returns the first match. The constructor fixes the
 * paths, names and arrays. The test-environment flag, install type, WAS home, related facet and
 * installed EAR location are set later through setters, and the facet and resource-plug-in lookups
 * match on those values as they stand at call time.
 */
package com.ibm.etools.portal.internal.resource;

import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IPath;

/**
 * One registered portal version's resources (sample war/ear, definition files, wps and nls folders, admin
 * themes/skins, locales, JNDI name), from the plug-in registry or an installed test environment.
 */
public class PortalProjectArchiveInfo {
	/**
	 * Null until the first all() call, then kept for the class's lifetime, so the registry is not
	 * read again and every lookup shares this one list.
	 */
	private static List registered;

	private final String portalVersion;
	private final IPath warfilePath, earfilePath, wpsFolderPath, nlsPath, langPropsPath;
	private final List<IPath> definitionFilePathList;
	/**
	 * The arrays are stored and returned as given, with no copy, so a caller that changes one
	 * changes it for every later lookup of this cached info.
	 */
	private final String[] adminThemes, adminSkins, locales;
	private final String jndiName;
	/**
	 * False unless setFromUTE(true) is called; getResourcePluginInstance skips infos where it is
	 * true.
	 */
	private boolean fromUTE;
	/**
	 * A null relatedFacet means no facet version ties the info: getInstance(version, facet) never
	 * returns such an info, while getInstanceForNullFacet prefers it.
	 */
	private String installType, wasHome, relatedFacet;
	private IPath installedEARLocation;

	public PortalProjectArchiveInfo(String portalVersion, IPath warfilePath, IPath earfilePath,
			List<IPath> definitionFilePathList, IPath wpsFolderPath, IPath nlsPath, IPath langPropsPath,
			String[] adminThemes, String[] adminSkins, String[] locales, String jndiName) {
		this.portalVersion = portalVersion;
		this.warfilePath = warfilePath;
		this.earfilePath = earfilePath;
		this.definitionFilePathList = definitionFilePathList;
		this.wpsFolderPath = wpsFolderPath;
		this.nlsPath = nlsPath;
		this.langPropsPath = langPropsPath;
		this.adminThemes = adminThemes;
		this.adminSkins = adminSkins;
		this.locales = locales;
		this.jndiName = jndiName;
	}

	/**
	 * Synchronized so that concurrent first callers read the registry once and all get the same
	 * list.
	 */
	private static synchronized List all() {
		if (registered == null)
			registered = new PortaleditRegistryReader().getPortalProjectArchiveInfoList();
		return registered;
	}

	/** The registered info of the version: an exact match first, else a compatible one; null if none. */
	public static PortalProjectArchiveInfo getInstance(String portalVersion) {
		// The first pass looks only for equal versions, so an equal info wins even when a merely
		// compatible one comes earlier in the list.
		for (Iterator it = all().iterator(); it.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) it.next();
			if (VersionUtil.isEqual(info.portalVersion, portalVersion))
				return info;
		}
		// The second pass runs only when no info is equal; the first compatible info in list order
		// is returned.
		for (Iterator it = all().iterator(); it.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) it.next();
			if (VersionUtil.isCompatible(info.portalVersion, portalVersion))
				return info;
		}
		return null;
	}

	/** The info of the version registered for the facet version; null if none. */
	public static PortalProjectArchiveInfo getInstance(String portalVersion, String facetVersion) {
		for (Iterator it = all().iterator(); it.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) it.next();
			// A null facetVersion never matches here, and this method returns null rather than
			// falling back to a compatible version.
			if (VersionUtil.isEqual(info.portalVersion, portalVersion) && facetVersion != null
					&& facetVersion.equals(info.relatedFacet))
				return info;
		}
		return null;
	}

	/** The version's info when no facet version ties it (the plug-in registered one, or any match). */
	public static PortalProjectArchiveInfo getInstanceForNullFacet(String portalVersion, String facetVersion) {
		for (Iterator it = all().iterator(); it.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) it.next();
			// An equal-version info with no related facet is preferred; only when there is none
			// does the search fall back to getInstance, which may return a facet-tied or merely
			// compatible info.
			if (info.relatedFacet == null && VersionUtil.isEqual(info.portalVersion, portalVersion))
				return info;
		}
		return getInstance(portalVersion);
	}

	/** The info registered by a resource plug-in (not an installed test environment) for the version. */
	public static PortalProjectArchiveInfo getResourcePluginInstance(String portalVersion) {
		for (Iterator it = all().iterator(); it.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) it.next();
			// There is no compatibility fallback here; only an equal version whose fromUTE flag is
			// false qualifies.
			if (!info.fromUTE && VersionUtil.isEqual(info.portalVersion, portalVersion))
				return info;
		}
		return null;
	}

	public String getPortalVersion() { return portalVersion; }
	public IPath getWarfilePath() { return warfilePath; }
	public IPath getEarfilePath() { return earfilePath; }
	public IPath getWpsFolderPath() { return wpsFolderPath; }
	public IPath getNlsPath() { return nlsPath; }
	public IPath getLangPropsPath() { return langPropsPath; }
	public List<IPath> getDefinitionFilePathList() { return definitionFilePathList; }
	public String[] getAdminThemes() { return adminThemes; }
	public String[] getAdminSkins() { return adminSkins; }
	public String[] getLocales() { return locales; }
	public String getJndiName() { return jndiName; }
	public boolean isFromUTE() { return fromUTE; }
	public void setFromUTE(boolean fromUTE) { this.fromUTE = fromUTE; }
	public String getInstallType() { return installType; }
	public void setInstallType(String installType) { this.installType = installType; }
	public String getWasHome() { return wasHome; }
	public void setWasHome(String wasHome) { this.wasHome = wasHome; }
	public String getRelatedFacet() { return relatedFacet; }
	public void setRelatedFacet(String relatedFacet) { this.relatedFacet = relatedFacet; }
	public IPath getInstalledEARLocation() { return installedEARLocation; }
	public void setInstalledEARLocation(IPath installedEARLocation) { this.installedEARLocation = installedEARLocation; }
}
