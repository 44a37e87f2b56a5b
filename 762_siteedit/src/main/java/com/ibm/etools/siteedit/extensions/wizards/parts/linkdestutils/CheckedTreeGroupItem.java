package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

/**
 * InsertNav 用グループ情報を格納するアイテム
 */
public class CheckedTreeGroupItem extends AbstractCheckedTreeItem {

	/**
	 * Kept besides the SWT parent so the wrapper can reach its parent item directly.
	 */
	private AbstractCheckedTreeItem parentItem;
	private String groupID;

	/**
	 * GroupTreeItem のコンストラクタ<br>
	 * @param checkRoot AbstractCheckedTreeItem
	 * @param label String
	 * @param title String
	 * @param detail String
	 * @param imgPath String
	 * @param groupID String
	 */
	public CheckedTreeGroupItem(AbstractCheckedTreeItem checkRoot,
			String label,
			String title,
			String detail,
			String imgPath,
			String groupID) { 
		super(label, checkRoot);
		this.parentItem = checkRoot;
		this.groupID = groupID;
		// "Group" is the root key the tree listener matches to route group toggles.
		setItemRoot("Group");
		// The type key is the group ID, which the listener passes to addGroupList.
		setItemType(groupID);
		setDescriptionDetail(detail);
		setDescriptionTitle(title);
		setDescriptionImgPath(imgPath);	
	}
	
	/**
	 * @return String groupID
	 */
	public String getGroupID() {
		return groupID;
	}

	/**
	 * @return AbstractCheckedTreeItem parentItem
	 */
	public AbstractCheckedTreeItem getParentItem() {
		return parentItem;
	}
	
	/**
	 * @param children
	 * @param parentState
	 */
	public void checkChildren(AbstractCheckedTreeItem[] children, boolean parentState) {
		// Each setChecked call cascades to that child's own descendants.
		if(children == null) return;
		for(int i = 0; i < children.length; i++) {
			children[i].setChecked(parentState);
		}
	}
}
