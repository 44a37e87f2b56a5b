package com.ibm.etools.webservice.uddiexplorer.datamodel;

import com.ibm.etools.webservice.datamodel.BasicElement;
import com.ibm.etools.webservice.datamodel.Model;
import com.ibm.wstk.service.util.Category;

/**
 * Category element class.
 */

public class CategoryElement extends BasicElement {

	public static final String REL_SUBCATEGORIES = "subcategories";

	public static final String REL_OWNER = "owner";
	/** Category stored as user object. */
	private Category fCategory;


	/**
	 * Copies the category name into the element.
	 */
	private final void saveCategoryProperties() {

		// A null category leaves the element name unchanged.
		if (fCategory == null)
			return;

		// Save the category name.
		String name = fCategory.getName();
		if (name != null)
			setName(name);

	}
	public final Category getCategory() {
		return fCategory;
	}
	public final void setCategory(Category category) {
		fCategory = category;
		saveCategoryProperties();
	}
	public CategoryElement(String name, Category category, Model model) {

		super(name, model);
		// The name passed in is replaced by the category name when one is present.
		fCategory = category;
		saveCategoryProperties();
	}
}
