/*
 * Contract for form-bean pages: refresh key-value tables and create form beans externally.
 */
package com.ibm.etools.struts.strutsconfig.presentation.pages;

import org.eclipse.emf.ecore.EObject;

public interface IFormBeanPage {

	void refreshKeyValueTable();
	
	EObject externalTriggerOfNewFormBeanCreation(String name);
}
