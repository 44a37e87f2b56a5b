/*
 * Checks a function refinement's substring settings and reports each broken rule as a severity-2
 * problem on that object, naming the enclosing mapping declaration in the message. The index and
 * length values are read as strings from the refinement's property map, trimmed, and must parse to
 * an integer of at least one. A missing length is accepted, but a missing index is not. The two
 * checks run independently, so one object can collect two problems.
 */
package com.ibm.etools.sfm.mapping.validators;

import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.validators.IValidationResult;
import com.ibm.ccl.mapping.validators.Validator;
import com.ibm.etools.sfm.mapping.MappingUtils;

import java.text.MessageFormat;

import org.eclipse.emf.ecore.EObject;

/**
 * Validates a substring element in a mapping. The form and
 * constraints for the element are checked. The element takes a required
 * property {index} and an optional property {length}
 */
public class SubstringValidator extends Validator
{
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
	protected static final String PROPERTY_INDEX = "index"; //$NON-NLS-1$
	protected static final String PROPERTY_LENGTH = "length"; //$NON-NLS-1$
	
    @Override
    public void validate(EObject object, IValidationResult result, IDomainMessages messages )
    {		
	
		// Objects of any other type are skipped and produce no problems.
		if (object instanceof FunctionRefinement) {
			FunctionRefinement func = (FunctionRefinement) object;
			MappingDeclaration md = MappingUtils
					.getMappingDeclarationFromDescendant(func);
			String message;
			String index = (String) func.getProperties().get(PROPERTY_INDEX);
			if (null == index) {
				message = MessageFormat.format(messages
						.getString("SubstringValidator.needsIndex"), //$NON-NLS-1$
						new Object[] {md.getName() });
				result.addProblem(2, message,
						object);
			} else {
				// Trimming lets a value such as " 3 " pass, while an empty or blank string still
				// fails to parse.
				index = index.trim();
				try {
					int i = Integer.parseInt(index);
					// Zero and negative values go to the same catch as non-numeric text, so "0",
					// "-2" and "abc" all give badIndex. Values beyond the int range also fail to
					// parse.
					if (i <= 0)
						throw new NumberFormatException();
				} catch (NumberFormatException e) {
					message = MessageFormat.format(messages
							.getString("SubstringValidator.badIndex"), //$NON-NLS-1$
							new Object[] {md.getName() });
					result.addProblem(2,
							message, object);
				}
			}
			
			// Length is checked whatever the index result was.
			String length = (String) func.getProperties().get(PROPERTY_LENGTH);
			if (null != length) {
				length = length.trim();
				try {
					int i = Integer.parseInt(length);
					if (i <= 0)
						throw new NumberFormatException();
				} catch (NumberFormatException e) {
					message = MessageFormat.format(messages
							.getString("SubstringValidator.badLength"), //$NON-NLS-1$
							new Object[] {md.getName() });
					result.addProblem(2,
							message, object);
				}
			}
		}
    }
}
