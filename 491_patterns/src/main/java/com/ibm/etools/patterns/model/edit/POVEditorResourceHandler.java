package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.model.base.IPatternBundle;

/**
 * Looks up the display texts of a pattern's parameters (POVs) in the pattern's resource bundle
 * (its resource loader). Keys are the parameter's path in the parameter schema:
 * <code>root.name</code> (display name), <code>root.name.default</code>,
 * <code>root.name.watermark</code>, <code>type.value</code> (enumeration values) and
 * <code>section.title</code>, <code>section.title.description</code>. A text the bundle lacks
 * is shown as given.
 */
public class POVEditorResourceHandler implements IPOVEditorResourceHandler {

	private final String patternId;
	private final IPatternBundle bundle;
	private final String prefix;

	public POVEditorResourceHandler(String patternId, IPatternBundle bundle) {
		this(patternId, bundle, null);
	}

	protected POVEditorResourceHandler(String patternId, IPatternBundle bundle, String prefix) {
		this.patternId = patternId;
		this.bundle = bundle;
		this.prefix = prefix;
	}

	/**
	 * @param path the path of a level of the parameter schema, e.g. <code>root</code> or
	 *            <code>root.table</code>
	 * @return the handler of the parameters at that level
	 */
	public POVEditorResourceHandler getResourceHandler(String path) {
		return new POVEditorResourceHandler(patternId, bundle, path);
	}

	public String getPatternId() {
		return patternId;
	}

	private String lookup(String key) {
		if (bundle == null || key == null) {
			return null;
		}
		try {
			String value = bundle.getString(key);
			// a bundle gives the key (or !key!) back for a missing key
			if (value == null || value.equals(key) || value.equals('!' + key + '!')) {
				return null;
			}
			return value;
		} catch (RuntimeException e) {
			return null;
		}
	}

	private String key(String name) {
		return prefix == null || prefix.length() == 0 ? name : prefix + '.' + name;
	}

	public String lookupDisplayName(String propertyName) {
		String value = lookup(key(propertyName));
		return value != null ? value : propertyName;
	}

	public String lookupDefaultValue(String propertyName, String defaultValue) {
		String value = lookup(key(propertyName) + ".default"); //$NON-NLS-1$
		return value != null ? value : defaultValue;
	}

	public String lookupWatermarkValue(String propertyName) {
		return lookup(key(propertyName) + ".watermark"); //$NON-NLS-1$
	}

	public String lookupEnumDisplayName(String typeName, String value) {
		String text = lookup(typeName + '.' + value);
		return text != null ? text : value;
	}

	/** @return the section's display title, or the title given */
	public String lookupSectionDisplayName(String title) {
		String value = lookup("section." + title); //$NON-NLS-1$
		return value != null ? value : title;
	}

	/** @return the section's description, or the description given */
	public String lookupSectionDescription(String title, String description) {
		String value = lookup("section." + title + ".description"); //$NON-NLS-1$ //$NON-NLS-2$
		return value != null ? value : description;
	}
}
