/*
 * Maps short message ids to localized texts and shows them in an SWT message box. The static map
 * is filled once when the class loads. open looks up the id, gives the box an information icon
 * when the style names no error, question or warning icon, and returns the result of
 * MessageBox.open. The overload with args fills the text's placeholders through MessageFormat.
 */
package com.ibm.etools.rpe.html.internal.actions.dialog;

import com.ibm.etools.rpe.html.internal.nls.Messages;

import java.text.MessageFormat;
import java.util.HashMap;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class Message {

	/**
	 * Keys are the ids that callers pass to open, such as SHOULD_SPECIFY_URL from the track
	 * dialog; values come from Messages.
	 */
	static HashMap<String,String> map = new HashMap<String,String>();
	
	static {
		map.put("INVALID_COLOR", Messages.Message_Invalid_Color); //$NON-NLS-1$
		map.put("INVALID_FONTSIZE", Messages.Message_Invalid_Fontsize); //$NON-NLS-1$
		map.put("INVALID_STR_IN_COMMENT", Messages.Message_Invalid_Str_In_Comment); //$NON-NLS-1$
		map.put("INVALID_CHAR_IN_PREFIX", Messages.Message_Invalid_Char_In_Prefix); //$NON-NLS-1$
		map.put("WHITE_SPACE_IN_PREFIX", Messages.Message_White_Space_In_Prefix); //$NON-NLS-1$
		map.put("SHOULD_SPECIFY_SIZE", Messages.Message_Should_Specify_Size); //$NON-NLS-1$
		map.put("PREFIX_ALREADY_USED", Messages.Message_Prefix_Already_Used); //$NON-NLS-1$
		map.put("ANCHOR_ALREADY_USED", Messages.Message_Anchor_Already_Used); //$NON-NLS-1$
		map.put("NOCLASSNAME", Messages.Message_No_Class_Name); //$NON-NLS-1$
		map.put("NOIDNAME", Messages.Message_No_Id_Name); //$NON-NLS-1$
		map.put("IDISNOTUNIQUE", Messages.Message_Id_Is_Not_Unique); //$NON-NLS-1$
		map.put("SHOULD_SPECIFY_WIDTH_HEIGHT", Messages.Message_Should_Specify_Width_Height); //$NON-NLS-1$
		map.put("INFINITE_LOOP", Messages.Message_Infinite_Loop); //$NON-NLS-1$
		map.put("SHOULD_SPECIFY_URL", Messages.Message_Specify_URL); //$NON-NLS-1$
		map.put("CANNOT_CREATE_A_TABLE", Messages.Message_Cannot_Create_A_Table); //$NON-NLS-1$
		map.put("SPECIFY_ROWS_COLS", Messages.Message_Specify_Rows_Cols); //$NON-NLS-1$
		map.put("FILE_NOT_EXIST", Messages.Message_File_Does_Not_Exist); //$NON-NLS-1$
		map.put("INVALIDCLASSNAME", Messages.Message_Invalid_Class_Name); //$NON-NLS-1$
		map.put("INVALIDIDNAME", Messages.Message_Invalid_Id_Name); //$NON-NLS-1$
	}
	
	/**
	 * Returns null for an id that is not in the map.
	 */
	public static String getMapString(String key){
		return map.get(key);
	}
	
	/**
	 * An icon bit already set in style is kept; only when none of the three is present is the
	 * information icon added, e.g. SWT.OK becomes SWT.OK | SWT.ICON_INFORMATION.
	 */
	static int open(Shell shell, int style, String title, String id)
	{
		// default to the information icon when no icon is given
		if ((style & SWT.ICON_ERROR) == 0 && (style & SWT.ICON_QUESTION) == 0 && (style & SWT.ICON_WARNING) == 0)
			style |= SWT.ICON_INFORMATION;
		MessageBox dlg= new MessageBox(shell, style);
		dlg.setText(title);
		String message = getMapString(id);
		dlg.setMessage(message);
		return dlg.open();
	}

	static int open(Shell shell, int style, String title, String id, Object[] args)
	{
		if ((style & SWT.ICON_ERROR) == 0 && (style & SWT.ICON_QUESTION) == 0 && (style & SWT.ICON_WARNING) == 0)
			style |= SWT.ICON_INFORMATION;
		MessageBox dlg= new MessageBox(shell, style);
		dlg.setText(title);
		// Placeholders such as {0} in the looked-up text are replaced by args in order.
		String message = MessageFormat.format(getMapString(id), args);
		dlg.setMessage(message);
		return dlg.open();
	}
}
