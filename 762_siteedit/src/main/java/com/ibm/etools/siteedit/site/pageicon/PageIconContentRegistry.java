/*
 * Builds, once when the class loads, the ordered list of page-icon content entries. It adds seven
 * built-in entries, plus one for each extension element of EXTENSION_PAGE_ICON_CONTENT whose
 * "type" is not "figure". Entries are sorted by ascending priority, and the resulting array index
 * is what getContentIndex and isVisible work with. An entry is visible according to the display
 * preference named by its key, or by its default when it has no key.
 */
package com.ibm.etools.siteedit.site.pageicon;

import com.ibm.etools.siteedit.internal.core.preference.SitePreferenceManager;
import com.ibm.etools.siteedit.site.contributions.internal.ISiteActionExtensionIdentifiers;
import com.ibm.etools.siteedit.site.edit.pageicon.HidingNumberContentFigureProvider;
import com.ibm.etools.siteedit.site.edit.pageicon.PageTemplateContentFigureProvider;
import com.ibm.etools.siteedit.site.editor.actions.ActionConstants;
import com.ibm.etools.siteedit.util.Logger;

import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

public class PageIconContentRegistry implements ISiteActionExtensionIdentifiers {

	private IPageIconContent[] contents;

	protected PageIconContentRegistry() {
		// The comparator treats equal priorities as equal elements, so TreeSet drops a later entry
		// with an already used priority. Because the defaults are added first, an extension entry
		// that reuses a built-in priority is lost.
		SortedSet contents = new TreeSet(new PageIconContentComparator());
		initDefaultContents(contents);
		initExtensionContents(contents);
		this.contents = (IPageIconContent[])contents.toArray(new IPageIconContent[contents.size()]);
	}

	/**
	 * Resulting order: title -22000, icon tray -21000, separator -13000, filename -12000, template
	 * -11000, floor 10000, number 11000. Extension priorities slot in between these values.
	 */
	private void initDefaultContents(SortedSet contents) {
		// displayTitle
		contents.add(new BasePageIconContent(
				"displayTitle", //$NON-NLS-1$
				"displayTitle", //$NON-NLS-1$
				null,
				true, 
				null,
				-22000,
				null));
		// displayIconTray
		contents.add(new BasePageIconContent(
				"displayIconTray", //$NON-NLS-1$
				"displayIconTray", //$NON-NLS-1$
				ActionConstants.ACTION_MENU_SHOWICONTRAY, 
				true, 
				ActionConstants.ACTION_MENU_SHOWICONTRAY,
				-21000,
				null));
		// separate filename from above
		contents.add(new BasePageIconContent(
				"pageIcon.separator", //$NON-NLS-1$
				null, 
				null, 
				true, 
				null,
				-13000,
				null));	
		// displayFilename
		contents.add(new BasePageIconContent(
				"displayFilename", //$NON-NLS-1$
				"displayFilename",  //$NON-NLS-1$
				ActionConstants.ACTION_MENU_SHOWFNAME, 
				true, 
				ActionConstants.ACTION_MENU_SHOWFNAME,
				-12000,
				null));	 
		// displayPagetemplate
		contents.add(new BasePageIconContent(
				"displayPagetemplate", //$NON-NLS-1$
				"displayPagetemplate", //$NON-NLS-1$
				ActionConstants.ACTION_MENU_SHOWTEMPLATE, 
				false, 
				ActionConstants.ACTION_MENU_SHOWTEMPLATE,
				-11000,
				PageTemplateContentFigureProvider.class));
		// separate the items above from the items below
		contents.add(new BasePageIconContent(
				"pageIcon.floor", //$NON-NLS-1$
				null, 
				null, 
				true, 
				null,
				10000,
				null));	
		//displayNumber
		contents.add(new BasePageIconContent(
				"displayNumber", //$NON-NLS-1$
				"displayNumber",  //$NON-NLS-1$
				ActionConstants.ACTION_MENU_SHOWNUMBER, 
				false, 
				ActionConstants.ACTION_MENU_SHOWNUMBER,
				11000,
				HidingNumberContentFigureProvider.class));
	}

	private void initExtensionContents(SortedSet contents) {
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_PAGE_ICON_CONTENT);
		for (int i = 0; i < elements.length; ++i) {
			IConfigurationElement element = elements[i];
			IPageIconContent newContent = null;
			try {
				// Contributions of type "figure" are not read here.
				if (!"figure".equals(element.getAttribute("type"))) {
					// ILabelProvider-based content
					newContent = new ConfigurationElementPageIconContent(element);
				}
			} catch(IllegalArgumentException e) {
				// An element whose content cannot be built is logged and skipped, and loading
				// continues with the next element.
				Logger.log("Failed to read extension: ", e);
			} 
			if(newContent != null) {
				contents.add(newContent);
			}
		}
	}

	int getContentIndex(String key) {
		for (int i = 0; i < contents.length; i++) {
			IPageIconContent c = contents[i];
			// Returns the index of the first entry with that id, or -1 when no entry has it.
			if (c.getId().equals(key))
				return i;
		}
		return -1;
	}

	public static IPageIconContent[] getContents() {
		// Returns the registry's own array, not a copy.
		return getInstance().contents;
	}

	/**
	 * Built eagerly when the class loads, so the constructor's extension registry lookup runs at
	 * that point.
	 */
	protected static PageIconContentRegistry _instance = new PageIconContentRegistry();

	protected static PageIconContentRegistry getInstance() {
		return _instance;
	}

	static class PageIconContentComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			// Negative when o1 comes first. For example, -22000 - (-21000) = -1000 places
			// displayTitle before displayIconTray.
			return ((IPageIconContent)o1).getPriority() - ((IPageIconContent)o2).getPriority();
		}
	}

	/**
	 * index must be a valid position in the contents array; -1 from getContentIndex would throw
	 * ArrayIndexOutOfBoundsException.
	 */
	static boolean isVisible(int index) {
		IPageIconContent content = getInstance().contents[index];
		String prefKey = content.getPreferenceKey();
		return prefKey == null ? content.getPreferenceDefault() :
			SitePreferenceManager.getDisplayPreference(prefKey);
	}

}
