/*
 * Runs only field-level checks on set-property elements. The requirement, duplicate and reference
 * levels keep the base class's empty defaults, and each problem is tagged with the validated file
 * before it reaches the collector.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.SetProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/**
 * Validates a set-property element: its property names a bean property (a Java identifier), and
 * property and key (Struts 1.3) are not both given.
 */
public class SetPropertyValidator extends StrutsConfigPartValidator {

	public SetPropertyValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		// Parts of any other kind are skipped without a problem.
		if (!(part instanceof SetProperty))
			return;
		SetProperty p = (SetProperty) part;
		validateKeyAttribute(p, collector);
		validatePropertyAttribute(p, collector);
		validateValueAttribute(p, collector);
	}

	protected void validateKeyAttribute(SetProperty setProperty, ValidateMessageCollector collector) {
		// Only whether both attributes are set counts, not their values, so a key set alongside a
		// property is reported whatever either holds.
		if (setProperty.isSetKey() && setProperty.isSetProperty())
			collector.addItem(located(ValidateMessageItem.getInvalidPropertyAndKeyDefinedMessageItem(setProperty)));
	}

	protected void validatePropertyAttribute(SetProperty setProperty, ValidateMessageCollector collector) {
		String value = setProperty.getProperty();
		// An unset or null property is not checked; the message names the attribute and the
		// rejected text.
		if (setProperty.isSetProperty() && value != null && !ValidateUtil.isValidJavaIdentifier(value))
			collector.addItem(located(ValidateMessageItem.getInvalidJavaIdentifierUsedMessageItem(setProperty, "property", value))); //$NON-NLS-1$
	}

	/** Any value text is allowed. */
	protected void validateValueAttribute(SetProperty setProperty, ValidateMessageCollector collector) {
	}
}
