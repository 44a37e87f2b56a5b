package com.ibm.etools.webedit.commands;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

/**
 * Undo labels of the page editor's text commands (written: in no part; the labels the built
 * commands name, with the texts of the WebEdit message bundle).
 */
public final class CommandLabel {
	public static final String LABEL_INSERT_STRING = ResourceHandler.COMMAND_Insert_String_8;
	public static final String LABEL_REPLACE_STRING = ResourceHandler.COMMAND_Replace_String_9;
	public static final String LABEL_INSERT_FONT_TAGS = ResourceHandler.COMMAND_Insert_FONT_tags_28;
	public static final String LABEL_REMOVE_FORMAT = ResourceHandler.COMMAND_Remove_format_24;
	public static final String LABEL_EMPHASIZE = ResourceHandler.COMMAND_Emphasized___4;
	public static final String LABEL_INC_INDENT = ResourceHandler.COMMAND_Increase_indent_11;
	public static final String LABEL_DEC_INDENT = ResourceHandler.COMMAND_Decrease_indent_12;
	public static final String LABEL_INSERT_SPAN_TAGS = ResourceHandler.COMMAND_Insert_SPAN_tags_27;
	public static final String LABEL_IMAGEMAP_DELETE = ResourceHandler.COMMAND_Delete_imagemap_40;
	public static final String LABEL_IMAGEMAP_EDIT = ResourceHandler.COMMAND_Edit_imagemap_39;
	public static final String LABEL_INSERT_PARAGRAPHS = ResourceHandler.COMMAND_Insert_paragraphs_31;
	public static final String LABEL_CHANGE_PARAGRAPHS = ResourceHandler.COMMAND_Change_paragraphs_32;
	public static final String LABEL_SET_BGCOLOR = ResourceHandler.COMMAND_Set_background_colors_41;
	public static final String LABEL_PASTE = ResourceHandler.COMMAND_Paste_7;
	public static final String LABEL_PASTE_AS_TEXT = ResourceHandler.COMMAND_Paste_as_Text_6;
	public static final String LABEL_PASTE_AS_HTML = ResourceHandler.COMMAND_Paste_as_HTML_5;
	public static final String LABEL_IMPORT_HTML_SOURCE = ResourceHandler.COMMAND_Insert_HTML_Source_64;
	public static final String LABEL_IMPORT_FILE = ResourceHandler.COMMAND_Import_File_63;

	public static final String LABEL_MOVE_TAGS = ResourceHandler.COMMAND_Move_tag_1;
	public static final String LABEL_TABLE_SHOW_BORDER = ResourceHandler.COMMAND_Show_border_45;
	public static final String LABEL_TABLE_ADD_ROWS = ResourceHandler.COMMAND_Add_rows_47;
	public static final String LABEL_TABLE_ADD_COLS = ResourceHandler.COMMAND_Add_columns_48;
	public static final String LABEL_TABLE_DELETE_ROWS = ResourceHandler.COMMAND_Delete_row_49;
	public static final String LABEL_TABLE_DELETE_COLS = ResourceHandler.COMMAND_Delete_column_50;
	public static final String LABEL_TABLE_JOIN_ROWS = ResourceHandler.COMMAND_Join_rows_51;
	public static final String LABEL_TABLE_JOIN_COLS = ResourceHandler.COMMAND_Join_columns_52;
	public static final String LABEL_TABLE_COPY_ROWS = ResourceHandler.COMMAND_Copy_row_53;
	public static final String LABEL_TABLE_COPY_COLS = ResourceHandler.COMMAND_Copy_column_54;
	public static final String LABEL_TABLE_PASTE_ROWS = ResourceHandler.COMMAND_Paste_row_55;
	public static final String LABEL_TABLE_PASTE_COLS = ResourceHandler.COMMAND_Paste_column_56;
	public static final String LABEL_TABLE_SELECT_ROWS = ResourceHandler.COMMAND_Select_row_57;
	public static final String LABEL_TABLE_SELECT_COLS = ResourceHandler.COMMAND_Select_column_58;
	public static final String LABEL_TABLE_SPLIT_INTO_ROW = ResourceHandler.COMMAND_Split_cell_into_row_59;
	public static final String LABEL_TABLE_SPLIT_INTO_COL = ResourceHandler.COMMAND_Split_cell_into_column_60;
	public static final String LABEL_TABLE_JOIN_SELECTED_CELLS = ResourceHandler.COMMAND_Join_selected_cells_61;
	public static final String LABEL_TABLE_SELECT = ResourceHandler.COMMAND_Select_table_72;

	private CommandLabel() {
	}
}
