package com.ibm.etools.webtools.library.core;

import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;

/**
 * Web library helpers (written for the build: the common web library model is in no part; only
 * the members its callers use).
 */
public class LibraryUtil {

	private LibraryUtil() {
	}

	/**
	 * The element (tag) of that name in the library definition of the namespace, or null. version: the
	 * library version wanted, null for the highest one defined (the only one the manager keeps: a
	 * definition of another version gives null).
	 */
	public static BaseElementType getElementModel(String namespaceUri, String elementName, String libraryType, String version) {
		BaseLibraryDefinitionType definition = LibraryManager.getInstance().getHighestVersionLibraryDefinitionModel(namespaceUri, libraryType);
		if (definition == null || (version != null && !version.equals(definition.getVersion())))
			return null;
		return getElementModel(definition, elementName);
	}

	/**
	 * The element (tag) of that name in the given library definition, or null.
	 */
	public static BaseElementType getElementModel(BaseLibraryDefinitionType definition, String elementName) {
		if (definition == null || elementName == null)
			return null;
		for (BaseLibraryType library : definition.getLibrary())
			for (AbstractPaletteItemType item : library.getPaletteItem())
				if (item instanceof BaseElementType && elementName.equals(((BaseElementType) item).getName()))
					return (BaseElementType) item;
		return null;
	}

	/**
	 * Compares two dotted version strings ("7.0.1" against "7.0") number by number, a missing
	 * number counting as 0; a part that is not a number is compared as text. Negative, zero or
	 * positive as the first version is lower than, equal to or higher than the second; a null
	 * version is lower than any other.
	 */
	public static int compareVersions(String first, String second) {
		if (first == null || second == null)
			return first == null ? (second == null ? 0 : -1) : 1;
		String[] a = first.trim().split("\\."); //$NON-NLS-1$
		String[] b = second.trim().split("\\."); //$NON-NLS-1$
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			String x = i < a.length ? a[i] : "0"; //$NON-NLS-1$
			String y = i < b.length ? b[i] : "0"; //$NON-NLS-1$
			int c;
			try {
				c = Integer.valueOf(x).compareTo(Integer.valueOf(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0)
				return c;
		}
		return 0;
	}
}
