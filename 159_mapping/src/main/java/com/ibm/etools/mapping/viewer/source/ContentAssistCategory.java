/*
 * Represents a heading in the content assist function list. Each static factory pairs one category
 * with its resource key, and the private constructor resolves that key through the plugin's
 * resource bundle once, at creation. getDisplayString then returns the stored localized text.
 */
package com.ibm.etools.mapping.viewer.source;

import com.ibm.etools.mapping.plugin.MappingPlugin;

/**
 * A category header for the content assist function list, holding the
 * localized category name.
 */

class ContentAssistCategory {
	/**
	 * Holds the already-resolved localized text, not the resource key.
	 */
	private String categoryName;

	static ContentAssistCategory createBooleanCategory() {
		return new ContentAssistCategory("ContentAssist.Function.boolean");
	}

	static ContentAssistCategory createDatabaseStateCategory() {
		return new ContentAssistCategory("ContentAssist.Function.databaseState");
	}

	static ContentAssistCategory createDateTimeCategory() {
		return new ContentAssistCategory("ContentAssist.Function.dateTime");
	}

	static ContentAssistCategory createFieldCategory() {
		return new ContentAssistCategory("ContentAssist.Function.field");
	}

	static ContentAssistCategory createMessageMapCategory() {
		return new ContentAssistCategory("ContentAssist.Function.msgmap");
	}

	static ContentAssistCategory createMiscellaneousCategory() {
		return new ContentAssistCategory("ContentAssist.Function.miscellaneous");
	}

	static ContentAssistCategory createNumericCategory() {
		return new ContentAssistCategory("ContentAssist.Function.numeric");
	}

	static ContentAssistCategory createStringCategory() {
		return new ContentAssistCategory("ContentAssist.Function.string");
	}

	static ContentAssistCategory createTypeConstructorCategory() {
		return new ContentAssistCategory("ContentAssist.Function.dataType");
	}

	static ContentAssistCategory createUserDefinedEsqlCategory() {
		return new ContentAssistCategory("ContentAssist.Function.esql");
	}

	static ContentAssistCategory createUserDefinedMapCategory() {
		return new ContentAssistCategory("ContentAssist.Function.submap");
	}

	/**
	 * Being private, this constructor can only be reached through the factories, so every category
	 * uses one of their fixed keys. If a key is absent from the bundle, ResourceBundle.getString
	 * throws MissingResourceException.
	 */
	private ContentAssistCategory(String resourceKey) {
		super();
		categoryName = MappingPlugin.getInstance().getResourceBundle().getString(resourceKey);
	}

	/**
	 * @return the string to display to the user in the completion proposal
	 * window - this is the category string itself - no qualification
	 */
	String getDisplayString() {
		// Returns the bare category text with no prefix or qualification.
		return this.categoryName;
	}

}
