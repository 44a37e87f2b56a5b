package com.ibm.etools.sdo.jdbc.ui.internal.consts;

import com.ibm.etools.sdo.jdbc.ui.internal.JDBCUiPlugin;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.graphics.Image;

/**
 * The images and page descriptions the relational data pages share. The images are this
 * plug-in's icons/&lt;name&gt;.gif (null where the plug-in is not running).
 */
public interface UIConstants {
	Image DATAOBJECT_IMG = JDBCUiPlugin.getImage("dataobject"); //$NON-NLS-1$
	Image DATALIST_IMG = JDBCUiPlugin.getImage("datalist"); //$NON-NLS-1$
	Image TABLE_LIVE_IMG = JDBCUiPlugin.getImage("table"); //$NON-NLS-1$
	Image COLUMN_IMG = JDBCUiPlugin.getImage("column"); //$NON-NLS-1$
	Image COLUMN_PRIMKEY_IMG = JDBCUiPlugin.getImage("column_primkey"); //$NON-NLS-1$
	Image COLUMN_FOREIGNKEY_IMG = JDBCUiPlugin.getImage("column_foreignkey"); //$NON-NLS-1$
	Image PRIMKEY_IMG = JDBCUiPlugin.getImage("primkey"); //$NON-NLS-1$
	Image RELATION_IMG = JDBCUiPlugin.getImage("relation"); //$NON-NLS-1$
	Image INFO_IMAGE = JDBCUiPlugin.getDefault() != null ? Dialog.getImage(Dialog.DLG_IMG_MESSAGE_INFO) : null;

	String DATA_OBJECT_PROPERTIES_DESCRIPTION = ResourceHandler.UIConstants_Provide_details_Data_Object_1;
	String SELECTION_COLUMNS_TO_USE = ResourceHandler.UIConstants_Select_the_columns_to_include_in_your__11;
}
