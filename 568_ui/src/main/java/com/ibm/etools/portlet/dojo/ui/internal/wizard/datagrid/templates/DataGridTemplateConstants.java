package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.templates;

/**
 * Variable names shared between the resolvers and the templates. Each value must match both the
 * variable name used in the templates and, where a resolver exists, that resolver's getType;
 * renaming one side alone leaves the variable unresolved.
 */
public interface DataGridTemplateConstants {

	public static final String HTTP_METHOD = "httpMethod"; //$NON-NLS-1$
	public static final String GRID_ID = "gridId"; //$NON-NLS-1$
	public static final String STORE_TYPE = "storeType"; //$NON-NLS-1$
	public static final String DOJO_ROOT = "dojoRoot"; //$NON-NLS-1$
	public static final String STRUCTURE_OBJECT = "structureObject"; //$NON-NLS-1$
	public static final String POPULATE_GRID_FNCTN_NAME = "populateGridFunctionName"; //$NON-NLS-1$
	/**
	 * The key is just "url"; templates refer to the data URL by this name.
	 */
	public static final String GRID_DATA_URL = "url"; //$NON-NLS-1$
	public static final String NAMESPACE_DATASTOREID = "dataStoreId"; //$NON-NLS-1$
	public static final String NAMESPACED_FILTERDATA = "filterData"; //$NON-NLS-1$
	public static final String NAMESPACED_ADD_LISTENERS = "addListeners"; //$NON-NLS-1$
	public static final String MIME_TYPE = "mimeType"; //$NON-NLS-1$
	public static final String QUERY_PROPERTY = "queryProperty"; //$NON-NLS-1$
	public static final String DATA_STORE_TYPE = "dataStoreType"; //$NON-NLS-1$
	public static final String GRID_MARKUP_COLUMN_HEADINGS = "gridMarkupColumnHeadings"; //$NON-NLS-1$
	public static final String DOJO_THEME_NAME = "dojoThemeName"; //$NON-NLS-1$

	// Data grid main template id for markup
	public static final String DATA_GRID_11_MARKUP_TEMPLATE = "com.ibm.etools.webtools.dojo.ui.datagrid.11.markup"; //$NON-NLS-1$
	
	// Data grid template id for requires
	public static final String DATA_GRID_11_REQUIRES_TEMPLATE = "com.ibm.etools.webtools.dojo.ui.datagrid.11.requires"; //$NON-NLS-1$
	
	// Data grid template id for css imports
	public static final String DATA_GRID_11_CSS_IMPORTS_TEMPLATE = "com.ibm.etools.webtools.dojo.ui.datagrid.11.cssimports"; //$NON-NLS-1$
	
	// Data grid JavaScript script tag 
	public static final String DATA_GRID_11_JAVASCRIPT_SCRIPT_TAG_TEMPLATE = "com.ibm.etools.webtools.dojo.ui.datagrid.11.javascript.scripttag"; //$NON-NLS-1$
	
	// Generate the structure variable for the data grid widget
	public static final String DATA_GRID_11_STRUCTURE_VAR_TEMPLATE = "com.ibm.etools.webtools.dojo.ui.datagrid.11.javascript.structure.var"; //$NON-NLS-1$
	
	// Add the onload handler
	public static final String DATA_GRID_11_ADD_ON_LOAD_TEMPLATE = "com.ibm.etools.webtools.dojo.ui.datagrid.11.javascript.addonload"; //$NON-NLS-1$

	// Generate the grid population function
	public static final String DATA_GRID_11_POPULATEGRID_TEMPLATE = 
    	"com.ibm.etools.webtools.dojo.ui.datagrid.11.javascript.populategrid"; //$NON-NLS-1$
	
	// Generate the data marshalling code
	public static final String DATA_GRID_11_MARSHALL_DATA_TEMPLATE = 
    	"com.ibm.etools.webtools.dojo.ui.datagrid.11.javascript.marshall"; //$NON-NLS-1$
 
	// Generate the func addListeners(gridNode)
	public static final String DATA_GRID_11_ADD_LISTENERS_TEMPLATE = 
    	"com.ibm.etools.webtools.dojo.ui.datagrid.11.javascript.addlisteners"; //$NON-NLS-1$

}
