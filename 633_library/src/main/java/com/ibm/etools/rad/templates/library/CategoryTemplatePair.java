package com.ibm.etools.rad.templates.library;

/*
 * Whenever an import event happens, the library returns an array of pairs. This 
 * array indicates what categories and templates were updated (i.e. added).
 */

public class CategoryTemplatePair {

	private Template _template;
	private Category _category;
	
	/**
	 * Either argument may be null; they are stored as given.
	 */
	public CategoryTemplatePair(Category category, Template template) {
		_category = category;
		_template = template;
	}
	
	public Category getCategory() {
		return _category;
	}

	public Template getTemplate() {
		return _template;
	}

}
