package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.model;

/**
 * The properties of the DataModel
 * 
 * 
 */
public interface DataGridWizardProperties {

	/** whether or not to generate dojo code -- default is true */
	public static final String GENERATE_JS = "DataGridWizardProperties.generate.js"; //$NON-NLS-1$

	/** the url of the request */
	public static final String URL = "DataGridWizardProperties.url"; //$NON-NLS-1$

	/** the dojo store -- default is dojo.data.ItemFileReadStore */
	public static final String STORE = "DataGridWizardProperties.store"; //$NON-NLS-1$

	/** generate the dojo code into a separate JS file -- default is true */
	public static final String GENERATE_INTO_JS = "DataGridWizardProperties.gen.into.js"; //$NON-NLS-1$

	/** generate the dojo code in the document -- default is false */
	public static final String GENERATE_INTO_SCRIPT_ELEM = "DataGridWizardProperties.gen.into.script.elem"; //$NON-NLS-1$

	/**
	 * Workspace-relative path of the JS file to generate; it must lie under the web root and end
	 * in .js.
	 */
	public static final String JS_FILE_PATH = "DataGridWizardProperties.path.to.js.file"; //$NON-NLS-1$

	/**
	 * Listed as a model property but not read by the validation shown here.
	 */
	public static final String COLUMN_HEADING = "DataGridWizardProperties.column.heading"; //$NON-NLS-1$

	public static final String COLUMN_PROPERTY = "DataGridWizardProperties.column.property"; //$NON-NLS-1$

	/** objects of type DataGridRowModel --> contains the column info/row info */
	public static final String COLUMN_MODEL = "DataGridWizardProperties.column.model"; //$NON-NLS-1$

	/** the file that invoked the wizard --> passed to operation for convenience */
	public static final String FILE = "DataGridWizardProperties.current.file"; //$NON-NLS-1$

	/** the command target of the editor --> passed to operation */
	public static final String COMMAND_TARGET = "DataGridWizardProperties.command.target"; //$NON-NLS-1$

}
