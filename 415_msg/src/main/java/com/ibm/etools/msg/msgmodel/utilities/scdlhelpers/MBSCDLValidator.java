/*
 * Extends the SCDL validator so that a feature named "mixed" skips the multiplicity check, while
 * all other features are checked by the inherited rule.
 */
package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

import com.ibm.wsspi.sca.scdl.util.SCDLValidator;

import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;

public class MBSCDLValidator extends SCDLValidator {

	public MBSCDLValidator() {
		super();
	}
	
	
	@Override
	protected boolean validate_MultiplicityConforms(EObject eObject,
			EStructuralFeature eFeature, DiagnosticChain diagnostics, Map<Object, Object> context) {
		// The null test guards getName. A null feature, or any name other than an exact,
		// case-sensitive "mixed", goes to the superclass check.
		if ( eFeature!=null && "mixed".equals(eFeature.getName())) {	//$NON-NLS-1$
			// The 'mixed' feature always passes the multiplicity check
			return true;
		}
		return super.validate_MultiplicityConforms(eObject, eFeature, diagnostics, context);
	}

}
