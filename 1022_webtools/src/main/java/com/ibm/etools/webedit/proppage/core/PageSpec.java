package com.ibm.etools.webedit.proppage.core;

/**
 * Describes one attributes page: its label (the tab text), description, tooltip, the tag
 * categories it serves and, optionally, the attributes it edits.
 */
public class PageSpec {
	protected String label;
	protected String description;
	protected String tooltip;
	protected String[] categories;
	protected String[] attributes;

	public PageSpec(String label, String description, String tooltip, String[] categories) {
		this(label, description, tooltip, categories, null);
	}

	public PageSpec(String label, String description, String tooltip, String[] categories, String[] attributes) {
		this.label = label;
		this.description = description;
		this.tooltip = tooltip;
		this.categories = categories;
		this.attributes = attributes;
	}
}
