package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.AbstractPaletteItemType;
import com.ibm.etools.webtools.library.core.model.BaseLibraryType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PathType;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link BaseLibraryType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class BaseLibraryTypeImpl extends EObjectImpl implements BaseLibraryType {
	protected BaseLibraryTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseLibraryType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getLabel() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_Label(), true);
	}

	public void setLabel(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_Label(), value);
	}

	public boolean isInitiallyOpened() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyOpened(), true)).booleanValue();
	}

	public void setInitiallyOpened(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyOpened(), Boolean.valueOf(value));
	}

	public void unsetInitiallyOpened() {
		eUnset(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyOpened());
	}

	public boolean isSetInitiallyOpened() {
		return eIsSet(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyOpened());
	}

	public boolean isInitiallyPinned() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyPinned(), true)).booleanValue();
	}

	public void setInitiallyPinned(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyPinned(), Boolean.valueOf(value));
	}

	public void unsetInitiallyPinned() {
		eUnset(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyPinned());
	}

	public boolean isSetInitiallyPinned() {
		return eIsSet(LibraryPackage.eINSTANCE.getBaseLibraryType_InitiallyPinned());
	}

	public boolean isVisible() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_Visible(), true)).booleanValue();
	}

	public void setVisible(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_Visible(), Boolean.valueOf(value));
	}

	public void unsetVisible() {
		eUnset(LibraryPackage.eINSTANCE.getBaseLibraryType_Visible());
	}

	public boolean isSetVisible() {
		return eIsSet(LibraryPackage.eINSTANCE.getBaseLibraryType_Visible());
	}

	public String getIcon() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_Icon(), true);
	}

	public void setIcon(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_Icon(), value);
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_Description(), value);
	}

	public EList<AbstractPaletteItemType> getPaletteItem() {
		return (EList<AbstractPaletteItemType>) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_PaletteItem(), true);
	}

	public PathType getStylesheetLinks() {
		return (PathType) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_StylesheetLinks(), true);
	}

	public void setStylesheetLinks(PathType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_StylesheetLinks(), value);
	}

	public PathType getJsIncludes() {
		return (PathType) eGet(LibraryPackage.eINSTANCE.getBaseLibraryType_JsIncludes(), true);
	}

	public void setJsIncludes(PathType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseLibraryType_JsIncludes(), value);
	}
}
