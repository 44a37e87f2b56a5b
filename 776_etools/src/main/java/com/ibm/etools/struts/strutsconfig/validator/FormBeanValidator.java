package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.NamedNodeMap;

/**
 * Validates form beans: a name and a type are given, the type is an ActionForm, the class a
 * FormBeanConfig, names are unique in the module and extends (Struts 1.3) names another form bean.
 */
public class FormBeanValidator extends DisplayableSetPropertyValidator {
	private static final String DFT_FORM = "org.apache.struts.action.ActionForm"; //$NON-NLS-1$

	public FormBeanValidator(IFile file, ModelReaderForStrutsConfigValidation reader, SubClassLookupCache cache) {
		super(file, reader, cache);
	}

	public void validateField(EObject part, ValidateMessageCollector collector) {
		super.validateField(part, collector);
		FormBean fb = (FormBean) part;
		NamedNodeMap attrs = attributesOf(fb);
		checkNotEmpty(fb, "name", fb.getName(), collector); //$NON-NLS-1$
		if (fb.isSetType())
			checkSubclass(fb, attrs, "type", fb.getType(), DFT_FORM, collector); //$NON-NLS-1$
		checkSubclass(fb, attrs, "className", fb.getClassName(), FormBeanValidator1_1.DFT_FB_CLSNAME_1_1, collector); //$NON-NLS-1$
		validateExtendsAttribute(fb, collector);
	}

	public void validateRequirement(EObject part, ValidateMessageCollector collector) {
		FormBean fb = (FormBean) part;
		if (!fb.isSetType() && fb.eClass().getEStructuralFeature("extends0") != null && !fb.eIsSet(fb.eClass().getEStructuralFeature("extends0"))) //$NON-NLS-1$ //$NON-NLS-2$
			checkNotEmpty(fb, "type", fb.getType(), collector); //$NON-NLS-1$
	}

	public boolean hasDuplicateInImage(EObject part) {
		return getReader() != null && getReader().hasDuplicate(part);
	}
}
