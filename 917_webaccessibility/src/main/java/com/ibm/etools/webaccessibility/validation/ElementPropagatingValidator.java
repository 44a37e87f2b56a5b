package com.ibm.etools.webaccessibility.validation;

import com.ibm.etools.webaccessibility.ValidationResult;
import com.ibm.etools.webaccessibility.WebAccessibilityValidator;

import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.validate.ValidationAdapter;
import org.eclipse.wst.sse.core.internal.validate.ValidationReporter;
import org.eclipse.wst.xml.core.internal.validate.AbstractPropagatingValidator;
import org.eclipse.wst.xml.core.internal.validate.ValidationComponent;

/**
 * One instance validates an element and all of its descendants, since it is its own propagatee.
 */
class ElementPropagatingValidator extends AbstractPropagatingValidator implements
		WebAccessibilityValidationAdapter {

	private WebAccessibilityValidationAdapter validator;

	static Class validatorClass;
	
	public ElementPropagatingValidator( ) {
		this.validator = new WebAccessibilityCompositeValidatorProxy( );
	}
	
	/**
	 * Gets the validation adapter applied to each node
	 * @return
	 */
	protected ValidationAdapter getValidator( ) {
		return validator;
	}
	
	/**
	 * Gets the descending validation component used for propagation
	 * @return
	 */
	protected ValidationComponent getPropagatee( ) {
		// Returns itself, so descendants are visited by this same instance with the same result
		// and validator.
		return this;
	}
	
    /**
	 * @see org.eclipse.wst.sse.core.internal.provisional.INodeAdapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		Class theClass = null;
		if ((theClass = (ElementPropagatingValidator.validatorClass)) == null) {
			try {
				theClass = Class.forName("com.ibm.etools.webaccessibility.validation.ElementPropagatingValidator");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage( ));
			}
			ElementPropagatingValidator.validatorClass = theClass;
		}
		return type == theClass;
	}
	
	/**
	 * No reporter is needed; results go through the ValidationResult.
	 */
	public void setReporter(ValidationReporter reporter) {
		// not used at this time
	}
	
	public void setValidationResult(ValidationResult result) {
		if ( result == null )		return;
		// The propagatee is this same object, so only the proxy needs the result.
		validator.setValidationResult( result );
	}
	
	public void setWebAccessibilityValidator(WebAccessibilityValidator validator) {
		if ( validator == null )		return;
		this.validator.setWebAccessibilityValidator(validator);
	}
	
	/**
	 * @param proxy
	 */
	void setWebAccessibilityCompositeValidatorProxy(WebAccessibilityValidationAdapter proxy) {
		this.validator = proxy;
	}

	/**
	 * Validates the indexed region node and all of its children
	 * @param node
	 */
	public void validate(IndexedRegion node) {
		super.validate(node); 
	}
}
