package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.core.util.ActionMappingWildcardUtil;
import com.ibm.etools.struts.emf.strutsconfig.Forward;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.NamedNodeMap;

/**
 * Validates forwards (global ones and those of an action mapping): a name and a path are given,
 * the path is module relative (starts with "/") unless the forward redirects, the class extends
 * ActionForward, and within a wildcard action mapping the path uses only the mapping's tokens.
 */
public class ForwardValidator extends DisplayableSetPropertyValidator {
	private static final String DFT_FORWARD_CLSNAME = "org.apache.struts.action.ActionForward"; //$NON-NLS-1$

	public ForwardValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		super.validateField(part, collector);
		Forward f = (Forward) part;
		NamedNodeMap attrs = attributesOf(f);
		checkNotEmpty(f, "name", f.getName(), collector); //$NON-NLS-1$
		String path = getRawData(attrs, "path", f.getPath()); //$NON-NLS-1$
		if (checkNotEmpty(f, "path", path, collector) && !f.isRedirect() && !path.startsWith("/") && path.indexOf(':') < 0) //$NON-NLS-1$ //$NON-NLS-2$
			collector.addItem(located(ValidateMessageItem.getInvalidForwardPathMessageItem(f, "path", path))); //$NON-NLS-1$
		checkSubclass(f, attrs, "className", f.getClassName(), DFT_FORWARD_CLSNAME, collector); //$NON-NLS-1$
	}

	public void validateField(EList forwards, ValidateMessageCollector collector, ActionMappingWildcardUtil wildcards) {
		validateField(forwards, collector);
		if (wildcards == null || forwards == null)
			return;
		for (Iterator i = forwards.iterator(); i.hasNext();) {
			Forward f = (Forward) i.next();
			String path = f.getPath();
			if (path != null && wildcards.actionHasWildcards() && !wildcards.isAttributeTokenUseValid(path))
				collector.addItem(located(ValidateMessageItem.getInvalidParameterTokenInForwardAttributeMessageItem(f, "path", path, //$NON-NLS-1$
					Integer.toString(wildcards.getNumberWildcards()))));
		}
	}

	/** Two forwards of one action mapping may not share a name. */
	public void validateDuplicateForLocalForwards(EList forwards, ValidateMessageCollector collector) {
		if (forwards != null && !forwards.isEmpty())
			validateDuplicate(forwards, collector);
	}
}
