package com.ibm.etools.webedit.dialogs.insert;

/**
 * The table editor of an insert dialog that its edit actions (InsertDlgTableEditAction) work on
 * (written: the operations the web component table editors implement).
 */
public interface IInsertDlgTableEditActionTarget {
	void doEditName();
	void doEditValue();
	void doMoveUp();
	void doMoveDown();
	void doDelete();
	void doNew();
	void doCheck();
	void doEditSelected();
}
