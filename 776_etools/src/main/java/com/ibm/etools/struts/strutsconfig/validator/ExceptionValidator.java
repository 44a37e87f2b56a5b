package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.Exception0;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.NamedNodeMap;

/**
 * Validates exception elements (global ones and those of an action mapping): a key and a type are
 * given, the type is a Throwable and the handler an ExceptionHandler.
 */
public class ExceptionValidator extends DisplayableSetPropertyValidator {
	private static final String THROWABLE = "java.lang.Throwable"; //$NON-NLS-1$
	private static final String DFT_HANDLER = "org.apache.struts.action.ExceptionHandler"; //$NON-NLS-1$

	public ExceptionValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		super.validateField(part, collector);
		Exception0 e = (Exception0) part;
		NamedNodeMap attrs = attributesOf(e);
		checkNotEmpty(e, "key", e.getKey(), collector); //$NON-NLS-1$
		if (checkNotEmpty(e, "type", e.getType(), collector)) //$NON-NLS-1$
			checkSubclass(e, attrs, "type", e.getType(), THROWABLE, collector); //$NON-NLS-1$
		checkSubclass(e, attrs, "handler", e.getHandler(), DFT_HANDLER, collector); //$NON-NLS-1$
	}

	/** Two exceptions of one action mapping may not handle the same type. */
	public void validateDuplicateForLocalExceptionList(EList exceptions, ValidateMessageCollector collector) {
		if (exceptions != null && !exceptions.isEmpty())
			validateDuplicate(exceptions, collector);
	}
}
