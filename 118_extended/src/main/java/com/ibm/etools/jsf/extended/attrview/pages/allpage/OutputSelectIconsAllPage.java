/*
 * Sets the editing rules for a selectIcons tag's attributes in the attribute table. useButtons is
 * a boolean choice, and three image-source attributes open a URL file chooser through
 * openDialogBox. for is a choice list of the ids of UIData components. That id list is rebuilt in
 * update after the parent's update runs. Both fillAttributeDataMap and updateComboList read it, so
 * any call before the first update sees null.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.webedit.utils.DocumentUtil;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.NodeList;

/**
 * ExtendedAllPage  for selectIcons.
 */
public class OutputSelectIconsAllPage extends ExtendedAllPage{

	private static final String DIALOG_URL = "Url"; //$NON-NLS-1$

	private DocumentUtil docUtil;
	/**
	 * Holds the component ids offered for for; null until update runs.
	 */
	private String[] forList = null;

	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("useButtons")){ //$NON-NLS-1$
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", BOOLEAN_CHOICES_VALUES); //$NON-NLS-1$
			attrDataMap.put("DispValues", BOOLEAN_CHOICES);
		}
		else if(name.equals("srcAll")){ //$NON-NLS-1$
			// srcAll, srcInverse and srcNone all share the URL dialog type, so openDialogBox sends
			// each of them to the same file chooser.
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else if(name.equals("srcInverse")){ //$NON-NLS-1$
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else if(name.equals("srcNone")){ //$NON-NLS-1$
			attrDataMap.put("Type","Dialog"); //$NON-NLS-1$
			attrDataMap.put("DialogType", DIALOG_URL); //$NON-NLS-1$
		}
		else if(name.equals("for")){ //$NON-NLS-1$
			attrDataMap.put("Type","ENUM");
			attrDataMap.put("AttrValues",forList); //$NON-NLS-1$
		}
		else {
			super.fillAttributeDataMap(node, name);
		}

	}

	public String openDialogBox() {
		String url;
		if (getAllPart().getDialogType().equals(DIALOG_URL)) {
			url = openSelectUrlDialog();
		}
		else {
			url = super.openDialogBox();
		}
		return url;
	}

	private String openSelectUrlDialog() {
		if(docUtil == null){
			docUtil = getDocumentUtil();
		}
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 2); //$NON-NLS-1$ //$NON-NLS-2$
	}	

	public void update(NodeList nodeList) {
		super.update(nodeList);
		// Rebuilt on every update, so the for choices match the components present at the latest
		// update.
		forList = JsfPage.getJsfConponentIds(new String[]{"javax.faces.component.UIData"});
	}

	public void updateComboList(TreeItem item){
		// Writes the same Type and AttrValues keys straight onto the tree row, so an existing for
		// row picks up the refreshed id list.
		if(item.getText().equals("for")){
			item.setData("Type","ENUM");
			item.setData("AttrValues",forList);
		}
	}

}
