package com.ibm.etools.jsf.databind.generator;

/**
 * Various constants used in multiple templates 
 * 
 *
 */
public interface IGenerationConstants {
	/**
	 * Control ids that pick a template. The strings must match the ids that templates are
	 * registered under.
	 */
	public final static String OUTPUT = "output";
	public final static String INPUT = "input";
	public final static String COMBOBOX = "combobox";
	public final static String CHECKBOX = "checkbox";
	public final static String IMAGE = "image"; 
	public final static String FILEUPLOAD = "fileupload"; 
	public final static String MESSAGES = "messages"; //Used to generate an invisible tag - only has meaning to tooling 
	public final static String OUTPUT_LINK ="outputLink";
	public final static String COMMAND_BUTTON ="commandButton";
	public final static String DATATABLE = "dataTable"; //$NON-NLS-1$
	public final static String DATATABLE_COLUMN = "dataTableColumn"; //$NON-NLS-1$
	public final static String SINGLE_COLUMN_GRID = "singleColumnGrid";
	public final static String JSP_PANEL_IN_COLUMN = "jspPanelInColumn";
	public final static String TABLE = "table";
	public final static String TABLEROW = "tableRow";
	/**
	 * Literal closing tag text, unlike the control ids around it.
	 */
	public final static String CLOSE_COLUMN = "</h:column>";
	public final static String SUBMIT = "submit";
	public final static String ALIGN_LEFT = "left";
	public final static String ALIGN_CENTER = "center";
	public final static String ALIGN_RIGHT = "right";

	public final static String PAGE_TYPE = "JSF"; //$NON-NLS-1$


	/**
	 * Keys for custom properties on an ICodeGenModel. JsfGeneratorBase stores a List under
	 * ID_LIST, NEW_SCRIPT_REFS and NEW_STYLESHEETS, and a Map of prefix to uri under NEW_TAGLIBS.
	 */
	public final static String ID_LIST = "id_list"; //$NON-NLS-1$
	public final static String NEW_TAGLIBS = "new_taglibs"; //$NON-NLS-1$
	public final static String NEW_SCRIPT_REFS = "new_script_refs"; //$NON-NLS-1$
	public final static String NEW_STYLESHEETS = "new_stylesheets"; //$NON-NLS-1$
	public final static String VAR_STACK = "var_stack"; //$NON-NLS-1$
	
	//Page attribute keys
	public final static String BUTTONID_SUBMIT = "submit_id";
	public final static String BUTTONID_DELETE = "delete_id";
	public final static String REQUIRES_FORM = "requires_form";
	
	//bean classes that JSF/databinding run-time code uses
	public final static String WDO_DATA_OBJECT_ACCESS_BEAN = "com.ibm.websphere.sdo.DataObjectAccessBean";
	public final static String SDO_DATA_OBJECT_ACCESS_BEAN = "com.ibm.websphere.sdo.DataObjectAccessBean";

	//data object API's
	public final static String JAVA = "Java";
	/**
	 * Plain text with no placeholders, so its braces are not quoted. The insert pattern below
	 * closes the block this opens, and the two are emitted together.
	 */
	public final static String JAVA_TRY = "try {\n";//$NON-NLS-1$
	/**
	 * MessageFormat pattern where {0} and {1} are filled with bean names.
	 */
	public final static String JAVA_AUTO_KEY_GEN = " {0}.autoGenerateKey({1});\n";//$NON-NLS-1$
	/**
	 * MessageFormat pattern. '{' and '}' are quoted so they come out as literal braces, while {0}
	 * and {1} are arguments. For example, with "a" and "b" the first line becomes "
	 * a.applyChanges(b.getDataGraphAccessBean());".
	 */
	public final static String JAVA_INSERT_DATA_OBJECT = " {0}.applyChanges({1}.getDataGraphAccessBean());\n"+//$NON-NLS-1$
	"'}' catch (Throwable e) '{'\n  logException(e);\n"+//$NON-NLS-1$
	"'}'"+//$NON-NLS-1$
	"return \"\";";//$NON-NLS-1$
	/**
	 * Unlike the insert pattern, this one opens its own try block.
	 */
	public final static String JAVA_UPDATE_DATA_OBJECT = "try '{'\n {0}.applyChanges({1}.getDataGraphAccessBean());\n"+//$NON-NLS-1$
	"'}' catch (Throwable e) '{'\n  logException(e);\n"+//$NON-NLS-1$
	"'}'"+//$NON-NLS-1$
	"return \"\";";//$NON-NLS-1$
	
	//data delete
	public final static String JAVA_DELETE_DATA_OBJECT = "try '{'\n {1}.getDataGraphAccessBean().deleteDataObject();\n"+//$NON-NLS-1$
	" {0}.applyChanges({1}.getDataGraphAccessBean());\n"+//$NON-NLS-1$
	"'}' catch (Throwable e) '{'\n  logException(e);\n"+//$NON-NLS-1$
	"'}'"+//$NON-NLS-1$
	"return \"\";";//$NON-NLS-1$
	 
	 // Default external references in a JSF project
		public final static String EXT_JAVASCRIPT_LIB = "hxclient.js"; //$NON-NLS-1$
		/**
		 * Combined with EXT_STYLESHEET_PATH, this gives "theme/stylesheet.css".
		 */
		public final static String EXT_STYLESHEET = "stylesheet.css"; //$NON-NLS-1$
		public final static String EXT_STYLESHEET_PATH = "theme/"; //$NON-NLS-1$

}
