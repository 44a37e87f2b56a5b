/*
 * Gives a selectMenu tag's for attribute a choice list of UIData component ids and leaves every
 * other attribute to the parent. The list is rebuilt on each update and is copied onto an existing
 * tree row by updateComboList.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.NodeList;

/**
 * ExtendedAllPage  for selectMenu.
 */
public class OutputSelectMenuAllPage extends ExtendedAllPage{
	/**
	 * Null until the first update, so a for row built before then gets no values.
	 */
	private String[] forList = null;
	
	public void fillAttributeDataMap(org.w3c.dom.Node node, String name) {
		if(name.equals("for")){ //$NON-NLS-1$
			attrDataMap.put("Type","ENUM");
			attrDataMap.put("AttrValues",forList); //$NON-NLS-1$
		}
		else {
			super.fillAttributeDataMap(node, name);
		}
	}

	
	public void update(NodeList nodeList) {
		super.update(nodeList);
		forList = JsfPage.getJsfConponentIds(new String[]{"javax.faces.component.UIData"});
	}

	
	/**
	 * Only the row named for is touched; other rows keep their data.
	 */
	public void updateComboList(TreeItem item){
		if(item.getText().equals("for")){
			item.setData("Type","ENUM");
			item.setData("AttrValues",forList);
		}
	}

}
