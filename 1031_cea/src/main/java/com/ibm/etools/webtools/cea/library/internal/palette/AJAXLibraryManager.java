package com.ibm.etools.webtools.cea.library.internal.palette;

import com.ibm.etools.palette.model.PaletteVisibilityData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.cea.scriptgrammar.core.widget.IWidgetDescription;

import org.eclipse.core.runtime.IPath;

/**
 * Supplies palette data for one AJAX library: the insert action class, icons, category name,
 * widgets and visibility state.
 */
public interface AJAXLibraryManager {

	/**
	 * @return a java archive file name which contains action class of this manager
	 */
	public abstract String getActionClassBundleName();

	/**
	 * @return fully qualified name of the action class. The action class provides insert action
	 *         behavior when user select a palette entry.
	 */
	public abstract String getActionClassName();

	/**
	 * @return path to the bundle entry of the icon to indicate palette category.
	 */
	public abstract String getCategoryIconPath();

	/**
	 * @return default category name
	 */
	public abstract String getDefaultCategoryName();

	/**
	 * @return path to the bundle entry of the default icon.
	 */
	public abstract String getDefaultIconPath();

	/**
	 * Retrieve the library items
	 * 
	 * @return IWidgetDescription[]
	 */
	public abstract IWidgetDescription[] getLibraryWidgets(IPath location);

	/**
	 * Return current palette visibility status instance for the manager.
	 */
	public abstract PaletteVisibilityData getPaletteVisibilityData();

	/**
	 * Return current palette visibility status instance for user-defined items.
	 */
	public abstract PaletteVisibilityData getUserDefinedItemVisibilityData(HTMLEditDomain editDomain);

	/**
	 * Retrieve user-defined items
	 * 
	 * @return IWidgetDescription[]
	 */
	public abstract IWidgetDescription[] getUserDefinedWidgets(HTMLEditDomain editDomain);

	/**
	 * Compare version String lhs to String rhs
	 */
	public abstract int compareVersion(String lhs, String rhs);

}
