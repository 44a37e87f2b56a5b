/*
 * Adapter on the document node that runs the accessibility checks over the document and its
 * elements, using AbstractPropagatingValidator's traversal. getValidator supplies the per-node
 * check, a composite validator proxy by default. getPropagatee supplies the
 * ElementPropagatingValidator that is used to descend into elements. Call setValidationResult and
 * setWebAccessibilityValidator before validate, because they pass the result and the validator
 * into both the proxy and the element propagatee.
 */
package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.WebAccessibilityValidator;

import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.validate.ValidationAdapter;
import org.eclipse.wst.sse.core.internal.validate.ValidationReporter;
import org.eclipse.wst.xml.core.internal.validate.AbstractPropagatingValidator;
import org.eclipse.wst.xml.core.internal.validate.ValidationComponent;

class DocumentPropagatingValidator extends AbstractPropagatingValidator implements
		WebAccessibilityValidationAdapter {

	/**
	 * Per-node check given to the base traversal; setWebAccessibilityCompositeValidatorProxy can
	 * replace it.
	 */
	private WebAccessibilityValidationAdapter validator;

	/**
	 * Handles propagating to all Elements used
	 */
	private ElementPropagatingValidator propagatee = new ElementPropagatingValidator( );

	/**
	 * Cached class object, filled in on the first isAdapterForType call.
	 */
	static Class validatorClass;
	
	/**
	 * Default constructor
	 */	
	public DocumentPropagatingValidator( ) {
		validator = new WebAccessibilityCompositeValidatorProxy( );
	}
	
	/**
	 * Gets the validation adapter applied to each node
	 * @return
	 */
	protected final ValidationAdapter getValidator( ) {
		return validator;
	}
	
	/**
     * Gets the descending validation component used for propagation
     * @return
     */
    protected final ValidationComponent getPropagatee( ) {
    	// Returns the same element validator each time, so its result and validator settings
    	// persist across validations.
    	return propagatee;
    }
    
    /**
	 * Sets the validator ValidationAdapter
	 * @param validator
	 */
	void setWebAccessibilityCompositeValidatorProxy(WebAccessibilityValidationAdapter validator) {
		this.validator = validator;
	}
	
    /**
	 * Validates the indexed region node and all of its children
	 * @param node
	 */
    public void validate(IndexedRegion node) {
		super.validate(node); 
	}
	
	/**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Loads this class by name only once. The match is by identity against the class object,
		// which is the key the document factory registers.
		Class theClass = null;
		if ((theClass = (DocumentPropagatingValidator.validatorClass)) == null) {
			try {
				theClass = Class.forName("com.ibm.etools.webaccessibility.validation.DocumentPropagatingValidator");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage( ));
			}
			DocumentPropagatingValidator.validatorClass = theClass;
		}
		return type == theClass;
	}
	
	/**
	 * Any reporter is ignored; findings reach the user through the ValidationResult instead.
	 */
	public final void setReporter(ValidationReporter reporter) {
		// not used at this time
	}
	
	public void setValidationResult(ValidationResult result) {
		// A null result is ignored and the previously set result stays in use;
		// setWebAccessibilityValidator treats null the same way.
		if ( result == null )		return;
		validator.setValidationResult(result);		
		propagatee.setValidationResult(result);		
	}
	
	public void setWebAccessibilityValidator(WebAccessibilityValidator validator) {
		if ( validator == null )		return;
		this.validator.setWebAccessibilityValidator( validator );		
		propagatee.setWebAccessibilityValidator( validator );		
	}
}
