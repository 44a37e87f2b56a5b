/*
 * Declares lookups, per portal version, for module paths, definition and language files, theme and
 * skin samples, defaults, titles, locale data, known versions and JNDI names. Most queries come in
 * pairs: one keyed only by version, and one that also takes a portal project name. Map and Set
 * results are raw types, so callers must know what the entries hold.
 */
package com.ibm.etools.portal.internal;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;

public interface PortalResourceLocator {
	
	//Returns the path for the Web Modules
	public IPath getWarPath(String version);
	
	/**
	 * Same lookup, with a portal project name given first.
	 */
	public IPath getWarPath(String portalProjectName, String version);	
	
	//Returns the path for the WPS Modules
	public IPath getWpsPath(String version);
	
	public IPath getWpsPath(String portalProjectName, String version);

	//Returns the path for the EAR Modules
	public IPath getEarPath(String version);
	
	public IPath getEarPath(String portalProjectName, String version);
	
	//Return the base paths for definition files 
	public List<IPath> getDefinitionPathList(String version);
	
	/**
	 * Returns a list of base paths rather than a single path.
	 */
	public List<IPath> getDefinitionPathList(String portalProjectName, String version);
	
	//Return default NLS path for the language files 
	public IPath getNlsPath(String version);
	
	public IPath getNlsPath(String portalProjectName, String version);
	
	/**
	 * Keyed by version only; no project-name overload is declared.
	 */
	public IPath getLangPropsPath(String version);
	
	/**
	 * Each sample item carries a preview image location, a unique name and a title.
	 */
	public PortalSampleItem[] getThemeSampleItems(String version);
	
	public PortalSampleItem[] getThemeSampleItems(String portalProjectName, String version);
	
	/**
	 * Skin samples are also keyed by a theme name.
	 */
	public PortalSampleItem[] getSkinSampleItems(String version, String theme);
	
	public PortalSampleItem[] getSkinSampleItems(String portalProjectName, String version, String skin);	
	
	public String getDefaultTheme(String version);
	
	public String getDefaultTheme(String portalProjectName, String version);
	
	public String getDefaultSkin(String version);
	
	/**
	 * Takes an extra int locator argument, as one getLanguageString overload also does.
	 */
	public String getDefaultSkin(String version, String theme, int locator);
	
	public String getDefaultSkin(String portalProjectName, String version, String theme);
	
	public String getDefaultSkin(String portalProjectName, String version);
	
	public String getResourceRoot(String portalProjectName, String version, String theme);
	
	public String getResourceRoot(String portalProjectName, String version);
	
	public Map getSkins(String version);
	
	public Map getSkins(String portalProjectName, String version);
	
	public Map getThemes(String version);
	
	public Map getThemes(String portalProjectName, String version);
	
	/**
	 * Overload taking an explicit locale string; the other omits it.
	 */
	public Map getSkinLocaleData(String portalProjectName, String version, String locale);
	
	public Map getSkinLocaleData(String portalProjectName, String version);
	
	public Map getThemeLocaleData(String portalProjectName, String version, String locale);
	
	public Map getThemeLocaleData(String portalProjectName, String version);
	
	public String getSkinTitle(String portalProjectName, String version, String skinName);	
	
	public String getSkinTitle(String portalProjectName, String version, String skinName, String locale);
	
	public String getThemeTitle(String portalProjectName, String version, String themeName);
	
	public String getThemeTitle(String portalProjectName, String version, String themeName, String locale);	
	
	/**
	 * Returns a raw Set, optionally keyed by a theme name as well.
	 */
	public Set getAllowedSkins(String portalProjectName, String version);	
	
	public Set getAllowedSkins(String portalProjectName, String version, String themeName);	
	
	/**
	 * Version lists are returned as plain string arrays.
	 */
	public String[] getPortalVersions();
	
	public String[] getPortalUTEVersions();	
	
	public String[] getPortalUTEVersionsWithFacet();	
	
	public String[] getPortalUTERelatedFacets();
	
	public String[] getLanguages(String portalProjectName);
	
	public String getLanguageString(String portalProjectName, String key, String version);
	
	public String getLanguageString(String portalProjectName, String key, String version, String locale);
	
	/**
	 * Unlike the other overloads, takes no key.
	 */
	public String getLanguageString(String portalProjectName, String version);
	
	public String getLanguageString(String portalProjectName, String key, String version, int locator);
	
	public String getJndiName(String portalProjectName);
	
	public String getJndiName(String portalProjectName, String version);
	
	/**
	 * Keyed by project name only, with no version.
	 */
	public IPath getInstalledEARLocation(String portalProjectName);	

}
