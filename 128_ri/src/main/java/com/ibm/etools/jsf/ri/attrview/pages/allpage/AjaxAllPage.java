/*
 * Extends the command all-attributes page for the ajax tag. execute and render offer a choice list
 * built from component ids on the page plus the @this, @form, @all and @none keywords, and
 * listener is described as a void method taking an AjaxBehaviorEvent. update rebuilds that list
 * before the base update runs, and updateComboList copies the current list onto a tree item.
 */
package com.ibm.etools.jsf.ri.attrview.pages.allpage;

import com.ibm.etools.jsf.attrview.pages.JsfPage;

import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AjaxAllPage extends CommandAllPage {
	/**
	 * Stays null until update finds ids, and keeps its previous contents whenever getIds returns
	 * null.
	 */
	private String[] forList = null;
	public AjaxAllPage() {
		tagName = "ajax";	
	}
	
	protected void fillAttributeDataMap(Node node, String attrName) {
		if(attrName.equals("execute")||attrName.equals("render")) {
			attrDataMap.put(TYPE, ENUM);
			attrDataMap.put(ATTRIBUTEVALUES, forList);
		} else if(attrName.equals("listener")) {
			attrDataMap.put(TYPE, "Method"); //$NON-NLS-1$
			attrDataMap.put("MethodReturn", "void"); //$NON-NLS-1$ //$NON-NLS-2$
			attrDataMap.put("MethodParams", "javax.faces.event.AjaxBehaviorEvent event"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
			super.fillAttributeDataMap(node, attrName);
		}
	}
	public void updateComboList(TreeItem item) {
		if (item.getText().equals("execute")||item.getText().equals("render")){ //$NON-NLS-1$ //$NON-NLS-2$
			item.setData(TYPE, ENUM);
			item.setData(ATTRIBUTEVALUES, forList);
		}
	}
	
	public void update(NodeList nodeList) {
		String[] list = getIds();
		if (list != null) {
			// The array holds the four keywords plus every id. When the first id is empty it stays
			// first: {"", "a", "b"} becomes {"", @this, @form, @all, @none, a, b}; otherwise {"a"}
			// becomes {@this, @form, @all, @none, a}.
			forList = new String[list.length + 4];
			if (list.length > 0 && list[0].equals("")) { //$NON-NLS-1$
				for (int i =0 ; i < list.length - 1; i++) {
					forList[i + 5] = list[i + 1];
				} 
				forList[0] = ""; //$NON-NLS-1$
				forList[1] = "@this"; //$NON-NLS-1$
				forList[2] = "@form"; //$NON-NLS-1$
				forList[3] = "@all"; //$NON-NLS-1$
				forList[4] = "@none"; //$NON-NLS-1$
			} else {
				for (int i =0 ; i < list.length; i++) {
					forList[i + 4] = list[i];
				} 
				forList[0] = "@this"; //$NON-NLS-1$
				forList[1] = "@form"; //$NON-NLS-1$
				forList[2] = "@all"; //$NON-NLS-1$
				forList[3] = "@none"; //$NON-NLS-1$
			}
		}
		super.update(nodeList);
	}
	private String[] getIds() {
		return JsfPage.getJsfConponentIds(new String[] {"javax.faces.component.UIComponent" }); //$NON-NLS-1$
	}
	
}
