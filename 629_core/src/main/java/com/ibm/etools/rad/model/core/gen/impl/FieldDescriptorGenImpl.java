/*
 * Stores and exposes a single-valued reference, coreTypeDescriptor, on a RADBase-derived model
 * object. The reference lives in a field paired with a set flag, and the typed getter resolves a
 * stored proxy on each call and writes the result back. The typed setter and unsetter hand the
 * work to RefObjectImpl helpers, keyed by the feature object taken from the package registered
 * under "core.xmi". The reflective ref* methods map an incoming feature to an id through the
 * FieldDescriptor metaobject. They handle id 0 here and pass every other id, and any argument that
 * is not an EStructuralFeature, to the superclass. The basic set and unset variants change the
 * field and flag directly and return a notification object instead of sending it.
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
import com.ibm.etools.emf.ref.impl.RefObjectImpl;
import com.ibm.etools.rad.model.core.CoreTypeDescriptor;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.FieldDescriptorGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.RADBaseImpl;

/**
 * FieldDescriptor
 * 
 */
public abstract class FieldDescriptorGenImpl extends RADBaseImpl implements FieldDescriptorGen, RADBase {

public static final String copyright = "(c) Copyright Sample Vendor 2003.";

/**
 * Constructor, initialized by the factory class, but subclasses may also choose to use them.
 */
 protected FieldDescriptorGenImpl() {
super();
} 
        
/**
 * Binds this instance to the FieldDescriptor metaobject before delegates are initialized, so
 * delegate setup already sees the right class; returning this lets a factory chain the call.
 */
public RefObject initInstance() {
	    
	//Set the metaobject of the initialized instance:
	refSetMetaObject(eClassFieldDescriptor());

	//Initialize delegate objects, if any:
	initInstanceDelegates();

	return this;
}
/**
 * Retrieve the MetaObject which represents the FieldDescriptor class.
 * @return com.ibm.etools.emf.ecore.EClass
 */
public EClass eClassFieldDescriptor() {
	// The package is looked up in RefRegister on every call rather than cached, so the result
	// follows whatever is registered under "core.xmi" at call time; the cast fails if that entry
	// is not a ModelPackage.
	return (EClass)((ModelPackage)RefRegister.getPackage("core.xmi")).getFieldDescriptor();
}
/**
   * Retrieve the Package Object for Model.
   * @return com.ibm.etools.rad.model.core.ModelPackage
   */
  public ModelPackage ePackageModel() {
  	return (ModelPackage)RefRegister.getPackage("core.xmi");
  }
/**
 * May hold an unresolved proxy until getCoreTypeDescriptor resolves it and writes the target back.
 */
protected CoreTypeDescriptor coreTypeDescriptor = null;
/**
 * True once any value has been stored through refBasicSetValue, including null, so "set to null"
 * is distinguishable from "never set".
 */
protected boolean setCoreTypeDescriptor = false;
/**
   * Getter for the coreTypeDescriptor single reference feature.
   * Resolves a proxy value; returns null if resolving fails.
   * @return CoreTypeDescriptor
   */
  public CoreTypeDescriptor getCoreTypeDescriptor() {

  try {
  	   	       	// A null field returns at once without touching the flag, so an explicitly stored
  	   	       	// null is still reported as set.
  	   	       	if(this.coreTypeDescriptor == null)
	   		return null;
	   else {
	   		// The resolved object overwrites the stored one, so later reads, including
	   		// refBasicValue, see the target instead of the proxy.
	   		this.coreTypeDescriptor = 
  			(CoreTypeDescriptor) ((InternalProxy)coreTypeDescriptor).resolve(this,((ModelPackageGen)ePackageModel()).getFieldDescriptor_CoreTypeDescriptor());
		    // A proxy that resolves to nothing is treated as unset, which keeps
		    // isSetCoreTypeDescriptor in line with the now-null field.
		    if (this.coreTypeDescriptor == null)
		        setCoreTypeDescriptor =  false;
		    return this.coreTypeDescriptor;
		}
	} catch (Exception ex) {
          // Any failure during resolution, including a ClassCastException from the casts, gives
          // null and leaves the field and flag as they were.
          return null;
  	}
}
/**
							   * Setter for the coreTypeDescriptor single reference feature.
							   */
							  public void setCoreTypeDescriptor(CoreTypeDescriptor newCoreTypeDescriptor) {
							    	((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFieldDescriptor_CoreTypeDescriptor(), coreTypeDescriptor, newCoreTypeDescriptor);

}
/**
								   * Unsets the value of the '{@link FieldDescriptor#getCoreTypeDescriptor <em>CoreTypeDescriptor</em>}' single reference feature.
								   */
								  public void unsetCoreTypeDescriptor() {

	((RefObjectImpl)this).refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFieldDescriptor_CoreTypeDescriptor());

}
/**
									* Returns true if the '{@link FieldDescriptor#getCoreTypeDescriptor <em>CoreTypeDescriptor</em>}' single reference feature has been set.
									*/
									public boolean isSetCoreTypeDescriptor() {

// Reports the flag only: it neither resolves nor checks for a deleted target, so it can be true
// while the value is null.
return setCoreTypeDescriptor;

}/**
									   * Returns the value of the given feature.
									   */
									  public Object refValue(RefStructuralFeature sFeature) {
									  
		  			  		  Object retValue = null;
		  			  		  EStructuralFeature feature;
		  			
		  			    		  	try{
		  			    		  	// A feature that is not an EStructuralFeature cannot be mapped
		  			    		  	// to an id here, so the superclass answers for it.
		  			    		  	feature = (EStructuralFeature) sFeature;
		  			    		  	}
		  			    		  	catch(ClassCastException cce){
		  			    		  	  return super.refValue(sFeature);
		  			    	  	 	}
		  			
		  			 		        // The id is taken from this class's metaobject; only id 0
		  			 		        // belongs to this class, and every other id falls through to
		  			 		        // the superclass.
		  			 		        int feature_ID = ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature);
		  			    	  			switch (feature_ID) {
		  			    	  				case 0: // coreTypeDescriptor
		  			    	  					// Reading through the resolving getter means a
		  			    	  					// reflective read can replace a stored proxy with
		  			    	  					// its target as a side effect.
		  			    	  					retValue = getCoreTypeDescriptor();
		  			    	  					break;
		  			    	  				default:
		  			    	  					retValue = super.refValue(sFeature);
		  			    	  			}
		  			
		  			    	  		return retValue;
		  			    	  	}
		  			    	  	/**
									* Returns the stored value of the given feature without resolving proxies.
									*/
									public Object refBasicValue(RefStructuralFeature sFeature) { 

		  			  		  Object retValue = null;
		  			  		  EStructuralFeature feature;
		  			
		  			    		  	try{
		  			    		  	feature = (EStructuralFeature) sFeature;
		  			    		  	}
		  			    		  	catch(ClassCastException cce){
		  			    		  	  return super.refBasicValue(sFeature);
		  			    	  	 	}
		  			
		  			    	  		int feature_ID = ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature); 
		  			    	  		switch (feature_ID) {
					  		  		case 0: // coreTypeDescriptor
	  			  		  			// Unlike refValue this never resolves a proxy, and while the
	  			  		  			// flag is false it returns null even if the field holds
	  			  		  			// something.
	  			  		  			if(this.setCoreTypeDescriptor) {
	  			  		  				if (this.coreTypeDescriptor == null)
	  			  		  					return null;
	  			  		  				else if (((InternalProxy)this.coreTypeDescriptor).refIsDeleted()) {
	  			  		  					// A target marked deleted is dropped and the feature
	  			  		  					// becomes unset, so this read changes state: a later
	  			  		  					// isSetCoreTypeDescriptor returns false.
	  			  		  					this.coreTypeDescriptor = null;
	  			  		  					this.setCoreTypeDescriptor = false;
	  			  		  					return this.coreTypeDescriptor;
	  			  		  				}
	  			  		  				else return this.coreTypeDescriptor;
	  			  		  			} else return null;
		  			    	  		}
		  			
		  			    	  		// Reached only for ids other than 0, because every branch of
		  			    	  		// case 0 returns.
		  			    	  		return super.refBasicValue(sFeature);
		  			
		  			    	  	}
									/**
									* Returns whether the given feature is set.
									*/
									public boolean refIsSet(RefStructuralFeature sFeature) { 

									  	        	        	boolean retValue = false;
									  	        	        	EStructuralFeature feature;
									  	        	        	
									  	        	        	try{
									  	        	        	feature = (EStructuralFeature) sFeature;
									  	        	        	}										        	
									  	        	        	catch(ClassCastException cce){
									  	        	        	 return super.refIsSet(sFeature);
									  	        	        	}
									  	        	        			
									  	        	        	int feature_ID = ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature);
									  	        	        		switch (feature_ID) {
									  	        	        			case 0: // coreTypeDescriptor
									  	        	        				// Uses the same flag getter as the typed API, so
									  	        	        				// reflective and typed set checks always agree.
									  	        	        				retValue = isSetCoreTypeDescriptor();
									  	        	        				break;
									  	        	        			default:
									  	        	        				retValue = super.refIsSet(sFeature);
									  	        	        		}
									  	        	        			
									  	        	        	return retValue;
									  	        	        }
									  	        	          	/**
									  		     	   * Sets the value of the given feature.
									  		     	   */
									  		     	  public void refSetValue(RefStructuralFeature sFeature, Object someValue){
									  		     	  	
									  		     	  		EStructuralFeature feature = null;
									  		     	  		try{
									  		     	  		feature = (EStructuralFeature) sFeature;
									  		     	  		}
									  		     	  		catch(ClassCastException cce){
									  		     	  		  super.refSetValue(sFeature, someValue);
									  		     	  		}
									  		     
									  		     	  		switch( ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature)) {								
									  		     	  		
									  		case 0: // coreTypeDescriptor
									  		          		    // Goes through the typed setter so the RefObjectImpl
									  		          		    // helper handles the change exactly as a direct call
									  		          		    // would; the cast throws if someValue is neither
									  		          		    // null nor a CoreTypeDescriptor.
									  		          		    setCoreTypeDescriptor( (CoreTypeDescriptor) someValue);
									  		          		    break;										 
									  		     			 default:
									  		     				super.refSetValue(sFeature, someValue);
									  		           		}
									  		     	  	
									  		     	  }

		/**
						     	   * Stores the value of the given feature and returns the change notification.
						     	   */
						     	  public Notification refBasicSetValue(	RefStructuralFeature sFeature, Object someValue) {
						     	  	Object oldValue;	     	  	
						     	  	EStructuralFeature feature;
						     	  	
						     	  	try{
						     	  	feature = (EStructuralFeature) sFeature;
						     	  	}
						     	  	catch(ClassCastException cce){
						     	  	  return super.refBasicSetValue(sFeature, someValue);
						     	  	}
						     	  
						     	  		     		int feature_ID = ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature); 
						     	  		   		    switch (feature_ID) {
						     	  		   		       
						     				    	case 0: // coreTypeDescriptor
						     				    		// The old value is captured before overwriting so
						     				    		// the notification can report the transition, for
						     				    		// example from a proxy to a new descriptor.
						     				    		oldValue = this.coreTypeDescriptor;
						     				    		this.coreTypeDescriptor = (CoreTypeDescriptor)someValue; 										
							           					// The flag becomes true even when someValue is null.
							           					setCoreTypeDescriptor = true; 										
						     							// 1: set notification
						     							return new NotificationImpl(refDelegateOwner(),1,((ModelPackageGen)ePackageModel()).getFieldDescriptor_CoreTypeDescriptor(), oldValue, someValue);
						     	  		   		    }
						     	  		   		       
						     					// Only ids other than 0 reach this line, since case
						     					// 0 returns its notification.
						     					return super.refBasicSetValue(sFeature, someValue);		     		    	
						     		    	  	
						     		    	  }

		/**
												 		     			  * Unsets the value of the given feature.
												 		     			  */
												 		     			 public void refUnsetValue(RefStructuralFeature sFeature) {

											  		     					EStructuralFeature feature = null;
											  		     					try{
											  		     					feature = (EStructuralFeature) sFeature;
											  		     					}	
											  		     					catch(ClassCastException cce){
											  		     					  super.refUnsetValue(sFeature);
											  		     					}
											  		     					
											  		     			    	switch( ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature)) {
											  		     			    	  
											  		case 0 : // coreTypeDescriptor
											  		    	// Routed through unsetCoreTypeDescriptor so the
											  		    	// RefObjectImpl helper performs the unset.
											  		    	unsetCoreTypeDescriptor();
											  		    	break;
											  				default :
											  					super.refUnsetValue(sFeature);
											  		    	}
											  		     	  	}

										/**
										 * Clears the value of the given feature and returns the change notification.
										 */
										public Notification refBasicUnsetValue(RefStructuralFeature sFeature) {

								  		     	  		 Object oldValue;
								  		     	  		EStructuralFeature feature;
								  		     	  		try{
								  		     	  		feature = (EStructuralFeature) sFeature;
								  		     	  		}	
								  		     	  		catch(ClassCastException cce){
								  		     	  		  return super.refBasicUnsetValue(sFeature);
								  		     	  		}
								  		     	  
								  		     	  		int feature_ID = ((InternalEClassifier)eClassFieldDescriptor()).getEFeatureId(feature);  
								  		     	  				switch( feature_ID) {
								  		             	  		case 0: // coreTypeDescriptor
								  		 				  			oldValue = this.coreTypeDescriptor;
								  		 				  			// Clearing both the field and the flag returns the
								  		 				  			// feature to its initial state; the type-2
								  		 				  			// notification below reports a null new value and is
								  		 				  			// returned, not sent, so the caller decides whether
								  		 				  			// to notify.
								  		 				  			this.coreTypeDescriptor = null;	
								  		 				  			setCoreTypeDescriptor = false;
								  		 				  			// 2: unset notification
								  		 				  			return new NotificationImpl(refDelegateOwner(),2,((ModelPackageGen)ePackageModel()).getFieldDescriptor_CoreTypeDescriptor(), oldValue, null);
								  		     	  				}
								  		     	  		
								  		     	  				// Only ids other than 0 reach this line.
								  		     	  				return super.refBasicUnsetValue(sFeature);

								  		     	  	}
								  		     }
