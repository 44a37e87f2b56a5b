/*
 * Attribute-view page for siteedit:navbar and siteedit:navtab tags that edits their group and
 * groupname attributes through a checked group tree and a show-group-name pair. Both pairs start
 * hidden and are shown or hidden together by setVisible. fireValueChange filters repeated changes
 * by comparing caret positions held in static fields, so that filter state is shared by every
 * instance of the page.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pages;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagCheckedTreeAVPair;
import com.ibm.etools.siteedit.sitetags.attrview.pairs.NavTagShowGroupPair;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.picker.DefaultNodeListPicker;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.internal.selection.INodeSelectionMediator;
import com.ibm.etools.webedit.editor.internal.selection.HTMLViewerSelectionMediator;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;

import java.util.ArrayList;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class NavGroupAVPage extends AbstractNavTagAVPage {
	protected static final String UPDATEGROUPLISTENER = "ActivateGroupPageListener";

	protected NavTagCheckedTreeAVPair groupList;
	protected NavTagShowGroupPair showGroupNamePair;
	private AVContainer groupContainer;

	// Caret positions used to suppress repeated value changes
	private static int prevCaretPos = -1;
	/**
	 * prevCaretPos starts at -1, meaning no caret recorded yet; currCaretPos starts at -2 so the
	 * two differ before any caret is read.
	 */
	private static int currCaretPos = -2;
	
	private String[] tagNames = new String[] { "siteedit:navbar",
	"siteedit:navtab" };
	
	public NavGroupAVPage() {
		super(PropertyPageStrings.NAV_GROUP_PAGE_TAB);
	}


	protected void create() {
		// Grouping
		createSelectGroupField(getPageContainer());
		addPairComponent(new HTMLPair[] { groupList, showGroupNamePair });
	}


	protected void createSelectGroupField(Composite parent) {
		
		groupList = new NavTagCheckedTreeAVPair(this, parent, PropertyPageStrings.LABEL_SELECT_GROUPS, tagNames, "group");
		showGroupNamePair = new NavTagShowGroupPair(this, tagNames, "groupname", parent, PropertyPageStrings.LABEL_SHOW_GROUP_NAME);
	    // Both pairs begin hidden; setVisible(true) reveals them together once a group is known to
	    // exist.
	    groupList.setVisible(false);
		showGroupNamePair.setVisible(false);

	}
	@Override
	public void dispose() {
		super.dispose();
		// Dispose group container
		dispose(groupContainer);
		groupContainer = null;

		// Dispose NavTagCheckedTreeAVPair
		dispose(groupList);
		groupList = null;
	}
	public NodeListPicker getNodeListPicker()
	{
		return new DefaultNodeListPicker(tagNames);
	}
	@Override
	protected void alignWidth(ArrayList avPartList) {
	}
	/**
	 * Refresh tree structure
	 */
	public void updateGroupStructure() {
		
		groupList.updateGroupStructure();
		
	}
	public void setVisible(boolean hasGroup) {
		showGroupNamePair.setVisible(hasGroup);
		groupList.setVisible(hasGroup);
	}
	public void setComponent(IVirtualComponent component) {
		// Stores the component on the tree's open link under the key keyLinkObject.
		groupList.getOpenSDLink().setData("keyLinkObject", component);
	}
	@Override
	public void fireValueChange(AVData data) {
		
	    AVSelection selection = getSelection();
	    // This cast sits outside the try, so a selection that is not an HTMLNodeSelection throws
	    // ClassCastException.
	    HTMLSelectionMediator med = ((HTMLNodeSelection)selection).getSelectionMediator();
	    try {
		    // Only a viewer selection mediator supplies a caret: the first call records
		    // prevCaretPos, later calls record currCaretPos.
		    if(med instanceof  HTMLViewerSelectionMediator) {
		    	INodeSelectionMediator nodeMed = (INodeSelectionMediator)med;
		    	if(prevCaretPos == -1)
		    		prevCaretPos = nodeMed.getCaretPosition();
		    	else
		    		currCaretPos = nodeMed.getCaretPosition();
	    	}
	    }catch(Exception e) {
	    	// If reading the caret throws, the change is still fired here, and may fire again
	    	// below when the two positions differ.
	    	super.fireValueChange(data);
		}
		// Example: first call at caret 10 sets prev to 10 while curr is -2, so it fires and prev
		// becomes -2; a second call at 10 sets curr to 10, fires, and prev becomes 10; a third
		// call at 10 finds both equal and fires nothing.
		if(prevCaretPos != currCaretPos) {
			try {
				super.fireValueChange(data);
			}catch(Exception e) {
				// On failure prev is synced before one retry, so a second exception propagates
				// with the caret state already updated.
				prevCaretPos = currCaretPos;
				super.fireValueChange(data);
			}
			
			prevCaretPos = currCaretPos;
		}
	}
}
