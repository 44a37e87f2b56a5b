/*
 * Runs the checks its superclass makes for displayable parts, then two attribute checks of its own
 * on a message-resources element, reporting each problem through the collector.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.MessageResources;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/** Validates message-resources: a parameter (the bundle) is given and the factory is a MessageResourcesFactory. */
public class MessageResourcesValidator extends DisplayableSetPropertyValidator {
	private static final String DFT_FACTORY = "org.apache.struts.util.MessageResourcesFactory"; //$NON-NLS-1$

	public MessageResourcesValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		super.validateField(part, collector);
		MessageResources mr = (MessageResources) part;
		checkNotEmpty(mr, "parameter", mr.getParameter(), collector); //$NON-NLS-1$
		// Runs even when the parameter check failed. The factory text is read as written in the
		// file when the element's DOM node is known; an empty factory, or the default class
		// itself, passes.
		checkSubclass(mr, attributesOf(mr), "factory", mr.getFactory(), DFT_FACTORY, collector); //$NON-NLS-1$
	}
}
