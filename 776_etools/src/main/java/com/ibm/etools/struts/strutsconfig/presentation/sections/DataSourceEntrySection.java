/*
 * Fills in the data-source specifics of a generic entry table section: header and command texts,
 * the help id, the attribute shown for each row, a base name for new entries, and the reference on
 * the struts config root that holds the rows.
 */
package com.ibm.etools.struts.strutsconfig.presentation.sections;

import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.presentation.IStrutsconfigEditorData;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;

/**
 * Section for entries in the struts config file's data sources table. 
 */

public class DataSourceEntrySection extends StrutsconfigEntryTableSection {
	
	public DataSourceEntrySection(IStrutsconfigEditorData data) {
		super(data);
	}
	
	protected String getAddCommandText() {
		return ResourceHandler.data_source_add_element;
	}

	protected String getContextHelp() {
		return "com.ibm.etools.struts.scfe0400"; //$NON-NLS-1$
	}
	
	protected String getRemoveCommandText() {
		return ResourceHandler.data_source_delete_element;
	}
	
	protected String getSectionHeaderDescription() {
		return ResourceHandler.data_source_entry_section_description;
	}
	
	protected String getSectionHeaderTitle() {
		return ResourceHandler.data_source_page_title;
	}

	protected int getStrutsConfigFilterType() {
		return 2;
	}

	/**
	 * Each row is labelled by the data source's key attribute.
	 */
	protected EAttribute getTableDisplayAttribute() {
		return getStrutsconfigPackage().getDataSource_Key();
	}

	protected String getTableElementAttributeBaseValue() {
		return ResourceHandler.scfe_datasource_base_element_name;
	}
	
	/**
	 * The rows are the DataSource elements in the StrutsConfig data sources reference of
	 * fStrutsConfig, the parent element returned below.
	 */
	protected EReference getTableElementType() {
		return getStrutsconfigPackage().getStrutsConfig_DataSources();
	}
	
	protected EObject getTableParentElement(){
		return fStrutsConfig;
	}
}
