package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;

import java.util.ArrayList;

import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;

/**
 * InsertNav用チェックボックス付きツリーアイテムの抽象クラス
 */
public abstract class AbstractCheckedTreeItem implements InsertNavString {

	private String label;
	private TreeItem treeItem;
	private CheckedTree tree; 
	private ArrayList childItems;

	/**
	 * Item 生成コンストラクタ
	 * @param label ラベル
	 * @param rootTree ルートとなるTree
	 */
	public AbstractCheckedTreeItem(String label, CheckedTree rootTree) {
		// The SWT item is created under the tree's widget, and the wrapper is also registered as a
		// top-level child of the CheckedTree.
		treeItem = new TreeItem(rootTree.getTree(), SWT.CHECK);
		this.setTreeItem(treeItem, label);
		this.tree = rootTree;
		tree.addChild(this);
	}

	/**
	 * Item 生成コンストラクタ
	 * @param label ラベル
	 * @param rootItem ルートとなるItem
	 */
	public AbstractCheckedTreeItem(String label, AbstractCheckedTreeItem rootItem) {
		// The SWT item nests under the parent's item; the wrapper shares the parent's CheckedTree
		// and joins the parent's child list.
		treeItem = new TreeItem(rootItem.getItem(), SWT.CHECK);
		this.setTreeItem(treeItem, label);
		this.tree = rootItem.getParentTree();
		rootItem.addChildItem(this);
	}

	/**
	 * Shared init for both constructors: starts unchecked with no image path and an empty child
	 * list.
	 */
	private void setTreeItem(TreeItem item, String label) {
		item.setText(label);
        item.setChecked(false);
		this.label = label;
        // Stores a null image path, which the description area treats as the default blank image.
        this.setDescriptionImgPath(null);
        childItems = new ArrayList();
	}

	/**
	 * ラベルを取得
	 * @return String
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * 親のTreeを取得
	 * @return CheckedTree　親のTree
	 */
	public CheckedTree getParentTree() {
		return this.tree;
	}

	/**
	 * セット済のDescription詳細を文字列で取得<br>
	 * @return String
	 */
	public String getDescriptionDetail(){
		// The "*_Key" data slots are read back by the tree's selection listener, so these key
		// strings must match there.
		return (String)treeItem.getData("Detail_Key");
	}

	/**
	 * セット済のDescriptionImgPathを文字列で取得<br>
	 * @return String
	 */
	public String getDescriptionImgPath(){
		return (String)treeItem.getData("Image_Key");
	}

	/**
	 * セット済のタイトルを文字列で取得<br>
	 * @return String
	 */
	public String getDescriptionTitle(){
		return (String)treeItem.getData("Title_Key");
	}
	
	/**
	 * @return boolean tree.isChecked()
	 */
	public boolean isChecked(){
		return treeItem.getChecked();
	}

	/**
	 * 全ての子要素を取得
	 * @return AbstractCheckedTreeItem[] 子要素
	 */
	protected AbstractCheckedTreeItem[] getChildren() {
    	// Returns a copy in insertion order; changing the array does not change the children.
    	return (AbstractCheckedTreeItem[]) childItems.toArray(new AbstractCheckedTreeItem[childItems.size()]);
    }

	/**
	 * このアイテムの TreeItem を返す
	 * @return TreeItem このアイテムの TreeItem
	 */
	protected TreeItem getItem(){
		return treeItem;
	}

	/**
	 * 格納されている子アイテムの数を返す
	 * @return int 子アイテムの数
	 */
	protected int getChildrenSize() {
		int childrenSize = 0;
		// Null check is defensive: setTreeItem always creates the list.
		if(childItems != null) {
			childrenSize = childItems.size();
		}
		return childrenSize;
	}

	/**
	 * ラベルを設定
	 * @param label セットするラベル
	 */
	public void setLabel(String label) {
		// Only the cached label changes; the text shown by the TreeItem stays as set at
		// construction.
		this.label = label;
	}

	/**
	 * TreeItem に種別を文字列でセットする
	 * @param typeKey
	 */
	public void setItemType(String typeKey) {
		treeItem.setData("Type_Key", typeKey);
	}
	
	/**
	 * TreeItem に Detail 文字列をセットする
	 * @param descriptionDetail
	 */
	public void setDescriptionDetail(String descriptionDetail){
		treeItem.setData("Detail_Key", descriptionDetail);
	}

	/**
	 * TreeItem に Image Path をセットする
	 * @param descriptionImgPath
	 */
	public void setDescriptionImgPath(String descriptionImgPath){
		String imgFullPath = null;
		if(descriptionImgPath != null) {
			// A relative path like "a.gif" becomes "icons/full/InsertNav/a.gif"; null stays null
			// so the default image is used.
			imgFullPath = new StringBuilder("icons/full/InsertNav/").append(descriptionImgPath).toString();
		}
		
		treeItem.setData("Image_Key", imgFullPath);
	}

	/**
	 * TreeItem に Title 文字列をセットする
	 * @param descriptionTitle
	 */
	public void setDescriptionTitle(String descriptionTitle){
		treeItem.setData("Title_Key", descriptionTitle);
	}

	/**
	 * TreeItem に文字列をセットする
	 * @param rootType
	 */
	public void setItemRoot(String rootType) {
		treeItem.setData("Root_Key", rootType);
	}

	/**
	 * 子アイテムをTreeItemに格納する
	 * @param childTreeItem
	 */
	protected void addChildItem(AbstractCheckedTreeItem childTreeItem) {
		if(childItems == null) {
			childItems = new ArrayList();
		}

		childItems.add(childTreeItem);
	}

	/**
	 * Checkbox のチェックを変更する
	 * @param flag チェック状態
	 */
	public void setChecked(boolean flag) {
		treeItem.setChecked(flag);
        // Unchecking a root also clears its grayed state, which updateCheckboxStatus set while a
        // child was checked.
        if(this instanceof CheckedTreeRoot &&
        	flag == false) treeItem.setGrayed(flag);
		// Cascades the same state to every descendant, depth first.
		if(childItems != null) {
			for(int i = 0; i < childItems.size(); i++) {
				((AbstractCheckedTreeItem)childItems.get(i)).setChecked(flag);
			}
		}
	}

	//タイトルのフォーマット
    /**
     * @param src 基データ
     * @param arg 引数
     * @return String タイトル用文字列
     */
    public static String titleFormat(String src, Object arg) {
		// src の {0}にargの値を埋め込む
		return NLS.bind(src, arg);
	}		
}
