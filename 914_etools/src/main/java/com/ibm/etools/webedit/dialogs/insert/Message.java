/*
 * Shows localized message boxes for the insert dialogs, looked up by a short id such as
 * "INVALID_COLOR" in a static table that is filled once when the class loads. Both open methods
 * add the information icon when the caller asked for no error, question or warning icon. They then
 * return the result of MessageBox.open, which is the id of the button pressed. The five-argument
 * form also fills the message's placeholders from args with MessageFormat.
 */
package com.ibm.etools.webedit.dialogs.insert;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

class Message {
	/**
	 * Maps each id to its resource string; it is filled only by the static block and read only by
	 * getMapString.
	 */
	static HashMap map;

	static {
		map = new HashMap();
		
		map.put("INVALID_COLOR",ResourceHandler.INFO_INSDLG_Invalid_Color);
		map.put("INVALID_FONTSIZE",ResourceHandler.INFO_INSDLG_Invalid_FontSize);
		map.put("INVALID_STR_IN_COMMENT",ResourceHandler.INFO_INSDLG_Invalid_Str_in_Comment);
		map.put("INVALID_CHAR_IN_PREFIX",ResourceHandler.INFO_INSDLG_Prefix_contains_character_which_may_cause_error_1);
		map.put("WHITE_SPACE_IN_PREFIX",ResourceHandler.INFO_INSDLG_Prefix_contains_white_space_2);
		map.put("SHOULD_SPECIFY_SIZE",ResourceHandler.INFO_INSDLG_Shoud_Specify_Size);
		map.put("PREFIX_ALREADY_USED",ResourceHandler.INFO_INSDLG_Prefix_is_already_used_3);
		map.put("ANCHOR_ALREADY_USED",ResourceHandler.INFO_INSDLG_Anchor_Already_Used);
		map.put("NOCLASSNAME",ResourceHandler.INFO_INSDLG_NoClassName);
		map.put("NOIDNAME",ResourceHandler.INFO_INSDLG_NoIDName);
		map.put("IDISNOTUNIQUE",ResourceHandler.INFO_INSDLG_ID_is_not_unique__Continue_inserting__11);
		map.put("SHOULD_SPECIFY_WIDTH_HEIGHT",ResourceHandler.INFO_INSDLG_Specify_width_and_height_1);
		map.put("INFINITE_LOOP",ResourceHandler.INFO_INSDLG_Specified_URL_may_cause_infinite_loop_4);
		map.put("SHOULD_SPECIFY_URL",ResourceHandler.INFO_INSDLG_InsertImage_Specify_URL_1);
		map.put("CANNOT_CREATE_A_TABLE",ResourceHandler.INFO_INSDLG_InsertTable_Cannot_create_a_table_1);
		map.put("SPECIFY_ROWS_COLS",ResourceHandler.INFO_INSDLG_InsertTextArea_Specify_Rows_and_Cols_1);
		map.put("FILE_NOT_EXIST",ResourceHandler.INFO_INSDLG_The_specified_path_is_invalid_1);
		map.put("INVALIDCLASSNAME",ResourceHandler.INFO_INSDLG___0____is_not_valid_class_name_1);
		map.put("INVALIDIDNAME",ResourceHandler.INFO_INSDLG___0____is_not_valid_ID_name_2);
	}		
	/**
	 * Returns null for an id that is not in the table.
	 */
	public static String getMapString(String key){
		return (String)map.get(key);
	}

	/**
	 * Example: SWT.OK becomes SWT.OK | SWT.ICON_INFORMATION, while SWT.YES | SWT.NO |
	 * SWT.ICON_QUESTION is left as it is.
	 */
	static int open(Shell shell,int style,String title,String id){
		//Default icon
		if((style & SWT.ICON_ERROR) == 0 && (style & SWT.ICON_QUESTION) == 0 && (style & SWT.ICON_WARNING) == 0){
			style = style | SWT.ICON_INFORMATION;	
		}
		
		MessageBox dlg = new MessageBox(shell,style);
		dlg.setText(title);
		String message = getMapString(id);		
		dlg.setMessage(message);
		return dlg.open();
	}
	/**
	 * Same as the four-argument form, except that the message is the looked-up pattern with its
	 * MessageFormat placeholders filled from args, in order.
	 */
	static int open(Shell shell,int style,String title,String id,Object[] args){
		//Default icon
		if((style & SWT.ICON_ERROR) == 0 && (style & SWT.ICON_QUESTION) == 0 && (style & SWT.ICON_WARNING) == 0){
			style = style | SWT.ICON_INFORMATION;	
		}
		
		MessageBox dlg = new MessageBox(shell,style);
		dlg.setText(title);
		String message = MessageFormat.format(getMapString(id),args);		
		dlg.setMessage(message);
		return dlg.open();
	}
}
