/*
 * Shared string names for form template variables: an id, table rows and the table itself, a
 * button and its binding, field labels, text boxes, wire transfer and invocation entries, and a
 * content pane. Being an interface, its fields are implicitly public, static and final.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal.form.templates.resolvers;

public interface IFormResolverConstants {

	public static final String VAR_ID = "id"; //$NON-NLS-1$
	
	public static final String VAR_ROWS = "rows"; //$NON-NLS-1$
	public static final String VAR_TABLE = "table"; //$NON-NLS-1$
	public static final String VAR_BUTTON = "button"; //$NON-NLS-1$
	public static final String VAR_BUTTON_BINDING = "buttonBinding"; //$NON-NLS-1$
	public static final String VAR_FIELD_LABEL = "fieldLabel"; //$NON-NLS-1$
	public static final String VAR_TEXTBOX = "textbox"; //$NON-NLS-1$

	public static final String VAR_WIRE_TRANSFER = "wireTransfer"; //$NON-NLS-1$
	public static final String VAR_WIRE_INVOCATION = "wireInvocation"; //$NON-NLS-1$
	
	public static final String VAR_CONTENTPANE = "contentPane"; //$NON-NLS-1$
	
}
