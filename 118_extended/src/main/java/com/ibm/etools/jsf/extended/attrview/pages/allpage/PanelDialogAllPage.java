/*
 * Supplies the attribute editor data for a panelDialog tag. Seven flag attributes become
 * true/false combos, align, valign and type get fixed value and label lists, and
 * titleCloseButtonImage gets a URL file chooser. The for, relativeTo and initialFocus attributes
 * get combos of component ids found in the active page. update fills those three id arrays, and
 * fillAttributeDataMap and updateComboList then hand them out, so the arrays are null until update
 * has run. openDialogBox sends the URL dialog type to a file chooser and every other type to the
 * superclass.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.utils.DocumentUtil;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class PanelDialogAllPage extends ExtendedAllPage {

	/**
	 * Constructor for PanelDialogAllPage
	 */
	public PanelDialogAllPage() {
		super();
		// Assigned after super(), so this value replaces whatever the superclass constructor left
		// in tagName.
		tagName = "panelDialog"; //$NON-NLS-1$
	}

	/**
	 * Tag stored under DialogType for titleCloseButtonImage and compared again in openDialogBox,
	 * so both uses must stay equal.
	 */
	private static final String DIALOG_URL = "url"; //$NON-NLS-1$

	public void fillAttributeDataMap(org.w3c.dom.Node node, String attrName) {
		// Each branch writes Type and its value list into the shared attrDataMap. Names not
		// matched here fall through to the superclass, which then sets their data.
		if (attrName.equals("saveState") //$NON-NLS-1$
			|| attrName.equals("initiallyShow") //$NON-NLS-1$
			|| attrName.equals("movable") //$NON-NLS-1$
			|| attrName.equals("enableMoveKey") //$NON-NLS-1$
			|| attrName.equals("noKeybindings") //$NON-NLS-1$
			|| attrName.equals("showTitleBar") //$NON-NLS-1$
			|| attrName.equals("showTitleCloseButton")) { //$NON-NLS-1$			
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES); //$NON-NLS-1$
		} else if (attrName.equals("align")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", ALIGN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", ALIGN_CHOICES); //$NON-NLS-1$		
		} else if (attrName.equals("valign")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", VALIGN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", VALIGN_CHOICES); //$NON-NLS-1$		
		} else if (attrName.equals("titleCloseButtonImage")) { //$NON-NLS-1$
			attrDataMap.put("Type", "Dialog"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		} else if (attrName.equals("type")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", TYPE_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", TYPE_CHOICES); //$NON-NLS-1$						
		} else if (attrName.equals("for")) { //$NON-NLS-1$
			// The id-based branches set no DispValues and read the arrays built by update, so
			// before the first update they store null.
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", forList); //$NON-NLS-1$								
		} else if (attrName.equals("relativeTo")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", posIdList); //$NON-NLS-1$										
		} else if (attrName.equals("initialFocus")) { //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("AttrValues", initialFocusList); //$NON-NLS-1$												
		} else
			super.fillAttributeDataMap(node, attrName);
	}
	
	public void updateComboList(TreeItem item) {
		// Update combo choices
		if (item.getText().equals("for")) { //$NON-NLS-1$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("AttrValues", forList); //$NON-NLS-1$								
		} else if (item.getText().equals("relativeTo")) { //$NON-NLS-1$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("AttrValues", posIdList); //$NON-NLS-1$										
		} else if (item.getText().equals("initialFocus")) { //$NON-NLS-1$
			item.setData("Type", "ENUM"); //$NON-NLS-1$ //$NON-NLS-2$
			item.setData("AttrValues", initialFocusList); //$NON-NLS-1$												
		}
	}

	public String openDialogBox() {
		// Compares the part's dialog type with DIALOG_URL; any other type goes to
		// super.openDialogBox.
		if (getAllPart().getDialogType().equals(DIALOG_URL))
			return openSelectUrlDialog();

		return super.openDialogBox();
	}

	/**
	 * Filled on the first URL dialog and reused afterwards, so getDocumentUtil runs once per page
	 * instance.
	 */
	private DocumentUtil docUtil = null;
	private String openSelectUrlDialog() {
		if (docUtil == null)
			docUtil = getDocumentUtil();
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	}
	
	// comboのチョイス
	private static final String[] ALIGN_CHOICES_VALUES = {
		Strings.DEFAULT, "left", "center", "right", "relative"}; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	/**
	 * Display labels, index-aligned with ALIGN_CHOICES_VALUES: position 4, relative, shows
	 * PanelDialog_Relative. Both arrays must keep the same length and order.
	 */
	private static final String[] ALIGN_CHOICES = {
		Strings.DEFAULT,
		Messages._Left_1,
		Messages._Center_1,
		Messages._Right_1,
		Messages.PanelDialog_Relative}; 
	
	private static final String[] VALIGN_CHOICES_VALUES = {
		Strings.DEFAULT, "top", "middle", "bottom", "relative"}; //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$  //$NON-NLS-4$  //$NON-NLS-5$
	private static final String[] VALIGN_CHOICES = {
		Strings.DEFAULT, 
		Messages._Top_1,
		Messages._Middle_1,
		Messages._Bottom_1,
		Messages.PanelDialog_Relative }; 
		
	/**
	 * Same pairing rule as the align arrays: three values and three labels, with Strings.DEFAULT
	 * first in both.
	 */
	private static final String[] TYPE_CHOICES_VALUES = {
		Strings.DEFAULT, "modal", "modeless"}; //$NON-NLS-1$ //$NON-NLS-2$  
	private static final String[] TYPE_CHOICES = {
		Strings.DEFAULT,
		Messages.PanelDialog_Modal, 
		Messages.PanelDialog_Modeless }; 		
		
	/**
	 * Rebuilt by each update call and null until the first one.
	 */
	private String[] forList = null;
	private String[] posIdList = null;
	private String[] initialFocusList = null;	
	
	public void update(NodeList nodeList) {
		super.update(nodeList);
		// list of for = UIComponent list
		forList = getIds(false, new String[] {"javax.faces.component.UIComponent"}); //$NON-NLS-1$
		// list of pos list = UIComponent list
		posIdList = getIds(false, new String[] {"javax.faces.component.UIComponent"}); //$NON-NLS-1$
		// list of initialFocus = UIInput and UISelect* list
		initialFocusList = getIds(true, new String[] {"javax.faces.component.UIInput", "javax.faces.component.UISelectBoolean", "javax.faces.component.UISelectMany", "javax.faces.component.UISelectOne"}); //$NON-NLS-1$			
	}
	
	/**
	 * Returns the ids found for compTypes in the active page, looked up relative to the first
	 * selected node, plus one empty entry for no choice, all sorted. With a null node list it
	 * returns an empty array, so the combo stays empty. Example: ids b and a give {"", "b", "a"},
	 * which sorts to {"", "a", "b"}. The empty string sorts before any other string, so it stays
	 * first.
	 */
	private String[] getIds(boolean bInclude, String[] compTypes) {
		// ソースのnodeListがnullのときは返す（この場合コンボボックスが空の状態となる）
		if (getNodeList() == null)
			return new String[0];
		
		HTMLEditDomain actionTarget =
				ActionUtil.getActiveHTMLEditDomain();
		Document page = actionTarget.getActiveModel().getDocument();
		List list = JsfComponentUtil.getIdsOfType(page, compTypes, true, getNodeList().item(0), bInclude);
		
		// list + none
		String[] ids = new String[list.size() + 1];
		Iterator iter = list.iterator();
		int i = 1;
		// Index 0 is reserved for the empty choice and the loop fills from index 1, so the array
		// is exactly one longer than the list.
		ids[0] = ""; //$NON-NLS-1$
		while (iter.hasNext()) {
			ids[i++] = (String) iter.next();
		}
		Arrays.sort(ids);
		return ids;
	}

}
