/*
 * Shared int and string constants for the tag tree shown in a combo: kind codes for group IDs and
 * tree items, a label column index, a group separator string, and slot indexes for the data of a
 * selected item.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

/**
 * ここでは、LeafElement内部のTagTreeに関する
 * 汎用的なパラメータを定義する
 */
public interface NavTagTreeComponent {
	public static final int GROUP_ID = 0;
	public static final int TREE_ITEM = 1;

	/**
	 * comboに表示されるList又はTabular：その列順
	 */
	public static final int LABEL_POSITION = 1;

	public static final String GROUP_SEPARATOR = " - ";

	/**
	 * Comboのグループ内項目に必要とされるデータの要素
	 */
	public static final int SELECTEDITEM_GROUP_DATA = 0;
	public static final int SELECTEDITEM_TREE_ITEM = 1;
	public static final int SELECTEDITEM_STRING_BOOLEAN = 2;	//LABEL_STR, IS_SEPARATED_FLAG
}
