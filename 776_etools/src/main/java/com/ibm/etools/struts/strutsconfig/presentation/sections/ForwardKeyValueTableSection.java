/*
 * Shows the extension key/value table for a forward with its own title, description and help ids.
 * The default config class is the Struts ActionForward class, and the content provider is
 * registered for Forward elements.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.swt.widgets.Composite;

public class ForwardKeyValueTableSection extends StrutsconfigKeyValueTableSection {

	public ForwardKeyValueTableSection(IStrutsconfigEditorData data) {
		super(
			data,
			ResourceHandler.forward_mapping_extensions_section_title,
			ResourceHandler.forward_mapping_extensions_section_description);
	}

	protected Composite createClient(Composite c) {
		return super.createClient(
			c,
			"com.ibm.etools.struts.scfe0206",
			"com.ibm.etools.struts.scfe0207");
	}

	protected String getDefaultConfigClassName() {
		// Class name reported as the default configuration class for forward entries.
		return "org.apache.struts.action.ActionForward"; //$NON-NLS-1$
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getForward());
	}

}
