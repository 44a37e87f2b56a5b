package com.ibm.etools.rad.model.visual.gen.impl;

import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.rad.model.visual.gen.VisualPackageGen;
import com.ibm.etools.rad.model.visual.gen.VisualPartGen;

/**
 * This class is generated. It should not be edited directly, as changes made will be lost.
 */
public abstract class VisualPartGenImpl extends com.ibm.etools.emf.ref.impl.RefObjectImpl implements VisualPartGen,com.ibm.etools.emf.ref.RefObject {

protected VisualPartGenImpl() {
}

public static final String copyright = "(c) Copyright IBM Corporation 2002.";

public com.ibm.etools.emf.ref.RefObject initInstance() {
	// The metaobject must be attached before delegates are initialised, since feature lookups rely
	// on it.
	refSetMetaObject(eClassVisualPart());
	initInstanceDelegates();
	return this;																				
}     
									  


/**
 * Return the  VisualPart metaobject.
 * generated 
 */
public com.ibm.etools.emf.ecore.EClass eClassVisualPart() {
  // The package is looked up by its registered key on every call; the cast fails if something else
  // is registered under that key.
  return ((com.ibm.etools.rad.model.visual.VisualPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("visual.xmi")).getVisualPart();
}

/**
 * Return the Visual package.
 * generated 
 */
public com.ibm.etools.rad.model.visual.VisualPackage ePackageVisual() {
  return (com.ibm.etools.rad.model.visual.VisualPackage)com.ibm.etools.emf.ref.RefRegister.getPackage("visual.xmi");
}

/**
 * relativePath.
 */
protected String relativePath = null;
protected boolean setRelativePath = false;

/**
 * Get the value of relativePath.
 * @return java.lang.String
 * generated 
 */
public String getRelativePath() {
	// While unset, the value comes from the model default rather than the field, so a stored null
	// is returned only after an explicit set.
	if (setRelativePath)
		return relativePath;
	else
		return (String)((com.ibm.etools.emf.ref.RefStructuralFeature)(((VisualPackageGen)ePackageVisual()).getVisualPart_RelativePath())).refGetDefaultValue();
	
}

/**
 * reflectively set the value of relativePath.
 * generated 
 */
public void setRelativePath(String newValue) {
           // Passing the current field lets the superclass compare old and new values for the
           // change notification.
           refSetValueForSimpleSF(
		    ((VisualPackageGen)ePackageVisual()).getVisualPart_RelativePath(),
		    relativePath,
			newValue);
}

/**
 * reflectively unset the value of relativePath.
 * generated 
 */
public void unsetRelativePath() {
		//If the attribute is unset it's best to fire a notification
		notify(refBasicUnsetValue(((VisualPackageGen)ePackageVisual()).getVisualPart_RelativePath()));

}

/**
 * check for existence of relativePath.
 * generated 
 */
public boolean isSetRelativePath() {
	return setRelativePath;
}
/**
 * absolutePath.
 */
protected String absolutePath = null;
protected boolean setAbsolutePath = false;

/**
 * Get the value of absolutePath.
 * @return java.lang.String
 * generated 
 */
public String getAbsolutePath() {
	if (setAbsolutePath)
		return absolutePath;
	else
		return (String)((com.ibm.etools.emf.ref.RefStructuralFeature)(((VisualPackageGen)ePackageVisual()).getVisualPart_AbsolutePath())).refGetDefaultValue();
	
}

/**
 * reflectively set the value of absolutePath.
 * generated 
 */
public void setAbsolutePath(String newValue) {
           refSetValueForSimpleSF(
		    ((VisualPackageGen)ePackageVisual()).getVisualPart_AbsolutePath(),
		    absolutePath,
			newValue);
}

/**
 * reflectively unset the value of absolutePath.
 * generated 
 */
public void unsetAbsolutePath() {
		//If the attribute is unset it's best to fire a notification
		notify(refBasicUnsetValue(((VisualPackageGen)ePackageVisual()).getVisualPart_AbsolutePath()));

}

/**
 * check for existence of absolutePath.
 * generated 
 */
public boolean isSetAbsolutePath() {
	return setAbsolutePath;
}
/**
 * name.
 */
protected String name = null;
protected boolean setName = false;

/**
 * Get the value of name.
 * @return java.lang.String
 * generated 
 */
public String getName() {
	if (setName)
		return name;
	else
		return (String)((com.ibm.etools.emf.ref.RefStructuralFeature)(((VisualPackageGen)ePackageVisual()).getVisualPart_Name())).refGetDefaultValue();
	
}

/**
 * reflectively set the value of name.
 * generated 
 */
public void setName(String newValue) {
           refSetValueForSimpleSF(
		    ((VisualPackageGen)ePackageVisual()).getVisualPart_Name(),
		    name,
			newValue);
}

/**
 * reflectively unset the value of name.
 * generated 
 */
public void unsetName() {
		//If the attribute is unset it's best to fire a notification
		notify(refBasicUnsetValue(((VisualPackageGen)ePackageVisual()).getVisualPart_Name()));

}

/**
 * check for existence of name.
 * generated 
 */
public boolean isSetName() {
	return setName;
}
/**
 * RADBase.
 */
protected com.ibm.etools.rad.model.core.RADBase radBase = null;
protected boolean setRADBase = false;

/**
 * Get the value of RADBase.
 * @return com.ibm.etools.rad.model.core.RADBase
 * generated 
 */
public com.ibm.etools.rad.model.core.RADBase getRADBase() {

	//Load the object from resource if necessary
	try {
		if (radBase == null) {
			return null;
		}
		// A non-null radBase may still be a proxy; resolve swaps it for the loaded object, and the
		// result is stored back so later calls skip resolving.
		radBase = (com.ibm.etools.rad.model.core.RADBase) ((com.ibm.etools.emf.ref.InternalProxy) radBase).resolve(this,((VisualPackageGen)ePackageVisual()).getVisualPart_RADBase());
		// A null result means the referenced resource could not be loaded, so the feature is
		// reported as not set while the field stays null.
		if (radBase == null) {
			setRADBase = false; // the resource is not available. 
		}
		return radBase;
	} catch (Exception e) {
		return null;
	}

}

/**
 * reflectively set the value of RADBase.
 * generated 
 */
public void setRADBase(com.ibm.etools.rad.model.core.RADBase newValue) {
           refSetValueForSimpleSF(
		    ((VisualPackageGen)ePackageVisual()).getVisualPart_RADBase(),
		    radBase,
			newValue);
}

/**
 * reflectively unset the value of RADBase.
 * generated 
 */
public void unsetRADBase() {
		// RADBase is unset through the superclass helper instead of calling notify directly like
		// the attributes.
		refUnsetValueForSimpleSF(((VisualPackageGen)ePackageVisual()).getVisualPart_RADBase());

}

/**
 * check for existence of RADBase.
 * generated 
 */
public boolean isSetRADBase() {
	return setRADBase;
}




public Object refValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	return super.refValue(feature);
 }
Object value = null;
// Feature ids 0 to 3 follow the order of the features in the VisualPart metaobject; reordering the
// model changes which case runs.
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	case 0: // relativePath
		return getRelativePath();
													
	case 1: // absolutePath
		return getAbsolutePath();
													
	case 2: // name
		return getName();
													
	case 3: // RADBase
		value = getRADBase();

		return value;
													
	default:
		return super.refValue(feature);
		}
							   
}

public Object refBasicValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	return super.refBasicValue(feature);
 }
Object value = null;
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	case 0: // relativePath
		return (setRelativePath) ? this.relativePath : null;
									
	case 1: // absolutePath
		return (setAbsolutePath) ? this.absolutePath : null;
									
	case 2: // name
		return (setName) ? this.name : null;
									
	case 3: // RADBase
		// Unlike getRADBase, this never resolves the proxy; it returns the stored object as is, or
		// null when unset.
		if (this.setRADBase == false || this.radBase == null) {
			return null;
		}
		else {
			// This should be a single (non-collection) reference.
			if (((com.ibm.etools.emf.ref.InternalProxy) this.radBase).refIsDeleted() == true) {
				this.radBase = null;
				this.setRADBase = false;
				return null;
			} else {
				return this.radBase;
			}
		}
									
	default:
		return super.refBasicValue(feature);
		}
}

public boolean refIsSet(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	return super.refIsSet(feature);
 }
Object value = null;
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	case 0: // relativePath
		return isSetRelativePath();
										
	case 1: // absolutePath
		return isSetAbsolutePath();
										
	case 2: // name
		return isSetName();
										
	case 3: // RADBase
		return isSetRADBase();
										
	default:
		return super.refIsSet(feature);
		}
							   
}

public void refSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object value) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	// There is no return after the superclass call, so the switch below still runs, with a null
 	// eFeature.
 	super.refSetValue(feature, value);
 }
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	case 0: // relativePath
			
		setRelativePath((String)value);
														
	break;
					
	case 1: // absolutePath
			
		setAbsolutePath((String)value);
														
	break;
					
	case 2: // name
			
		setName((String)value);
														
	break;
					
	case 3: // RADBase
			
		setRADBase((com.ibm.etools.rad.model.core.RADBase)value);
																
	break;
	default:
		super.refSetValue(feature, value);

	}
}

public Notification refBasicSetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature, Object value) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	return super.refBasicSetValue(feature, value);
 }
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	// Setting always marks the attribute as set, even when value is null, so a set null differs
	// from an unset attribute.
	case 0: { // relativePath
		String oldValue = this.relativePath;
		this.relativePath = (String)value;
		this.setRelativePath = true;
		
		// The notification is built but not sent; sending it is left to the caller.
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			1, // set
			((VisualPackageGen)ePackageVisual()).getVisualPart_RelativePath(),
			oldValue,
			value);
	}
										
	case 1: { // absolutePath
		String oldValue = this.absolutePath;
		this.absolutePath = (String)value;
		this.setAbsolutePath = true;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			1, // set
			((VisualPackageGen)ePackageVisual()).getVisualPart_AbsolutePath(),
			oldValue,
			value);
	}
										
	case 2: { // name
		String oldValue = this.name;
		this.name = (String)value;
		this.setName = true;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			1, // set
			((VisualPackageGen)ePackageVisual()).getVisualPart_Name(),
			oldValue,
			value);
	}
										
	case 3: { // RADBase
		com.ibm.etools.rad.model.core.RADBase oldValue = this.radBase;
		this.radBase = (com.ibm.etools.rad.model.core.RADBase)value;
		this.setRADBase = true;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			1, // set
			((VisualPackageGen)ePackageVisual()).getVisualPart_RADBase(),
			oldValue,
			value);
	}
										
	default:
		return super.refBasicSetValue(feature, value);
		}
}

public void refUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	// As in refSetValue, execution continues into the switch after the superclass call.
 	super.refUnsetValue(feature);
 }
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	case 0: // relativePath
												  unsetRelativePath();												
	break;
					
	case 1: // absolutePath
												  unsetAbsolutePath();												
	break;
					
	case 2: // name
												  unsetName();												
	break;
					
	case 3: // RADBase
												  unsetRADBase();												
										break;
	default:
		super.refUnsetValue(feature);

	}
}

public Notification refBasicUnsetValue(com.ibm.etools.emf.ref.RefStructuralFeature feature) {
EStructuralFeature eFeature = null;
try {
	eFeature = (EStructuralFeature)feature;
}
catch (ClassCastException c) {
 	return super.refBasicUnsetValue(feature);
 }
Object value = null;
switch (((InternalEClassifier)eClassVisualPart()).getEFeatureId(eFeature)) {
			
	// The new value in the notification is the getter result, which after unsetting is the model
	// default, not null.
	case 0: { // relativePath
		String oldValue = this.relativePath;
		this.relativePath = null;
		this.setRelativePath = false;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			2, // unset
			((VisualPackageGen)ePackageVisual()).getVisualPart_RelativePath(),
			oldValue,
			getRelativePath());
	}
										
	case 1: { // absolutePath
		String oldValue = this.absolutePath;
		this.absolutePath = null;
		this.setAbsolutePath = false;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			2, // unset
			((VisualPackageGen)ePackageVisual()).getVisualPart_AbsolutePath(),
			oldValue,
			getAbsolutePath());
	}
										
	case 2: { // name
		String oldValue = this.name;
		this.name = null;
		this.setName = false;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			2, // unset
			((VisualPackageGen)ePackageVisual()).getVisualPart_Name(),
			oldValue,
			getName());
	}
										
	// For RADBase the new value is always null, since it has no default lookup.
	case 3: { // RADBase
		com.ibm.etools.rad.model.core.RADBase oldValue = this.radBase;
		this.radBase = null;
		this.setRADBase = false;
		
		return new com.ibm.etools.emf.notify.impl.NotificationImpl(
			refDelegateOwner(),
			2, // unset
			((VisualPackageGen)ePackageVisual()).getVisualPart_RADBase(),
			oldValue,
			null);
	}
										
	default:
		return super.refBasicUnsetValue(feature);
		}
}

/**
 * When we want a toString that prints only those Attributes that
 * are set. This method is similar to the supers toString method.
 * generated locally 
 */
public String toString() {
	String superString = "(";
	
	boolean firstOut = true;
	// Stays true while no attribute is set; then only the superclass text is returned, without the
	// parenthesised list.
	boolean partiallyLoaded = true;
	if (isSetRelativePath()) {
		// The separator is added only before the second and later entries, e.g. "(relativePath: a,
		// name: b)".
		if (firstOut == false) {
			superString += ", ";
		}
		superString += "relativePath: " + relativePath;
		firstOut = false;
		partiallyLoaded = false;
	}
	if (isSetAbsolutePath()) {
		if (firstOut == false) {
			superString += ", ";
		}
		superString += "absolutePath: " + absolutePath;
		firstOut = false;
		partiallyLoaded = false;
	}
	if (isSetName()) {
		if (firstOut == false) {
			superString += ", ";
		}
		superString += "name: " + name;
		firstOut = false;
		partiallyLoaded = false;
	}
	
	superString += ")";
	if (partiallyLoaded == false) {
		// RADBase is never listed, even when set.
		return super.toString() + " " + superString;
	}
	else {
		return super.toString();
	}
}



}
