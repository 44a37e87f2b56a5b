package com.ibm.etools.ocm.ocmdecorators.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.gef.emf.utility.AbstractString;
import com.ibm.etools.gef.emf.utility.Graphic;
import com.ibm.etools.ocm.ocmdecorators.ClassDecorator;
import com.ibm.etools.ocm.ocmdecorators.OCMDecoratorsPackage;

/**
 * The model object of a ClassDecorator, made by OCMDecoratorsFactoryImpl.createClassDecorator.
 * Written here (no part held it): each feature is kept by RefObjectImpl's reflective table under
 * the feature the package declares, so get/set/unset/isSet answer through refValue, refSetValue,
 * refUnsetValue and refIsSet (an unset feature answers the feature's default value).
 */
public class ClassDecoratorImpl extends RefObjectImpl implements ClassDecorator {

	public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$

	protected ClassDecoratorImpl() {
		super();
	}

	public RefObject initInstance() {
		refSetMetaObject(eClassClassDecorator());
		initInstanceDelegates();
		return this;
	}

	public OCMDecoratorsPackage ePackageOCMDecorators() {
		return (OCMDecoratorsPackage) RefRegister.getPackage(OCMDecoratorsPackage.packageURI);
	}

	public EClass eClassClassDecorator() {
		return ePackageOCMDecorators().getClassDecorator();
	}

	private boolean flag(RefStructuralFeature feature) {
		Object value = refValue(feature);
		return value instanceof Boolean && ((Boolean) value).booleanValue();
	}

	public AbstractString getDisplayNameString() {
		return (AbstractString) refValue(ePackageOCMDecorators().getClassDecorator_DisplayNameString());
	}
	public void setDisplayNameString(AbstractString value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_DisplayNameString(), value);
	}
	public void unsetDisplayNameString() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_DisplayNameString());
	}
	public boolean isSetDisplayNameString() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_DisplayNameString());
	}

	public AbstractString getShortDescriptionString() {
		return (AbstractString) refValue(ePackageOCMDecorators().getClassDecorator_ShortDescriptionString());
	}
	public void setShortDescriptionString(AbstractString value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_ShortDescriptionString(), value);
	}
	public void unsetShortDescriptionString() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_ShortDescriptionString());
	}
	public boolean isSetShortDescriptionString() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_ShortDescriptionString());
	}

	public boolean isExpert() {
		return flag(ePackageOCMDecorators().getClassDecorator_Expert());
	}
	public Boolean getExpert() {
		return (Boolean) refValue(ePackageOCMDecorators().getClassDecorator_Expert());
	}
	public void setExpert(Boolean value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_Expert(), value);
	}
	public void setExpert(boolean value) {
		setExpert(Boolean.valueOf(value));
	}
	public void unsetExpert() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_Expert());
	}
	public boolean isSetExpert() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_Expert());
	}

	public boolean isHidden() {
		return flag(ePackageOCMDecorators().getClassDecorator_Hidden());
	}
	public Boolean getHidden() {
		return (Boolean) refValue(ePackageOCMDecorators().getClassDecorator_Hidden());
	}
	public void setHidden(Boolean value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_Hidden(), value);
	}
	public void setHidden(boolean value) {
		setHidden(Boolean.valueOf(value));
	}
	public void unsetHidden() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_Hidden());
	}
	public boolean isSetHidden() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_Hidden());
	}

	public String getCustomizerClassname() {
		return (String) refValue(ePackageOCMDecorators().getClassDecorator_CustomizerClassname());
	}
	public void setCustomizerClassname(String value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_CustomizerClassname(), value);
	}
	public void unsetCustomizerClassname() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_CustomizerClassname());
	}
	public boolean isSetCustomizerClassname() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_CustomizerClassname());
	}

	public String getTreeViewClassname() {
		return (String) refValue(ePackageOCMDecorators().getClassDecorator_TreeViewClassname());
	}
	public void setTreeViewClassname(String value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_TreeViewClassname(), value);
	}
	public void unsetTreeViewClassname() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_TreeViewClassname());
	}
	public boolean isSetTreeViewClassname() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_TreeViewClassname());
	}

	public String getGraphViewClassname() {
		return (String) refValue(ePackageOCMDecorators().getClassDecorator_GraphViewClassname());
	}
	public void setGraphViewClassname(String value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_GraphViewClassname(), value);
	}
	public void unsetGraphViewClassname() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_GraphViewClassname());
	}
	public boolean isSetGraphViewClassname() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_GraphViewClassname());
	}

	public String getDefaultPalette() {
		return (String) refValue(ePackageOCMDecorators().getClassDecorator_DefaultPalette());
	}
	public void setDefaultPalette(String value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_DefaultPalette(), value);
	}
	public void unsetDefaultPalette() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_DefaultPalette());
	}
	public boolean isSetDefaultPalette() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_DefaultPalette());
	}

	public String getDefaultNodeClassname() {
		return (String) refValue(ePackageOCMDecorators().getClassDecorator_DefaultNodeClassname());
	}
	public void setDefaultNodeClassname(String value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_DefaultNodeClassname(), value);
	}
	public void unsetDefaultNodeClassname() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_DefaultNodeClassname());
	}
	public boolean isSetDefaultNodeClassname() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_DefaultNodeClassname());
	}

	public Graphic getGraphicColor16x16() {
		return (Graphic) refValue(ePackageOCMDecorators().getClassDecorator_GraphicColor16x16());
	}
	public void setGraphicColor16x16(Graphic value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_GraphicColor16x16(), value);
	}
	public void unsetGraphicColor16x16() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_GraphicColor16x16());
	}
	public boolean isSetGraphicColor16x16() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_GraphicColor16x16());
	}

	public Graphic getGraphicColor32x32() {
		return (Graphic) refValue(ePackageOCMDecorators().getClassDecorator_GraphicColor32x32());
	}
	public void setGraphicColor32x32(Graphic value) {
		refSetValue(ePackageOCMDecorators().getClassDecorator_GraphicColor32x32(), value);
	}
	public void unsetGraphicColor32x32() {
		refUnsetValue(ePackageOCMDecorators().getClassDecorator_GraphicColor32x32());
	}
	public boolean isSetGraphicColor32x32() {
		return refIsSet(ePackageOCMDecorators().getClassDecorator_GraphicColor32x32());
	}
}
