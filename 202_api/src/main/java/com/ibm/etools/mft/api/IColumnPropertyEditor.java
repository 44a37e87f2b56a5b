package com.ibm.etools.mft.api;

import org.eclipse.core.runtime.IStatus;

public interface IColumnPropertyEditor
{

/** The copyright */
public final static String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 " +
"(c)Copyright Acme Software 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or " +
"disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

/**
 * The getCellEditorType codes. Callers compare against these numbers, so changing an existing
 * value changes which editor is chosen.
 */
public int DEFAULT_CELL_EDITOR = 0 ;
public int TEXT_CELL_EDITOR = 1 ;
public int COMBOBOX_CELL_EDITOR = 2 ;
public int EDITABLE_COMBOBOX_CELL_EDITOR = 3 ;
public int DIALOG_CELL_EDITOR = 4 ;
public int CHECKBOX_CELL_EDITOR = 5 ;
public int DYNAMIC_COMBOBOX_CELL_EDITOR = 6 ;
public int INTEGER_CELL_EDITOR = 7 ;
public int ADAPTABLE_COMBOBOX_CELL_EDITOR = 8 ;
public int XPATH_DIALOG_CELL_EDITOR = 9 ;
public int XPATH_READONLY_DIALOG_CELL_EDITOR = 10 ;
public int XPATH_READWRITE_DIALOG_CELL_EDITOR = 11 ;
public int XPATH_OPQ_PARSE_DIALOG_CELL_EDITOR = 12;

/**
 * Indicates whether this editor allows modification by user.
 * 
 * @return boolean
 */
public abstract boolean canModify();

/**
 * Returns the cell editor style.
 * 
 * @return int One of the TEXT_CELL_EDITOR, COMBOBOX_CELL_EDITOR, etc. constants.
 */
public abstract int getCellEditorType();		

/**
 * Returns the value of the property.
 * 
 * @return Object
 */
public abstract Object getDisplayValue();

/**
 * Resets the property value to default.
 * 
 */
public abstract void resetValue();

/**
 * Checks a candidate value before it is applied and returns a status describing the outcome.
 */
public abstract IStatus isValid(Object value);

/**
 * The values offered by the combo box cell editor types.
 */
public abstract String[] getEnumChoices();
} // interface IColumnPropertyEditor
