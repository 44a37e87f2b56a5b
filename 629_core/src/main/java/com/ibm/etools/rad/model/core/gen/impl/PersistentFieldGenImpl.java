/*
 * Stores two features of a persistent field, an enumerated access level and a single reference to
 * a field mapping, each paired with a flag that records whether it was explicitly set. Typed
 * getters and setters pass through the inherited reflective helpers, and the reflective ref*
 * methods dispatch on the feature's id within the PersistentField class, handing any other feature
 * to the superclass. The basic set and unset methods write the field and its flag directly and
 * return a notification. The other paths either publish such a notification or hand it to
 * inherited helpers. All metadata comes from the package registered under "core.xmi", so that
 * package must be registered before any accessor runs.
 */
package com.ibm.etools.rad.model.core.gen.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EnumerationException;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.RefEnum;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.Field;
import com.ibm.etools.rad.model.core.FieldMapping;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.PersistentFieldGen;
import com.ibm.etools.rad.model.core.impl.FieldImpl;

public abstract class PersistentFieldGenImpl extends FieldImpl implements PersistentFieldGen, Field {

	public static final String copyright = "(c) Copyright Sample Vendor 2003.";
	/**
	 * The access level literal is meaningful only while setAccessLevel is true; when the flag is
	 * false, the getters report the feature's model default instead.
	 */
	protected EEnumLiteral accessLevel = null;
	protected FieldMapping fieldMapping = null;
	/**
	 * The flags separate an explicit value from a default. refBasicSetValue sets them and
	 * refBasicUnsetValue clears them. The fieldMapping flag is also cleared when resolution
	 * returns null or the target is found deleted.
	 */
	protected boolean setAccessLevel = false;
	protected boolean setFieldMapping = false;

protected PersistentFieldGenImpl() {
	super();
}

/**
 * The meta object must be assigned before the delegates are initialised, because every later
 * feature-id lookup resolves against the PersistentField class. Returning this lets callers chain
 * the call.
 */
public RefObject initInstance() {
	refSetMetaObject(eClassPersistentField());
	initInstanceDelegates();

	return this;
}

public EClass eClassPersistentField() {
	return ((ModelPackage) RefRegister.getPackage("core.xmi")).getPersistentField();
}

public ModelPackage ePackageModel() {
	return (ModelPackage) RefRegister.getPackage("core.xmi");
}

/**
 * When the literal is unset, this returns the default value declared on the accessLevel feature
 * rather than the null field. An unset instance therefore still reports a literal whenever the
 * model declares a default.
 */
public EEnumLiteral getLiteralAccessLevel() {
	if (setAccessLevel) {
		return accessLevel;
	}
	else {
		return (EEnumLiteral) ((RefStructuralFeature)((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel()).refGetDefaultValue();
	}
}

public Integer getAccessLevel() {
	RefEnumLiteral _enum = this.getLiteralAccessLevel();
	if (_enum != null)
		return new Integer(_enum.intValue());
	else
		return null;
}

/**
 * A missing literal yields 0, so a caller cannot tell "no literal" from a literal whose int value
 * is 0.
 */
public int getValueAccessLevel() {
	RefEnumLiteral _enum = this.getLiteralAccessLevel();
	if (_enum != null)
		return _enum.intValue();
	else
		return 0;
}

public String getStringAccessLevel() {
	RefEnumLiteral _enum = this.getLiteralAccessLevel();
	if (_enum != null)
		return _enum.toString();
	else
		return null;
}

/**
 * Storing and notifying are delegated to the inherited enum-attribute helper, which receives the
 * current literal as the old value.
 */
public void setAccessLevel(EEnumLiteral newArg) throws EnumerationException {
	this.refSetValueForEnumAttribute(((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel(), accessLevel, newArg);
}

/**
 * The Integer is converted through the enum type of the accessLevel feature. A value with no
 * matching literal throws EnumerationException before anything changes, and a null argument fails
 * on intValue().
 */
public void setAccessLevel(Integer newArg) throws EnumerationException {
	RefEnum refEnum = (RefEnum)((RefStructuralFeature)((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel()).refType();
	EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newArg.intValue());
	if (literal == null)
		throw new EnumerationException();
	setAccessLevel(literal);
}

public void setAccessLevel(int newArg) throws EnumerationException {
	RefEnum refEnum = (RefEnum)((RefStructuralFeature)((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel()).refType();
	EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newArg);
	if (literal == null)
		throw new EnumerationException();
	setAccessLevel(literal);
}

/**
 * The lookup is by literal name; an unknown name throws EnumerationException and leaves the
 * current value untouched.
 */
public void setAccessLevel(String newArg) throws EnumerationException {
	RefEnum refEnum = (RefEnum)((RefStructuralFeature)((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel()).refType();
	EEnumLiteral literal = (EEnumLiteral) refEnum.refLiteralFor(newArg);
	if (literal == null)
		throw new EnumerationException();
	setAccessLevel(literal);
}

public void unsetAccessLevel() {
	// The basic unset clears the field and flag and builds a notification whose new value is the
	// model default; notify then publishes it.
	notify(refBasicUnsetValue(((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel()));
}
	
public  boolean isSetAccessLevel() { 
	return setAccessLevel;
}

/**
 * Each call replaces the stored reference with the result of resolving it as a proxy, so a lazily
 * loaded target is swapped in for the real object. If resolution returns null, the flag is cleared
 * as well. If resolution throws, the method returns null and leaves the field as it was.
 */
public FieldMapping getFieldMapping() {
try {
	if (fieldMapping == null) {
			return null;
		}
		else {
		    fieldMapping = (FieldMapping)((InternalProxy)fieldMapping).resolve(this, ((ModelPackageGen) ePackageModel()).getPersistentField_FieldMapping());
			if (fieldMapping == null) {
				setFieldMapping=false;
			}
			return fieldMapping;
		}
} catch (Exception ex) {
    return null;
    }
}

public void setFieldMapping(FieldMapping newArg) {
	// The single-valued reference helper receives the current mapping as the old value.
	this.refSetValueForSVReference(((ModelPackageGen) ePackageModel()).getPersistentField_FieldMapping(), fieldMapping, newArg);
}

public void unsetFieldMapping() {
	refUnsetValueForSVReference(((ModelPackageGen) ePackageModel()).getPersistentField_FieldMapping(), fieldMapping);
}
	
public  boolean isSetFieldMapping() { 
	return setFieldMapping;
}

// Feature ids within the PersistentField class: 0 = accessLevel, 1 = fieldMapping.
public Object refValue(RefStructuralFeature feature){
   Object value = null;
   EStructuralFeature eFeature;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      return super.refValue(feature);
   }
   // Id 0 is accessLevel and id 1 is fieldMapping; any other id belongs to an inherited feature.
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      // Going through the typed getters means an unset access level reports its default and a
      // field mapping proxy gets resolved.
      case 0 : value = getLiteralAccessLevel();
               break;
      case 1 : value = getFieldMapping();
               break;
      default: value = super.refValue(feature);                               
   }
   
   return value; 
}

/**
 * Unlike refValue, this returns the raw stored state: null for an unset access level rather than
 * the default, and the field mapping without resolving the proxy.
 */
public Object refBasicValue(RefStructuralFeature feature){
   Object value = null;
   EStructuralFeature eFeature;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      return super.refBasicValue(feature);
   }
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      case 0 : if (setAccessLevel) {
      		        value = accessLevel;
      				}
      				else value = null;
               break;
      case 1 : if (setFieldMapping && fieldMapping != null) {
                     // A deleted target is dropped and its flag cleared, so the value comes back
                     // null and refIsSet then reports false for this feature.
                     if (((InternalProxy)fieldMapping).refIsDeleted()) {
                     	fieldMapping = null;
                     	setFieldMapping = false;
                      }                            
						value = fieldMapping;
					}
					else value = null;
               break;
      default: value = super.refBasicValue(feature);                               
   }
   
   return value; 
}

/**
 * Answers from the explicit flags, so a feature that only carries its model default counts as
 * unset.
 */
public boolean refIsSet(RefStructuralFeature feature){
   Object value = null;
   EStructuralFeature eFeature;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      return super.refIsSet(feature);
   }
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      case 0 : return isSetAccessLevel();
      case 1 : return isSetFieldMapping();
      default: return super.refIsSet(feature);                               
   }
}

public void refSetValue(RefStructuralFeature feature, Object value){
   EStructuralFeature eFeature = null;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      super.refSetValue(feature,value);
   }
   
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      case 0 : setAccessLevel((EEnumLiteral)value);
               return;
      case 1 : setFieldMapping((FieldMapping)value);
               return;
      default: super.refSetValue(feature, value);                               
   }
}

// Notification type 1 marks a set, 2 an unset.
public Notification refBasicSetValue(RefStructuralFeature feature, Object newValue){
   EStructuralFeature eFeature = null;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      return super.refBasicSetValue(feature,newValue);
   }
   
   Object oldValue = null;
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      // The old value is captured before overwriting so the notification carries both values. The
      // flag becomes true even when newValue is null, so an explicit null still counts as set.
      case 0 :  oldValue = this.accessLevel;
      		    this.accessLevel = (EEnumLiteral) newValue;
                setAccessLevel = true;
                // The notification source is refDelegateOwner() rather than this.
                return new NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 1, 
                                           ((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel(),
                                           oldValue, newValue);
      case 1 :  oldValue = this.fieldMapping;
      		    this.fieldMapping = (FieldMapping) newValue;
                setFieldMapping = true;
                return new NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 1, 
                                           ((ModelPackageGen) ePackageModel()).getPersistentField_FieldMapping(),
                                           oldValue, newValue);
      default: return super.refBasicSetValue(feature,newValue);    
   }
}

public void refUnsetValue(RefStructuralFeature feature){
   EStructuralFeature eFeature = null;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      super.refUnsetValue(feature);
   }
   
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      case 0 : unsetAccessLevel();
               return;
      case 1 : unsetFieldMapping();
               return;
      default: super.refUnsetValue(feature);                               
   }
}

public Notification refBasicUnsetValue(RefStructuralFeature feature){
   Object value = null;
   EStructuralFeature eFeature;
   try {
      eFeature = (EStructuralFeature) feature;
   } catch (ClassCastException _x) {
      return super.refBasicUnsetValue(feature);
   }
   switch (((InternalEClassifier)eClassPersistentField()).getEFeatureId(eFeature)) {
      case 0 :
          {
               Object oldValue = this.accessLevel;
               this.accessLevel = null;
               setAccessLevel = false;
               
            // The new value is read after the flag is cleared, so getLiteralAccessLevel yields the
            // model default. For example, unsetting a stored literal L reports the change as L to
            // default.
            return new NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 2, 
                                                      ((ModelPackageGen) ePackageModel()).getPersistentField_AccessLevel(),
                                                      oldValue, getLiteralAccessLevel());
         }          
                                 
      case 1 : 
          {
               Object oldValue = this.fieldMapping;
               this.fieldMapping = null;
               setFieldMapping = false;
               
            // The new value is null because this reference has no default to fall back to.
            return new NotificationImpl(((RefObjectImpl)this).refDelegateOwner(), 2, 
                                                      ((ModelPackageGen) ePackageModel()).getPersistentField_FieldMapping(),
                                                      oldValue, null);
         }          
                                 
      default: return super.refBasicUnsetValue(feature);                               
   }
}

/**
 * Only accessLevel is printed; fieldMapping never appears. With accessLevel set to literal L the
 * result is super.toString() + " (accessLevel: L)", and when it is unset the superclass text is
 * returned unchanged.
 */
public String toString() {
		String result = "("; //$NON-NLS-1$
		boolean allUnset = true;
		boolean first = true;
		if (isSetAccessLevel()) {
			// first is still true at this point, so no leading comma is ever added.
			if (!first) result += ", "; //$NON-NLS-1$
			result += "accessLevel: "; //$NON-NLS-1$
			result += accessLevel;
			allUnset = false;
			first = false;
		}
		result += ")"; //$NON-NLS-1$
		
		if (!allUnset){
			String oldResult = super.toString() + " "; //$NON-NLS-1$
			return oldResult + result;
		}
		else
		return super.toString();
}
}
