package com.ibm.etools.sfm.mapping.validators;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.validators.IValidationResult;
import com.ibm.ccl.mapping.validators.Validator;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.text.MessageFormat;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Validates a "blank out overlay" element in a mapping. The form and
 * constraints for the element are checked. There are two forms:<li>
 * <ol type="1">one that takes the overlay string dynamically (the second input of the mapping) </ol>
 * <ol type="1">one that uses the value in the "overlayStringProp" property </ol>
 * Both forms need the index property; the length property is optional.
 * Checking of the overlay string depends on the form in use.
 */
public class OverlayValidator extends Validator {

    public static final String copyright = "Licensed Materials - Property of Example Vendor "  //$NON-NLS-1$
		+ "AIMCSFM00 5724T07"
		+ " (C) Copyright Example Vendor 2008 "  //$NON-NLS-1$
		+ "All Rights Reserved. US Government Users Restricted Rights - " //$NON-NLS-1$
		+ "Use, duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
		+ "Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Internal property keys
	 * 
	 */
	protected static final String PROPERTY_OVERLAYSTRING = "overlayStringProp"; //$NON-NLS-1$
	protected static final String PROPERTY_INDEX = "index"; //$NON-NLS-1$
	protected static final String PROPERTY_LENGTH = "length"; //$NON-NLS-1$
	

    /**
	 * Please view {@link Validator#validate(EObject, IValidationResult, IDomainMessages)} for more information.
	 */
	@Override
	public void validate(EObject object, IValidationResult result, IDomainMessages messages ) {
		
		if (object instanceof FunctionRefinement) {
			FunctionRefinement func = (FunctionRefinement) object;
			MappingDeclaration md = MappingUtils
					.getMappingDeclarationFromDescendant(func);
			String message;
			String overlayString = (String) func.getProperties().get(
					PROPERTY_OVERLAYSTRING);
			// Only when the mapping has fewer than two inputs is the overlayStringProp property
			// checked; a second input always supplies the string, so a blank or missing property
			// is then accepted.
			if (null == getOverlayStringParameter(func)) {
				// parameters take precedence over property
				try {
					// Both null and "" raise the same needsOverlayString problem, but whitespace
					// alone counts as a value because the string is not trimmed.
					if ((null == overlayString) || (overlayString.length() == 0))
						throw new AssertionError("empty"); //$NON-NLS-1$
				} catch (AssertionError e) {
					message = MessageFormat.format(messages
							.getString("OverlayValidator.needsOverlayString"), //$NON-NLS-1$
							new Object[] { md.getName() });
					// Every problem here is added with severity 2, and checks continue, so one
					// refinement can report several problems.
					result.addProblem(2,
							message, object);
				}
			}
			String index = (String) func.getProperties().get(PROPERTY_INDEX);
			if (null == index) {
				message = MessageFormat.format(messages
						.getString("OverlayValidator.needsIndex"), //$NON-NLS-1$
						new Object[] { md.getName() });
				result.addProblem(2, message,
						object);
			} else {
				// Surrounding spaces are tolerated, so " 3 " is accepted as 3.
				index = index.trim();
				try {
					int i = Integer.parseInt(index);
					// The index must be at least 1: "0", "-2", "abc" and values beyond int range
					// all report badIndex.
					if (i <= 0)
						throw new NumberFormatException();
				} catch (NumberFormatException e) {
					message = MessageFormat.format(messages
							.getString("OverlayValidator.badIndex"), //$NON-NLS-1$
							new Object[] { md.getName() });
					result.addProblem(2,
							message, object);
				}
			}
			
			String length = (String) func.getProperties().get(PROPERTY_LENGTH);
			// Length is optional; a missing key adds no problem, but an empty string fails parsing
			// and reports badLength.
			if (null != length) {
				length = length.trim();
				try {
					int i = Integer.parseInt(length);
					if (i <= 0)
						throw new NumberFormatException();
				} catch (NumberFormatException e) {
					message = MessageFormat.format(messages
							.getString("OverlayValidator.badLength"), //$NON-NLS-1$
							new Object[] { md.getName() });
					result.addProblem(2,
							message, object);
				}
			}
		}
	}
	   
	/**
	 * Returns the second input of the nearest enclosing Mapping, or null when there is no Mapping
	 * or it has zero or one input.
	 */
	protected MappingDesignator getOverlayStringParameter(FunctionRefinement func) {
		Mapping mapping = getMapping(func);
		if (null != mapping) {
			List inputs = mapping.getInputs();
			if (inputs.size() > 1)
				return (MappingDesignator) inputs.get(1);
		}
		return null;
	}
	
 
	protected Mapping getMapping(FunctionRefinement func) {
		EObject eobj = func;
		// Walks up the containment chain and stops at the first Mapping ancestor, so an outer
		// Mapping is never reached past an inner one.
		while ((eobj.eContainer() != null)) {
			if (eobj.eContainer() instanceof Mapping)
				return (Mapping) eobj.eContainer();
			else
				eobj = eobj.eContainer();
		}
		return null;
	}

}
