package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Entry table section for a dynamic form bean. 
 */
public class DynaFormBeanEntrySection extends FormBeanEntrySection {

	public DynaFormBeanEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}
	
	/**
	 * Create new entry and set its form bean implementation class name
	 * to represent the dyna bean.
	 * @see com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigEntryTableSection#externalTriggerOfNewElementCreation()
	 */
	public EObject externalTriggerOfNewElementCreation() {
		// The created element is assumed to be a FormBean; the cast fails otherwise.
		EObject bean = super.externalTriggerOfNewElementCreation();
		((FormBean) bean).setType("org.apache.struts.action.DynaActionForm");//$NON-NLS-1$
		// Selecting and revealing the new row, then editing column 0, lets the user type its name
		// at once.
		fTableViewer.setSelection(new StructuredSelection(bean), true);
		fTableViewer.editElement(bean, 0);
		return bean;
	}
	
	/**
	 * Create new entry with the given name and set its form bean implementation
	 * class name to represent the dyna bean.
	 * @see com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigEntryTableSection#externalTriggerOfNewElementCreation(String)
	 */
	public EObject externalTriggerOfNewElementCreation(String name) {
		// Here the name is supplied, so no row is selected or put into edit mode.
		EObject bean = super.externalTriggerOfNewElementCreation(name);
		((FormBean) bean).setType("org.apache.struts.action.DynaActionForm");//$NON-NLS-1$
		return bean;
	}
	
	protected String getAddCommandText() {
		return ResourceHandler.dyna_form_bean_add_element;
	}

	protected String getRemoveCommandText() {
		return ResourceHandler.dyna_form_bean_delete_element;
	}
	
	protected String getSectionHeaderDescription() {
		return ResourceHandler.dyna_form_bean_entry_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.dyna_form_bean_page_title;
	}
	
	/**
	 * Filter code that limits this table to dyna form beans, unlike the plain form bean table.
	 */
	protected int getStrutsConfigFilterType() {
		return 11;
	}
	
	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_dynabean_base_element_name;
	}

}
