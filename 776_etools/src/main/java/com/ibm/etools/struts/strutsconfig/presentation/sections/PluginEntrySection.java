package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.edit.StrutsConfigFilter;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Section for the entries of the struts config file's plug-ins table; each row is labelled by the
 * plug-in's class name.
 */
public class PluginEntrySection extends StrutsconfigEntryTableSection {

	public PluginEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}

	protected String getAddCommandText() {
		return ResourceHandler.plugin_add_element;
	}

	protected String getContextHelp() {
		return ContextIds.SCFE0800;
	}

	protected String getRemoveCommandText() {
		return ResourceHandler.plugin_delete_element;
	}

	protected String getSectionHeaderDescription() {
		return ResourceHandler.plugin_entry_section_description;
	}

	protected String getSectionHeaderTitle() {
		return ResourceHandler.plugin_title;
	}

	protected int getStrutsConfigFilterType() {
		return StrutsConfigFilter.PLUGIN;
	}

	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getSetPropertyContainer_ClassName();
	}

	/**
	 * A plug-in is named by its class, so a new entry gets no generated name.
	 */
	protected String getTableElementAttributeBaseValue() {
		return null;
	}

	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getStrutsConfig_Plugins();
	}

	protected EObject getTableParentElement() {
		return fStrutsConfig;
	}
}
