package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Section for the entries of the struts config file's message resources table; each row is
 * labelled by its parameter (the resource bundle).
 */
public class MessageResourceEntrySection extends StrutsconfigEntryTableSection {

	public MessageResourceEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	protected String getAddCommandText() {
		return ResourceHandler.message_resource_add_element;
	}

	protected String getContextHelp() {
		return ContextIds.SCFE0700;
	}

	protected String getRemoveCommandText() {
		return ResourceHandler.message_resource_delete_element;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.message_resource_entry_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.message_resource_title;
	}

	protected int getStrutsConfigFilterType() {
		return StrutsConfigFilter.MESSAGE_RESOURCES;
	}

	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getMessageResources_Parameter();
	}

	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_message_base_element_name;
	}

	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getStrutsConfig_MessageResources();
	}

	protected EObject getTableParentElement() {
		return fStrutsConfig;
	}
}
