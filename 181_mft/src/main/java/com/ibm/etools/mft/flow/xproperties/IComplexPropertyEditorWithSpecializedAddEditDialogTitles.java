package com.ibm.etools.mft.flow.xproperties;

/**
 * A complex (table) property editor that gives its own titles for its Add and Edit row dialogs.
 */
public interface IComplexPropertyEditorWithSpecializedAddEditDialogTitles {

	public String getAddDialogTitle();

	public String getEditDialogTitle();
}
