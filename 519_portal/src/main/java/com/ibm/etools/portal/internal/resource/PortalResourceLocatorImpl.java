/*
 * Answers queries about portal project resources (WAR, EAR, NLS and language paths, themes, skins,
 * their locale data and titles, languages and JNDI names) for a portal version, optionally
 * narrowed by a facet version. Archive descriptions are read once from a registry reader into a
 * list when the object is built. Each query resolves a Locator for its key, caches it in a map,
 * and passes the actual lookup to it. Version-only keys are matched against the list, exact match
 * first and compatible match second. Version-plus-facet keys are resolved through static lookups
 * on PortalProjectArchiveInfo. The version-listing methods skip the cache and scan the list
 * directly, split by whether an entry comes from the UTE.
 */
package com.ibm.etools.portal.internal.resource;

import com.ibm.etools.portal.internal.PortalResourceLocator;
import com.ibm.etools.portal.internal.PortalSampleItem;
import com.ibm.etools.portal.internal.model.ModelUtil;
import com.ibm.etools.portal.internal.utils.VersionUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IPath;

/**
 * Holds two pieces of state, the registry list and the Locator cache, and no per-call state. Every
 * query method therefore follows the same find-or-create-then-delegate pattern, choosing the
 * version-only or the facet-keyed cache entry depending on its overload.
 */
public class PortalResourceLocatorImpl implements PortalResourceLocator {
	/**
	 * Created on the first getInstance call and reused afterwards. The public constructor still
	 * lets code build separate instances, each with its own list and its own cache.
	 */
	private static PortalResourceLocator instance;
	/**
	 * Entries read from the registry at construction, kept in registry order. That order decides
	 * which entry wins when several match a version in createLocator. It is also the order of the
	 * arrays returned by the version-listing methods.
	 */
	private List portalProjectArchiveInfoList;
	/**
	 * Cache from lookup key to Locator. Version-only methods use the portal version string as the
	 * key. Facet methods concatenate the two strings with no separator, so version "7.0" with
	 * facet "2.0" is stored under "7.02.0". Both kinds of key live in this one map, and entries
	 * are never removed.
	 */
	private Map locators = new HashMap();


	/**
	 * Reads the registry exactly once. The list is assigned only here, so entries added to the
	 * registry later are not seen by this instance.
	 */
	public PortalResourceLocatorImpl() {
		PortaleditRegistryReader reader = new PortaleditRegistryReader();
		this.portalProjectArchiveInfoList = reader.getPortalProjectArchiveInfoList();
	}

	/**
	 * Returns the shared instance, building it on the first call and thereby reading the registry
	 * at that moment rather than at class load.
	 */
	public static PortalResourceLocator getInstance() {
		if (instance == null) {
			instance = new PortalResourceLocatorImpl();
		}
		return instance;
	}

	/**
	 * This is the pattern for every version-only query. If no Locator is cached for the version,
	 * createLocator builds one. A null result (no exact or compatible registry entry) goes back to
	 * the caller as null and is not cached, so a later call scans the registry again. Otherwise
	 * the new Locator is stored, and the cached Locator answers the query.
	 */
	@Override
	public IPath getWarPath(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getWarPath();
	}
	
	/**
	 * Same pattern, keyed by portalVersion+facetVersion. The Locator comes from the two-argument
	 * createLocator, which looks up the archive info for the exact pair and falls back to the
	 * version's facet-less entry.
	 */
	@Override
	public IPath getWarPath(String portalVersion, String facetVersion) {
	    if (! locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getWarPath();
	}
	

	/**
	 * Returns the definition file paths reported by the version's Locator. Returns null when no
	 * registry entry matches the version exactly or compatibly.
	 */
	@Override
	public List<IPath> getDefinitionPathList(String portalVersion) {
		Set s = locators.keySet();
		Iterator i = s.iterator();
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getDefinitionPathList();
	}
	
	/**
	 * Facet-keyed variant. The Locator cached here under the concatenated key is reused by every
	 * other facet method called later with the same pair of strings.
	 */
	@Override
	public List<IPath> getDefinitionPathList(String portalVersion, String facetVersion) {
        Set s = locators.keySet();
        Iterator i = s.iterator();
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getDefinitionPathList();
    }
	
	/**
	 * Theme samples come from the Locator resolved for the version. Later calls with the same
	 * version string reuse that Locator without scanning the registry again.
	 */
	@Override
	public PortalSampleItem[] getThemeSampleItems(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getThemeSampleItems();
	}
	
	/**
	 * Facet-keyed theme samples. A cached Locator is looked up by the concatenated key before the
	 * static archive-info lookups run.
	 */
	@Override
	public PortalSampleItem[] getThemeSampleItems(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getThemeSampleItems();
    }

	/**
	 * The Locator filters skin samples by the theme's unique ID. The theme ID plays no part in the
	 * cache key, so every theme of one version shares a single Locator.
	 */
	@Override
	public PortalSampleItem[] getSkinSampleItems(String portalVersion, String themeUniqueID) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getSkinSampleItems(themeUniqueID);
	}

	/**
	 * Facet-keyed skin samples for a theme. The theme ID is passed to the Locator unchanged.
	 */
	@Override
	public PortalSampleItem[] getSkinSampleItems(String portalVersion, String facetVersion, String themeUniqueID) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getSkinSampleItems(themeUniqueID);
    }

	/**
	 * Default skin for a named theme, taken from the Locator once it has been found in the cache
	 * or created.
	 */
	@Override
	public String getDefaultSkin(String portalVersion, String themeUniqueName) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getDefaultSkin(themeUniqueName);
	}
	
	/**
	 * Facet-keyed default skin for a named theme, resolved through the concatenated cache key.
	 */
	@Override
	public String getDefaultSkin(String portalVersion, String facetVersion,
            String themeUniqueName) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getDefaultSkin(themeUniqueName);
    }

	/**
	 * Default theme for the version, taken from the version's Locator.
	 */
	@Override
	public String getDefaultTheme(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getDefaultTheme();
	}
	
	/**
	 * Facet-keyed default theme, answered by the Locator built from the pair's archive info.
	 */
	@Override
	public String getDefaultTheme(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getDefaultTheme();
    }
	
	/**
	 * Version-wide default skin. It differs from the two-argument overload, which passes a theme
	 * name to the Locator.
	 */
	@Override
	public String getDefaultSkin(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getDefaultSkin();
	}
	
	/**
	 * Resolves the Locator for the version and facet pair and returns its version-wide default
	 * skin.
	 */
	@Override
	public String getDefaultSkin(String portalVersion, String facetVersion, int index) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getDefaultSkin();
    }

	/**
	 * Resource root for a theme or skin unique name, as reported by the version's Locator.
	 */
	@Override
	public String getResourceRoot(String portalVersion, String uniqueName) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getResourceRoot(uniqueName);
	}
	
	/**
	 * Facet-keyed resource root for a unique name.
	 */
	@Override
	public String getResourceRoot(String portalVersion, String facetVersion, String uniqueName) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getResourceRoot(uniqueName);
    }
	
	/**
	 * Skin map as returned by the version's Locator, passed on without changes.
	 */
	@Override
	public Map getSkins(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getSkins();
	}
	
	/**
	 * Facet-keyed skin map from the pair's Locator.
	 */
	@Override
	public Map getSkins(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getSkins();
    }

	/**
	 * Theme map as returned by the version's Locator, passed on without changes.
	 */
	@Override
	public Map getThemes(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getThemes();
	}
	
	/**
	 * Facet-keyed theme map from the pair's Locator.
	 */
	@Override
	public Map getThemes(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getThemes();
    }

	/**
	 * Locale data for one skin, which the Locator looks up under the skin's unique name.
	 */
	@Override
	public Map getSkinLocaleData(String portalVersion, String skinUniqueName) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getSkinLocaleData(skinUniqueName);
	}
	
	/**
	 * Facet-keyed locale data for one skin.
	 */
	@Override
	public Map getSkinLocaleData(String portalVersion, String facetVersion, String skinUniqueName) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getSkinLocaleData(skinUniqueName);
    }

	/**
	 * Locale data for one theme, which the Locator looks up under the theme's unique name.
	 */
	@Override
	public Map getThemeLocaleData(String portalVersion, String themeUniqueName) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getThemeLocaleData(themeUniqueName);
	}
	
	/**
	 * Facet-keyed locale data for one theme.
	 */
	@Override
	public Map getThemeLocaleData(String portalVersion, String facetVersion, String themeUniqueName) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getThemeLocaleData(themeUniqueName);
    }

	/**
	 * Set of skins the Locator allows for the named theme in this portal version.
	 */
	@Override
	public Set getAllowedSkins(String portalVersion, String themeUniqueName) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getAllowedSkins(themeUniqueName);
	}
	
	/**
	 * Facet-keyed set of skins allowed for the named theme.
	 */
	@Override
	public Set getAllowedSkins(String portalVersion, String facetVersion, String themeUniqueName) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getAllowedSkins(themeUniqueName);
    }

	/**
	 * Builds a Locator for the first registry entry matching the version. The list is walked twice
	 * so that an exact match anywhere beats a compatible match that appears earlier. For example,
	 * with entries [7.0, 8.0] and a request for 8.0, even if 7.0 were compatible with 8.0, the
	 * first pass would already return the 8.0 entry. The second pass returns the first compatible
	 * entry in list order.
	 */
	private Locator createLocator(String portalVersion) {
		// first search for exact matches
		for (Iterator iter = this.portalProjectArchiveInfoList.iterator(); iter.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) iter.next();
			if (VersionUtil.isEqual(info.getPortalVersion(), portalVersion)) {
				Locator locator = new Locator(info);
				return locator;
			}
		}
		
		// next search for compatible versions
		for (Iterator iter = this.portalProjectArchiveInfoList.iterator(); iter.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) iter.next();
			if (VersionUtil.isCompatible(info.getPortalVersion(), portalVersion)) {
				Locator locator = new Locator(info);
				return locator;
			}
		}
		
		// no locator found
		return null;
	}
	
	/**
	 * Resolves archive info for the version and facet pair through PortalProjectArchiveInfo's
	 * static lookups instead of the list held here. When the pair is unknown,
	 * getInstanceForNullFacet is asked for the version with a null facet. A Locator is then built
	 * from whichever info was obtained, so every branch shown returns a constructed Locator.
	 */
	private Locator createLocator(String portalVersion, String facetVersion) {
        this.portalProjectArchiveInfoList.iterator();
        
        Locator locator = null;
        
        PortalProjectArchiveInfo portalProjectInfo = PortalProjectArchiveInfo.getInstance(portalVersion,facetVersion);
        if (portalProjectInfo == null) {
            portalProjectInfo = PortalProjectArchiveInfo.getInstanceForNullFacet(portalVersion,null);
            locator = new Locator(portalProjectInfo);
        } else {
            locator = new Locator(portalProjectInfo);
        }
        
        return locator;
    }

	/**
	 * EAR path from the version's Locator, cached under the plain version key.
	 */
	@Override
	public IPath getEarPath(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getEarPath();
	}
	
	/**
	 * Facet-keyed EAR path from the pair's Locator.
	 */
	@Override
	public IPath getEarPath(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion, facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getEarPath();
    }
	
	/**
	 * Lists the portal version of each registry entry not marked as coming from the UTE, in
	 * registry order. Duplicate versions are kept as they appear, and an empty list gives a
	 * zero-length array.
	 */
	@Override
	public String[] getPortalVersions() {
		String[] retVal = new String[0];

		ArrayList versions = new ArrayList();
		for (Iterator iter = this.portalProjectArchiveInfoList.iterator(); iter.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) iter.next();
			if (!info.isFromUTE()) {
				versions.add(info.getPortalVersion());
			}
		}

		// toArray allocates a new String array sized to the list, because the zero-length array
		// passed in cannot hold any element. That argument also fixes the runtime element type,
		// which makes the cast to String[] valid.
		retVal = (String[]) versions.toArray(retVal);
		return retVal;
	}
	
	/**
	 * Counterpart to getPortalVersions that keeps only entries marked as coming from the UTE,
	 * again in registry order.
	 */
	@Override
	public String[] getPortalUTEVersions() {
		String[] retVal = new String[0];

		ArrayList versions = new ArrayList();
		for (Iterator iter = this.portalProjectArchiveInfoList.iterator(); iter.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) iter.next();
			if (info.isFromUTE()) {
				versions.add(info.getPortalVersion());
			}
		}

		retVal = (String[]) versions.toArray(retVal);
		return retVal;
	}

	/**
	 * For each UTE entry, joins the version and the related facet with a single space, so version
	 * 8.0 with facet 1.0 gives "8.0 1.0". Indexes line up with getPortalUTEVersions and
	 * getPortalUTERelatedFacets, because all three walk the same list with the same isFromUTE
	 * filter.
	 */
	@Override
	public String[] getPortalUTEVersionsWithFacet() {
		String[] retVal = new String[0];

		ArrayList versions = new ArrayList();
		for (Iterator iter = this.portalProjectArchiveInfoList.iterator(); iter.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) iter.next();
			if (info.isFromUTE()) {
				versions.add(info.getPortalVersion() + " " + info.getRelatedFacet());
			}
		}

		retVal = (String[]) versions.toArray(retVal);
		return retVal;
	}	

	/**
	 * Related facet of each UTE entry, in the same order as the UTE version list.
	 */
	@Override
	public String[] getPortalUTERelatedFacets() {
		String[] retVal = new String[0];

		ArrayList versions = new ArrayList();
		for (Iterator iter = this.portalProjectArchiveInfoList.iterator(); iter.hasNext();) {
			PortalProjectArchiveInfo info = (PortalProjectArchiveInfo) iter.next();
			if (info.isFromUTE()) {
				versions.add(info.getRelatedFacet());
			}
		}

		retVal = (String[]) versions.toArray(retVal);
		return retVal;
	}

	/**
	 * Localized skin title in the requested language, as the version's Locator reports it.
	 */
	@Override
	public String getSkinTitle(String portalVersion, String skinUniqueName, String language) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getSkinTitle(skinUniqueName, language);
	}
	
	/**
	 * Facet-keyed localized skin title.
	 */
	@Override
	public String getSkinTitle(String portalVersion, String facetVersion,
            String skinUniqueName, String language) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getSkinTitle(skinUniqueName, language);
    }

	/**
	 * Localized theme title in the requested language, as the version's Locator reports it.
	 */
	@Override
	public String getThemeTitle(String portalVersion, String themeUniqueName, String language) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getThemeTitle(themeUniqueName, language);
	}
	
	/**
	 * Facet-keyed localized theme title.
	 */
	@Override
	public String getThemeTitle(String portalVersion, String facetVersion,
            String themeUniqueName, String language) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getThemeTitle(themeUniqueName, language);
    }
	
	/**
	 * Language codes the version's Locator knows. The single-language getLanguageString overload
	 * matches the default locale against this list.
	 */
	@Override
	public String[] getLanguages(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getLanguages();
	}
	
	/**
	 * Facet-keyed language list, used by the facet overload of getLanguageString that picks the
	 * display language itself.
	 */
	public String[] getLanguages(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getLanguages();
    }
	
	/**
	 * Name of a language rendered in the given display language, as the version's Locator reports
	 * it.
	 */
	@Override
	public String getLanguageString(String portalVersion, String language, String displayLanguage) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getLanguageString(language, displayLanguage);
	}
	
	/**
	 * Facet-keyed form taking an explicit display language.
	 */
	@Override
	public String getLanguageString(String portalVersion, String facetVersion, String language,
            String displayLanguage) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getLanguageString(language, displayLanguage);
    }

	/**
	 * Picks the display language before delegating. The version's language list and the default
	 * locale's string form, such as "de_DE", go to ModelUtil.convertLanguage, and its result is
	 * used. When that result is null, "en" is used instead.
	 */
	@Override
	public String getLanguageString(String portalVersion, String language) {
		String displayLanguage = ModelUtil.convertLanguage(Arrays
				.asList(getLanguages(portalVersion)), Locale.getDefault()
				.toString());
		if (displayLanguage == null) {
			displayLanguage = "en";
		}
		return getLanguageString(portalVersion, language, displayLanguage);
	}
	
	/**
	 * Same choice of display language, but it takes the language list from the facet-keyed
	 * getLanguages and then delegates to the four-string facet overload.
	 */
	@Override
	public String getLanguageString(String portalVersion, String facetVersion, String language,
            int index) {
        String displayLanguage = ModelUtil.convertLanguage(Arrays
                .asList(getLanguages(portalVersion, facetVersion)), Locale.getDefault()
                .toString());
        if (displayLanguage == null) {
            displayLanguage = "en";
        }
        return getLanguageString(portalVersion, facetVersion, language, displayLanguage);
    }

	/**
	 * JNDI name from the version's Locator, cached under the plain version key.
	 */
	@Override
	public String getJndiName(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}

		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getJndiName();
	}
	
	/**
	 * Facet-keyed JNDI name from the pair's Locator.
	 */
	@Override
	public String getJndiName(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }

        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getJndiName();
    }

	/**
	 * NLS path from the version's Locator.
	 */
	@Override
	public IPath getNlsPath(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}

		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getNlsPath();
	}
	
	/**
	 * Facet-keyed NLS path from the pair's Locator.
	 */
	@Override
	public IPath getNlsPath(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }

        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getNlsPath();
    }
	
	/**
	 * Language properties path, resolved through the version-only Locator cache.
	 */
	@Override
	public IPath getLangPropsPath(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getLangPropsPath();
	}

	/**
	 * Wps path from the version's Locator.
	 */
	@Override
	public IPath getWpsPath(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}
		
		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getWpsPath();
	}
	
	/**
	 * Facet-keyed Wps path from the pair's Locator.
	 */
	@Override
	public IPath getWpsPath(String portalVersion, String facetVersion) {
        if (!locators.containsKey(portalVersion+facetVersion)) {
            Locator locator = createLocator(portalVersion,facetVersion);
            if (locator == null) {
                return null;
            }
            this.locators.put(portalVersion+facetVersion, locator);
        }
        
        Locator locator = (Locator) this.locators.get(portalVersion+facetVersion);
        return locator.getWpsPath();
    }
	
	/**
	 * Installed EAR location from the version's Locator. It shares the plain-version cache entry
	 * with the other version-only queries.
	 */
	@Override
	public IPath getInstalledEARLocation(String portalVersion) {
		if (!locators.containsKey(portalVersion)) {
			Locator locator = createLocator(portalVersion);
			if (locator == null) {
				return null;
			}
			this.locators.put(portalVersion, locator);
		}

		Locator locator = (Locator) this.locators.get(portalVersion);
		return locator.getInstalledEARLocation();
	}
	

}
