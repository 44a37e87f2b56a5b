/*
 * Adds Struts 1.1 form-bean checks on top of FormBeanValidator. A form-bean that declares form
 * properties must name a type that subclasses DynaActionForm. Its properties are then checked
 * field by field, and for duplicate names, by one FormPropertyValidator that the constructor
 * creates. Every public entry point runs the superclass check first. Form-beans without properties
 * skip the added checks. The class also says which superclass the class named by the type or
 * className attribute must extend.
 */
package com.ibm.etools.struts.strutsconfig.validator;

import com.ibm.etools.struts.cache.SubClassLookupCache;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class FormBeanValidator1_1 extends FormBeanValidator {
	public static final String DYNAMIC = "dynamic";
	public static final String DFT_FB_CLSNAME_1_1 = "org.apache.struts.config.FormBeanConfig";
	private static final String DYNA_ACTIONFORM =
		"org.apache.struts.action.DynaActionForm";

	private FormPropertyValidator localFormPropertyValidator;

	/**
	 * Constructor for FormBeanValidator1_1.
	 */
	public FormBeanValidator1_1(IFile aFile, ModelReaderForStrutsConfigValidation aReader, SubClassLookupCache aClassLookupCache) {
		super(aFile, aReader, aClassLookupCache);
		localFormPropertyValidator = createFormPropertyValidator(aFile, aReader, aClassLookupCache);
	}
	public void validateField(EObject strutsMofPart, ValidateMessageCollector collector) {
		super.validateField(strutsMofPart, collector);
		FormBean formBean = (FormBean) strutsMofPart;
		Node fbNode = getNode(formBean);
		// With no backing DOM node, attributes stays null and is passed on as null.
		NamedNodeMap attributes = fbNode ==null? null: fbNode.getAttributes(); 
		
		validateDynamicFormProperties(getCache(),formBean, attributes, collector);
	}
/**
 * If the form-bean has form properties, validates that its type is a dynamic
 * form and validates the form properties.
 */
private void validateDynamicFormProperties(SubClassLookupCache aCache, FormBean formBean, NamedNodeMap attributes, ValidateMessageCollector problemCollector) {
	
	EList localFormProperties =	formBean.getFormProperties();
	
	// Only form-beans that declare properties must have a dynamic type; all others skip every
	// check here.
	if (localFormProperties == null || localFormProperties.isEmpty()) {
		return;
	}
	if (formBean.isSetType()) {
		String className = getRawData(attributes,"type", formBean.getType());
		// The message carries the class name as read, so the report shows the value the user
		// wrote.
		if (!isDynaForm(aCache,className)) {
			problemCollector.addItem(
				ValidateMessageItem.getInvalidFormPropertyMessageItem(formBean, "type", className));
		}
	} else {
		// there is no type attribute
		problemCollector.addItem(
			ValidateMessageItem.getInvalidFormPropertyMessageItem(formBean, "type", ""));
	}
	// Runs whether or not the type check passed, so property problems are reported alongside a bad
	// type.
	localFormPropertyValidator.validateField(localFormProperties, problemCollector);
}

	public static boolean isDynaForm(SubClassLookupCache aCache, String className) {
		 // Delegates to isValidSubclass with DynaActionForm as the required superclass, using the
		 // shared lookup cache.
		 return isValidSubclass(aCache, className, DYNA_ACTIONFORM);
}
	protected FormPropertyValidator createFormPropertyValidator(IFile aFile, ModelReaderForStrutsConfigValidation aReader, SubClassLookupCache aClassLookupCache) {
		return new FormPropertyValidator(aFile, aReader, aClassLookupCache);
	}
	/**
	 * Check for duplicate form property names
	 * @see StrutsMofVisitor#validateDuplicate(EList)
	 */
	public void validateDuplicate(EList formBeans, ValidateMessageCollector problemCollector) {
		super.validateDuplicate(formBeans, problemCollector);
		// Each form-bean's property list is checked alone, so the same property name in two
		// different form-beans is not reported.
		Iterator iter = formBeans.iterator();
		while (iter.hasNext()) {
			EList formProperties = ((FormBean) iter.next()).getFormProperties();
			if (formProperties != null && !formProperties.isEmpty()) {
				localFormPropertyValidator.validateDuplicateForLocalFormProperties(formProperties, problemCollector);
			}
		}

	}
	/**
	 * Checks the form properties of the given form-bean for duplicates.
	 */
	public void validateDuplicate(EObject refObject, ValidateMessageCollector problemCollector) {
		super.validateDuplicate(refObject, problemCollector);

		EList localFormProperties = ((FormBean) refObject).getFormProperties();

		if (localFormProperties == null || localFormProperties.isEmpty()) {
			return;
		}

		localFormPropertyValidator.validateDuplicateForLocalFormProperties(localFormProperties, problemCollector);
	}
	
	/**
	 * Maps an attribute name to the class its value must extend: "type" gives ActionForm,
	 * "className" gives FormBeanConfig. A null or empty name, or any other name, gives null. The
	 * names are compared case-sensitively.
	 */
	public String getRequiredSubClass(String attrib) {
		if (attrib == null || attrib.length() == 0) {
			return null;
		}
		if (attrib.equals("type"))
			return "org.apache.struts.action.ActionForm";
		if (attrib.equals("className"))
			return DFT_FB_CLSNAME_1_1;
		  return null;	
	    }
}
