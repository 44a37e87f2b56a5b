/*
 * Wraps a checkbox-style SWT Tree made by DialogUtil and records the AbstractCheckedTreeItem
 * objects built directly on it. Those items call addChild from their constructor, so the list
 * mirrors the top-level items in creation order.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.site.ui.DialogUtil;

import java.util.ArrayList;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Tree;

/**
 * InsertNav用リンク先選択用のツリーを生成する
 */
public class CheckedTree {

	private Tree tree;
	/**
	 * Holds top-level items only; nested items are tracked by their parent item.
	 */
	private ArrayList children;

    /** PageTreeサイズ縦 */
	private static final int DEFAULT_HEIGHT = 200;
	/** PageTreeサイズ横 */
    private static final int DEFAULT_WIDTH = 150;
	/** 縦のスペース分割サイズ */
    private static final int DEFAULT_VERTICALSPAN = 3;    

	/**
	 * コンストラクタ
	 * @param parent
	 */
	public CheckedTree(Composite parent) {
		tree = DialogUtil.createCheckBoxTree(parent);
		children = new ArrayList();
		setLayoutData();
	}

	private void setLayoutData(){
		// GridData only takes effect when the parent uses a GridLayout. The tree fills both
		// directions, spans three rows and asks for 150 by 200 pixels.
		GridData gridData = new GridData(GridData.FILL_BOTH);
        gridData.verticalSpan = DEFAULT_VERTICALSPAN;
        gridData.heightHint = DEFAULT_HEIGHT;
        gridData.widthHint = DEFAULT_WIDTH;
        tree.setLayoutData(gridData);
	}
	
	/**
	 * Tree を取得
	 * @return Tree
	 */
	public Tree getTree() {
		return tree;
	}

	/**
	 * 子アイテムを全て取得する
	 * @return AbstractCheckedTreeItem 子アイテム
	 */
	public AbstractCheckedTreeItem[] getChildren() {
    	return (AbstractCheckedTreeItem[]) children.toArray(new AbstractCheckedTreeItem[children.size()]);
    }

	/**
	 * 子アイテムを追加する
	 * @param childItem AbstractCheckedTreeItem 子アイテムを追加
	 */
	public void addChild(AbstractCheckedTreeItem childItem) {
		children.add(childItem);
	}
	
	/**
	 * Tree に格納されている子アイテムの数を返す
	 * @return int 子アイテムの数
	 */
	public int getChildrendSize(){
		// Counts registered items, not SWT tree rows.
		return children.size();
	}
}
