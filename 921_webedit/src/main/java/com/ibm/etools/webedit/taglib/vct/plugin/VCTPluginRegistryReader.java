/*
 * Reads the visualCustomTag extension point of the core plugin and indexes its declarations by tag
 * library URI. Each vtaglib element's comma-separated uri attribute is split, and its vtag
 * children are filed by lowercased name, either in the unscoped maps or, when the element has a
 * scope attribute, in that scope's own pair of maps. Lookups lowercase the tag name and succeed
 * only when the name is in both the name vector and the element map for the URI. The canVisualize
 * flag is shared by loadVCTClass and the inner provider, and it reflects the most recent load.
 * Before readVCTPluginRegistry runs, the maps are null and every lookup finds nothing.
 */
package com.ibm.etools.webedit.taglib.vct.plugin;

import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.util.Logger;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;

/** This class rereads the Plug-in Visual Custom Tag Extensions and loads
 * them in a registry
 */
public class VCTPluginRegistryReader {

	/**
	 * Holds, for one scope value, maps of the same shape as nameMap and classMap;
	 * readVCTPluginRegistry always creates both together.
	 */
	class ScopedVisualizers {
		HashMap scopedNameMap = null; // URI name <Vector>
		HashMap scopedClassMap = null; // URI name <HashMap>
	}

	/**
	 * The default visualizer is instantiated as soon as it is set. Scoped entries keep only the
	 * configuration element, so each getScopedCustomTagVisualizer call creates a new instance.
	 */
	class CustomTagVisualizerProvider implements ICustomTagVisualizerProvider {
		private CustomTagVisualizer defaultVisualizer;
		private Map scopedMap;

		public void setDefaultConfigElement(IConfigurationElement ce) {
			defaultVisualizer = loadVCTClass(ce);
		}

		public void addScopedConfigElement(IConfigurationElement ce, String scope) {
			if (scopedMap == null) {
				scopedMap = new HashMap();
			}
			scopedMap.put(scope, ce);
		}

		public CustomTagVisualizer getDefaultCustomTagVisualizer() {
			return defaultVisualizer;
		}

		/**
		 * A null scope falls back to the default visualizer, while a scope that was never added
		 * yields null, not the default.
		 */
		public CustomTagVisualizer getScopedCustomTagVisualizer(String scope) {
			if (scope == null) {
				return getDefaultCustomTagVisualizer();
			} else if (scopedMap != null && scopedMap.containsKey(scope)) {
				return loadVCTClass((IConfigurationElement) scopedMap.get(scope));
			}
			return null;
		}

		/**
		 * Writes the outer reader's canVisualize field: it is set to true first, then back to
		 * false in the finally block whenever no instance results. That also happens when an error
		 * other than the three caught ones propagates.
		 */
		private CustomTagVisualizer loadVCTClass(IConfigurationElement ce) {
			canVisualize = true; // There is such a taglib
			// create CustomTagVisualizer class if the definition of the uri name exists, otherwise, 
			// canVisualize variable is set to false, not to show Visual Representation of the tag.
			CustomTagVisualizer visualizer = null;
			try {
				visualizer = (CustomTagVisualizer) ce.createExecutableExtension(VCT_PLUGIN_VCT_CLASS);
			} catch (CoreException e) {
				Logger.log("CoreException: " + e.getMessage()); //$NON-NLS-1$
			} catch (NoClassDefFoundError e) {
				Logger.log("NoClassDefFoundError: " + e.getMessage()); //$NON-NLS-1$
			} catch (ClassCastException e) {
				Logger.log("ClassCastException: " + e.getMessage()); //$NON-NLS-1$
			} finally {
				if (visualizer == null) {
					canVisualize = false;
					visualizer = null;
				}
			}
			return visualizer;
		}
	}

	/**
	 * Read once when the class loads; the extension point id is this symbolic name plus
	 * ".visualCustomTag".
	 */
	private static final String pluginId = WebEditCorePlugin.getDefault().getBundle().getSymbolicName();
	private static final String EXTENSION_POINT_ID = "visualCustomTag"; //$NON-NLS-1$
	private static final String VCT_PLUGIN_VCT_VTAGLIB = "vtaglib"; //$NON-NLS-1$
	private static final String VCT_PLUGIN_TAGLIB_URI = "uri"; //$NON-NLS-1$
	private static final String VCT_PLUGIN_VCT_SCOPE = "scope";
	private static final String VCT_PLUGIN_VCT_VTAG = "vtag"; //$NON-NLS-1$
	private static final String VCT_PLUGIN_VCT_NAME = "name"; //$NON-NLS-1$
	private static final String VCT_PLUGIN_VCT_CLASS = "class"; //$NON-NLS-1$

	/**
	 * Maps a URI to a Vector of lowercased tag names. classMap maps the same URI to a HashMap from
	 * each lowercased name to its vtag element.
	 */
	private HashMap nameMap = null; // URI name <Vector>
	private HashMap classMap = null; // URI name <HashMap>

	/**
	 * Maps a scope string to its ScopedVisualizers; it stays null unless some vtaglib carries a
	 * scope.
	 */
	private HashMap scopedVisualizersMap = null;

	private List uriList = null; // plugin uri List

	private boolean hasVCTPlugin = false;

	protected boolean canVisualize = true;

	private String message = ""; //$NON-NLS-1$

	/**
	 * The scoped maps inside each ScopedVisualizers are emptied before the outer map itself is
	 * dropped.
	 */
	private void clearMaps() {
		if (nameMap != null) {
			nameMap.clear();
			nameMap = null;
		}
		if (classMap != null) {
			classMap.clear();
			classMap = null;
		}
		if (uriList != null) {
			uriList.clear();
			uriList = null;
		}
		if (scopedVisualizersMap != null) {
			Iterator itr = scopedVisualizersMap.values().iterator();
			while (itr.hasNext()) {
				ScopedVisualizers sv = (ScopedVisualizers) itr.next();
				if (sv.scopedNameMap != null) {
					sv.scopedNameMap.clear();
				}
				if (sv.scopedClassMap != null) {
					sv.scopedClassMap.clear();
				}
			}
			scopedVisualizersMap.clear();
			scopedVisualizersMap = null;
		}
	}

	public void clearErrorMessage() {
		canVisualize = true;
		message = ""; //$NON-NLS-1$
	}

	/**
	 * scopedVisualizersMap is left null here; it is recreated only when a scoped vtaglib is read.
	 */
	private void init() {
		clearMaps();
		nameMap = new HashMap();
		classMap = new HashMap();
		uriList = new ArrayList();
	}

	public boolean canVisualize() {
		return canVisualize;
	}

	public String getErrorMessage() {
		return message;
	}

	public List getPluginURIs() {
		return uriList;
	}

	/**
	 * Only unscoped declarations are consulted, and the value is the raw attribute of the matching
	 * vtag element.
	 */
	public Object getProperty(String uri, String tagname, String propname) {
		if (propname == null) {
			return null;
		}
		IConfigurationElement ce = getVCTConfigurationElement(uri, tagname, null);
		if (ce == null) {
			return null;
		} else {
			return ce.getAttribute(propname);
		}
	}

	/**
	 * Example: a vtag declared with name "button" under uri "u" in scope "s" is found for tagname
	 * "Button" with scope "s", because the name is lowercased with Locale.US. The same tag with
	 * scope null is not found, because the unscoped maps hold nothing for it.
	 */
	private IConfigurationElement getVCTConfigurationElement(String uri, String tagname, String scope) {
		Map nMap = null;
		Map cMap = null;
		if (scope == null) {
			nMap = nameMap;
			cMap = classMap;
		} else if (scopedVisualizersMap != null && scopedVisualizersMap.containsKey(scope)) {
			ScopedVisualizers sv = (ScopedVisualizers) scopedVisualizersMap.get(scope);
			if (sv.scopedNameMap.containsKey(uri) && sv.scopedClassMap.containsKey(uri)) {
				nMap = sv.scopedNameMap;
				cMap = sv.scopedClassMap;
			}
		}
		if (nMap == null || cMap == null) {
			return null;
		}

		String name = tagname.toLowerCase(Locale.US);
		Vector names = (Vector) nMap.get(uri);
		if (names != null && names.contains(name)) {
			HashMap map = (HashMap) cMap.get(uri);
			IConfigurationElement ce = (map != null) ? (IConfigurationElement) map.get(name) : null;
			if (ce == null) {
				return null;
			} else {
				return ce;
			}
		} else {
			return null;
		}
	}

	public boolean hasVCTPlugin() {
		return hasVCTPlugin;
	}

	/**
	 * Returns null when the tag is declared neither unscoped nor in any scope. Example: a tag
	 * declared unscoped and in scope "s" yields a provider that holds the default visualizer and
	 * one scoped entry for "s". canVisualize starts false and is changed only by the unscoped
	 * path.
	 */
	public Object loadVCTClass(String uri, String tagname) {
		CustomTagVisualizerProvider provider = null;
		canVisualize = false;
		IConfigurationElement ce = getVCTConfigurationElement(uri, tagname, null);
		if (ce != null) {
			canVisualize = true;
			provider = new CustomTagVisualizerProvider();
			provider.setDefaultConfigElement(ce);
		}
		if (scopedVisualizersMap != null) {
			for (Iterator itr = scopedVisualizersMap.keySet().iterator(); itr.hasNext();) {
				String scope = (String) itr.next();
				ce = getVCTConfigurationElement(uri, tagname, scope);
				if (ce != null) {
					if (provider == null) {
						provider = new CustomTagVisualizerProvider();
					}
					provider.addScopedConfigElement(ce, scope);
				}
			}
		}
		return provider;
	}

	/** 
	 * Reading through the Registry and call appropriate parsers
	 */
	public void readVCTPluginRegistry() {
		// Returning before init() leaves any earlier maps untouched. hasVCTPlugin becomes true
		// whenever the extension point exists, even if nothing contributes to it.
		IExtensionRegistry reg = Platform.getExtensionRegistry();
		if (reg == null) {
			return;
		}

		IExtensionPoint ep = reg.getExtensionPoint(pluginId + "." + EXTENSION_POINT_ID); //$NON-NLS-1$
		IConfigurationElement[] conf = reg.getConfigurationElementsFor(pluginId + "." + EXTENSION_POINT_ID); //$NON-NLS-1$
		if (ep == null) {
			return;
		}

		if (ep != null)
			hasVCTPlugin = true;

		// init() discards earlier results, so a second read replaces the index rather than merging
		// into it.
		init();
		if (conf == null) {
			return; // no registration here
		}

		IConfigurationElement currentConf = null;
		for (int i = 0; i < conf.length; i++) {
			currentConf = conf[i];
			String configName = currentConf.getName();
			// Only elements named vtaglib, in any letter case, are indexed; all others are
			// ignored.
			if (configName.equalsIgnoreCase(VCT_PLUGIN_VCT_VTAGLIB)) {
				String rawUri = currentConf.getAttribute(VCT_PLUGIN_TAGLIB_URI);
				if (rawUri != null) {
					// Entries are not trimmed, so "a, b" registers "a" and " b", the second with
					// its leading space.
					String[] uris = rawUri.split(","); //$NON-NLS-1$
					for (int j = 0; j < uris.length; j++) {
						String uri = uris[j];
						if (uri != null) {
							if (!uriList.contains(uri)) {
								uriList.add(uri);
							}
							Map nMap = nameMap;
							Map cMap = classMap;
							// The scope is read once for each URI of the element, so every URI of
							// one vtaglib lands in the same scope's maps.
							String scope = currentConf.getAttribute(VCT_PLUGIN_VCT_SCOPE);
							if (scope != null) {
								if (scopedVisualizersMap == null) {
									scopedVisualizersMap = new HashMap();
								}
								if (scopedVisualizersMap.containsKey(scope)) {
									ScopedVisualizers sv = (ScopedVisualizers) scopedVisualizersMap.get(scope);
									nMap = sv.scopedNameMap;
									cMap = sv.scopedClassMap;
								} else {
									ScopedVisualizers sv = new ScopedVisualizers();
									nMap = sv.scopedNameMap = new HashMap();
									cMap = sv.scopedClassMap = new HashMap();
									scopedVisualizersMap.put(scope, sv);
								}
							}
							parseVtag(currentConf, uri, nMap, cMap);
						}
					}
				}
			}
		}
	}

	/**
	 * A vtaglib that may have one or more vtags.
	 */
	private void parseVtag(IConfigurationElement conf, String uri, Map nMap, Map cMap) {
		// get all vtags of this one
		IConfigurationElement[] cs = conf.getChildren(VCT_PLUGIN_VCT_VTAG);
		IConfigurationElement c = null;
		if (cs == null) {
			return; // no vtags
		}

		// Reusing the existing vector and map lets several vtaglib elements with the same URI
		// accumulate tags. A repeated name is appended to the vector again, while the map keeps
		// only the last element for it.
		Vector nameVector = (Vector) nMap.get(uri);
		if (nameVector == null) {
			nameVector = new Vector();
		}
		HashMap klassMap = (HashMap) cMap.get(uri);
		if (klassMap == null) {
			klassMap = new HashMap();
		}

		for (int j = 0; j < cs.length; j++) {
			c = cs[j];
			String name = c.getAttribute(VCT_PLUGIN_VCT_NAME);
			name = name.toLowerCase(Locale.US);
			nameVector.add(name);
			klassMap.put(name, c);
		}
		nMap.put(uri, nameVector);
		cMap.put(uri, klassMap);
	}

	/**
	 * True only when an unscoped vtag is declared for the URI and tag but has no class attribute;
	 * an undeclared tag gives false.
	 */
	public boolean isNoVisualization(String uri, String tagname) {
		IConfigurationElement ce = getVCTConfigurationElement(uri, tagname, null);
		if (ce == null) {
			return false;
		}
		if (ce.getAttribute(VCT_PLUGIN_VCT_CLASS) == null) {
			return true;
		}
		return false;
	}
}
