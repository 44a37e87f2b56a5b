/*
 * Holds the string ids that FormGenerator and the generation templates share. The input and output
 * groups are the control ids that hasInput and hasOutput test. TABLE and LABEL select templates
 * through CodeGenerationManager. The last group names custom properties on the code gen model.
 */
package com.ibm.etools.struts.pagedataview.formbean.databind;

public interface IGenerationConstants {
	// Output control ids
	public final static String OUTPUT = "output";
	public final static String MESSAGE = "message";
	public final static String HYPERLINK = "hyperlink";
	public final static String IMAGE = "image";
	public final static String ITERATE_OUTPUT = "iterateOutput";

	// Input control ids
	public final static String INPUT = "input";
	public final static String COMBOBOX = "combobox";
	public final static String PASSWORD = "password";
	public final static String CHECKBOX = "checkbox";
	public final static String FILEUPLOAD = "fileupload";
	public final static String ITERATE_INPUT = "iterateInput";

	// general control ids
	public final static String TABLE = "table";
	public final static String LABEL = "label";
	
	// alignment
	public final static String ALIGN_LEFT = "left";
	public final static String ALIGN_CENTER = "center";
	public final static String ALIGN_RIGHT = "right";
	
	// model keys for custom properties
	public final static String REQUIRES_FORM = "requires_form";
	public final static String REQUIRES_USEBEAN = "requires_usebean";
	public final static String NEW_TAGLIBS = "new_taglibs";
	public final static String NEW_USEBEANS = "new_usebeans";
}
