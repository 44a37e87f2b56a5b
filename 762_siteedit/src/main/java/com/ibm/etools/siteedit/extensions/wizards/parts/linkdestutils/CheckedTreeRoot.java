/*
 * A top-level checkbox item. It stores a key that its children copy into their Root_Key, uses its
 * label as its Type_Key, and shows a grayed checked state while any child is checked.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

/**
 * InsertNav用のルートアイテム
 */
public class CheckedTreeRoot extends AbstractCheckedTreeItem {

	/**
	 * Copied by CheckedTreeItem into each child's Root_Key.
	 */
	private final String key;
	
    /**
     * @param tree
     * @param label
     * @param key
     */
    public CheckedTreeRoot(CheckedTree tree,
    		String label,
    		String key){
    	this(tree, label, key, null, null, null);
    }
  
	/**
	 * @param tree
	 * @param label
	 * @param key
	 * @param title
	 * @param detail
	 * @param imgPath
	 */
	public CheckedTreeRoot(CheckedTree tree,
			String label,
			String key,
			String title,
			String detail,
			String imgPath){
		super(label, tree);
		this.key = key;
		setDescriptionTitle(title);
		setDescriptionDetail(detail);
		setDescriptionImgPath(imgPath);
		setItemType(label);
	}

	/**
	 * @return String key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 子アイテムのチェック状態を検索しチェックが一つでも乗っていた時は<br>
	 * 子に対して１つでもリンクがかかっていることを明示する。<br>
	 */
	public void updateCheckboxStatus(){
		AbstractCheckedTreeItem[] children = getChildren();
		boolean isChecked = false;
		// Stops at the first checked child: states false, true, false end with true at index 1. No
		// children gives false.
		for(int i = 0; i < children.length; i++) {
			isChecked = children[i].isChecked();
			if(isChecked == true) break;
		}
		updateCheckboxStatus(isChecked);
	}

	public void updateCheckboxStatus(boolean isChecked) {
		// Grayed and checked are set together, so a checked root shows as partly selected and an
		// unchecked root clears both.
		this.getItem().setGrayed(isChecked);
		this.getItem().setChecked(isChecked);
	}
}
