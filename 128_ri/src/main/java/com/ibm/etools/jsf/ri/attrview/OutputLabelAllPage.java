/*
 * Lets the All Attributes table for a label offer the for attribute as a choice among component
 * ids found in the current nodes.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.AllAttributesPage;

import org.eclipse.swt.custom.TableTreeItem;
import org.w3c.dom.NodeList;

public class OutputLabelAllPage extends AllAttributesPage {
	/**
	 * Rebuilt on each update before the superclass update runs, so the table's choices match the
	 * current nodes.
	 */
	private String[] forList = null;
	
	public OutputLabelAllPage() {
		super();
	}
	
	protected boolean fillAttributeData(TableTreeItem item, String alias){
		
		boolean success = true;
		
		if (alias.equals("for")){
			item.setData("Type", "ENUM");
			item.setData("ENUMValues",forList);
		}
		else
			success = super.fillAttributeData(item, alias);
			
		return success;
	}
	
	protected void updateComboList( TableTreeItem item ) {
		if (item.getText().equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("ENUMValues",forList);
			}
	}
	
	
	public void update(NodeList nodeList){
		forList = FindNodeUtil.findComponentIdList(nodeList);
		super.update(nodeList);
	}

}
