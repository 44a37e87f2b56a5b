/*
 * Warns when a reference inside a component needs a wire but has no target, no autowire of true
 * and no binding with a uri. run is called for the reference start, for other start elements such
 * as bindings, and with a non-StartElement model that stands for the reference end. State passes
 * between these calls through context keys. The reference start resets the binding-uri flag and
 * stores the reflected ComponentReference, a binding start may set the flag, and the end reads
 * both to decide on a marker.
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

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;

public class TargetWiredRule extends AbstractValidationRule {
	
	/**
	 * Context key for the Boolean flag recording whether a non-callback binding under the current
	 * reference has a uri attribute.
	 */
	final static String BINDING_URI_FOUND = "com.ibm.etools.sca.core.TargetWiredRule"; //$NON-NLS-1$
	/**
	 * Context key for the reflected ComponentReference of the current reference. It is removed
	 * when none is found, so a previous reference's value is not reused.
	 */
	private final static String COMP_REF ="com.ibm.etools.sca.core.TargetWiredCompRefRule"; //$NON-NLS-1$
	
	public TargetWiredRule() {
		super("com.ibm.etools.sca.core.TargetWiredRule"); //$NON-NLS-1$
	}
	

	public String getDescription() {
		return ""; //$NON-NLS-1$
	}
	
	/**
	 * An explicit attribute wins, with 0..1 or 0..n counting as optional. Without one, the stored
	 * reflected multiplicity decides. With neither, the reference is treated as required.
	 */
	private boolean isZeroMultiplicity(StartElement reference, IValidationContext ctx) {
		Attribute attribute = reference.getAttributeByName(IValidationConstants.MULTIPLICITY_ATTR);
		String multStr = attribute == null?null:attribute.getValue();
		
		boolean zeroMult = false;
		
		if(multStr == null) {
			// multiplicity was not specified on reference, did we ever get the component reference?
			ComponentReference compRef = (ComponentReference) ctx.get(COMP_REF);
			if(compRef == null) {
				return zeroMult;
			}
			Multiplicity mult = compRef.getMultiplicity();
			if(mult == null) {
				return zeroMult;
			} else {
				zeroMult = (mult == Multiplicity.valueOf("ZERO_N") || mult == Multiplicity.valueOf("ZERO_ONE"));
			}
		} else {
			zeroMult = (multStr.equals("0..n") || multStr.equals("0..1"));   //$NON-NLS-1$//$NON-NLS-2$
		}
		return zeroMult;
	}
	
	/**
	 * Returns null when the attribute is absent so callers can fall back to an outer element. new
	 * Boolean gives true only for true in any letter case, so any other text counts as false.
	 */
	private Boolean getAutoWireAttribute(StartElement element) {
		Attribute ele = element.getAttributeByName(IValidationConstants.AUTOWIRE_ATTR);
		if(ele == null) {
			return null;
		}
		
		String val = ele.getValue();	
		
		return val == null?null:new Boolean(val);
	}
	
	private void processReferenceStartElement(IValidationContext ctx) {
		// Reset at each reference start so a uri seen under an earlier reference does not carry
		// over.
		ctx.put(BINDING_URI_FOUND, new Boolean(false));
		
		// see if we got a component reference		
		ReferenceNameRule prereq = (ReferenceNameRule) ctx
		.getRule("com.ibm.etools.sca.core.ReferenceNameRule"); //$NON-NLS-1$

		ComponentReference ref = null;
		// The reflected reference is optional. Without the prerequisite rule or a match, the key
		// is cleared.
		if(prereq != null) {
			ref = (ComponentReference) prereq.getReflectedObject();
		}	
		if(ref == null) {
			ctx.remove(COMP_REF);
		} else {
			ctx.put(COMP_REF,ref);
		}
	}
	
	private void processReferenceEndElement(IValidationContext ctx) {
		// Only references inside a component are checked.
		StartElement component = ValidationUtils.getComponentContainer(ctx);
		if(component == null) return;
		
		StartElement reference = ValidationUtils.getReferenceContainer(ctx);
		
		// Set by processReferenceStartElement and unboxed below without a null check, so the
		// reference start must be handled before the end.
		Boolean bindingUriFound = (Boolean) ctx.get(BINDING_URI_FOUND);
		
		// check for target
		Attribute attribute = reference.getAttributeByName(IValidationConstants.TARGET_ATTR);
		String target = attribute == null?null:attribute.getValue();
		
		// Example: multiplicity 1..1, no binding uri, a blank target and autowire unset everywhere
		// posts the marker. A target of Comp/Svc posts nothing.
		if(!isZeroMultiplicity(reference,ctx) && !bindingUriFound.booleanValue()) {
			// a wire is required and no direct binding URI is set,
			// so a target or autowire must be present
			if((target == null || target.trim().isEmpty()) && !getAutowireValue(reference,ctx)) {
				// post marker
				ctx.postMessage(Messages.MSG_TARGET_NOT_WIRED, "com.ibm.etools.sca.core.SCAProblemMarker", reference.getLocation().getLineNumber()); //$NON-NLS-1$
			}
		} 
	}
	
	private void processBindingStartElement(IValidationContext ctx) {
		StartElement binding = (StartElement) ctx.getModel();
		
		// first check for callback
		StartElement callback = ValidationUtils.getCallbackContainer(ctx);
		
		// ignore callbacks
		if(callback != null) return;
		
		// was the binding uri specified?
		if(binding.getAttributeByName(IValidationConstants.URI_ATTR) != null) {
			// Only the presence of uri matters; an empty value still sets the flag.
			ctx.put(BINDING_URI_FOUND, new Boolean(true));
		}
	}
	
	/**
	 * Takes autowire from the innermost element that sets it: the reference, then the component,
	 * then the composite. If none sets it the result is false. For example, reference unset,
	 * component false and composite true gives false.
	 */
	private boolean getAutowireValue(StartElement reference, IValidationContext ctx) {
		Boolean wireValue = getAutoWireAttribute(reference);
		StartElement component = ValidationUtils.getComponentContainer(ctx);
		StartElement composite = ValidationUtils.getCompositeContainer(ctx);
		
		if(wireValue == null) {
			wireValue = component == null?null:getAutoWireAttribute(component);
			if(wireValue == null) {
				wireValue = composite == null? null:getAutoWireAttribute(composite);
			}
		}
		return wireValue == null?false:wireValue.booleanValue();
	}

	public void run(IValidationContext context, IProgressMonitor monitor) {
		Object obj = context.getModel();
		
		if(obj instanceof StartElement) {
			StartElement ele = (StartElement) obj;
			String name = ele.getName().getLocalPart();
			// Any start element not named reference goes to the binding handler.
			if(name.equals("reference")) {
				processReferenceStartElement(context);
			} else {
				processBindingStartElement(context);			
			}
		} else {
			processReferenceEndElement(context);
		}
	}
	
	/**
	 * A missing wire is reported as a warning by default.
	 */
	public int getDefaultSeverity() {
		return IMarker.SEVERITY_WARNING;
	}
}
