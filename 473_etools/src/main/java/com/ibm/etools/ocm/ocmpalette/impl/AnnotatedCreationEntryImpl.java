/*
 * Implements a palette tool entry that holds three features: an annotation name, an annotation
 * class and a reference to another creation tool entry. It uses that entry to build a tool whose
 * factory is wrapped with annotation data. Each feature keeps a value field plus a set flag. The
 * typed getters fall back to the model default (name, entry) or null (class), and they resolve
 * proxies for the two references. The reflective ref* methods dispatch by feature id to those
 * getters, setters and unsetters, or edit the fields directly, and pass any other feature to the
 * superclass. getTool installs an AnnotationCreationFactory on the referenced entry, takes that
 * entry's tool, then clears the entry's factory.
 */
package com.ibm.etools.ocm.ocmpalette.impl;

import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.InternalProxy;
import com.ibm.etools.emf.ref.Internals;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.ref.RefStructuralFeature;
import com.ibm.etools.gef.Tool;
import com.ibm.etools.gef.emf.palette.AbstractToolEntry;
import com.ibm.etools.gef.emf.palette.MOFCreationToolEntry;
import com.ibm.etools.gef.emf.palette.impl.AbstractToolEntryImpl;
import com.ibm.etools.gef.palette.PaletteToolEntry;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.ocm.ocmpalette.AnnotatedCreationEntry;
import com.ibm.etools.ocm.ocmpalette.OCMPalettePackage;
import com.ibm.etools.ocm.ui.model.AnnotationCreationFactory;

/**
 *<code>AnnotatedCreationEntry</code> whose tool creates an object through its
 * object creation entry, wrapping that entry's factory in an
 * <code>AnnotationCreationFactory</code> built from the annotation class and name.
 */
public class AnnotatedCreationEntryImpl
extends AbstractToolEntryImpl
implements AnnotatedCreationEntry, AbstractToolEntry {
	public static final String copyright = "(c) Copyright Sample Company 2002."; //$NON-NLS-1$
	
	/**
	 * Values of the three features, each paired with a set flag below, so an explicitly assigned
	 * null is kept apart from a value that was never assigned.
	 */
	protected String annotationName = null;
	protected MOFCreationToolEntry objectCreationEntry = null;
	protected EClassifier annotationClass = null;
	//Whether each feature has been explicitly set
	protected boolean setAnnotationName = false;
	protected boolean setObjectCreationEntry = false;
	protected boolean setAnnotationClass = false;
	
	protected AnnotatedCreationEntryImpl() {
		super();
	}
	/**
	 * Binds this instance to the AnnotatedCreationEntry metaclass from the registered package,
	 * initialises its delegates and returns itself so creation can be chained.
	 */
	public com.ibm.etools.emf.ref.RefObject initInstance() {
		refSetMetaObject(eClassAnnotatedCreationEntry());
		initInstanceDelegates();
		return this;
	}
	/**
	 * Accessor methods
	 */
	public EClass eClassAnnotatedCreationEntry() {
		// Looks the package up by its registered key on every call; the result is not cached in
		// this class.
		return ((OCMPalettePackage)RefRegister.getPackage("OCMPalette.xmi")).getAnnotatedCreationEntry(); //$NON-NLS-1$
	}
	public OCMPalettePackage ePackageOCMPalette() {
		return (OCMPalettePackage) RefRegister.getPackage("OCMPalette.xmi"); //$NON-NLS-1$
	}
	
	/**
	 * Return the annotation name of this creation tool. If the attribute value
	 * for this feature is not set, then return the default value.
	 * @return String
	 */
	public String getAnnotationName() {
	    //Refer to default value when attribute is not set in this element
	    //otherwise, refer to attribute value.
	    if(setAnnotationName) {
	    	// An explicitly set null is returned as null, not replaced by the default.
	    	return annotationName;
	    } else {
	      EStructuralFeature eFeature = ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationName();
		  // The default comes from the model feature's metadata, so an entry that was never
		  // assigned still reports a name.
		  return (String) ((RefStructuralFeature)eFeature).refGetDefaultValue();
	    }
	}
	
	/**
	 * Set the annotation name of this creation tool
	 *
	 * @param value java.lang.String
	 */
	public void setAnnotationName(String value) {
	    // The current field is passed as the old value so the superclass helper can report the
	    // change.
	    refSetValueForSimpleSF(ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationName(), annotationName, value);
	}
	
	public void unsetAnnotationName() {
		// refBasicUnsetValue clears the field and flag and returns the notification, and notify
		// then dispatches it.
		notify(refBasicUnsetValue(ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationName()));
	}
	
	public boolean isSetAnnotationName() {
		return setAnnotationName;
	}
	
	/**
	 * Return the object creation entry used by this AnnotatedCreation tool. The associated
	 * entry is resolved here, too.
	 *
	 * @return MOFCreationToolEntry
	 */
	public MOFCreationToolEntry getObjectCreationEntry() {
		  // Stays null if anything below throws, so every failure path ends in a null result.
		  MOFCreationToolEntry objectCreationEntry_ = null;
        try {
		  if (setObjectCreationEntry) {
		    if (this.objectCreationEntry == null) {
		      objectCreationEntry_ = null;
		    } else {
			  //Resolve the proxy
			  objectCreationEntry = (MOFCreationToolEntry) ((InternalProxy)objectCreationEntry).resolve(this);
			  // A proxy that cannot be resolved yields null. Clearing the flag then makes later
			  // calls fall through to the model default instead of retrying resolution.
			  if (objectCreationEntry == null)
				setObjectCreationEntry = false;
			  objectCreationEntry_ = objectCreationEntry;
		    }
		  } else {
		    //If not set then refer to default value
		    EStructuralFeature eFeature = ePackageOCMPalette().getAnnotatedCreationEntry_ObjectCreationEntry();
			objectCreationEntry_ = (MOFCreationToolEntry) ((RefStructuralFeature)eFeature).refGetDefaultValue();
		  } 
      } catch (Exception e) {
    	  //Return null on failure
      }
      return objectCreationEntry_;
	}
	
	/**
	 * Set the creation entry used to create the object of this AnnotatedCreation tool
	 *
	 * @param value MOFCreationToolEntry
	 */
	public void setObjectCreationEntry(MOFCreationToolEntry value) {
	    refSetValueForRefObjectSF(ePackageOCMPalette().getAnnotatedCreationEntry_ObjectCreationEntry(), objectCreationEntry, value);
	}
	
	public void unsetObjectCreationEntry() {
		// When an entry is held, the unset is done by detaching it from its container with two
		// nulls and notifying the result. The basic unset runs only when the field is already
		// null.
		if(objectCreationEntry != null)
		  notify(((Internals)objectCreationEntry).refSetContainer(null, null));
		else
	      notify(refBasicUnsetValue(ePackageOCMPalette().getAnnotatedCreationEntry_ObjectCreationEntry()));
	}
	
	public boolean isSetObjectCreationEntry() {
		return setObjectCreationEntry;
	}
	
	/**
	 * Return the annotationClass of this annotatedCreation tool, resolving
	 * it if needed. If no annotationClass is set, or it cannot be resolved,
	 * null is returned.
	 *
	 * @return EClassifier
	 */
	public EClassifier getAnnotationClass() {
		  try {
			  // Unlike the other two getters, a null class gives null here rather than a model
			  // default, whatever the set flag says.
			  if (this.annotationClass == null) {
			  	return null; //If proxy isn't set then return null
			  } else {
			    // The resolved object replaces the proxy in the field, so later calls reuse it.
			    annotationClass = (EClassifier) ((InternalProxy)annotationClass).resolve(this, ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationClass());
			    if (annotationClass == null)
				   setAnnotationClass = false;
			  	return annotationClass;
			  }
		  } catch(Exception e) {
		  	return null;
		  }
	}
	
	/**
	 * Set the annotation class for this annotated creation tool.
	 *
	 * @param value EClassifier
	 */
	public void setAnnotationClass(EClassifier value) {
	    refSetValueForSimpleSF(ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationClass(), annotationClass, value);
	}
	
	public void unsetAnnotationClass() {
		refUnsetValueForSimpleSF(ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationClass());
	}
	
	public boolean isSetAnnotationClass() {
		return setAnnotationClass;
	}
	
	/**
	 * Generic Reflective API methods
	 */
	public Object refValue(RefStructuralFeature prop) {
		Object value_ = null;
		EStructuralFeature feature_ = null;
		// A property that is not an EStructuralFeature is handed to the superclass unchanged.
		try {
		    feature_ = (EStructuralFeature) prop;
		} catch (ClassCastException ex) {
		    return super.refValue(prop);
		} 
		// Feature ids in this metaclass are 0 annotationName, 1 objectCreationEntry and 2
		// annotationClass; any other id is an inherited feature. For example, the annotationClass
		// feature maps to id 2, and the result is the resolved class from getAnnotationClass.
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(feature_)) {
			case 0 :
		        value_ = getAnnotationName();
			    break;
			case 2:
    	        value_ = getAnnotationClass();
			    break;
			case 1:
			  	value_ = getObjectCreationEntry();
			  	break;	
			default :
		      	value_ = super.refValue(prop);
			  	break;
		}
		return value_;
	}
	
	/**
	 * Returns the stored values without defaults or proxy resolution.
	 */
	public Object refBasicValue(RefStructuralFeature prop) {
		Object value_ = null;
		EStructuralFeature feature_ = null;
		try {
		    feature_ = (EStructuralFeature)prop;
		} catch (ClassCastException ex) {
		    value_ = super.refBasicValue(prop);
		    return value_;
		} 
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(feature_)) {
			case 0 :
		        // An unset name reads as null here, not as the model default that
		        // getAnnotationName would give.
		        value_ = setAnnotationName ? annotationName : null;
			    break;
			case 1 :
				if (setObjectCreationEntry && (objectCreationEntry != null)) {
					// A referenced object marked deleted is dropped and its flag cleared, so this
					// read returns null and isSetObjectCreationEntry turns false.
					if (((InternalProxy)objectCreationEntry).refIsDeleted()) {
						objectCreationEntry = null;
						setObjectCreationEntry = false;
					}
					value_ = objectCreationEntry;
				} else {
					value_ = null;
				}
			    break;
			case 2 :
				if (setAnnotationClass && (annotationClass != null)) {
					// Same handling as the entry above: a deleted class is forgotten, and this
					// call returns null.
					if (((InternalProxy)annotationClass).refIsDeleted()) {
						annotationClass = null;
						setAnnotationClass = false;
					}
					value_ = annotationClass;
				} else {
					value_ = null;
				}
			    break;
			default :
		      	value_ = super.refBasicValue(prop);
			  	break;
		}
		return value_;
	}
	
	public boolean refIsSet(RefStructuralFeature prop) {
		Object value_ = null;
		EStructuralFeature feature_ = null;
		try {
		    feature_ = (EStructuralFeature) prop;
		} catch (ClassCastException ex) {
		    value_ = super.refIsSet(prop);
		    return ((Boolean) value_).booleanValue();
		} 
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(feature_)) {
			case 0 :
		        return isSetAnnotationName();
			case 1:
               return isSetObjectCreationEntry();
            case 2 :
		        return isSetAnnotationClass();
			default :
		      	return super.refIsSet(prop);
		}
	}
	/**
	 * Routes through the typed setters, so a reflective set follows the same path as a direct
	 * call.
	 */
	public void refSetValue(RefStructuralFeature prop, Object val) {
		EStructuralFeature classesFeature_ = null;
		try {
		  classesFeature_ = (EStructuralFeature) prop;		  
		} catch (ClassCastException ex) {
    	  super.refSetValue(prop, val);
		  return;
		}
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(classesFeature_)) {
			case 0 :
				setAnnotationName((String) val);
			    return;
			case 1:
				setObjectCreationEntry((MOFCreationToolEntry) val);
			    return;
            case 2 :
			    setAnnotationClass((EClassifier) val);
			    return;
			default :
		      	super.refSetValue(prop, val);
			  	return;	    
		}
	}
	/**
	 * Stores the value, marks the feature set and builds a notification carrying the old and new
	 * values. The caller is left to dispatch it.
	 */
	public Notification refBasicSetValue(RefStructuralFeature prop, Object val) {
		Notification result_ = null;
		EStructuralFeature feature_ = null;
		try { 
		    feature_ = (EStructuralFeature)prop;
		} catch (ClassCastException ex) {
		    result_ = super.refBasicSetValue(prop, val);
		    return result_;
		} 
		//Notification type 1 is a set
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(feature_)) {
			case 0 :
				String oldAnnotationName = annotationName;
				annotationName = (String) val;
			    setAnnotationName = true;
				// refDelegateOwner is used as the notifier, so listeners see the owning object
				// rather than necessarily this delegate.
				result_ = new NotificationImpl(refDelegateOwner(), 1, ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationName(), oldAnnotationName, val);
			    break;
			case 1:
				MOFCreationToolEntry toolEntry_ = objectCreationEntry;
				objectCreationEntry = (MOFCreationToolEntry) val;
			    setObjectCreationEntry = true;
			    result_ = new NotificationImpl(refDelegateOwner(), 1, ePackageOCMPalette().getAnnotatedCreationEntry_ObjectCreationEntry(), toolEntry_, val);
				break;
            case 2 :
				EClassifier oldAnnotationClass = annotationClass;
				annotationClass = (EClassifier) val;
			    setAnnotationClass = true;
				result_ = new NotificationImpl(refDelegateOwner(), 1, ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationClass(), oldAnnotationClass, val);
			    break;			
			default :
		      	result_ = super.refBasicSetValue(prop, val);
			  	break;	    
		}
		return result_;
	}
	public void refUnsetValue(RefStructuralFeature prop) {
		EStructuralFeature feature_ = null;
		try {
		    feature_ = (EStructuralFeature) prop;
		} catch (ClassCastException ex) {
		  super.refUnsetValue(prop);
		  return;
		}
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(feature_)) {
			case 0:
		        unsetAnnotationName();
			    return;
			case 1:
				unsetObjectCreationEntry();
				return;
            case 2 :
			    unsetAnnotationClass();
			    return;
			default :
		      	super.refUnsetValue(prop);
			  	return;
		}
	}
	
	public Notification refBasicUnsetValue(RefStructuralFeature prop) {
		Notification result_ = null;
		EStructuralFeature feature_ = null;
		try {
		    feature_ = (EStructuralFeature) prop;
		} catch (ClassCastException ex) {
		    result_ = super.refBasicUnsetValue(prop);
		    return result_;
		} 
		//Notification type 2 is an unset
		switch (((InternalEClassifier)eClassAnnotatedCreationEntry()).getEFeatureId(feature_)) {
			case 0:
				String oldAnnotationName = annotationName;
				annotationName = null;
				setAnnotationName = false;
			    // The new value reported is getAnnotationName() after the flag is cleared, which
			    // is the model default. Listeners therefore see what readers will now get.
			    result_ = new NotificationImpl(refDelegateOwner(), 2, ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationName(), oldAnnotationName, getAnnotationName());
			    break;
			case 1:
				MOFCreationToolEntry objectToolEntry = objectCreationEntry;
				objectCreationEntry = null;
				setObjectCreationEntry = false;
			    // As with the name, the reported new value is the default, because the flag is
			    // already false when getObjectCreationEntry runs.
			    result_ = new NotificationImpl(refDelegateOwner(), 2, ePackageOCMPalette().getAnnotatedCreationEntry_ObjectCreationEntry(), objectToolEntry, getObjectCreationEntry());
				return result_;			    
			case 2:
				EClassifier oldAnnotationClass = annotationClass;
				annotationClass = null;
				setAnnotationClass = false;
				// The class has no default, so null is reported as its new value.
				result_ = new NotificationImpl(refDelegateOwner(), 2, ePackageOCMPalette().getAnnotatedCreationEntry_AnnotationClass(), oldAnnotationClass, null);
			break;
			default :
		      	result_ = super.refBasicUnsetValue(prop);
			  	break;
		}
	  	return result_;
	}
	
	/**
	 * Only annotationName is reported. For example, a set name "x" gives super.toString() followed
	 * by " (annotationName: x)", and when it is unset the parenthesised part is left out.
	 */
	public String toString() {	  
	   String out_ = "("; //$NON-NLS-1$
	   boolean empty_ = true;
	   boolean noDelim_ =  true;
	   if (isSetAnnotationName()) {
	  	 if (!noDelim_) {
	  		out_+= ", ";  //$NON-NLS-1$
	  	 } else {
	  		noDelim_ = false;
	  	 }
	  	 out_+="annotationName: "+ annotationName; //$NON-NLS-1$
		 empty_ = false;
	   }
	   out_ += ")";	 //$NON-NLS-1$
	   if (!empty_)
		 return super.toString() + " " + out_ ;	 //$NON-NLS-1$
	   else
		 return super.toString();
	}

	public Tool getTool() {
		//Get the tool for this entry and set the factory for it if necessary
		if (isSetObjectCreationEntry()) {
			//Get the factory from the objectTool and set it locally. Then get the
			//tool and unset the factory
			try {
				// The factory is read from the referenced entry first so it can be wrapped rather
				// than replaced.
				CreateRequest.Factory factory_ = this.getObjectCreationEntry().getFactory();
				AnnotationCreationFactory factory2_ = null;
				// The four branches pick the AnnotationCreationFactory constructor that matches
				// which of the class and name are set, each wrapping the entry's own factory. For
				// example, a set name with an unset class uses the (name, factory) form.
				if (this.isSetAnnotationClass()) {
					if (this.isSetAnnotationName()) {
						factory2_ = new AnnotationCreationFactory(this.getAnnotationName(), this.getAnnotationClass(), factory_);
					} else {
						factory2_ = new AnnotationCreationFactory(this.getAnnotationClass(), factory_);
					}
				} else {
					if (this.isSetAnnotationName()) {
						factory2_ = new AnnotationCreationFactory(this.getAnnotationName(), factory_);
					} else {
						factory2_ = new AnnotationCreationFactory(factory_);
					}
				}
				// The wrapper stays installed on the referenced entry only while that entry builds
				// its tool.
				this.getObjectCreationEntry().setFactory(factory2_);
				return ((PaletteToolEntry)this.getObjectCreationEntry()).getTool();
			} finally {
				// Runs whether getTool succeeds or throws, and leaves the entry with a null
				// factory, not the factory read at the start.
				this.getObjectCreationEntry().setFactory(null);
			}
		} else 
			return null;
	}
}
