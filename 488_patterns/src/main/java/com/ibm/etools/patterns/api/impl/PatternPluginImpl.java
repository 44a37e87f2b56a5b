/*
 * Presents one EMF plugin definition through the pattern API, holding the owning model and passing
 * scalar properties to the wrapped PluginType. Patterns and categories are wrapped on first
 * request, and each wrapper receives this plugin as its parent. The arrays are cached, so lookups
 * by pattern id or category package scan the same instances every time. Build options are likewise
 * wrapped once and reused.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.Pattern;
import com.ibm.etools.patterns.api.PatternCategory;
import com.ibm.etools.patterns.api.PatternModel;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternPluginBuildOptions;
import com.ibm.patterns.capture.CategoryType;
import com.ibm.patterns.capture.PatternType;
import com.ibm.patterns.capture.PluginType;

import java.util.ArrayList;

import org.eclipse.emf.common.util.EList;

/**
 * {@link PatternPlugin} implementation.
 * 
 * <p>
 * 
 * Wraps the EMF {@link PluginType} behind the pattern API.
 * 
 */
public class PatternPluginImpl implements PatternPlugin {
	private PluginType pluginType;
	/**
	 * Filled by getCategories, getPatterns and getPluginBuildOptions; null means not yet built.
	 */
	private PatternCategory[] categories;
	private Pattern[] patterns;
	private PatternModel model;
	private PatternPluginBuildOptionsImpl buildOptions;

	/**
	 * Create pattern plugin proxy for the given plugin definition.
	 * 
	 * @param pluginType
	 * @param model
	 */
	public PatternPluginImpl(final PluginType pluginType,
			final PatternModel model) {
		super();
		this.pluginType = pluginType;
		this.model = model;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getPluginId()
	 */
	public String getPluginId() {
		return this.pluginType.getPluginId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getModel()
	 */
	public PatternModel getModel() {
		return this.model;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getDisplayName()
	 */
	public String getDisplayName() {
		return this.pluginType.getDisplayName();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getPackage()
	 */
	public String getPackage() {
		return this.pluginType.getPackage();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getDescription()
	 */
	public String getDescription() {
		return this.pluginType.getDescription();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getVersion()
	 */
	public String getVersion() {
		return this.pluginType.getVersion();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getProvider()
	 */
	public String getProvider() {
		return this.pluginType.getProvider();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getPattern(java.lang.String)
	 */
	public Pattern getPattern(final String patternId) {
		// Linear scan over the cached patterns. The first pattern in document order whose id
		// equals patternId wins, so with duplicate ids the later entries are never returned. An
		// unknown id gives null.
		for (final Pattern pattern : getPatterns()) {
			if (pattern.getPatternId().equals(patternId)) {
				return pattern;
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getPatterns()
	 */
	public Pattern[] getPatterns() {
		if (this.patterns == null) {
			final ArrayList<Pattern> list = new ArrayList();
			final EList patternList = this.pluginType.getPatterns().getPattern();
			for (int i = 0; i < patternList.size(); i++) {
				final PatternType pattern = (PatternType) patternList.get(i);
				// Passing this lets each PatternImpl reach back to its plugin. Since the array is
				// cached, every pattern shares this same parent instance.
				list.add(new PatternImpl(pattern, this));
			}
			this.patterns = (Pattern[]) list.toArray(new Pattern[0]);
		}
		return this.patterns;
	}

	/**
	 * Find the category whose package matches the given name.
	 * 
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getCategory(java.lang.String)
	 */
	public PatternCategory getCategory(final String packageName) {
		// Matches on the category's package. As in getPattern, the first match in document order
		// is returned, and no match gives null.
		for (final PatternCategory category : getCategories()) {
			if (category.getPackage().equals(packageName)) {
				return category;
			}
		}
		return null;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternPlugin#getCategories()
	 */
	public PatternCategory[] getCategories() {
		if (this.categories == null) {
			final ArrayList<PatternCategory> list = new ArrayList();
			final EList categoryTypeList = this.pluginType.getCategories().getCategory();
			for (int i = 0; i < categoryTypeList.size(); i++) {
				final CategoryType categoryType = (CategoryType) categoryTypeList.get(i);
				// Wrappers are created in EMF list order, so array index i corresponds to the i-th
				// category element.
				list.add(new PatternCategoryImpl(categoryType, this));
			}
			this.categories = (PatternCategory[]) list.toArray(new PatternCategory[0]);
		}
		return this.categories;
	}
	
        
	public PatternPluginBuildOptions getPluginBuildOptions() {
	    // The wrapper is created around whatever getBuildOptions returns and is kept, so repeated
	    // calls return one PatternPluginBuildOptionsImpl.
	    if ( this.buildOptions == null ) {
	       this.buildOptions = new PatternPluginBuildOptionsImpl(this.pluginType.getBuildOptions());
	    }
	    return this.buildOptions;
	}
	
}
