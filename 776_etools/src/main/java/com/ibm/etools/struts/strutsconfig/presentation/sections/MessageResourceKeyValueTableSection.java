package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.ContextIds;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.swt.widgets.Composite;

/**
 * A key-value table section for the set-properties of a message resources entry, with its
 * configuration class name.
 */
public class MessageResourceKeyValueTableSection extends StrutsconfigKeyValueTableSection {

	public MessageResourceKeyValueTableSection(IStrutsconfigEditorData data) {
		super(data, ResourceHandler.message_resource_mapping_extensions_section_title,
				ResourceHandler.message_resource_mapping_extensions_section_description);
	}

	protected Composite createClient(Composite c) {
		// First id is the help context for the table, second for the class name field.
		return super.createClient(c, ContextIds.SCFE0704, ContextIds.SCFE0705);
	}

	/**
	 * Struts' configuration class of a message resources entry.
	 */
	protected String getDefaultConfigClassName() {
		return "org.apache.struts.config.MessageResourcesConfig";//$NON-NLS-1$
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getMessageResources());
	}
}
