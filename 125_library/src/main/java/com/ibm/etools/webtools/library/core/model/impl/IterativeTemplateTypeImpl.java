package com.ibm.etools.webtools.library.core.model.impl;

import com.ibm.etools.webtools.library.core.model.IterativeTemplateType;
import com.ibm.etools.webtools.library.core.model.LibraryPackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * Implementation of {@link IterativeTemplateType}. Its features are kept in the object's dynamic settings
 * (no static feature count), so the feature ids of subclasses in other packages follow its own.
 */
public class IterativeTemplateTypeImpl extends EObjectImpl implements IterativeTemplateType {
	protected IterativeTemplateTypeImpl() {
		super();
	}

	protected EClass eStaticClass() {
		return LibraryPackage.eINSTANCE.getIterativeTemplateType();
	}

	protected int eStaticFeatureCount() {
		return 0;
	}

	public String getDescription() {
		return (String) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Description(), true);
	}

	public void setDescription(String value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Description(), value);
	}

	public String getWrapperPattern() {
		return (String) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_WrapperPattern(), true);
	}

	public void setWrapperPattern(String value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_WrapperPattern(), value);
	}

	public String getIterativePattern() {
		return (String) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_IterativePattern(), true);
	}

	public void setIterativePattern(String value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_IterativePattern(), value);
	}

	public String getDataType() {
		return (String) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_DataType(), true);
	}

	public void setDataType(String value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_DataType(), value);
	}

	public boolean isDefault() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Default(), true)).booleanValue();
	}

	public void setDefault(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Default(), Boolean.valueOf(value));
	}

	public void unsetDefault() {
		eUnset(LibraryPackage.eINSTANCE.getIterativeTemplateType_Default());
	}

	public boolean isSetDefault() {
		return eIsSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Default());
	}

	public boolean isEnabled() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Enabled(), true)).booleanValue();
	}

	public void setEnabled(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Enabled(), Boolean.valueOf(value));
	}

	public void unsetEnabled() {
		eUnset(LibraryPackage.eINSTANCE.getIterativeTemplateType_Enabled());
	}

	public boolean isSetEnabled() {
		return eIsSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Enabled());
	}

	public String getId() {
		return (String) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Id(), true);
	}

	public void setId(String value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Id(), value);
	}

	public boolean isInput() {
		return ((Boolean) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Input(), true)).booleanValue();
	}

	public void setInput(boolean value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Input(), Boolean.valueOf(value));
	}

	public void unsetInput() {
		eUnset(LibraryPackage.eINSTANCE.getIterativeTemplateType_Input());
	}

	public boolean isSetInput() {
		return eIsSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Input());
	}

	public String getName() {
		return (String) eGet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Name(), true);
	}

	public void setName(String value) {
		eSet(LibraryPackage.eINSTANCE.getIterativeTemplateType_Name(), value);
	}
}
