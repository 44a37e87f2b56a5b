/*
 * Holds two single-valued references of a DataReference model object, one to a CoreTypeVariable
 * and one to another DataReference, each paired with a flag that records whether it has been set.
 * The public getters resolve the stored object as a proxy. Setters and unsetters go through
 * RADBaseImpl's simple-feature helpers. The reflective methods switch on the feature id, 0 for the
 * type variable and 1 for the reference, and pass other ids to the superclass. refBasicSetValue
 * and refBasicUnsetValue change the fields and flags directly and return a notification holding
 * the old and new values.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.DataReference;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.DataReferenceGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

public abstract class DataReferenceGenImpl
  
     extends RADBaseImpl 

  implements DataReferenceGen, RADBase
{
    public static final String copyright = "(c) Copyright Example Vendor 2003.";

	 /**
	  * The stored object may still be a proxy; the getter overwrites it with the resolved result,
	  * while refBasicValue returns it as stored.
	  */
	 protected CoreTypeVariable coreTypeVariable = null;
	 protected DataReference dataReference = null;
	 /**
	  * The flags are kept apart from the values: refBasicSetValue sets a flag even when the new
	  * value is null, so refIsSet can report true while the getter returns null.
	  */
	 protected boolean setCoreTypeVariable = false;
	 protected boolean setDataReference = false;


 

  protected DataReferenceGenImpl()
  {
    super();
  }

  public RefObject initInstance()
  {

    refSetMetaObject(eClassDataReference());
    initInstanceDelegates();
    return this;
  }

  public EClass eClassDataReference()
  {
    return ((ModelPackage) RefRegister.getPackage("core.xmi")).getDataReference();
  }

  public ModelPackage ePackageModel()
  {
	  return (ModelPackage) RefRegister.getPackage("core.xmi");
  }

  public CoreTypeVariable getCoreTypeVariable()
  {
 try {

	if (coreTypeVariable == null) {
		return null;
	}
	
	// The stored object is cast to InternalProxy and resolved against this owner and feature; the
	// result replaces the field, so later reads start from the resolved value.
	coreTypeVariable = (CoreTypeVariable) ((InternalProxy)coreTypeVariable).resolve(this, ((ModelPackageGen)ePackageModel()).getDataReference_CoreTypeVariable());
	// A resolution that yields null leaves the field null and clears the flag, so
	// isSetCoreTypeVariable then reports false.
	if (coreTypeVariable == null) {
		setCoreTypeVariable = false;
	}

	return coreTypeVariable;

	} catch (Exception e) {
		return null;
	}
}

  public void setCoreTypeVariable(CoreTypeVariable newValue)
  {
	   // The current field is passed as the old value; how the change is applied is left to
	   // refSetValueForSimpleSF.
	   refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataReference_CoreTypeVariable(), coreTypeVariable, newValue);
  }

  public void unsetCoreTypeVariable()
  {
   refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataReference_CoreTypeVariable());
 }

  public boolean isSetCoreTypeVariable()
  {
	  return setCoreTypeVariable;
  }

  public DataReference getDataReference()
  {
 try {

	if (dataReference == null) {
		return null;
	}
	
	// Same resolve-and-store steps as getCoreTypeVariable, for the DataReference_DataReference
	// feature; a null result clears setDataReference.
	dataReference = (DataReference) ((InternalProxy)dataReference).resolve(this, ((ModelPackageGen)ePackageModel()).getDataReference_DataReference());
	if (dataReference == null) {
		setDataReference = false;
	}

	return dataReference;

	} catch (Exception e) {
		return null;
	}
}

  public void setDataReference(DataReference newValue)
  {
	   refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataReference_DataReference(), dataReference, newValue);
  }

  public void unsetDataReference()
  {
   refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getDataReference_DataReference());
 }

  public boolean isSetDataReference()
  {
	  return setDataReference;
  }

public Object refValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refValue(sf);
}

// Reflective reads use the public getters, so ids 0 and 1 come back resolved, or null on failure.
switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
	case 0:
		return getCoreTypeVariable();
	case 1:
		return getDataReference();
	default:
		return super.refValue(sf);
}

}


public Object refBasicValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refBasicValue(sf);
}

switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
	case 0:
			// Unlike the getter, this returns the stored object without resolving it, and only
			// while the flag is set; a non-null field with the flag false reads as null.
			if (setCoreTypeVariable && coreTypeVariable != null) {
				// A referenced object that reports itself deleted is dropped: field and flag are
				// cleared, and the now-null field is what gets returned.
				if (((InternalProxy) coreTypeVariable).refIsDeleted()) {
					coreTypeVariable = null;
					setCoreTypeVariable = false;
				}
			  return coreTypeVariable;
			} else {
				return null;
			}
	case 1:
			if (setDataReference && dataReference != null) {
				if (((InternalProxy) dataReference).refIsDeleted()) {
					dataReference = null;
					setDataReference = false;
				}
			  return dataReference;
			} else {
				return null;
			}
	default:
		return super.refBasicValue(sf);
}

}


public boolean refIsSet(RefStructuralFeature sf) {

	Object value = null;
	EStructuralFeature esf;
	
	try {
		esf = (EStructuralFeature) sf;
	 } catch (ClassCastException cce) {
		return super.refIsSet(sf);
	}		
	
	// Answers from the set flags, not from whether the value is null.
	switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
			case 0:
			   return isSetCoreTypeVariable();
			case 1:
			   return isSetDataReference();
		default:
			return super.refIsSet(sf);
	}

}


public void refSetValue(RefStructuralFeature sf, Object newValue) {

	EStructuralFeature esf = null;
	
	try {
		esf = (EStructuralFeature) sf;
	 } catch (ClassCastException cce) {
	 	super.refSetValue(sf, newValue);
	}		
	
	// newValue is cast to the feature's type before the setter runs, so a value of the wrong class
	// throws ClassCastException here and is not stored.
	switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
		case 0:
			setCoreTypeVariable((CoreTypeVariable) newValue);
			break;
		case 1:
			setDataReference((DataReference) newValue);
			break;
	default:
		super.refSetValue(sf, newValue);
	}

}


public Notification refBasicSetValue(RefStructuralFeature sf, Object newValue) {

Object value = null;
EStructuralFeature esf;
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refBasicSetValue(sf, newValue);
}

switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
		case 0:
			CoreTypeVariable oldCoreTypeVariable = coreTypeVariable;
			coreTypeVariable = (CoreTypeVariable) newValue;
			// The flag goes true even for a null value: refBasicSetValue with id 0 and null leaves
			// coreTypeVariable null, refIsSet true and refBasicValue returning null.
			setCoreTypeVariable = true;
			// The notification is built and returned here, not sent; it carries the delegate
			// owner, the feature, the previous field value and newValue.
			Notification newCoreTypeVariableNotification = new NotificationImpl(
					this.refDelegateOwner(),
					1,
					((ModelPackageGen)ePackageModel()).getDataReference_CoreTypeVariable(), 
					oldCoreTypeVariable,
					newValue);
			return newCoreTypeVariableNotification;
		case 1:
			DataReference oldDataReference = dataReference;
			dataReference = (DataReference) newValue;
			setDataReference = true;
			Notification newDataReferenceNotification = new NotificationImpl(
					this.refDelegateOwner(),
					1,
					((ModelPackageGen)ePackageModel()).getDataReference_DataReference(), 
					oldDataReference,
					newValue);
			return newDataReferenceNotification;
	default:
		return super.refBasicSetValue(sf, newValue);
}

}


public void refUnsetValue(RefStructuralFeature sf) {

	EStructuralFeature esf = null;
	
	try {
		esf = (EStructuralFeature) sf;
	 } catch (ClassCastException cce) {
	 	super.refUnsetValue(sf);
	}		
	
	// Ids 0 and 1 go to the unset methods, which hand the feature to refUnsetValueForSimpleSF.
	switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
			case 0:
				unsetCoreTypeVariable();
				break;
			case 1:
				unsetDataReference();
				break;
		default:
		super.refUnsetValue(sf);
	}

}


public Notification refBasicUnsetValue(RefStructuralFeature sf) {

Object value = null;
EStructuralFeature esf;
try {
	esf = (EStructuralFeature) sf;
} catch (ClassCastException  cce) {
	return super.refBasicUnsetValue(sf);
}

switch (((InternalEClassifier) eClassDataReference()).getEFeatureId(esf)) {
		case 0:
			CoreTypeVariable oldCoreTypeVariable = coreTypeVariable;
			coreTypeVariable = null;
			// Clearing both the value and the flag returns the feature to its initial state, so
			// isSetCoreTypeVariable reports false afterwards.
			setCoreTypeVariable = false;
			// The returned notification keeps the previous value as the old value and null as the
			// new value.
			Notification newCoreTypeVariableNotification = new NotificationImpl(
					this.refDelegateOwner(),
					2,
					((ModelPackageGen)ePackageModel()).getDataReference_CoreTypeVariable(), 
					oldCoreTypeVariable,
					null);
			return newCoreTypeVariableNotification;
		case 1:
			DataReference oldDataReference = dataReference;
			dataReference = null;
			setDataReference = false;
			Notification newDataReferenceNotification = new NotificationImpl(
					this.refDelegateOwner(),
					2,
					((ModelPackageGen)ePackageModel()).getDataReference_DataReference(), 
					oldDataReference,
					null);
			return newDataReferenceNotification;
	default:
		return super.refBasicUnsetValue(sf);
}

}



}
