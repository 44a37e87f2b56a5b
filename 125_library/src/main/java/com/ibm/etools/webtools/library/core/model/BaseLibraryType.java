package com.ibm.etools.webtools.library.core.model;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A library (palette drawer) of a library definition: label, drawer state, icon, description, palette items, and the style sheets and scripts its elements need.
 */
public interface BaseLibraryType extends EObject {
	String getLabel();

	void setLabel(String value);

	boolean isInitiallyOpened();

	void setInitiallyOpened(boolean value);

	void unsetInitiallyOpened();

	boolean isSetInitiallyOpened();

	boolean isInitiallyPinned();

	void setInitiallyPinned(boolean value);

	void unsetInitiallyPinned();

	boolean isSetInitiallyPinned();

	boolean isVisible();

	void setVisible(boolean value);

	void unsetVisible();

	boolean isSetVisible();

	String getIcon();

	void setIcon(String value);

	String getDescription();

	void setDescription(String value);

	EList<AbstractPaletteItemType> getPaletteItem();

	PathType getStylesheetLinks();

	void setStylesheetLinks(PathType value);

	PathType getJsIncludes();

	void setJsIncludes(PathType value);
}
