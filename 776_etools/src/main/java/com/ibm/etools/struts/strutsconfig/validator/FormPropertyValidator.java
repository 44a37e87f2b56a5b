package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.FormProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** Validates the form-property elements of a dynamic form bean: a Java identifier as name and a type. */
public class FormPropertyValidator extends StrutsConfigPartValidator {

	public FormPropertyValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		FormProperty p = (FormProperty) part;
		if (checkNotEmpty(p, "name", p.getName(), collector) && !ValidateUtil.isValidJavaIdentifier(p.getName())) //$NON-NLS-1$
			collector.addItem(located(ValidateMessageItem.getInvalidJavaIdentifierUsedMessageItem(p, "name", p.getName()))); //$NON-NLS-1$
		checkNotEmpty(p, "type", p.getType(), collector); //$NON-NLS-1$
	}

	/** Two properties of one form bean may not share a name. */
	public void validateDuplicateForLocalFormProperties(EList properties, ValidateMessageCollector collector) {
		validateDuplicate(properties, collector);
	}
}
