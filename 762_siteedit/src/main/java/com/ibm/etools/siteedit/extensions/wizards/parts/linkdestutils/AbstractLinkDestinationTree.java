/*
 * Base for a link-destination chooser. It owns a CheckedTree whose page and level roots are built
 * by subclasses, plus an optional group root, and one selection listener drives everything else.
 * Each selection first passes the item's Title_Key, Detail_Key and Image_Key data to
 * changeDescriptionDetail. A checkbox toggle then re-syncs a root's subtree, toggles group IDs in
 * groupLinkList and refreshes a root's grayed state before calling both fire methods.
 * groupLinkList is the shared state that getGroupList returns as a comma-separated string.
 * treeEvent must run after the roots exist, because it calls setDefaultCheck at once and the
 * listener dereferences page.
 */
package com.ibm.etools.siteedit.extensions.wizards.parts.linkdestutils;

import com.ibm.etools.siteedit.extensions.constants.InsertNavString;
import com.ibm.etools.siteedit.internal.builder.util.GroupUtil;

import java.util.ArrayList;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * InsertNava リンク先チェックツリーの抽象クラス
 */
public abstract class AbstractLinkDestinationTree implements InsertNavString {

	/**
	 * Top-level items created directly on this tree add themselves to its child list.
	 */
	protected CheckedTree tree;

	/**
	 * page and level are dereferenced without null checks in checkedStatus and the listener, so a
	 * subclass must assign them before any check event.
	 */
	protected CheckedTreeRoot page; // ページTree
	protected CheckedTreeRoot level; // Level
	/**
	 * Null when the component has no groups; the query and event methods test for null before
	 * using it.
	 */
	protected CheckedTreeRoot group;	// Group
	
	/**
	 * Chosen group IDs in insertion order. It is null until the first group click or after the
	 * group root is toggled off, and getGroupList then returns an empty string.
	 */
	protected ArrayList groupLinkList;		// Groupリンク先リスト
	
	/**
	 * @param composite
	 */
	public AbstractLinkDestinationTree(Composite composite){
		tree = new CheckedTree(composite);
	}
	
	/**
     * グループ対象ツリーを作成する
     * @param component
     */
    protected void createGroupTree(IVirtualComponent component) {
    	GroupUtil.GroupData[] groupDatas = GroupUtil.createGroupUtil(component).getGroups();
    	if(groupDatas != null && groupDatas.length > 0) {
    		// The key "Group" matches the Root_Key that each CheckedTreeGroupItem sets, which is
    		// the literal the listener tests to route group clicks.
    		group = new CheckedTreeRoot(tree, GROUP,
    				"Group", TITLE_GROUP, DEFINITION_GROUP, null);
    		createGroupTreeItem(groupDatas,
    				group);
    	}
    }
	
	/**
	 * グループTree用のアイテムの作成
	 * 子グループに対して再帰的に作成する
	 * @param groupDatas GroupData[]
	 * @param root AbstractCheckedTreeItem
	 */
	private void createGroupTreeItem(GroupUtil.GroupData[] groupDatas, AbstractCheckedTreeItem root){
		// Ends the recursion at groups with no children.
		if(groupDatas.length < 1) return;
		for(int i =0; i < groupDatas.length; i++){
			String groupID = groupDatas[i].getEncodedGroupIdFor();
			// The label is the title, then " - ", then the encoded ID: title Sales with ID g1
			// gives "Sales - g1". String.valueOf turns a null title into the text null.
			String groupLabel = new StringBuilder(String.valueOf(groupDatas[i].getTitle()))
					.append(" - ").append(groupID).toString();
			// Every group item copies the group root's title, detail and image path, and its group
			// ID becomes its Type_Key.
			CheckedTreeGroupItem item = new CheckedTreeGroupItem(root, groupLabel,
					group.getDescriptionTitle(),
					group.getDescriptionDetail(),
					group.getDescriptionImgPath(),
					groupID);
			// The GroupData itself is stored as the item's unkeyed data, separate from the keyed
			// strings.
			item.getItem().setData(groupDatas[i]);
			createGroupTreeItem(groupDatas[i].getChildren(), item);
		}		
	}
		
	/**
	 * ツリーイベント<br>
	 * 選択されたアイテムの説明を表示し、<br>
	 * チェックが変更された場合はチェック状態とリンク先を更新する<br>
	 */
	protected void treeEvent(){
		tree.getTree().addListener(SWT.Selection,
				new Listener() {
			public void handleEvent(Event event) {
				String dataRoot = "";
				// Root_Key is only set on child items, so for a root it is null and only
				// checkedStatus runs below.
				dataRoot = (String) event.item.getData("Root_Key");

				String dataName = (String) event.item.getData("Type_Key");
				
				String title = (String)event.item.getData("Title_Key");
				String statement = (String)event.item.getData("Detail_Key");
				String imgPath = (String)event.item.getData("Image_Key");
				// Runs for every selection, checkbox or not, so clicking a row's label also
				// updates the description panel.
				changeDescriptionDetail(
						title, statement, imgPath);

				// SWT marks a checkbox toggle with detail CHECK; plain row selections skip the
				// check bookkeeping.
				if(event.detail == SWT.CHECK) {
					if(dataName != null) {
						// For a root item Type_Key is its own label, so this cascades the root's
						// new state to its subtree.
						checkedStatus(dataName);
						if(dataRoot != null) {
							if(dataRoot.equals(page.getLabel())) {
								page.updateCheckboxStatus();
							}
							if(dataRoot.equals("Group") &&
									group != null) {
								// Toggles this group's ID in or out of the list, then checks and
								// grays the group root while any ID remains.
								addGroupList(dataName);
								group.updateCheckboxStatus(!(groupLinkList.isEmpty()));
							}
						}
					}
					// Both notifications fire on every checkbox toggle, even for items that have
					// no Type_Key.
					fireTargetValueChanged();
					fireGroupValueChanged();
				}
				inputTextField();
			}});
		// Default states are applied once, after the listener is in place.
		setDefaultCheck();
	}
	
	/**
	 * 対象のラベルのチェック状態をセットアイテムと一致させる
	 * @param rootLabel 現在のリンク状態を保持したRootのラベル名
	 */
	protected void checkedStatus(String rootLabel){
		// Re-applying the root's own state makes setChecked cascade it to all descendants.
		if(rootLabel.equals(page.getLabel())) {
			page.setChecked(page.isChecked());
		} else if(group != null &&
				rootLabel.equals(group.getLabel())) {
			boolean rootFlag = group.isChecked();
			group.setChecked(rootFlag);
			// The list is rebuilt from scratch: it stays null when the root is unchecked, and is
			// refilled with every descendant ID when it is checked.
			groupLinkList = null;
			if(rootFlag == true){
				printListGroup(group);
			}
		} else if(rootLabel.equals(level.getLabel())) {
			level.setChecked(level.isChecked());
		}
	}

	/**
	 * @param groupID
	 */
	public void addGroupList(String groupID) {
		// Works as a toggle: clicks on g1, g2, g1 give [g1], then [g1, g2], then [g2].
		if(groupLinkList == null) {
			groupLinkList = new ArrayList();
			groupLinkList.add(groupID);
		} else {
			if(groupLinkList.contains(groupID)) {
				groupLinkList.remove(groupID);
			} else {
				groupLinkList.add(groupID);
			}
		}
	}

	/**
	 * @param childItem
	 */
	public void addGroupList(TreeItem childItem) {
		Object groupID = childItem.getData("Type_Key");
		// Items without a Type_Key are ignored.
		if(groupID != null) {
			addGroupList((String)childItem.getData("Type_Key"));
		}
	}
	
	/**
	 * リンク先リストからカンマ区切りのリンク属性値を生成する<br>
	 * @param target 使用するリンク属性値格納リスト
	 * @return String リンク属性値
	 */
	protected String createAttributeValue(ArrayList target) {
		
		String targetList = "";
		if(target == null) return targetList;		

		// Joins with commas and no trailing comma: [g1, g2, g3] gives "g1,g2,g3", and an empty
		// list gives "" just like null.
		for(int i = 0; i < target.size(); i++) {
			targetList += (String)target.get(i);
			if(i < (target.size() - 1)) {
				targetList += ",";
			}
		}
		return targetList;
	}
	
	/**
	 * request属性値 groupList を取得する<br>
	 * @return String グループIDのカンマ区切り文字列
	 */
	public String getGroupList() {		
		return createAttributeValue(groupLinkList);
	}
	
	/**
	 * 全ての子孫アイテムのグループIDをリンク先リストに追加する<br>
	 * @param groupRoot Group
	 */
	private void printListGroup(AbstractCheckedTreeItem groupRoot) {
		// Walks depth-first, adding each child's ID before its own children's. Every item under
		// the root must be a CheckedTreeGroupItem for the cast to hold.
		for(int i = 0; i < groupRoot.getChildrenSize(); i++){
			CheckedTreeGroupItem item = (CheckedTreeGroupItem)groupRoot.getChildren()[i];
			String groupID = item.getGroupID();
			if(groupLinkList == null) groupLinkList = new ArrayList();
			groupLinkList.add(groupID);
			printListGroup(item);
		}
	}
	
	/**
	 *	Groupの子要素が存在するか否かの判定<br>
	 * @return boolean group.getChild() > 0 :true
	 */
	public boolean getGroupRootHasChild() {
		if(group == null) {
			return false;
		} else if (group.getChildrenSize() > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 *  Level のチェックボックスが乗っていたらtrueを返す<br>
	 * @return boolean
	 */
	public boolean islevelChecked() {
		// Requires level to have been created by the subclass.
		return level.isChecked();
	}
	
	/**
	 * Group のチェックボックスが乗っていたらtrueを返す<br>
	 * Group が作成されていなければ false を返す<br>
	 * @return boolean
	 */
	public boolean isGroupChecked() {
		if (group == null) {
			return false;
		}
		return group.isChecked();
	}


	/**
     *　リンク先元の情報を作成する<br>
     * @return String target
     */
    protected abstract String createTarget();
    
	/**
	 * 起動時にデフォルトのチェック状態を反映する<br>
	 */
	public abstract void setDefaultCheck();
	
	/**
	 * リンク対象選択表示用ラベルに選択内容を表示する<br>
	 */
	public abstract void fireTargetValueChanged();
	
	/**
	 * グループのリンク対象の選択の変更を通知する<br>
	 */
	protected abstract void fireGroupValueChanged();

    /**
	 * リンク先の説明情報を更新する
     * @param title
     * @param detail
     * @param imgPath
     */
	protected abstract void changeDescriptionDetail(String title, String detail, String imgPath);
	
	/**
	 * ツリーの選択後に呼び出される
	 */
	protected abstract void inputTextField();
	public CheckedTree getTree() {
		return tree;
	}
}
