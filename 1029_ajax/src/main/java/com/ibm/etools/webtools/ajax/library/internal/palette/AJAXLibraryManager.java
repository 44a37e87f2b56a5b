package com.ibm.etools.webtools.ajax.library.internal.palette;

import com.ibm.etools.palette.model.PaletteVisibilityData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.scriptgrammar.core.widget.IWidgetDescription;

import org.eclipse.core.runtime.IPath;

public interface AJAXLibraryManager
{

	// returns the list of widgets, plus the necessary properties for them
	// to be generated and added to the palette
	public IWidgetDescription[] getLibraryWidgets(IPath path);
	/**
	 * Returns the widgets for the given edit domain; the helper treats them as user-defined items,
	 * re-keys their ids by project path and removes earlier ones not in this array.
	 */
	public IWidgetDescription[] getUserDefinedWidgets(HTMLEditDomain domain);

	/**
	 * Visibility applied to every category the helper creates for this library.
	 */
	public PaletteVisibilityData getPaletteVisibilityData();
	/**
	 * Visibility applied to each user-defined palette item instead of the category default.
	 */
	public PaletteVisibilityData getUserDefinedItemVisibilityData(HTMLEditDomain domain);
	
	// palette category (when one isn't specified for a widget)
	public String getDefaultCategoryName();

	// filename of the icon that will be associated with the category
	public String getCategoryIconPath();

	// default icon to be used for a palette item, if none is specified for the item
	public String getDefaultIconPath();

	// bundle where the action class is contained
	// (if the specific bundle name can't be given, specify a constant
	// and then have that constant be added to OSGI environment at runtime)
	public String getActionClassBundleName();

	// the action class that should be invoked for all the generated palette items of this category
	// TODO: should action class be specified for a library as a whole, or for a specific widget?
	public String getActionClassName();

	/**
	 * The helper uses only the sign: a negative result means version1 ranks below version2.
	 */
	public int compareVersion(String version1, String version2);
}
