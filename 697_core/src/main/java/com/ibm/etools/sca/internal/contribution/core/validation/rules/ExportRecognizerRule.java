package com.ibm.etools.sca.internal.contribution.core.validation.rules;

import com.ibm.etools.sca.internal.core.SCAPlatform;
import com.ibm.etools.sca.internal.core.platform.extensions.IExportType;
import com.ibm.etools.sca.internal.core.validation.rules.AbstractExtensionRecognizerRule;

import java.util.List;

/**
 * An SCAValidator rule that checks whether this export is recognized 
 * by a certain platform extension.
 */
public class ExportRecognizerRule extends AbstractExtensionRecognizerRule{
	
	public ExportRecognizerRule() {
		super("com.ibm.etools.sca.core.ExportRecognizerRule"); //$NON-NLS-1$
	}

	/**
	 * Returns true only when a registered export type has an element name equal to the given id;
	 * the comparison is exact and case sensitive.
	 */
	protected boolean isValidPlatformExtension(String platformExtensionID) {
		// Look in the platform and get the list of registered export types
		List<IExportType> implementationTypes = SCAPlatform.getRegisteredExportTypes();
		
		// For each export type ask if it is of the type of the export id
		for(IExportType implementationType : implementationTypes) {
			String elementName = implementationType.getElementName();
			if(platformExtensionID.equals(elementName)) {
				return true;
			}
		}
		
		// Also reached when no export types are registered.
		return false;
	}

}
