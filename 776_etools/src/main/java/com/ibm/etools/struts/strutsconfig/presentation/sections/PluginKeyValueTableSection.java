package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.swt.widgets.Composite;

/**
 * A key-value table section for the set-properties of a plug-in. The plug-in's class name is its
 * entry in the list, so no class name field is offered here.
 */
public class PluginKeyValueTableSection extends StrutsconfigKeyValueTableSection {

	public PluginKeyValueTableSection(IStrutsconfigEditorData data) {
		super(data, ResourceHandler.plugin_mapping_extensions_section_title,
				ResourceHandler.plugin_mapping_extensions_section_description);
	}

	protected Composite createClient(Composite c) {
		// No class name field, so there is no help context for it.
		return super.createClient(c, ContextIds.SCFE0801, null);
	}

	/**
	 * Struts' configuration class of a plug-in entry.
	 */
	protected String getDefaultConfigClassName() {
		return "org.apache.struts.config.PlugInConfig";//$NON-NLS-1$
	}

	protected boolean hasClassName() {
		return false;
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getPlugin0());
	}
}
