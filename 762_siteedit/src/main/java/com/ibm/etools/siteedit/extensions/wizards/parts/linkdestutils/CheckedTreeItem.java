package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

/**
 * InsertNav用チェックボックス付きツリーのアイテムクラス
 */
public class CheckedTreeItem extends AbstractCheckedTreeItem {

	private CheckedTreeRoot rootItem;
	
	/**
	 * @param rootItem 親となるルート Tree
	 * @param label 子アイテムの label
	 */
	public CheckedTreeItem(CheckedTreeRoot rootItem, String label){
		super(label, rootItem);

		this.rootItem = rootItem;
		// The type key is the label, and the root key is the root's key, which the tree listener
		// compares with a root's label.
		setItemType(label);
		setItemRoot(rootItem.getKey());
	}

    /**
	 * コンストラクタ
	 * @param checkRoot 親となるルート Tree
	 * @param label このアイテムの label
	 * @param title 説明のタイトル
	 * @param detail 説明の詳細
	 * @param imgPath 説明の画像パス
	 */
	public CheckedTreeItem(CheckedTreeRoot checkRoot,
			String label,
			String title,
			String detail,
			String imgPath){

		// Description values are set after the base constructor has cleared them.
		this(checkRoot, label); 
		setDescriptionDetail(detail);
		setDescriptionTitle(title);
		setDescriptionImgPath(imgPath);
	}
	
	/**
	 * @return CheckedTreeRoot rootItem
	 */
	public CheckedTreeRoot getRootItem() {
		return this.rootItem;
	}
}
