/*
 * Adapts a capture-model category to the pattern category interface and pairs it with the plugin
 * it belongs to. Its package, parent package and display name come straight from the model, and
 * the specification wrapper is built on first request.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternCategory;
import com.ibm.etools.patterns.api.PatternPlugin;
import com.ibm.etools.patterns.api.PatternSpecification;
import com.ibm.patterns.capture.CategoryType;

public class PatternCategoryImpl implements PatternCategory
{
	
	private CategoryType categoryType;
	private PatternPlugin plugin;
	private PatternSpecificationImpl specification;

	public PatternCategoryImpl(CategoryType categoryType, PatternPlugin plugin)
	{
		this.categoryType = categoryType;
		this.plugin = plugin;
	}
	
	public PatternPlugin getPlugin() 
	{
		return this.plugin;
	}

	public String getPackage() 
	{
		return this.categoryType.getPackage();
	}

	public String getParentPackage() 
	{
		return this.categoryType.getParentPackage();
	}

	public String getDisplayName() 
	{
		return this.categoryType.getDisplayName();
	}

	public PatternSpecification getSpecification() 
	{
		// When the model has no specification, this returns null on every call and the model is
		// checked again each time, because nothing is cached for that case.
		if (specification == null && this.categoryType.getSpecification() != null)
		{
			specification = new PatternSpecificationImpl(this.categoryType.getSpecification());
		}
		
		return specification;
	}

}
