/*
 * Adds three features to a FormDisplayImpl-based model object: a Boolean attribute, isRequired,
 * and two single-valued references, viewField and trigger. Each feature keeps a value field and a
 * set flag. Until isRequired is set, its getter returns the feature's declared default, and the
 * reference getters resolve a stored proxy and write the result back. The typed setters pass the
 * feature object and current value to RefObjectImpl helpers: the simple-feature helper for
 * isRequired and viewField, and the SV-reference helpers for trigger. unsetIsRequired instead
 * sends the notification built by refBasicUnsetValue. The reflective ref* methods map a feature to
 * id 0, 1 or 2 through the FieldDisplay metaobject and leave all other ids, and
 * non-EStructuralFeature arguments, to the superclass.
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
import com.ibm.etools.rad.model.core.FormDisplay;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.Trigger;
import com.ibm.etools.rad.model.core.ViewField;
import com.ibm.etools.rad.model.core.gen.FieldDisplayGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.impl.FormDisplayImpl;

/**
 * FieldDisplay
 * 
 */
public abstract class FieldDisplayGenImpl extends FormDisplayImpl implements FieldDisplayGen, FormDisplay {

public static final String copyright = "(c) Copyright Sample Vendor 2003.";

/**
 * Constructor, initialized by the factory class, but subclasses may also choose to use them.
 */
 protected FieldDisplayGenImpl() {
super();
} 
        
/**
 * Sets the FieldDisplay metaobject before delegates are initialized, then returns this for
 * chaining by a factory.
 */
public RefObject initInstance() {
	    
	//Set the metaobject of the initialized instance:
	refSetMetaObject(eClassFieldDisplay());

	//Initialize delegate objects, if any:
	initInstanceDelegates();

	return this;
}
/**
 * Retrieve the MetaObject which represents the FieldDisplay class.
 * @return com.ibm.etools.emf.ecore.EClass
 */
public EClass eClassFieldDisplay() {
	// Looked up in RefRegister on every call; the cast fails if the "core.xmi" entry is not a
	// ModelPackage.
	return (EClass)((ModelPackage)RefRegister.getPackage("core.xmi")).getFieldDisplay();
}
/**
   * Retrieve the Package Object for Model.
   * @return com.ibm.etools.rad.model.core.ModelPackage
   */
  public ModelPackage ePackageModel() {
  	return (ModelPackage)RefRegister.getPackage("core.xmi");
  }
/**
 * Read by getIsRequired only while setIsRequired is true; otherwise the declared default applies.
 */
protected Boolean isRequired = null;
/**
 * Separates an explicitly stored value, including a stored null, from the unset state.
 */
protected boolean setIsRequired = false;
/**
     * Getter for the isRequired attribute.
     * Returns the feature's default value while the attribute is not set.
     * @return Boolean  
     */
  	public Boolean getIsRequired()
{
	// While set, the stored value is returned even if it is null; only the unset state asks the
	// package's feature for its default value.
	if (this.setIsRequired) return this.isRequired;
	else return (Boolean)((RefStructuralFeature)((ModelPackageGen)ePackageModel()).getFieldDisplay_IsRequired()).refGetDefaultValue();
}

/**
       * Getter for the attribute 'Is Required'.
	   * <!-- begin-type-doc -->
	   * 
	   * This attribute is used to indicate that the data entered in this input field must be provided opposed to being optional.
	   * <!-- end-type-doc -->  
	   */
	  public boolean isRequired()
	{
		// Collapses the three-valued Boolean to a primitive: a stored or default null becomes
		// false, so an unset attribute with no default reads as not required.
		Boolean _result = getIsRequired();
		return _result != null ? _result.booleanValue() : false;
	  }

/**
    	 * Setter for the isRequired attribute.
		 */
		  	public void setIsRequired(Boolean newIsRequired)
	{
	    	((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFieldDisplay_IsRequired(),isRequired,newIsRequired);
	}
		/**
	     	  * Setter for the isRequired attribute.
			  */
	  	public void setIsRequired(boolean newIsRequired)
	{
	    	// Boxes to the shared Boolean constants so both overloads go through the same Boolean
	    	// setter.
	    	setIsRequired(newIsRequired ? Boolean.TRUE : Boolean.FALSE);
	    }

/**
		     * Unsets the value of the isRequired attribute.
		     *
		     */
	public void unsetIsRequired()
{
		((RefObjectImpl)this).notify(refBasicUnsetValue(((ModelPackageGen)ePackageModel()).getFieldDisplay_IsRequired()));
}

/**
		     	   * Returns true if the isRequired attribute has been set.
				   *
		     */
		public boolean isSetIsRequired()
{
	// Flag only; an unset attribute still yields the default through getIsRequired.
	return setIsRequired;
}

/**
 * May hold an unresolved proxy until getViewField resolves it.
 */
protected ViewField viewField = null;
/**
 * Set by refBasicSetValue for any stored value, including null.
 */
protected boolean setViewField = false;
/**
   * Getter for the viewField single reference feature.
   * Resolves a proxy value; returns null if resolving fails.
   * @return ViewField
   */
  public ViewField getViewField() {

  try {
  	   	       	// A null field returns without touching the flag, so an explicitly stored null
  	   	       	// stays set.
  	   	       	if(this.viewField == null)
	   		return null;
	   else {
	   		// The resolved target replaces the proxy, so later reads skip resolution.
	   		this.viewField = 
  			(ViewField) ((InternalProxy)viewField).resolve(this,((ModelPackageGen)ePackageModel()).getFieldDisplay_ViewField());
		    // A proxy that resolves to nothing counts as unset.
		    if (this.viewField == null)
		        setViewField =  false;
		    return this.viewField;
		}
	} catch (Exception ex) {
          // Any failure during resolution returns null and leaves the field and flag unchanged.
          return null;
  	}
}
/**
							   * Setter for the viewField single reference feature.
							   */
							  public void setViewField(ViewField newViewField) {
							    	((RefObjectImpl)this).refSetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFieldDisplay_ViewField(), viewField, newViewField);

}
/**
								   * Unsets the value of the '{@link FieldDisplay#getViewField <em>ViewField</em>}' single reference feature.
								   */
								  public void unsetViewField() {

	((RefObjectImpl)this).refUnsetValueForSimpleSF(((ModelPackageGen)ePackageModel()).getFieldDisplay_ViewField());

}
/**
									* Returns true if the '{@link FieldDisplay#getViewField <em>ViewField</em>}' single reference feature has been set.
									*/
									public boolean isSetViewField() {

// Does not resolve or check for deletion, so it can be true while the value is null.
return setViewField;

}

/**
 * May hold a proxy until getTrigger resolves it; unlike viewField, its setter and unsetter use the
 * SV-reference helpers.
 */
protected Trigger trigger = null;
/**
 * Set by refBasicSetValue for any stored value, including null.
 */
protected boolean setTrigger = false;
/**
   * Getter for the trigger single reference feature.
   * Resolves a proxy value; returns null if resolving fails.
   * @return Trigger
   */
  public Trigger getTrigger() {

  try {
  	   	       	if(this.trigger == null)
	   		return null;
	   else {
	   		// Same rules as getViewField: null returns at once, the resolved target is written
	   		// back, a null result clears the flag, and any exception yields null.
	   		this.trigger = 
  			(Trigger) ((InternalProxy)trigger).resolve(this,((ModelPackageGen)ePackageModel()).getFieldDisplay_Trigger());
		    if (this.trigger == null)
		        setTrigger =  false;
		    return this.trigger;
		}
	} catch (Exception ex) {
          return null;
  	}
}
/**
							   * Setter for the trigger single reference feature.
							   */
							  public void setTrigger(Trigger newTrigger) {
							    	((RefObjectImpl)this).refSetValueForSVReference(((ModelPackageGen)ePackageModel()).getFieldDisplay_Trigger(), trigger, newTrigger);

}
/**
								   * Unsets the value of the '{@link FieldDisplay#getTrigger <em>Trigger</em>}' single reference feature.
								   */
								  public void unsetTrigger() {

	((RefObjectImpl)this).refUnsetValueForSVReference(((ModelPackageGen)ePackageModel()).getFieldDisplay_Trigger(), trigger);

}
/**
									* Returns true if the '{@link FieldDisplay#getTrigger <em>Trigger</em>}' single reference feature has been set.
									*/
									public boolean isSetTrigger() {

// Flag only, with no resolution or deletion check.
return setTrigger;

}/**
									   * Returns the value of the given feature.
									   */
									  public Object refValue(RefStructuralFeature sFeature) {
									  
		  			  		  Object retValue = null;
		  			  		  EStructuralFeature feature;
		  			
		  			    		  	try{
		  			    		  	// A feature that is not an EStructuralFeature cannot be mapped
		  			    		  	// to an id, so the superclass answers for it.
		  			    		  	feature = (EStructuralFeature) sFeature;
		  			    		  	}
		  			    		  	catch(ClassCastException cce){
		  			    		  	  return super.refValue(sFeature);
		  			    	  	 	}
		  			
		  			 		        // Ids 0, 1 and 2 belong to this class; any other id goes to
		  			 		        // the superclass.
		  			 		        int feature_ID = ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature);
		  			    	  			switch (feature_ID) {
												  	  						case 0: // isRequired
	  			  	  									// Returns straight from getIsRequired, so a
	  			  	  									// reflective read of an unset isRequired gives the
	  			  	  									// declared default, whereas refBasicValue gives
	  			  	  									// null.
	  			  	  									return getIsRequired();
												  	  						case 1: // viewField
	  			  	  					// Both reference cases read through the resolving getters,
	  			  	  					// so a reflective read can swap a stored proxy for its
	  			  	  					// target.
	  			  	  					retValue = getViewField();
	  			  	  					break;
												case 2: // trigger
	  			  	  					retValue = getTrigger();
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
		  			
		  			    	  		int feature_ID = ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature); 
		  			    	  		switch (feature_ID) {
												case 0: // isRequired
									  		  			// Gives the raw stored value only while set; unset
									  		  			// reads as null here, not the default.
									  		  			return (this.setIsRequired) ? this.isRequired : null;
												
		  			  		  	case 1: // viewField
  			  		  			if(this.setViewField) {
  			  		  				if (this.viewField == null)
  			  		  					return null;
  			  		  				else if (((InternalProxy)this.viewField).refIsDeleted()) {
  			  		  					// A deleted target is dropped and the flag cleared, so
  			  		  					// this read makes isSetViewField return false afterwards.
  			  		  					this.viewField = null;
  			  		  					this.setViewField = false;
  			  		  					return this.viewField;
  			  		  				}
  			  		  				else return this.viewField;
  			  		  			} else return null;
					  		  		case 2: // trigger
	  			  		  			if(this.setTrigger) {
	  			  		  				if (this.trigger == null)
	  			  		  					return null;
	  			  		  				else if (((InternalProxy)this.trigger).refIsDeleted()) {
	  			  		  					// Same deletion handling as viewField: the target is
	  			  		  					// dropped, the flag is cleared and null is returned.
	  			  		  					this.trigger = null;
	  			  		  					this.setTrigger = false;
	  			  		  					return this.trigger;
	  			  		  				}
	  			  		  				else return this.trigger;
	  			  		  			} else return null;
		  			    	  		}
		  			
		  			    	  		// Only ids other than 0, 1 and 2 reach this line, because each
		  			    	  		// of those cases returns.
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
									  	        	        			
									  	        	        	int feature_ID = ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature);
									  	        	        		switch (feature_ID) {
									  	        	        			case 0: // isRequired
									  	        	        				// Each case uses the typed flag getter, so
									  	        	        				// reflective and typed set checks agree.
									  	        	        				retValue = isSetIsRequired();
									  	        	        				break;
									  	        	        			case 1: // viewField
									  	        	        				retValue = isSetViewField();
									  	        	        				break;
									  	        	        			case 2: // trigger
									  	        	        				retValue = isSetTrigger();
									  	        	        				break;
									  	        	        			default:
									  	        	        				retValue = super.refIsSet(sFeature);
									  	        	        		}
									  	        	        			
									  	        	        	return retValue;
									  	        	        }
									  	        	          	/**
									  		     	   * Sets the value of the given feature; isRequired also accepts a String.
									  		     	   */
									  		     	  public void refSetValue(RefStructuralFeature sFeature, Object someValue){
									  		     	  	
									  		     	  		EStructuralFeature feature = null;
									  		     	  		try{
									  		     	  		feature = (EStructuralFeature) sFeature;
									  		     	  		}
									  		     	  		catch(ClassCastException cce){
									  		     	  		  super.refSetValue(sFeature, someValue);
									  		     	  		}
									  		     
									  		     	  		switch( ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature)) {								
									  		     	  		
	  										case 0: // isRequired
								  		          		    // A String is parsed with Boolean.valueOf, so "true"
								  		          		    // in any letter case gives TRUE and any other
								  		          		    // string, such as "yes", gives FALSE; non-String
								  		          		    // values must be a Boolean or null, or the cast
								  		          		    // throws.
								  		          		    if(someValue instanceof String) setIsRequired(Boolean.valueOf((String)someValue));
							    									else setIsRequired( (Boolean) someValue);
									  		          		    break;										 
									  		case 1: // viewField
									  		          		    // The reference cases cast before calling the typed
									  		          		    // setters, so a value of the wrong type throws
									  		          		    // ClassCastException; null passes.
									  		          		    setViewField( (ViewField) someValue);
									  		          		    break;										 
									  		case 2: // trigger
									  		          		    setTrigger( (Trigger) someValue);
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
				 		     	  
				 		     	  		     		int feature_ID = ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature); 
				 		     	  		   		    // 1: set notification
				 		     	  		   		    switch (feature_ID) {
				 		     	  		   		       
	 												case 0: // isRequired
	 						    		    		// The previous raw value is kept for the
	 						    		    		// notification; it may be null if the attribute was
	 						    		    		// never stored.
	 						    		    		oldValue = this.isRequired;
	 												this.isRequired = (Boolean)someValue; 										
							         				// The flag becomes true even when someValue is null,
							         				// so a stored null hides the default.
							         				setIsRequired = true; 										
								     			// Type-1 notifications are returned, not sent, so
								     			// the caller decides whether to notify.
								     			return new NotificationImpl(refDelegateOwner(),1,((ModelPackageGen)ePackageModel()).getFieldDisplay_IsRequired(), oldValue, someValue);
				 		     					case 1: // viewField
 		 				 		     		    	oldValue = this.viewField;
 		 				 		     		    	this.viewField = (ViewField)someValue; 										
								           					// As with isRequired, storing null still marks the
								           					// reference as set.
								           					setViewField = true; 										
 		 				 		     				return new NotificationImpl(refDelegateOwner(),1,((ModelPackageGen)ePackageModel()).getFieldDisplay_ViewField(), oldValue, someValue);
							     				case 2: // trigger
								     		    	oldValue = this.trigger;
								     		    	this.trigger = (Trigger)someValue; 										
						           					setTrigger = true; 										
 										return new NotificationImpl(refDelegateOwner(),1,((ModelPackageGen)ePackageModel()).getFieldDisplay_Trigger(), oldValue, someValue);
				 		     	  		   		    }
				 		     	  		   		       
				 		     					// Only ids other than 0, 1 and 2 reach this line.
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
										  		     					
										  		     			    	switch( ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature)) {
										  		     			    	  
	 										   case 0 : // isRequired
	 										    	// unsetIsRequired sends the notification from
	 										    	// refBasicUnsetValue itself.
	 										    	unsetIsRequired();
	 										    	break;
	 										  case 1 : // viewField
	 										    	unsetViewField();
	 										    	break;
	 										  case 2 : // trigger
	 										    	// unsetTrigger passes the current trigger to the
	 										    	// SV-reference helper, unlike the viewField path.
	 										    	unsetTrigger();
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
							  		     	  
							  		     	  		int feature_ID = ((InternalEClassifier)eClassFieldDisplay()).getEFeatureId(feature);  
							  		     	  				// 2: unset notification
							  		     	  				switch( feature_ID) {
											 case 0: // isRequired
								 				  			oldValue = this.isRequired;
								 				  			this.isRequired = null;	
								 				  			setIsRequired = false;
								 				  			// The flag is cleared first, so getIsRequired here
								 				  			// yields the declared default; for example, a stored
								 				  			// TRUE with a default of FALSE reports TRUE changing
								 				  			// to FALSE, not to null.
								 				  			return new NotificationImpl(refDelegateOwner(),2,((ModelPackageGen)ePackageModel()).getFieldDisplay_IsRequired(), oldValue, getIsRequired());
							 case 1: // viewField
 								 	  			oldValue = this.viewField;
 								 	  			this.viewField = null;	
								 	  			setViewField = false;
 								 	  			// Reference unsets report null as the new value,
 								 	  			// with no default involved.
 								 	  			return new NotificationImpl(refDelegateOwner(),2,((ModelPackageGen)ePackageModel()).getFieldDisplay_ViewField(), oldValue, null);
	 				  case 2: // trigger
	 								 				  			oldValue = this.trigger;
	 								 				  			this.trigger = null;	
									 				  			setTrigger = false;
	 								 				  			return new NotificationImpl(refDelegateOwner(),2,((ModelPackageGen)ePackageModel()).getFieldDisplay_Trigger(), oldValue, null);
							  		     	  				}
							  		     	  		
							  		     	  				// Only ids other than 0, 1 and 2 reach this line.
							  		     	  				return super.refBasicUnsetValue(sFeature);

							  		     	  	}

	public String toString() {
				
		  String result = "(";
		  boolean empty = true;
		  		  
		// isRequired is the only feature printed, and only while set; the references never appear
		// here.
		if(isSetIsRequired()) {	
			if(!empty) result += ", ";
			// Prints the raw field, so an explicitly stored null shows as "isRequired: null".
			result += "isRequired: " + isRequired;
			empty = false;
		}
		
		  result += ")";
		  // With isRequired set to TRUE the result is super.toString() + " (isRequired: true)";
		  // when unset, only super.toString() is returned.
		  if( !empty ) return super.toString() + " " + result;
		  else return super.toString();
			
	}
}
