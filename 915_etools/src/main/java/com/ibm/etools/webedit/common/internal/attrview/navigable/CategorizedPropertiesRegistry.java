/*
 * Reads every propertiesCategory extension of the common plugin, wraps each in a
 * CategoryDescriptor and orders them into one array by each descriptor's before category. The lazy
 * singleton builds that order once; getCategories then returns the same array, or an empty one
 * when no extension registry exists.
 */
package com.ibm.etools.webedit.common.internal.attrview.navigable;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.RegistryFactory;

public class CategorizedPropertiesRegistry {
	private static CategorizedPropertiesRegistry INSTANCE;
	private CategoryDescriptor[] categories;
	private static final CategoryDescriptor[] EMPTY = new CategoryDescriptor[0];
	
	private CategorizedPropertiesRegistry() {
		// read the registry record
		IExtensionRegistry registry = RegistryFactory.getRegistry();
		if (registry != null) {
			IConfigurationElement[] elements = registry.getConfigurationElementsFor(WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), "propertiesCategory");
			// The array is sized to the element count, and insertDescriptor fills one slot per
			// call; cursor counts the slots filled from the front.
			categories = new CategoryDescriptor[elements.length];
			int cursor = 0;
			for (int i = 0; i < elements.length; i++) {
				cursor = insertDescriptor(new CategoryDescriptor(elements[i]), cursor);
			}
		}
	}
	
	/**
	 * Returns the new front count. LAST descriptors take the free slot nearest the end, so they
	 * fill backwards. Others either go into the first free front slot or are inserted before the
	 * placed category with the matching id. Example: front [A, B] with cursor 2, and C before B. B
	 * is found at 1, so B shifts to 2, C goes to 1, and cursor becomes 3.
	 */
	private int insertDescriptor(CategoryDescriptor descriptor, int cursor) {
		if (CategoryDescriptor.LAST.equals(descriptor.getBeforeCategory())) {
			for (int i = categories.length - 1; i >= 0; i--) {
				if (categories[i] == null) {
					categories[i] = descriptor;
					return cursor;
				}
			}
			return cursor;
		} else {
			for (int i = 0; i < categories.length; i++) {
				if (categories[i] == null) {
					categories[i] = descriptor;
					return i + 1;
				} else if (categories[i].getId().equals(descriptor.getBeforeCategory())) {
					System.arraycopy(categories, i, categories, i + 1, cursor - i);
					categories[i] = descriptor;
					return cursor + 1;
				}
			}
			return cursor;
		}
	}
	
	/**
	 * Synchronized so that concurrent first callers cannot build two registries.
	 */
	public static synchronized CategorizedPropertiesRegistry getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CategorizedPropertiesRegistry();
		}
		return INSTANCE;
	}
	
	public CategoryDescriptor[] getCategories() {
		return categories == null ? EMPTY : categories;
	}
}
