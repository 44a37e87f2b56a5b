package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import com.ibm.etools.webtools.library.core.model.PropertyTemplateType;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link PropertyTemplateType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class PropertyTemplateTypeImpl extends EObjectImpl implements PropertyTemplateType {
	protected PropertyTemplateTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getPropertyTemplateType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Description(), value);
	}

	public String getPattern() {
		return (String) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Pattern(), true);
	}

	public void setPattern(String value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Pattern(), value);
	}

	public String getDataType() {
		return (String) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_DataType(), true);
	}

	public void setDataType(String value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_DataType(), value);
	}

	public boolean isDefault() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Default(), true)).booleanValue();
	}

	public void setDefault(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Default(), Boolean.valueOf(value));
	}

	public void unsetDefault() {
		eUnset(LibraryPackage.eINSTANCE.getPropertyTemplateType_Default());
	}

	public boolean isSetDefault() {
		return eIsSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Default());
	}

	public boolean isEnabled() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Enabled(), true)).booleanValue();
	}

	public void setEnabled(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Enabled(), Boolean.valueOf(value));
	}

	public void unsetEnabled() {
		eUnset(LibraryPackage.eINSTANCE.getPropertyTemplateType_Enabled());
	}

	public boolean isSetEnabled() {
		return eIsSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Enabled());
	}

	public String getId() {
		return (String) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Id(), true);
	}

	public void setId(String value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Id(), value);
	}

	public boolean isInput() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Input(), true)).booleanValue();
	}

	public void setInput(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Input(), Boolean.valueOf(value));
	}

	public void unsetInput() {
		eUnset(LibraryPackage.eINSTANCE.getPropertyTemplateType_Input());
	}

	public boolean isSetInput() {
		return eIsSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Input());
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getPropertyTemplateType_Name(), value);
	}
}
