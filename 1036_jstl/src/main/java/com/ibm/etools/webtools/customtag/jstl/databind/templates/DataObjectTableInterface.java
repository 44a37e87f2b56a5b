/*
 * Lists what the data object table template reads from its element: the form action, the alignment
 * text, the input columns by position, the create, update and display-only modes, the submit and
 * delete buttons, and the action type.
 */
package com.ibm.etools.webtools.customtag.jstl.databind.templates;

/**
 * Interface used within the DataObjectTable template.
 */
public interface DataObjectTableInterface extends TableInterface {

	/**
	 * These are the values returned by getActionType(). Of them, the shown template compares only
	 * against ACTION_NONE.
	 */
	public static final int ACTION_DISPLAY = 0;
	
	public static final int ACTION_CREATE = 1;
	
	public static final int ACTION_NONE = 2;
	
	public String getFormAction();
	
	public String getAlignment();
	
	public int getInputColumnCount();
	
	public String getInputChildId(int pos);

	public boolean isCreateDataObject();
	
	public boolean isUpdateDataObject();

	public boolean isDisplayOnlyDataObject();
	
	public boolean hasSubmitButton();
	
	public String getSubmitId();
	
	public String getSubmitLabel();
	
	public String getSubmitActionRef();
	
	public boolean hasDeleteButton();
	
	public String getDeleteId();
	
	public String getDeleteLabel();
	
	public String getDeleteActionRef();
	
	public String getId();

	public int getActionType();
	
}
