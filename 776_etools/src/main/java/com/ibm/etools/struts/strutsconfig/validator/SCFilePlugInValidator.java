package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.Plugin0;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;

/** Validates plug-in elements: a class name is given and the class is a Struts PlugIn. */
public class SCFilePlugInValidator extends DisplayableSetPropertyValidator {
	private static final String PLUG_IN = "org.apache.struts.action.PlugIn"; //$NON-NLS-1$

	public SCFilePlugInValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		super.validateField(part, collector);
		Plugin0 p = (Plugin0) part;
		if (checkNotEmpty(p, "className", p.getClassName(), collector)) //$NON-NLS-1$
			checkSubclass(p, attributesOf(p), "className", p.getClassName(), PLUG_IN, collector); //$NON-NLS-1$
	}

	/** Several plug-ins of one class are allowed. */
	protected String getUniqueKeyString(EObject part) {
		return null;
	}
}
