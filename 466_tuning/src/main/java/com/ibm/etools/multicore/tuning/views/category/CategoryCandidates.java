package com.ibm.etools.multicore.tuning.views.category;

import com.ibm.etools.multicore.tuning.data.model.api.ICategory;
import com.ibm.etools.multicore.tuning.data.model.api.ICategoryManager;
import com.ibm.etools.multicore.tuning.data.model.impl.Category;

import java.util.ArrayList;

/**
 * Class for keeping track of categories the user has modified within the
 * Configure Category dialog.
 */
public class CategoryCandidates {
	public final static String copyright = "(c) Copyright Example Corp 2011."; 

	private ArrayList<ICategory> _categories;
	private ArrayList<ICategory> _updated;
	private ICategoryManager _categoryManager;
	
	/*
	 * Constructor for category candidates
	 * @param categoryManager the category manager
	 */
	public CategoryCandidates(ICategoryManager categoryManager) {
		_categoryManager = categoryManager;
		_categories = new ArrayList<ICategory>();
		_updated = new ArrayList<ICategory>();
		// init() runs after both lists exist, because it adds to _categories.
		init();
	}

	/**
	 * Initialize the candidates list with a clone of all current categories
	 */
	protected void init() {
		ArrayList<ICategory> existings = _categoryManager.getCategories(false);
		if (existings != null) {
			for (ICategory category : existings) {
				// Each category is cloned so the dialog changes copies and not the manager's own
				// objects. The cast assumes every category is a Category; another ICategory type
				// would throw ClassCastException.
				Category copy = (Category) ((Category)category).clone();
				if (copy != null) {
					_categories.add(copy);
				}
			}
		}
	}
	
	/**
	 * Currently does nothing
	 */
	public void updateCategoryManager() {
		
	}
	
	/**
	 * Return the list of categories
	 * @return Return the categories. 
	 */
	public ArrayList<ICategory> getCategories() {
		// The live list is returned, so callers that change it change the candidates.
		return _categories;
	}
	
	/**
	 * Add a new category
	 * @param category A new category
	 * @return true if adding it succeeded, false if a category with the same name already exists
	 */
	public boolean add(ICategory category) {
		for (ICategory cat : _categories) {
			// Names are compared case-insensitively, so "Loops" and "loops" count as duplicates.
			if (cat.getName().equalsIgnoreCase(category.getName())) {
				return false;
			}
		}
		_categories.add(category);
		return true;
	}	
	
	/**
	 * Get list of category names
	 * @return the names of all categories added (does not include enabled or filtered info)
	 */
	public ArrayList<String> getCategoryNames() {
		ArrayList<String> names = new ArrayList<String>();
		for (ICategory category : _categories) {
			names.add(category.getName());
		}
		return names;
	}
	
	/** 
	 * Remove a category from the list
	 * @param selectedCategory
	 */
	public void remove(ICategory selectedCategory) {
		_categories.remove(selectedCategory);
		// A removed category is also taken out of the modified list so it is not reported as
		// changed.
		_updated.remove(selectedCategory);
	}

	/**
	 * get modified item list
	 * @return list of modified items
	 */
	public ArrayList<ICategory> getModified() {
		return this._updated;
	}

	/**
	 * Add an item to the modified list
	 * @param selectedCategory the modified item
	 */
	public void addModified(ICategory selectedCategory) {
		// There is no duplicate check, so a category edited twice appears twice.
		_updated.add(selectedCategory);
	}

}
