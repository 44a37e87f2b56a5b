/*
 * Restricts which mappings may use this refinement. The base validator's rule applies first, and
 * an allowed mapping is then rejected when its first output is a structural feature typed by an
 * EClass rather than a data type. Only the mapping-allowed check is overridden; validation of the
 * refinement itself comes from the base class.
 */
package com.ibm.etools.sfm.mapping.validators;

import com.ibm.ccl.mapping.Import;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingContainer;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.RefinableComponent;
import com.ibm.ccl.mapping.SemanticRefinement;
import com.ibm.ccl.mapping.validators.Validator;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The cast validator apply the validation rules to validate if the mapping of "Cast"
 */
public class CastValidator extends Validator
{
	public static final String copyright = "Licensed Materials - Property of Acme "
		+ "AIMCSFM00 5724T07 (C) Copyright Acme Ltd. 2008 "
		+ "All Rights Reserved. US Government Users Restricted Rights "
		+ "- Use, duplication or disclosure restricted by GSA ADP Schedule "
		+ "Contract with Acme Ltd.";

	public boolean isAllowedMapping(MappingDesignator[] inputs, 
										MappingDesignator[] outputs, 
										SemanticRefinement[] refinements, 
										RefinableComponent[] components,
										Import[] imports, 
										Mapping inputRefinedBy, 
										MappingContainer container) {
		boolean rc = super.isAllowedMapping(inputs, outputs, refinements, components, imports, inputRefinedBy, container);
		if (rc) {
			// Only the first output is inspected; with no outputs the base result stands, and
			// outputs that aren't structural features pass unchanged.
			if (outputs.length > 0) {
				MappingDesignator output = outputs[0];
				if (output.getObject() instanceof EStructuralFeature) {
					EClassifier type = ((EStructuralFeature)output.getObject()).getEType();
					if (type instanceof EClass)
						return false; // Output must be a literal type
				}
			}
		}
		return rc;
	}
}
