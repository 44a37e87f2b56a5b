/*
 * Runs the set-property checks for any part that holds set-property elements, passing each element
 * to one SetPropertyValidator built with the same file, reader and cache. The validators in this
 * package that extend it call super.validateField first and then add their own checks.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;
import com.ibm.etools.struts.emf.strutsconfig.SetPropertyContainer;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** Validator of a part that holds set-property elements: their checks run with the part's own. */
public class DisplayableSetPropertyValidator extends StrutsConfigPartValidator {
	/**
	 * One instance is reused for every set-property element of the part.
	 */
	private final SetPropertyValidator setPropertyValidator;

	public DisplayableSetPropertyValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
		setPropertyValidator = new SetPropertyValidator(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		// A part that is not a SetPropertyContainer gets no checks here.
		if (part instanceof SetPropertyContainer)
			validateProperties(((SetPropertyContainer) part).getSetProperties(), collector);
	}

	protected void validateProperties(EList<SetProperty> properties, ValidateMessageCollector collector) {
		// A null list is skipped; messages for each property go to the same collector as the
		// part's own.
		if (properties != null)
			for (SetProperty p : properties)
				setPropertyValidator.validateField(p, collector);
	}
}
