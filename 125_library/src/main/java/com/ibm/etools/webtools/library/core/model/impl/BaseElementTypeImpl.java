package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.AttributesType;
import com.ibm.etools.webtools.library.core.model.BaseElementType;
import com.ibm.etools.webtools.library.core.model.DropInfoType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PVFolderType;
import com.ibm.etools.webtools.library.core.model.PaletteVisibilityType;
import com.ibm.etools.webtools.library.core.model.VisualizationType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link BaseElementType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public abstract class BaseElementTypeImpl extends EObjectImpl implements BaseElementType {
	protected BaseElementTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getBaseElementType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseElementType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_Name(), value);
	}

	public String getLabel() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseElementType_Label(), true);
	}

	public void setLabel(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_Label(), value);
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseElementType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_Description(), value);
	}

	public String getSmallIcon() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseElementType_SmallIcon(), true);
	}

	public void setSmallIcon(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_SmallIcon(), value);
	}

	public String getLargeIcon() {
		return (String) eGet(LibraryPackage.eINSTANCE.getBaseElementType_LargeIcon(), true);
	}

	public void setLargeIcon(String value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_LargeIcon(), value);
	}

	public PaletteVisibilityType getPaletteVisibility() {
		return (PaletteVisibilityType) eGet(LibraryPackage.eINSTANCE.getBaseElementType_PaletteVisibility(), true);
	}

	public void setPaletteVisibility(PaletteVisibilityType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_PaletteVisibility(), value);
	}

	public void unsetPaletteVisibility() {
		eUnset(LibraryPackage.eINSTANCE.getBaseElementType_PaletteVisibility());
	}

	public boolean isSetPaletteVisibility() {
		return eIsSet(LibraryPackage.eINSTANCE.getBaseElementType_PaletteVisibility());
	}

	public DropInfoType getDropInfo() {
		return (DropInfoType) eGet(LibraryPackage.eINSTANCE.getBaseElementType_DropInfo(), true);
	}

	public void setDropInfo(DropInfoType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_DropInfo(), value);
	}

	public VisualizationType getVisualization() {
		return (VisualizationType) eGet(LibraryPackage.eINSTANCE.getBaseElementType_Visualization(), true);
	}

	public void setVisualization(VisualizationType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_Visualization(), value);
	}

	public AttributesType getAttributes() {
		return (AttributesType) eGet(LibraryPackage.eINSTANCE.getBaseElementType_Attributes(), true);
	}

	public void setAttributes(AttributesType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_Attributes(), value);
	}

	public PVFolderType getPropertiesView() {
		return (PVFolderType) eGet(LibraryPackage.eINSTANCE.getBaseElementType_PropertiesView(), true);
	}

	public void setPropertiesView(PVFolderType value) {
		eSet(LibraryPackage.eINSTANCE.getBaseElementType_PropertiesView(), value);
	}
}
