package com.ibm.etools.ocm.ocmpalette.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EOperation;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.emf.palette.AbstractToolEntry;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;
import com.ibm.etools.gef.emf.palette.impl.MOFCreationToolEntryImpl;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.ocm.ocmpalette.FunctionCreationEntry;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;
import com.ibm.etools.ocm.ui.model.FunctionCreationFactory;
import com.ibm.etools.ocm.ui.model.OCMModelConstants;

/**
 * Implements the FunctionCreationEntry interface See documentation on it.
 * 
 */
public class FunctionCreationEntryImpl
  extends MOFCreationToolEntryImpl
  implements FunctionCreationEntry,
             MOFCreationToolEntry,
             AbstractToolEntry
{
  /**
   * The copyright string
   */
  public static final String copyright = "(c) Copyright IBM Corporation 2002."; //$NON-NLS-1$
  /**
   * @generated This field/method will be replaced during code generation.
   */
  protected EOperation invokes = null;
  /**
   * @generated This field/method will be replaced during code generation.
   */
  protected boolean setInvokes = false;

protected FunctionCreationEntryImpl () {
	super();
	setCreationClass(OCMModelConstants.getOCMPackage().getFunction());
}
public RefObject initInstance() {
	this.refSetMetaObject(eClassFunctionCreationEntry());
	this.initInstanceDelegates();
	return this;
}
public EClass eClassFunctionCreationEntry() { // Begin of generated methods
	return ePackageOCMPalette().getFunctionCreationEntry();
}
public OCMPalettePackage ePackageOCMPalette() {
	return (OCMPalettePackage)RefRegister.getPackage("OCMPalette.xmi"); //$NON-NLS-1$
}
public EOperation getInvokes() {
	try {
		if (invokes == null) {
			return null;
		}
		else {
			invokes = (EOperation)((InternalProxy)invokes).resolve(this, ePackageOCMPalette().getFunctionCreationEntry_Invokes());
			if (invokes == null) {
				this.setInvokes = false;
			}
			return invokes;
		}
	}
	catch (Exception e) {
		return null;
	}
}
public void setInvokes(EOperation newInvokes) {
	this.refSetValueForSimpleSF(ePackageOCMPalette().getFunctionCreationEntry_Invokes(), this.invokes, newInvokes);
}
public void unsetInvokes() {
	this.refUnsetValueForSimpleSF(ePackageOCMPalette().getFunctionCreationEntry_Invokes());
}
public boolean isSetInvokes() {
	return setInvokes;
}
public Object refValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature;
	Object result = null;
	try {
		feature = (EStructuralFeature)refFeature;
	} catch (ClassCastException e) {
		return super.refValue(refFeature);
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			result = getInvokes();
		break;
		default:
			result =  super.refValue(refFeature);
		break;
	}
	return (Object)result;
}
public Object refBasicValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature;
	Object result = null;
	try {
		feature = (EStructuralFeature)refFeature;
	}
	catch (ClassCastException e) {
		return super.refBasicValue(refFeature);
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			if (setInvokes && invokes != null) {
				if (((InternalProxy)invokes).refIsDeleted()) {
					invokes = null;
					setInvokes = false;
				}
				result = invokes;
			}
		break;
		default:
			result =  super.refBasicValue(refFeature);
		break;
	}
	return (Object)result;
}
public boolean refIsSet(RefStructuralFeature refFeature) {
	EStructuralFeature feature;
	Object result = null;
	try {
		feature = (EStructuralFeature)refFeature;
	}
	catch (ClassCastException e) {
		return super.refIsSet(refFeature);
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			result = isSetInvokes() ? Boolean.TRUE : Boolean.FALSE;
		break;
		default:
			result =  super.refIsSet(refFeature) ? Boolean.TRUE : Boolean.FALSE;
		break;
	}
	return ((Boolean)result).booleanValue();
}
public void refSetValue(RefStructuralFeature refFeature, Object newValue) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature;
	} catch (ClassCastException e) {
		super.refSetValue(refFeature, newValue);
		return;
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			setInvokes((EOperation)newValue);
		break;
		default:
			super.refSetValue(refFeature, newValue);
		break;
	}
}
public Notification refBasicSetValue(RefStructuralFeature refFeature, Object newValue) {
	EStructuralFeature feature;
	Object result = null;
	try {
		feature = (EStructuralFeature)refFeature;
	} catch (ClassCastException e) {
		return super.refBasicSetValue(refFeature, newValue);
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			EOperation oldinvokes = invokes;
			invokes = ((EOperation)newValue);
			setInvokes = true;
			result =  new NotificationImpl(this.refDelegateOwner(), 1, ePackageOCMPalette().getFunctionCreationEntry_Invokes(), oldinvokes, newValue);
		break;
		default:
			result =  super.refBasicSetValue(refFeature, newValue);
		break;
	}
	return (Notification)result;
}
public void refUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature = null;
	try {
		feature = (EStructuralFeature)refFeature;
	} catch (ClassCastException e) {
		super.refUnsetValue(refFeature);
		return;
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			unsetInvokes();
		break;
		default:
			super.refUnsetValue(refFeature);
		break;
	}
}
public Notification refBasicUnsetValue(RefStructuralFeature refFeature) {
	EStructuralFeature feature;
	Object result = null;
	try {
		feature = (EStructuralFeature)refFeature;
	} catch (ClassCastException e) {
		return super.refBasicUnsetValue(refFeature);
	}
	switch (((InternalEClassifier)eClassFunctionCreationEntry()).getEFeatureId(feature)) {
		case 0:
			EOperation oldinvokes = invokes;
			invokes = null;
			setInvokes = false;
			result =  new NotificationImpl(this.refDelegateOwner(), 2, ePackageOCMPalette().getFunctionCreationEntry_Invokes(), oldinvokes, null);
		break;
		default:
			result =  super.refBasicUnsetValue(refFeature);
		break;
	}
	return (Notification)result;
}
// End of generated methods

	protected CreateRequest.Factory getNewFactory() {
		return new FunctionCreationFactory(this.getCreationClass(), this.getInvokes());
	}
}
