package com.ibm.etools.sca.internal.contribution.core.validation.rules;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IImportType;
import com.ibm.etools.sca.internal.core.validation.rules.AbstractExtensionRecognizerRule;

import java.util.List;

/**
 * An SCAValidator rule that checks whether this import is recognized 
 * by a certain platform extension.
 */
public class ImportRecognizerRule extends AbstractExtensionRecognizerRule{
	
	public ImportRecognizerRule() {
		super("com.ibm.etools.sca.core.ImportRecognizerRule"); //$NON-NLS-1$
	}
	
	/**
	 * Returns true only when a registered import type has an element name equal to the given id;
	 * the comparison is exact and case sensitive.
	 */
	protected boolean isValidPlatformExtension(String platformExtensionID) {
		
		// Look in the platform and get the list of registered import types
		List<IImportType> implementationTypes = SCAPlatform.getRegisteredImportTypes();
		
		// For each import type ask if it is of the type of the import id
		for(IImportType implementationType : implementationTypes) {
			String elementName = implementationType.getElementName();
			if(platformExtensionID.equals(elementName))
				return true;
		}
		
		// Also reached when no import types are registered.
		return false;
	}

}
