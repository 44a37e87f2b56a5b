package com.ibm.etools.jsf.library.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * @generated
 */
public interface TagLibraryType extends EObject{
	/**
	 * @generated
	 */
	FeatureMap getGroup();

	/**
	 * @generated
	 */
	EList<TagType> getTag();

	/**
	 * @generated
	 */
	EList<SeparatorType> getSeparator();

	/**
	 * @generated
	 */
	String getDescription();

	/**
	 * @generated
	 */
	void setDescription(String string);

	/**
	 * @generated
	 */
	PathType getStylesheetLinks();

	/**
	 * @generated
	 */
	void setStylesheetLinks(PathType pathType);

	/**
	 * @generated
	 */
	PathType getJsIncludes();

	/**
	 * @generated
	 */
	void setJsIncludes(PathType pathType);

	/**
	 * @generated
	 */
	String getIcon();

	/**
	 * @generated
	 */
	void setIcon(String string);

	/**
	 * @generated
	 */
	boolean isInitiallyOpened();

	/**
	 * @generated
	 */
	void setInitiallyOpened(boolean b);

	/**
	 * @generated
	 */
	void unsetInitiallyOpened();

	/**
	 * @generated
	 */
	boolean isSetInitiallyOpened();

	/**
	 * @generated
	 */
	boolean isInitiallyPinned();

	/**
	 * @generated
	 */
	void setInitiallyPinned(boolean b);

	/**
	 * @generated
	 */
	void unsetInitiallyPinned();

	/**
	 * @generated
	 */
	boolean isSetInitiallyPinned();

	/**
	 * @generated
	 */
	String getLabel();

	/**
	 * @generated
	 */
	void setLabel(String string);

	/**
	 * @generated
	 */
	boolean isVisible();

	/**
	 * @generated
	 */
	void setVisible(boolean b);

	/**
	 * @generated
	 */
	void unsetVisible();

	/**
	 * @generated
	 */
	boolean isSetVisible();

} // TagLibraryType
