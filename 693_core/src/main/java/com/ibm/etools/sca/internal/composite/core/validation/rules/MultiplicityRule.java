/*
 * Checks the multiplicity attribute of a reference inside a component against the multiplicity its
 * implementation declares. The starting value comes from the ComponentReference that
 * ReferenceNameRule reflected, which is why that rule is a dependency. The attribute text is
 * converted by ValidationUtils.toMultiplicity and must be compatible with that value. Otherwise a
 * problem marker is posted at the element's line.
 */
package com.ibm.etools.sca.internal.composite.core.validation.rules;

import com.ibm.etools.sca.ComponentReference;
import com.ibm.etools.sca.Multiplicity;
import com.ibm.etools.sca.internal.core.validation.AbstractValidationRule;
import com.ibm.etools.sca.internal.core.validation.IValidationConstants;
import com.ibm.etools.sca.internal.core.validation.IValidationContext;
import com.ibm.etools.sca.internal.core.validation.rules.ValidationUtils;

import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

import org.eclipse.core.runtime.IProgressMonitor;

public class MultiplicityRule extends AbstractValidationRule {
	/**
	 * Multiplicity last accepted for the current reference. It is seeded from the reflected
	 * reference and replaced after each compatible attribute. When no reflected reference is
	 * found, the value from the previous run stays in place.
	 */
	private Multiplicity effectiveMultiplicity;
	
	public MultiplicityRule() {
		super("com.ibm.etools.sca.core.MultiplicityRule"); //$NON-NLS-1$
	}

	public String[] getRuleDependencies(
			IValidationContext context) {
		// make sure we have a reference name rule in the context, in order
		// to get the reflected object for this element from the impl
		return new String[]{"com.ibm.etools.sca.core.ReferenceNameRule"};
	}

	public String getDescription() {
		return Messages.DESC_MULTIPLICITY_RULE;
	}

	/**
	 * Casts the looked-up rule without a null check, so it relies on the declared dependency being
	 * present in the context.
	 */
	private void checkImplementationMultiplicity(IValidationContext context) {
		ReferenceNameRule prereq = (ReferenceNameRule) context
				.getRule("com.ibm.etools.sca.core.ReferenceNameRule"); //$NON-NLS-1$

		ComponentReference reference = 
			(ComponentReference) prereq.getReflectedObject();
		if(reference == null) return;
		
		this.effectiveMultiplicity = reference.getMultiplicity();
	}

	/**
	 * Returns false and leaves the stored multiplicity unchanged when the parsed value is
	 * incompatible. Otherwise the new value becomes the baseline.
	 */
	private boolean validateMultiplicity(String multiplicity) {
		Multiplicity newMultiplicity = ValidationUtils.toMultiplicity(
				multiplicity);
		
		if(!ValidationUtils.areCompatible(effectiveMultiplicity, 
				newMultiplicity)) {
			return false;
		}
		effectiveMultiplicity = newMultiplicity;
		return true;
	}

	public void run(IValidationContext context, IProgressMonitor monitor) {
		// Only references nested in a component are checked. The reflected multiplicity is
		// refreshed before the attribute is read, so the comparison uses this reference's
		// implementation.
		if(ValidationUtils.getComponentContainer(context) == null) return;

		checkImplementationMultiplicity(context);

		StartElement element = (StartElement) context.getModel();
		Attribute attribute = element
				.getAttributeByName(IValidationConstants.MULTIPLICITY_ATTR);

		// Without a multiplicity attribute there is nothing to compare.
		if (attribute == null)
			return;

		if(!validateMultiplicity(attribute.getValue())) {
			context.postMessage(Messages.MSG_MULTIPLICITY_RULE,
					"com.ibm.etools.sca.core.SCAProblemMarker", element.getLocation() //$NON-NLS-1$
							.getLineNumber());
		}
	}
}
