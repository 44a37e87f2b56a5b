package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.IStrutsConstants;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.swt.widgets.Composite;

/**
 * Table of property extensions for a form property of a form bean.
 */
public class FormBeanFormPropertyKeyValueTableSection extends StrutsconfigKeyValueTableSection {

	public FormBeanFormPropertyKeyValueTableSection(IStrutsconfigEditorData data) {
		super(
			data,
			ResourceHandler.form_property_mapping_extensions_section_title,
			ResourceHandler.form_property_mapping_extensions_section_description);
	}

	/**
	 * No help context ids are known for this section's table and class name field.
	 */
	protected Composite createClient(Composite c) {
		return super.createClient(c, null, null);
	}

	/**
	 * The class name offered when no custom config class is given.
	 */
	protected String getDefaultConfigClassName() {
		return IStrutsConstants.FORM_PROPERTY_CLASSNAME;
	}

	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getFormProperty());
	}

}
