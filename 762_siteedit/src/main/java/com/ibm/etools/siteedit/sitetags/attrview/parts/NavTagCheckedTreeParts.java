/*
 * Shows the navigation groups from the attribute data as a tree of checkable items, each labeled
 * "title - encodedId" and carrying the encoded id as its item data. Items whose id is in the
 * data's attribute group list start out checked. Focus changes and item selection walk the tree
 * depth-first to collect the checked ids, and a value change fires when that list differs from the
 * stored one. getValue joins the same ids with commas. updateGroupStructure rebuilds the items and
 * switches the link and label between the no-group text and the original title, and each rebuild
 * or event re-expands all items while keeping the scroll position.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.siteedit.internal.builder.util.GroupUtil;
import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagCheckedTreeAVData;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagTreeComponent;
import com.ibm.etools.siteedit.sitetags.attrview.util.NavTagPropPartsUtil;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

public class NavTagCheckedTreeParts extends AVPart implements NavTagTreeComponent{
	protected int style;
	protected boolean isOpen;
	protected Tree tree;
	/**
	 * Index of the display text in the array returned by createGroupLabel.
	 */
	private static final int LABEL = 0;
	/**
	 * Index of the encoded group id in the same array.
	 */
	private static final int ID = 1;
	/**
	 * Kept so the link can get its title back after it was showing the no-group text.
	 */
	private String originalTitle;
	private Link openSDLink;
	private Label openSDLabel;
	
	
	
	/**
	 * style and isOpen are assigned before createContents runs, because initializeTree reads style
	 * while it builds the tree.
	 */
	public NavTagCheckedTreeParts(AVData dataComponent, Composite pageComposite, String title, int theStyle, boolean theIsOpen) {
		super(dataComponent,pageComposite,title);
		style = theStyle;
		isOpen = theIsOpen;
		originalTitle = title;
		createContents();
	}
	
	
	protected void createContents(){
		initializeContainer(1,false);
		// The link must exist before initializeTree runs, because that method sets the link's text
		// and visibility.
		createOpenSDLink();
		GridData gdPageComposite = (GridData)getContainer().getLayoutData();
		gdPageComposite.horizontalAlignment = GridData.FILL;
		gdPageComposite.verticalAlignment = GridData.FILL;
		gdPageComposite.grabExcessHorizontalSpace = true;
		gdPageComposite.grabExcessVerticalSpace = true;
		initializeTree();	
		setControls(new Control[]{tree});		
	}

	/**
	 * Builds items recursively: entries at the top go directly under the Tree, and nested entries
	 * go under their parent TreeItem. For example, data [A with child B] and a checked list
	 * ["B-id"] gives item A with a checked child B.
	 */
	private void createTreeItem(GroupUtil.GroupData[] data, Object root){
		String[] checkedGroupID = getTreeAVData().getAttributeGroupList();
		int dataSize = data.length;
		// An empty child array ends the recursion at a leaf.
		if(dataSize < 1)return;
		for (int i=0; i<dataSize;  i++){
			TreeItem rootItem;
			if(root instanceof Tree || root == null){
				rootItem = new TreeItem((Tree)root,17);
			}else if(root instanceof TreeItem){
				rootItem = new TreeItem((TreeItem)root,49);
			}else return;
			String[] labelDatas = createGroupLabel(data[i]);
			// A null entry gives an empty array, so that item gets no text, data or check state.
			if(labelDatas.length == 2){
				rootItem.setText(labelDatas[LABEL]);
				rootItem.setData(labelDatas[ID]);
				for (int j=0; j< checkedGroupID.length; j++){
					if(labelDatas[ID].equals(checkedGroupID[j])){
						rootItem.setChecked(true);
					}
				}	
			}
			GroupUtil.GroupData[] childDatas = data[i].getChildren();	
			createTreeItem(childDatas,rootItem);
		}
	}
	
	private void createOpenSDLink(){
		Composite sdLinkComp = WidgetUtil.createAreaComposite(getWidgetFactory(),getContainer(),2);
		openSDLink = NavTagPropPartsUtil.createOpenSDLink(sdLinkComp,
				PropertyPageStrings.NO_GROUP_LABEL, ResourceHandler.NavTagCheckedTreeParts_0);
		openSDLabel = NavTagPropPartsUtil.createOpenSDLabel(getWidgetFactory(),sdLinkComp);
	}
		
	/**
	 * グループタイトルとIDを結合させて、ラベル文字列配列を作成する。
	 * @param data
	 * @return うまく作成できない場合は、String[]の長さが０になる。
	 */		
	public String[] createGroupLabel(GroupUtil.GroupData data){
		if(data != null){
			String groupID = data.getEncodedGroupIdFor();
			String groupLabel = data.getTitle() + " - " + groupID;
			return(new String[]{groupLabel,groupID});
		}
		return new String[]{};
	}
	
	protected void update(){
		updateCheckedTreeAVData();
		// Stores the data's target file on the link under the key "keyLinkObject".
		openSDLink.setData("keyLinkObject",getTreeAVData().getTargetFile());		
	}
		
	/**
	 * チェックボックスの状態をAVDataクラスに反映させる。
	 */
	private void updateCheckedTreeAVData(){
		String[] groupIDList = findCheckedItemID();
		NavTagCheckedTreeAVData data = getTreeAVData();
		String[] dataIDList = data.getAttributeGroupList();
		// The comparison is by position, so the same ids in a different order still count as a
		// change.
		if(! isSameArray(groupIDList, dataIDList)){	
			getTreeAVData().fireValueChange(this);
		}
		expandsItems(tree.getItems());
	}	
	
	/**
	 * ツリーの構造を更新する。
	 *
	 */
	public void updateGroupStructure(){
		GroupUtil.GroupData[] newRoot = getTreeAVData().getGroupList();
		int rootSize = newRoot.length;
		// Items are cleared first so that an empty group list leaves an empty tree.
		disposeTreeItem();
		if(rootSize == 0){
			// The link text is only changed when the part has a title.
			if(getTitle() != null){
				openSDLink.setText(PropertyPageStrings.NO_GROUP_LABEL);
				openSDLink.getParent().pack();
				openSDLink.setVisible(true);
				openSDLabel.setVisible(true);
			}
			return;
		}
		if(getTitle() != null){
			openSDLink.setText(originalTitle);
			openSDLink.getParent().pack();
			openSDLink.setVisible(true);
			openSDLabel.setVisible(false);			
		}	
	
//		ツリーアイテム構造を更新する。
		disposeTreeItem();
		createTreeItem(newRoot, tree);	
		// Listeners must be added again here because disposeTreeItem removed them.
		addListeners();	
		expandsItems(tree.getItems());
	}
		
	/**
	 * チェックの入ったGroupのエンコードされたIDを配列にして返す。
	 * @return エンコードされたID<code>String<code/>配列。
	 */			
	public String[] findCheckedItemID(){
		if(tree != null){
			TreeItem[] treeItemList = tree.getItems();
			int treeSize = treeItemList.length;
			List groupIDList = new ArrayList();
			for (int i=0; i<treeSize; i++){
				if(treeItemList[i].getChecked()){
					groupIDList.add(treeItemList[i].getData());
				}
				TreeItem[] childItem = treeItemList[i].getItems();
				groupIDList = findCheckedChildItemID(childItem,groupIDList);
			}//end for
			if(groupIDList != null){
				return (String[])groupIDList.toArray(new String[groupIDList.size()]);
			}	
		}
		return new String[]{};
	}
	
	/**
	 * 子アイテムを再帰的にたどり、チェックの入ったアイテムのIDをリストに追加する。
	 * @param childItemList
	 * @param groupIDList
	 * @return IDを追加したリスト
	 */	
	public List findCheckedChildItemID(TreeItem[] childItemList, List groupIDList){
		int subTreeSize = childItemList.length;
		if(subTreeSize == 0) return groupIDList;
		for (int j=0; j<subTreeSize; j++){
			if(childItemList[j].getChecked()){
				groupIDList.add(childItemList[j].getData());
			}
			TreeItem[] childItem = childItemList[j].getItems();
			if(childItem != null){
				groupIDList = findCheckedChildItemID(childItem,groupIDList);
			}
		}
		return groupIDList;
	}
	
	
	//	tree 構築を開始する。
private void initializeTree(){
	if(tree != null){
		disposeTreeItem();
	}
	// The caller's style is ORed with fixed creation flags.
	tree = WidgetUtil.createTree(getWidgetFactory(), getContainer(),style | 0x100 | 0x200 | 0x20 | 0x40000 | 0x11);
	GridData gd = new GridData();
	gd.horizontalAlignment = GridData.FILL;
	gd.verticalAlignment = GridData.FILL;
	gd.grabExcessVerticalSpace = true;
	gd.horizontalSpan = 2;			
	tree.setLayoutData(gd);
	// The link shows the no-group text until updateGroupStructure finds groups.
	openSDLink.setText(PropertyPageStrings.NO_GROUP_LABEL);
	openSDLink.getParent().pack();
	openSDLink.setVisible(true);
	openSDLabel.setVisible(true);			
	addListeners();
}

/**
 * すべての TreeItem を破棄する。
 *
 */
private void disposeTreeItem(){
	// Listeners are detached before the items go away, so addListeners has to be called again
	// before the tree reacts to events.
	if(tree == null || tree.isDisposed()) return;
	removeListeners();
	tree.deselectAll();
	TreeItem[] items = tree.getItems();
	int itemSize = items.length;
	for(int i=0; i< itemSize; i++){
		items[i].dispose();
	}			
	items = null;
	tree.removeAll();		
}

	 /**
	  *tree にリスナーを登録する。
	  */						
 protected void addListeners(){
 	if(tree == null) return;
		// Gaining focus and losing focus both resync the checked ids with the data and re-expand
		// the tree.
		tree.addFocusListener(new FocusListener(){
			public void focusGained(FocusEvent e) {
				if(e.widget instanceof Tree){							
					 updateCheckedTreeAVData();
					 expandsItems(tree.getItems());
				}					
			}
			public void focusLost(FocusEvent e) {
				if(e.widget instanceof Tree){
					updateCheckedTreeAVData();
					expandsItems(tree.getItems());	
			    }
			}
	});
			
	tree.addTreeListener(new TreeAdapter(){					
		// Expanding any node expands the whole tree again.
		public void treeExpanded(TreeEvent e) {
				 expandsItems(tree.getItems());
		}
	});
	// Selection events go to this part's widgetSelected.
	tree.addSelectionListener(this);
}

protected void expandsItems(TreeItem[] item){
	int size = item.length;
	// The scroll position is saved before the recursive expansion and restored afterwards, so that
	// expanding does not move the view.
	int pos = tree.getVerticalBar().getSelection();
	for (int i=0; i< size; i++){
		item[i].setExpanded(true);
		expandsItems(item[i].getItems());
	}
	tree.getVerticalBar().setSelection(pos);
}
//***********************（GET メソッド）*****************************
	protected NavTagCheckedTreeAVData getTreeAVData(){
		AVData data = getDataComponent();
		// Any other data type gives null.
		if(data instanceof NavTagCheckedTreeAVData) return (NavTagCheckedTreeAVData)data;
		return null;
	}
	
	 public String getValue() {
	 	String[] groupList = findCheckedItemID(); 
		// The checked ids are joined with a comma as the separator, for example from ["g1","g2"].
		return (SiteTagModel.getStringFromArray(groupList,","));			
	}
		
	 public Link getOpenSDLink(){
		return(openSDLink);
	}


//	checkedTree の値と、AVData が保持するグループリストとの整合性を検証する。
protected boolean isSameArray(String[] groupIDList, String[] dataIDList) {
	// Compares element by element, so ["a","b"] against ["b","a"] gives false.
	int groupSize = groupIDList.length;
	int dataSize = dataIDList.length;
	if (groupSize != dataSize) return false;
	for(int i=0; i<groupSize; i++){
		if(! groupIDList[i].equals(dataIDList[i])) return false;
	}
	return true;
}
	public void setVisible(boolean isVisible) {
		// Only the tree is hidden or shown; the link and label stay as they are.
		if(tree != null){
			tree.setVisible(isVisible);
			getContainer().update();
			getContainer().redraw();
		}
	}

	/**
	 * ツリーアイテムがクリックされたときにAVDataに変更を知らせる。
	 */
public void widgetSelected(SelectionEvent e) {
	// Events without a TreeItem are ignored, so they neither update the data nor expand the tree.
	if (e.item instanceof TreeItem) {
		updateCheckedTreeAVData();
		super.widgetSelected(e);
		expandsItems(tree.getItems());
	}
}
}
