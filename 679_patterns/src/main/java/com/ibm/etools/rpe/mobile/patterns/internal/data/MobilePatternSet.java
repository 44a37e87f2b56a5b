/*
 * Wraps the parsed DOM of one Mobile Pattern Set definition file together with the properties used
 * to translate its attribute values. The set's ID, name and default flag come from attributes of
 * the document's root element each time they are asked for. Root categories are the category
 * children of that root element, sorted by name ignoring case. A category is found by ID through a
 * depth-first search of those roots and their sub-categories.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.internal.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MobilePatternSet
{
	public static final String ID_ATTRIBUTE = "id"; //$NON-NLS-1$
	public static final String NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
	public static final String ELEMENT_MOBILE_PATTERN_CATEGORY = "category"; //$NON-NLS-1$
	public static final String ELEMENT_MOBILE_PATTERN = "mobilePattern"; //$NON-NLS-1$
	
	/**
	 * Root attribute read by isDefault; MobilePatternsManager returns the first loaded set whose
	 * flag is true.
	 */
	private final static String DEFAULT_ATTRIBUTE = "default"; //$NON-NLS-1$

	/**
	 * Passed to Utils.getTranslatedString for the set's ID and name, and handed on to every
	 * category built from this set.
	 */
	private Properties properties;
	
	private File file;
	/**
	 * Read on every call and never changed after construction; a null document makes every getter
	 * return null or false.
	 */
	private Document document;
	
	public MobilePatternSet(File file, Document document, Properties properties)
	{
		this.file = file;
		this.document = document;
		this.properties = properties;
	}
	
	public File getFile()
	{
		return this.file;
	}
	
	/**
	 * @return <code>null</code> if the Mobile Pattern Categories Set ID does not exist.
	 */
	public String getId()
	{
		if (document != null)
		{
			Element documentElement = document.getDocumentElement();
			if (documentElement != null)
			{
				// A missing id attribute arrives as an empty string, not null, and still goes
				// through translation.
				return Utils.getTranslatedString(properties, documentElement.getAttribute(ID_ATTRIBUTE));
			}
		}
		
		return null;
	}
	
	/**
	 * @return <code>null</code> if the Mobile Pattern Categories Set name does not exist.
	 */	
	public String getName()
	{
		if (document != null)
		{
			Element documentElement = document.getDocumentElement();
			if (documentElement != null)
			{
				return Utils.getTranslatedString(properties, documentElement.getAttribute(NAME_ATTRIBUTE));
			}
		}
		
		return null;
	}
	
	public boolean isDefault()
	{
		if (document != null)
		{
			Element documentElement = document.getDocumentElement();
			if (documentElement != null)
			{
				// Boolean.parseBoolean gives true only for "true" in any case; a missing attribute
				// reads as an empty string and gives false.
				return Boolean.parseBoolean(documentElement.getAttribute(DEFAULT_ATTRIBUTE));
			}
		}
		
		return false;
	}
	
	/**
	 * @return <code>null</code> if there are no root categories.
	 */
	public MobilePatternCategory[] getRootCategories()
	{
		if (document != null)
		{
			Element documentElement = document.getDocumentElement();
			if (documentElement != null)
			{
				List<MobilePatternCategory> mobilePatternCategories = new ArrayList<MobilePatternCategory>();
				
				for (Node node = documentElement.getFirstChild(); node != null; node = node.getNextSibling()) {
	
					// If this node is an element with the name "category"
					if (node.getNodeType() == Node.ELEMENT_NODE && ELEMENT_MOBILE_PATTERN_CATEGORY.equals(node.getNodeName()))
					{
	
						Element mobilePatternCategoryElement = (Element) node;
						
						// The raw, untranslated id attribute becomes each root category's set
						// prefix for pattern lookups, unlike getId, which translates it.
						String set = documentElement.getAttribute(ID_ATTRIBUTE);
						
						// A null parent marks a top-level category.
						MobilePatternCategory mobilePatternCategory = new MobilePatternCategory(null, mobilePatternCategoryElement, properties, set);							
						
						mobilePatternCategories.add(mobilePatternCategory);
					}			

				}
				
				// Returns null rather than an empty array when the root has no category children.
				if (mobilePatternCategories.size() > 0) {

					MobilePatternCategory[] mobilePatternCategoriesArray = mobilePatternCategories.toArray(new MobilePatternCategory[mobilePatternCategories.size()]);
					
					// Sort the Mobile Pattern Categories by name in ascending order
					Arrays.sort(mobilePatternCategoriesArray, new Comparator<MobilePatternCategory>() {
	
						public int compare(MobilePatternCategory mobilePatternCategory1, MobilePatternCategory mobilePatternCategory2) {
							return mobilePatternCategory1.getName().compareToIgnoreCase(mobilePatternCategory2.getName());
						}
					});
					
					return mobilePatternCategoriesArray;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 
	 * @param id
	 * @return <code>null</code> if Mobile Pattern Category with the given ID does not exist.
	 */
	public MobilePatternCategory getMobilePatternCategory(String id) {
		
		// The roots are rebuilt and sorted on each call, so the search runs in name order and
		// returns the first match found.
		MobilePatternCategory[] rootMobilePatternCategories = getRootCategories();
		
		if (rootMobilePatternCategories != null) {
			
			for (MobilePatternCategory rootMobilePatternCategory : rootMobilePatternCategories) {
				
				MobilePatternCategory mobilePatternCategory = getMobilePatternCategory(rootMobilePatternCategory, id);
				
				if (mobilePatternCategory != null) {
					return mobilePatternCategory;
				}
			}
		}		
		
		return null;
	}
	
	/**
	 * Checks the given category before its descendants, so a parent is preferred over a child with
	 * the same ID. Comparison uses the category's translated getId, so the id argument must be the
	 * translated value.
	 */
	private MobilePatternCategory getMobilePatternCategory(MobilePatternCategory mobilePatternCategory, String id) {
		
		// If this is the wanted Mobile Pattern Category
		if (mobilePatternCategory.getId().equals(id)) {
			return mobilePatternCategory;
		}
		
		// Look for the matching Mobile Pattern Category in the sub-Mobile Pattern Categories, if any
		MobilePatternCategory[] subMobilePatternCategories = mobilePatternCategory.getMobilePatternSubCategories();
		
		// getMobilePatternSubCategories returns null for a leaf, which ends the recursion on that
		// branch.
		if (subMobilePatternCategories != null && subMobilePatternCategories.length != 0) {
			
			for (MobilePatternCategory subMobilePatternCategory : subMobilePatternCategories) {

				MobilePatternCategory targetMobilePatternCategory = getMobilePatternCategory(subMobilePatternCategory, id);
				
				if (targetMobilePatternCategory != null) {
					return targetMobilePatternCategory;
				}
			}
		}
		
		return null;		
	}
}
