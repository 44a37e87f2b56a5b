/*
 * Supplies the hooks that turn the generic entry-table section into the table of global forwards
 * under the struts-config root, named by each forward's name attribute. It also lets other code
 * create a forward with a preset name, path and context-relative flag, and suggests "success" and
 * then "failure" names for new rows.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

public class ForwardEntrySection extends StrutsconfigEntryTableSection {

	public ForwardEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	/**
	 * The base class creates and adds the element; each non-null argument then overwrites the
	 * matching attribute. The context-relative flag is applied only in 1.1 and 1.2 projects and is
	 * ignored otherwise.
	 */
	public EObject externalTriggerOfNewElementCreation(String name, String path, Boolean contextRelative) {
		EObject result = super.externalTriggerOfNewElementCreation();
		if (name != null) {
			((Forward) result).setName(name);
		}
		if ((contextRelative != null) && (StrutsProjectCoreUtil.isStruts1_1(fStrutsProject) || StrutsProjectCoreUtil.isStruts1_2(fStrutsProject))) {
			((Forward) result).setContextRelative(contextRelative.booleanValue()); 
		}
		if (path != null) {
			((Forward) result).setPath(path);
		}
		return result;
	}

	protected String getAddCommandText() {
		return ResourceHandler.forward_add_element;
	}

	protected String getContextHelp() {
		return "com.ibm.etools.struts.scfe0200";
	}
	

	/**
	 * Suggests the success name first, then the failure name, skipping any already in the table.
	 * Otherwise it falls back to the base suggestion. For example, a table already holding
	 * "success" gets the failure name.
	 */
	protected String getNewElementDisplayValue() {
		String parentSuggestion = super.getNewElementDisplayValue();
		if (!fElementTableDisplayValueMap.containsKey(ResourceHandler.wizard_common_forwards_success)) {
			return ResourceHandler.wizard_common_forwards_success;
		} else if (!fElementTableDisplayValueMap.containsKey(ResourceHandler.wizard_common_forwards_failure)) {
			return ResourceHandler.wizard_common_forwards_failure;
		} else {
			return parentSuggestion;
	}
	}

	protected String getRemoveCommandText() {
		return ResourceHandler.forward_delete_element;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.global_forward_entry_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.global_forward_page_title;
	}

	protected int getStrutsConfigFilterType() {
		return 3;
	}

	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getForward_Name();
	}

	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_forward_base_element_name;
	}

	/**
	 * Rows are the global forwards list of the struts-config root returned by
	 * getTableParentElement.
	 */
	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getStrutsConfig_GlobalForwards();
	}

	protected EObject getTableParentElement() {
		return fStrutsConfig;
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		// Registers Forward as a meta object so the content provider supplies Forward elements to
		// the table.
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getForward());
	}

}
