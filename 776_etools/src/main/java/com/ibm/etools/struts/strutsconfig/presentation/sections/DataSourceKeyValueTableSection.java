package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.swt.widgets.Composite;

/**
 * A key-value table section for data source properties. If the config is
 * Struts 1.0 the class name is not offered.
 */

public class DataSourceKeyValueTableSection
	extends StrutsconfigKeyValueTableSection {

	public DataSourceKeyValueTableSection(IStrutsconfigEditorData data) {
		super(
			data,
			ResourceHandler.data_source_mapping_extensions_section_title,
			ResourceHandler
				.data_source_mapping_extensions_section_description);
	}

	protected Composite createClient(Composite c) {
		// First id is the help context for the table, second for the class name field.
		return super.createClient(
			c,
			"com.ibm.etools.struts.scfe0402",//$NON-NLS-1$
			"com.ibm.etools.struts.scfe0403");//$NON-NLS-1$
	}

	/**
	 * Class name offered when no custom config class is given.
	 */
	protected String getDefaultConfigClassName() {
		return "org.apache.struts.config.DataSourceConfig";//$NON-NLS-1$
	}
	
	/**
	 * @see com.ibm.etools.struts.strutsconfig.presentation.sections.StrutsconfigKeyValueTableSection#hasClassName()
	 */
	protected boolean hasClassName() {

		// No class name property for data sources in a Struts 1.0 config.
		if (fData.isStruts1_0()) {
			return false;
		}
		else
			return true;
	}
	
	public void initialize(IStrutsconfigEditorData data) {
		super.initialize(data);
		// Adds DataSource to the metaobjects the inherited content provider shows.
		fMOFAFContentProvider.addMetaObject(getStrutsconfigPackage().getDataSource());
	}

}
