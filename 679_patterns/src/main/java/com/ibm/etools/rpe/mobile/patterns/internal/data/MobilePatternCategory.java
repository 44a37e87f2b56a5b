/*
 * Wraps one category element of a Mobile Pattern Set document and reads its attributes, child
 * categories and member patterns from the DOM on each call, caching nothing. Text attributes pass
 * through Utils.getTranslatedString with the set's properties. Child categories are built as new
 * wrappers that share this category's properties and set ID and point back to it as their parent.
 * Member patterns are looked up by ID in the plugin's MobilePatternsManager, so that manager must
 * have loaded them first. Lists come back sorted by name, ignoring case, or as null when empty.
 */
package com.ibm.etools.rpe.mobile.patterns.internal.data;

import com.ibm.etools.rpe.mobile.patterns.MobilePatternsPlugin;
import com.ibm.etools.rpe.mobile.patterns.core.MobilePattern;
import com.ibm.etools.rpe.mobile.patterns.frameworks.IFramework;
import com.ibm.etools.rpe.mobile.patterns.internal.MobilePatternsManager;
import com.ibm.etools.rpe.mobile.patterns.internal.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MobilePatternCategory
{
	/* Element and Attributes names for Mobile Pattern Category definition */
	private final static String ATTRIBUTE_ID = "id"; //$NON-NLS-1$
	private final static String ATTRIBUTE_NAME = "name"; //$NON-NLS-1$
	private final static String ATTRIBUTE_DESCRIPTION = "description"; //$NON-NLS-1$
	private final static String ELEMENT_MOBILE_PATTERN_CATEGORY = "category"; //$NON-NLS-1$
	private final static String ELEMENT_MOBILE_PATTERN = "mobilePattern"; //$NON-NLS-1$
	
	/**
	 * Null for a root category, as MobilePatternSet.getRootCategories builds them.
	 */
	private MobilePatternCategory parent;
	private Element element;
	private Properties properties;
	/**
	 * The set's ID attribute, used as the prefix that turns a pattern's local ID into its manager
	 * key.
	 */
	private String set;
	
	public MobilePatternCategory(MobilePatternCategory parent, Element element, Properties properties, String set) {
		this.parent = parent;
		this.element = element;
		this.properties = properties;
		this.set = set;
	}

	/**
	 * @return <code>null</code> if the category ID does not exist.
	 */
	public String getId()
	{
		if (element != null)
		{
			String id = element.getAttribute(ATTRIBUTE_ID);
			if ((id != null) && (id.length() > 0))
			{
				// An empty id attribute (what getAttribute returns when the attribute is missing)
				// gives null and is never translated.
				return Utils.getTranslatedString(properties, id);
			}
		}
		
		return null;
	}
	
	/**
	 * @return <code>null</code> if the category name does not exist.
	 */
	public String getName()
	{
		if (element != null)
		{
			String name = element.getAttribute(ATTRIBUTE_NAME);
			if ((name != null) && (name.length() > 0))
			{
				return Utils.getTranslatedString(properties, name);
			}
		}
		
		return null;
	}
	
	/**
	 * @return <code>null</code> if the category description does not exist.
	 */
	public String getDescription()
	{
		if (element != null)
		{
			String description = element.getAttribute(ATTRIBUTE_DESCRIPTION);
			if ((description != null) && (description.length() > 0))
			{
				return Utils.getTranslatedString(properties, description);
			}
		}
		
		return null;
	}	
	
	/**
	 * @return <code>null</code> if this category has no sub-categories.
	 */
	public MobilePatternCategory[] getMobilePatternSubCategories()
	{
		if (element != null)
		{
			List<MobilePatternCategory> mobilePatternCategories = new ArrayList<MobilePatternCategory>();
			
			// Only direct children are scanned; nested categories are reached by calling this
			// again on each child.
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				
				// If this node is an element with the name "category"
				if (node.getNodeType() == Node.ELEMENT_NODE && ELEMENT_MOBILE_PATTERN_CATEGORY.equals(node.getNodeName()))
				{

					Element mobilePatternCategoryElement = (Element) node;
					// A new wrapper is made on every call, so callers that compare categories rely
					// on equals, which compares the wrapped elements.
					MobilePatternCategory mobilePatternCategory = new MobilePatternCategory(this, mobilePatternCategoryElement, properties, set);							
					
					mobilePatternCategories.add(mobilePatternCategory);
				}			
				
			}
			
			// Returns null, not an empty array, when there are no child categories; callers must
			// check for null.
			if (mobilePatternCategories.size() > 0) {

				MobilePatternCategory[] mobilePatternCategoriesArray = mobilePatternCategories.toArray(new MobilePatternCategory[mobilePatternCategories.size()]);
				
				// Sort the categories by name in ascending order
				Arrays.sort(mobilePatternCategoriesArray, new Comparator<MobilePatternCategory>() {

					public int compare(MobilePatternCategory mobilePatternCategory1, MobilePatternCategory mobilePatternCategory2) {
						return mobilePatternCategory1.getName().compareToIgnoreCase(mobilePatternCategory2.getName());
					}
				});
				
				return mobilePatternCategoriesArray;
			}				
		}
		
		return null;
	}
	
	public MobilePatternCategory getParent() {
		return parent;
	}
	
	public MobilePattern[] getMobilePatterns()
	{
		if (element != null)
		{
			List<MobilePattern> mobilePatterns = new ArrayList<MobilePattern>();
			
			// Patterns are not stored in the category element; they are resolved against the
			// manager's map, which is filled when pattern sets load.
			MobilePatternsManager mobilePatternsManager = MobilePatternsPlugin.getDefault().getMobilePatternsManager();
			
			for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
				
				// If this node is an element with the name "mobilePattern"
				if (node.getNodeType() == Node.ELEMENT_NODE && ELEMENT_MOBILE_PATTERN.equals(node.getNodeName()))
				{

					Element mobilePatternElement = (Element) node;
					String mobilePatternId = mobilePatternElement.getAttribute(ATTRIBUTE_ID);
					
					// A mobilePattern element without an id is skipped, as is one whose prefixed
					// ID has no entry in the manager. For example, set "core" and id "list" look
					// up the key "corelist".
					if ((mobilePatternId != null) && (mobilePatternId.length() > 0)) {

						// Mobile Pattern IDs are prefixed with the ID of their set
						MobilePattern mobilePattern = mobilePatternsManager.getMobilePattern(set + mobilePatternId);
						
						if (mobilePattern != null) {
							
							mobilePatterns.add(mobilePattern);							
						}						
					}					
				}
			}				
			
			if (mobilePatterns.size() > 0) {

				// Sorting a copy leaves the document order untouched; the next call rebuilds and
				// sorts again.
				MobilePattern[] mobilePatternsArray = mobilePatterns.toArray(new MobilePattern[0]);
				
				// Sort the Mobile Patterns by name in ascending order
				Arrays.sort(mobilePatternsArray, new Comparator<MobilePattern>() {

					public int compare(MobilePattern mobilePattern1, MobilePattern mobilePattern2) {
						return mobilePattern1.getName().compareToIgnoreCase(mobilePattern2.getName());
					}					
				});
				
				return mobilePatternsArray;
			}			
		}

		return null;
	}
	
	/**
	 * Filters the category's direct patterns with isImplementedInFramework. Returns null for a
	 * null framework, for a category with no patterns, or when none match, never an empty array.
	 */
	public MobilePattern[] getImplementedMobilePatterns(IFramework framework)
	{
		if (framework != null) {
			MobilePattern[] mobilePatterns = getMobilePatterns();
			
			if (mobilePatterns != null)
			{
				List<MobilePattern> mobilePatternList = new ArrayList<MobilePattern>();
				
				for (MobilePattern mobilePattern : mobilePatterns)
				{
					if (mobilePattern.isImplementedInFramework(framework))
					{
						mobilePatternList.add(mobilePattern);
					}
				}
				
				if (mobilePatternList.size() > 0)
				{
					return mobilePatternList.toArray(new MobilePattern[mobilePatternList.size()]);
				}
			}			
		}
		
		return null;
	}
	
	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof MobilePatternCategory)
		{
			MobilePatternCategory mobilePatternCategory = (MobilePatternCategory) obj;
			// Equality depends only on the wrapped DOM element, so wrappers with different parents
			// or sets still match if they hold equal elements.
			return element.equals(mobilePatternCategory.element);
		}
		
		return super.equals(obj);
	}
}
